/*
 * Sends one named analytics event. The parameter map is written to the app log, then copied into a
 * Bundle along with an extra "index" entry that marks first-day versus later use. The Bundle is
 * handed to the analytics instance under the event name.
 */
package analytics2

import android.os.Bundle
import app.analytics.getAnalytics
import app.firebase.AppContextHolder
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.DateUtil

object EventTracker {
    fun trackEvent(key: String, map: Map<String, Any>? = null) {
        var str1: String? = null
        if (map != null) {
            var str: String = StringBuilder().toString()
            map.forEach { (k, v) ->
                str = "$str $k#$v "
            }
            str1 = " param : {$str}"
        }
        AppLogger.info("event_name:${key} $str1" + "index#${if (DateUtil.isWithinFirstDay()) "firstday" else "retain"}")

        val analytics = AppContextHolder.getAnalytics()

        // Only String, Int, Double, Float and Short values reach the bundle. Any other type, such
        // as Long or Boolean, is dropped without notice and appears only in the log line.
        val bundle = Bundle().apply {
            map?.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Short -> putShort(key, value)
                    else -> {}
                }
            }
            this.putString("index", if (DateUtil.isWithinFirstDay()) "firstday" else "retain")
        }
        AppLogger.info(bundle.toString())
        analytics.logEvent(key, bundle)
    }
}
