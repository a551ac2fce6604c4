/*
 * Builds Android Handlers, preferring asynchronous ones, and wraps them as HandlerDispatcher
 * instances. The main-looper dispatcher is created once when the object initializes, and any
 * failure leaves it null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainLooperHelper {
    // Dispatcher on the main looper, or null when it cannot be created
    val mainDispatcher : HandlerDispatcher? = try {
        val handler = createHandler(Looper.getMainLooper(), true)
        CharTransformer(handler)
    } catch (e : Throwable) {
        null
    }

    fun createHandler(
        looper : Looper, async : Boolean
    ) : Handler {
        if (!async) return Handler(looper)
        // On API 28 and above, Handler.createAsync is called by reflection. Below that, the
        // three-argument constructor with async true is tried. Only when that constructor does not
        // exist does it fall back to a plain synchronous Handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        try {
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            return constructor.newInstance(looper, null, true)
        } catch (ignored : NoSuchMethodException) {
            return Handler(looper)
        }
    }

    @Volatile
    private var choreographer : Choreographer? = null

    fun createDispatcher(handler : Handler, name : String?) : HandlerDispatcher {
        return CharTransformer(handler, name)
    }
}
