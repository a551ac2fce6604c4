// Stand-in for the consent (UMP) flow, whose service can't be had here: it asks nothing and
// completes at once, with ads allowed.
package consent

import android.app.Activity

object UmpManager {
    fun requestConsent(activity: Activity, onComplete: (canRequestAds: Boolean) -> Unit) {
        activity.runOnUiThread { onComplete(true) }
    }
}
