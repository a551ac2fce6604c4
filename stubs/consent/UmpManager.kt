// Stand-in for the app's consent wrapper around Google's User Messaging Platform (not served): no consent form can be shown here, so a request completes at once with ads allowed.
package consent

import android.app.Activity

object UmpManager {
    fun requestConsent(activity: Activity, onComplete: (Boolean) -> Unit) {
        onComplete(true)
    }
}
