/*
 * Shows a full-screen details screen that other screens open through launch. Launch passes a
 * category id and an item model id as intent extras. The view binding is inflated from the
 * activity's layout inflater.
 */
package com.elvolor.photo.ui.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.databinding.PhotoDetailsActivityBinding
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.utils.ActivityUtil

class PhotoDetailsActivity : BaseActivity<PhotoDetailsActivityBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.setFullScreen(this)
    }

    override fun createBinding(): PhotoDetailsActivityBinding {
        return PhotoDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    companion object {
        fun launch(activity: Activity, categoryId: String?=null, itemModelId:String?= null) {
            val intent = Intent(activity, PhotoDetailsActivity::class.java).apply {
                // Both ids default to null, and null values are still put under these keys, so a
                // reader sees a missing id as null.
                putExtra("router_extra_resp_main_categoryId", categoryId)
                putExtra("router_extra_resp_itemModelId", itemModelId)
                // With clear-top, launching while this activity is already in the task finishes
                // the activities above it instead of stacking another copy on top.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            activity.startActivity(intent)
        }
    }
}
