/*
 * Splash screen that inflates its binding and asks the App-wide view model to prepare during
 * initViews; onCreate passes the activity to ActivityUtil.setup after the base setup.
 */
package com.elvolor.photo.ui.splash.ui

import android.os.Bundle
import app.databinding.ActivitySplashBinding
import com.elvolor.photo.App
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.utils.ActivityUtil

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Lazy, so the App's shared view model is fetched on first use.
     */
    private val viewModel by lazy { (application as App).appViewModel }

    override fun initViews() {
        viewModel.prepare()
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.setup(this)
    }

    override fun createBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }
}
