/*
 * Loads a splash ad through the Mintegral SDK and passes its load and show events to an
 * AdCallback. startLoad builds the handler, attaches two private listener classes and calls
 * preLoad. On success, the load listener wraps that same handler in MintegralData, which is why
 * the handler is kept in a field. The show listener maps each SDK show event onto a single
 * callback method.
 */
package app.ads.loader

import ad.AdProcessor.AdCallback
import ad.onAdShown
import android.widget.TextView
import com.elvolor.photo.lib.ad.sdk.AdUnit
import com.elvolor.photo.lib.ad.sdk.data.MintegralData
import com.elvolor.photo.utils.AppLogger
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds

/**
 * mintegral splash
 */
class MintegralSplashLoader(adUnit : AdUnit) : AdLoader2(adUnit) {

    /**
     * Assigned in startLoad before preLoad and read by the load listener on success, so it must
     * not be accessed before startLoad has run.
     */
    private lateinit var splash : MBSplashHandler

    override fun startLoad(listener : AdCallback) {
        super.startLoad(listener)
        try {
            // An exception while building or preloading the handler is reported as load failure
            // code -2, so it never reaches the catch in the base class.
            splash = MBSplashHandler(adUnit.subId, adUnit.adId).apply {
                setLoadTimeOut(adUnit.loadTimeout)
                setLogoView(TextView(adUnit.context), 100, 100)  //logo
                setSplashLoadListener(SplashLoadListener(listener, this@MintegralSplashLoader)) // loadListener
                setSplashShowListener(SplashShowListener(listener)) //show listener
            }
            splash.preLoad()// mintegral 加载流程从 preload 开始
        } catch (e : Exception) {
            listener.loadFaile(-2, "Mintegral Splash exception")
        }
    }

    private class SplashLoadListener(
        private val callback : AdCallback,
        private val loader : MintegralSplashLoader
    ) : MBSplashLoadListener {
        override fun onLoadFailed(ids : MBridgeIds?, msg : String?, errorCode : Int) {
            AppLogger.info("Mintegral Splash onAdLoadFailed " + loader.adUnit.adId + "_" + errorCode + "_" + msg)
            callback.loadFaile(errorCode, "Mintegral 加载splash $msg 失败")
        }

        override fun onLoadSuccessed(ids : MBridgeIds?, reqType : Int) { // 加载成功调用的
            // A success that arrives without ids is reported as failure code -1, so loadSuccess is
            // called only when ids is non-null.
            if (ids == null) {
                callback.loadFaile(-1, "Mintegral Splash onAdLoaded 但是 ad is null ")
                return
            }
            AppLogger.info("Mintegral Splash load success")
            callback.loadSuccess(MintegralData(loader.adUnit, loader.splash))
        }

        override fun isSupportZoomOut(ids : MBridgeIds?, b : Boolean) {

        }
    }

    //show 回调参数
    private class SplashShowListener(private val callback : AdCallback) : MBSplashShowListener {
        override fun onShowSuccessed(ids : MBridgeIds?) {
            callback.onAdShown() // 展示成功
        }

        override fun onShowFailed(ids : MBridgeIds?, msg : String?) {
            callback.onShowFailed()
        }

        /**
         * on dismiss 调用即认为 点击关闭
         */
        override fun onDismiss(ids : MBridgeIds?, type : Int) {
            callback.onClose()
        }

        /**
         * Here an impression is reported when the zoom-out playback finishes, while
         * onShowSuccessed reports onAdShown.
         */
        override fun onZoomOutPlayFinish(ids : MBridgeIds?) {
            callback.onImpression()
        }

        override fun onZoomOutPlayStart(ids : MBridgeIds?) {

        }

        override fun onAdClicked(ids : MBridgeIds?) {
            callback.onClick()
        }

        override fun onAdTick(ids : MBridgeIds?, seconds : Long) {
            callback.onProgress(seconds.toInt()) // 上报倒计时
        }

    }
}
