package admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdMobInitializer {

    var initialized = false

    lateinit var mListen: ((InitializationStatus) -> Unit)

    private var initListener: OnInitializationCompleteListener = OnInitializationCompleteListener { status ->
        initialized = true
        mListen(status)
    }

    /**
     * Returns a new listener on every call; it runs the shared listener with this call's handler.
     */
    fun createInitListener(complete: ((InitializationStatus) -> Unit)) = OnInitializationCompleteListener { status ->
        this@AdMobInitializer.mListen = complete
        initListener.onInitializationComplete(status)
    }

}
