package com.elvolor.photo.data

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Counts activities between creation and destruction. Coroutines in the shared scope are cancelled
 * whenever that count returns to zero.
 */
class ActivityTracker(application: Application) {

    companion object Factory {

        fun create(app: Application) = ActivityTracker(app)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling its sibling coroutines in the scope.
     */
    private val job = SupervisorJob()

    val scope = CoroutineScope(Dispatchers.Default + job)

    var count = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ++count
            }

            override fun onActivityDestroyed(activity: Activity) {
                --count
                // Cancel the scope's coroutines once the last activity is gone
                if (count == 0) cancel()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * Only the children are cancelled, so activities created after this still get a usable scope.
     */
    private fun cancel() {
        job.cancelChildren()
    }
}
