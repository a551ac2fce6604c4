/*
 * A frame layout that inflates a title layout into itself and, at construction, sets its text view
 * to a string resource; setTitle replaces that text afterwards.
 */
package com.elvolor.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.elvolor.photo.R
import com.elvolor.photo.utils.AndroidUtils

class PermissionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleText: TextView

    /**
     * Inflation and lookup happen in init, so titleText is set before setTitle can run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.permission_title, this, true)
        titleText = findViewById(R.id.tv_title)
        titleText.text =  AndroidUtils.getStringRes(R.string.permission_title)
    }

    fun setTitle(title: String) {
        titleText.text = title
    }
}
