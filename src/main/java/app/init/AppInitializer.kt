/*
 * Runs one-time app setup in the constructor: logging, billing, attribution, first-launch records
 * and hot-launch control. A process-wide flag keeps later instances from repeating it.
 */
package app.init

import android.app.Application
import analytics.AppsFlyerProxy
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil
import com.elvolor.photo.utils.HotLaunchControl
import com.elvolor.photo.utils.SpUtil
import analytics2.EventTracker

class AppInitializer(app: Application) {

    companion object {
        // Makes sure the initialization only runs once per process
        @JvmField
        var initialized = false
    }

    init {
        if (!initialized) {
            // The flag is set before the steps run, so a step that throws is not retried by a
            // later instance.
            initialized = true
            AppLogger.init(app)
            // 初始化计费
            BillingManager.init()

            AppsFlyerProxy.init2(app)

            recordFirstLaunch()

            HotLaunchControl.init(app)
        }
    }

    fun recordFirstLaunch() {
        if (DateUtil.isFirstLaunch()) {
            EventTracker.trackEvent("first_open")
        }
        val sp = SpUtil
        // Written only while nothing is stored, so it keeps the first launch's time. first_open
        // relies on DateUtil's own check instead.
        if (sp.getLong("FIRST_LAUNCH_TIME", 0L) == 0L) {
            sp.putLong("FIRST_LAUNCH_TIME", System.currentTimeMillis())
        }
    }

}
