/*
 * Lazily builds and caches one FirebaseAnalytics instance with double-checked locking: the
 * volatile field is read without the lock, then checked again under it before creating.
 */
package app.analytics

import app.firebase.AppContextHolder
import app.firebase.getFirebaseInstance
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile private var analytics: FirebaseAnalytics? = null
private val lock = Any()
internal fun AppContextHolder.getAnalytics() = analytics ?: synchronized(lock) {
    analytics ?: FirebaseAnalytics.getInstance(AppContextHolder.instance.getFirebaseInstance().context).also {
        analytics = it
    }
}
