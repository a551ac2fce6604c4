package com.elvolor.photo.data

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Counts activities between creation and destruction. The shared scope lives until that count
 * returns to zero.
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
                // Cancel the scope once the last activity is gone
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
     * The job is never recreated, so activities created after this get an already-cancelled scope.
     */
    private fun cancel() {
        job.cancel()
    }
}
