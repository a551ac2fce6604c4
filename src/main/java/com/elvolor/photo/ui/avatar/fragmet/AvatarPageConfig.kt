/*
 * Maps an AvatarPageShow value to the page titles and fragments for the avatar screen. Each title
 * sits at the same index as the fragment it labels. All yields two pages, with the image page
 * first and the gender page second; HeadPortrait and Gender each yield one page.
 */
package com.elvolor.photo.ui.avatar.fragmet

import app.dialog.BaseFragment
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils

/**
 * forShowPage builds both lists index-aligned, with one title per fragment.
 */
data class AvatarPageConfig(
    val titleData: List<String>,
    val fragments: List<BaseFragment>
) {
    companion object {
        /**
         * Every call creates new fragment instances rather than reusing earlier ones.
         */
        fun forShowPage(showPage: AvatarPageShow): AvatarPageConfig {
            return when (showPage) {
                AvatarPageShow.All -> AvatarPageConfig(
                    listOf(AndroidUtils.getStringRes(R.string.my_image), AndroidUtils.getStringRes(R.string.gender)),
                    listOf(
                        AvatarSelectFragment(),
                        GenderSelectFragment()
                    )
                )

                AvatarPageShow.HeadPortrait -> AvatarPageConfig(
                    listOf(AndroidUtils.getStringRes(R.string.my_image)),
                    listOf(
                        AvatarSelectFragment(),
                    )
                )

                AvatarPageShow.Gender -> AvatarPageConfig(
                    listOf(AndroidUtils.getStringRes(R.string.gender)),
                    listOf(
                        GenderSelectFragment(),
                    )
                )
            }
        }
    }
}
