/*
 * Base for dialog fragments anchored to the bottom of the screen. onCreate sets the dialog style;
 * onStart takes the dialog window, measures the real display and sizes the window to full width,
 * using either the full display height or wrap-content as isFullHeight decides. Back-key releases
 * and touch releases outside the decor view go to overridable hooks, while onViewCreated runs the
 * optional status-bar setup and then initView and initData. A child LoadingDialog is shown and
 * closed through the child fragment manager, and onDismiss closes it. The show and dismiss
 * animations move the given view by its own height, and the dismiss animation ends by dismissing
 * the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.DialogFragment
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.NetworkUtils
import com.elvolor.photo.view.LoadingDialog
import com.gyf.immersionbar.i_2
import sg.bigo.ads.R

abstract class BaseDialogFragment: DialogFragment() {
    companion object

    /**
     * Created on first use; onDismiss reads it too, so a dialog that never showed the loader still
     * builds one when it is dismissed.
     */
    val loadingDialog by lazy { createLoadingDialog() }
    var window: Window? = null
    var screenSize: Array<Int>? = null
    private lateinit var activity: Activity
    /**
     * Set by dismissWithAnimation and cleared when the slide-out ends, so repeated dismiss
     * requests during the 400 ms slide start only one animation.
     */
    private var animating = false

    private fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog().apply {
            setCancelable(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity throws ClassCastException here.
        activity = context as Activity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-measures the display so that a rotation changes the full height; in setLayout, -1 is
        // MATCH_PARENT and -2 is WRAP_CONTENT.
        screenSize = computeScreenSize(window)
        if (isFullHeight()) {
            window?.setLayout(-1, screenSize?.get(1) ?: 0)
        } else {
            window?.setLayout(-1, -2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is set here.
        setStyle(STYLE_NORMAL, com.elvolor.photo.R.style.MyDialogNoFull)
        NetworkUtils.checkNetworkAndLog(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the ACTION_UP of the back key reaches onBackPressed; returning false there, or for
        // the down event, lets the dialog's own back handling run.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return@OnKeyListener onBackPressed()
                }
            }
            false
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so it is captured here; while it is
        // null the size array stays null and the full height falls back to 0.
        window = dialog?.window
        screenSize = computeScreenSize(window)

        window?.setGravity(Gravity.BOTTOM)
        if (isFullHeight()) {
            window?.setLayout(-1, screenSize?.get(1) ?: 0)
        } else {
            window?.setLayout(-1, -2)
        }
        // A release outside the decor view's hit rect calls onTouchOutside, and the value of
        // shouldConsumeTouch decides whether the touch is consumed.
        window?.decorView?.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val hitRect = Rect()
                v.getHitRect(hitRect)
                if (!hitRect.contains(event.x.toInt(), event.y.toInt())) {
                    onTouchOutside()
                }
            }
            shouldConsumeTouch()
        })
    }

    fun animateOutAndDismiss(view: View) {
        // Slides the view down by one of its own heights (y from 0 to 1, relative to itself) over
        // 400 ms; fillAfter keeps it in the end position until dismiss runs when the animation
        // ends.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            duration = 400
            fillAfter = true
            isFillEnabled = true
        }
        view.startAnimation(animation)
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                animating = false
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is styled before initView and initData run; subclasses return false from
        // shouldSetupStatusBar to skip it.
        if (shouldSetupStatusBar()) {
            setupStatusBar()
        }
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The child loader is closed before super.onDismiss, so it does not outlive its host
        // dialog.
        closeLoadingDialog()
        super.onDismiss(dialog)
    }

    open fun isFullHeight(): Boolean {
        return true
    }

    /**
     * getRealMetrics reports the whole display including system bars, so a 1080×2400 screen gives
     * [1080, 2400]; a null window gives null.
     */
    fun computeScreenSize(window: Window?): Array<Int>? {
        if (window == null) {
            return null
        }
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        return arrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    open fun shouldSetupStatusBar(): Boolean {
        return true
    }

    open fun setupStatusBar() {
        i_2.l0(this)
            .L(R.color.white)
            .D()
    }

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * Ignores calls while a slide-out is running; the end listener in animateOutAndDismiss clears
     * the flag.
     */
    open fun dismissWithAnimation(view: View) {
        if (animating) {
            return
        }
        animating = true
        animateOutAndDismiss(view)
    }

    open fun showWithAnimation(view: View) {
        // The reverse of the slide-out: the view starts one of its own heights below its place and
        // ends where it was laid out.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 400
            fillAfter = true
            isFillEnabled = true
        }
        view.startAnimation(animation)
    }

    open fun onTouchOutside() {
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * 返回的值是代表是否消费事件，true的时候外面的点击将失效
     */
    open fun shouldConsumeTouch(): Boolean {
        return false
    }

    fun showLoadingDialog() {
        try {
            if (!loadingDialog.isAdded) {
                if (childFragmentManager.isStateSaved) {
                    // StateSaved状态下不可提交事务，否则会抛出异常
                    return
                }
                loadingDialog.show(childFragmentManager, LoadingDialog::class.java.name)
                // Runs the show transaction at once, so isAdded is already true when the next call
                // checks it and the loader is not added twice.
                childFragmentManager.executePendingTransactions()
            }
        } catch (exception: Exception) {
            AppLogger.errorWithTag("BaseDialogFragment", "showLoadingDialog 出现异常: ${exception.message}")
        }
    }

    fun closeLoadingDialog() {
        try {
            if (loadingDialog.isAdded) {
                // dismissAllowingStateLoss lets this run from onDismiss even after state is saved;
                // any exception is only logged.
                loadingDialog.dismissAllowingStateLoss()
            }
        } catch (exception: Exception) {
            AppLogger.errorWithTag("BaseDialogFragment", "closeLoadingDialog 出现异常: ${exception.message}")
        }
    }

}
