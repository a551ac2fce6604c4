/*
 * Hosts the cartoon result screen through a view binding, with window setup run before inflation.
 * The companion start method packs the original and result image strings into the launch intent
 * under fixed keys. The initViews and initData methods do nothing here.
 */
package com.elvolor.photo.ui.carresult.ui

import android.app.Activity
import android.content.Intent
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.utils.ActivityUtil
import app.databinding.ActivityCartoonBinding

class CartoonActivity : BaseActivity<ActivityCartoonBinding>() {
    override fun createBinding(): ActivityCartoonBinding {
        // Window setup has to run before the layout is inflated
        ActivityUtil.setupWindow(this)
        return ActivityCartoonBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    companion object {
        fun start(activity: Activity, original: String, result: String) {
            val intent = Intent(activity, CartoonActivity::class.java)
            intent.putExtra("intent_original_image", original)
            intent.putExtra("intent_result_image", result)
            activity.startActivity(intent)
        }
    }
}
