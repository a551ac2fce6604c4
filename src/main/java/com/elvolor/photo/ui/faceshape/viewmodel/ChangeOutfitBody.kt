/*
 * Requests an outfit through hairOutfit, counting every gender except "male" (null included) as
 * female; success records the change flag in state and SpUtil, and both outcomes clear loading.
 */
package com.elvolor.photo.ui.faceshape.viewmodel

import com.elvolor.photo.utils.SpUtil

internal suspend fun FaceShapeActivityVM.changeOutfitBody() {
    hairOutfit(
        female = userFeatureState.value?.gender != "male",
        category = userRecommendationState.value?.outfit?.outfitLabel,
        success = {
            setOutfitChangeFlag(true)
            SpUtil.putBoolean2("OUTFIT_CHANGE_FLAG", true)
            setOutfitLoading(false)
        },
        error = {
            setOutfitLoading(false)
        }
    )
}
