/*
 * Base screen that gets a ViewBinding from the subclass, sets its root as the content view, then
 * runs the subclass's view setup and data loading in that order. Afterwards it logs the network
 * state and, when AppLogger is enabled, adds a DEBUG button that opens DebugActivity. A
 * non-cancelable loading dialog is created lazily on first use.
 */
package com.elvolor.photo.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elvolor.photo.debug.DebugActivity
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.NetworkUtils
import com.elvolor.photo.view.LoadingDialog

/**
 * binding is assigned only in onCreate, so reading it before then throws.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    //缓存binding对象
    lateinit var binding: VB

    //懒加载的 loadingDialog
    val loadingDialog: LoadingDialog by lazy { createLoadingDialog() }

    companion object {

        // 打开 DebugActivity
        private fun openDebugActivity(activity: BaseActivity<*>, view: View) {
            DebugActivity.start(activity)  // 使用对象调用方法
        }

        private fun createLoadingDialog(): LoadingDialog {
            // With cancel disabled, back presses and outside taps cannot close it, so callers must
            // dismiss it themselves.
            return LoadingDialog().apply { // 使用 apply
                setCancelable(false)
            }
        }
    }

    // 添加调试按钮
    private fun addDebugButton() {
        if (!AppLogger.isEnabled()) return

        (binding.root as ViewGroup).apply {
            // Requires the binding root to be a ViewGroup, because the cast fails otherwise.
            val debugBtn = Button(this@BaseActivity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL or Gravity.START
                }
                text = "DEBUG"
                setOnClickListener { openDebugActivity(this@BaseActivity, it) }
                // Moves the button down from the position its gravity sets.
                translationY = 1000f
            }
            addView(debugBtn)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //绑定布局
        binding = createBinding()
        // The binding must exist before initViews runs, since subclasses reach their views through
        // it.
        setContentView(binding.root)
        //初始化视图起，首先初始化 其他逻辑的View 可以都采用这种方式
        initViews()
        //加载数据Data
        initData()
        //检测网络
        NetworkUtils.checkNetworkAndLog(this)
        // Runs last, so the button is added on top of content that initViews has already set up.
        addDebugButton()
    }

    //创建ViewBinding
    abstract fun createBinding(): VB

    //初始化视图
    abstract fun initViews()

    //初始化数据
    abstract fun initData()

}
