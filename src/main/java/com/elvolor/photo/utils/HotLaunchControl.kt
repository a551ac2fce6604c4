/*
 * Shows SplashAds over the current screen when the app returns after more than a minute away. init
 * registers a broadcast receiver, which raises hotLaunch on ACTION_CLOSE_SYSTEM_DIALOGS, and
 * lifecycle callbacks, which note the time on each stop. When an activity starts, the flag is
 * consumed. A BaseActivity other than SplashActivity then gets a full-screen container that the ad
 * fills, and the container is removed when the ad closes.
 */
package com.elvolor.photo.utils

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdEventListener
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.lib.ad.usercase.SplashAds
import com.elvolor.photo.ui.splash.ui.SplashActivity

/**
 * @desc 热启动控制
 */


private const val TAG = "HotLaunchControl"

object HotLaunchControl {
    //后台超过多长时间
    private const val BACKGROUND_TIME_LIMIT = 60 * 1000
    //进入后台时间
    private var lastBackgroundTime = 0L
    //是否为热启动
    private var hotLaunch = false

    private fun isBackgroundedTooLong(): Boolean {
        val backgroundedTime = System.currentTimeMillis() - lastBackgroundTime
        AppLogger.infoWithTag(TAG, "切出app时间=" + backgroundedTime / 1000.0 + "秒")
        return backgroundedTime > BACKGROUND_TIME_LIMIT
    }

    fun showHotLaunchAd(activity: FragmentActivity) {
        AppLogger.infoWithTag(TAG, "热启动加载插屏广告")
        val adContainer = FrameLayout(activity)
        val ctlLp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        adContainer.layoutParams = ctlLp
        activity.addContentView(
            adContainer, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        SplashAds
            .show(activity, adContainer, AdCloseListener(adContainer))
    }

    /**
     * Detaches the container on close, whatever the reason; if it has no ViewGroup parent, nothing
     * happens.
     */
    private class AdCloseListener(private val adContainer: FrameLayout) :
        AdEventListener.DefaultAdEventListener() {
        override fun onClosed(reason: Int) {
            AppLogger.infoWithTag(TAG, "广告关闭")
            val parent = adContainer.parent
            if (parent is ViewGroup) {
                parent.removeView(adContainer)
            }
        }
    }

    /**
     * Read-and-clear: one broadcast allows at most one check, and the flag is dropped even when
     * the started activity does not qualify.
     */
    fun consumeHotLaunch(): Boolean {
        val checkIsHotLaunch = hotLaunch
        AppLogger.infoWithTag(TAG, "checkIsHotLaunchAndReset=$hotLaunch")
        hotLaunch = false
        return checkIsHotLaunch
    }

    fun init(app: Application) {
        // 注册屏幕唤醒，以及电量变化监听
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

        // From API 33 the flag overload is used, so the receiver is not exported to other apps,
        // while system broadcasts still reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(
                ClickHomeReceiver(), filter, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            app.registerReceiver(ClickHomeReceiver(), filter)
        }
        // Call init once; each further call registers another receiver and another callback set.
        app.registerActivityLifecycleCallbacks(LifecycleCallbacks())

    }

    class ClickHomeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            AppLogger.infoWithTag(TAG, "action : " + intent.action)
            when (intent.action) {
                // The system sends this when Home or Recents is pressed, among other cases.
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS ->
                    hotLaunch = true
            }
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            AppLogger.infoWithTag(TAG, "onActivityCreated=" + activity.componentName)
        }

        override fun onActivityStarted(activity: Activity) {
            AppLogger.infoWithTag(TAG, "onActivityStarted=" + activity.componentName)
            // Example: pressing Home at 0 s sets the flag and the stop time. An activity starting
            // at 90 s shows the ad; one starting at 30 s only clears the flag.
            if (consumeHotLaunch()) {
                if (activity is BaseActivity<*> && activity !is SplashActivity) {
                    if (isBackgroundedTooLong()) {
                        showHotLaunchAd(activity as FragmentActivity)
                        AppLogger.infoWithTag(TAG, "show ad addloadad")
                    } else {
                        AppLogger.infoWithTag(TAG, "未超过1分钟不出热启动广告")
                    }
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            AppLogger.infoWithTag(TAG, "onActivityResumed=" + activity.componentName)
        }

        override fun onActivityPaused(activity: Activity) {
            AppLogger.infoWithTag(TAG, "onActivityPaused=" + activity.componentName)
        }

        override fun onActivityStopped(activity: Activity) {
            AppLogger.infoWithTag(TAG, "onActivityStopped=" + activity.componentName)
            // Runs on every stop, including moves between the app's own activities, so the gap is
            // measured from the latest stop.
            lastBackgroundTime = System.currentTimeMillis()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            AppLogger.infoWithTag(TAG, "onActivitySaveInstanceState=" + activity.componentName)
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLogger.infoWithTag(TAG, "onActivityDestroyed=" + activity.componentName)
        }
    }
}
