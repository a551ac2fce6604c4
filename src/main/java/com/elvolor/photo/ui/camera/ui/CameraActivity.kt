/*
 * Hosts a camera screen with no view or data setup yet; the companion launcher starts it with a
 * source code extra, and on creation it inflates its view binding and makes the status bar and
 * gesture area transparent.
 */
package com.elvolor.photo.ui.camera.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.databinding.ActivityCameraBinding
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.utils.ActivityUtil

class CameraActivity : BaseActivity<ActivityCameraBinding>() {
    companion object Launcher {
        fun launch(context: Context, source: Int = 0) {
            val intent = Intent(context, CameraActivity::class.java)
            // If an instance already exists in the task, it is brought forward instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Callers that omit source send 0.
            intent.putExtra("camera_source_tag", source);
            context.startActivity(intent)
        }
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun createBinding(): ActivityCameraBinding {
        val binding = ActivityCameraBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.transparentStatusAndGesture(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
