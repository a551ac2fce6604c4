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
     * Returns the same listener on every call, replacing its handler.
     */
    fun createInitListener(complete: ((InitializationStatus) -> Unit)) = initListener.also {
        this@AdMobInitializer.mListen = complete
    }

}
