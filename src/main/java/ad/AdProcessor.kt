package ad

import com.elvolor.photo.lib.ad.sdk.data.AdData

/**
 * Interface representing an ad data processor.
 *
 */
interface AdProcessor {
    /**
     * Set a listener for the ad data processing state.
     *
     * @param listener The listener to be called.
     */
    fun setListener(listener: AdCallback)

    /**
     * Callback interface for the ad data processing state.
     */
    interface AdCallback {
        fun onShow(data: AdData?)
        fun onShowFailed()
        fun onClick()
        fun onProgress(progress : Int)
        fun onReward()
        fun onClose()
        // Reports the SDK error code and a readable message. Some paths pass 0 when there is no
        // SDK code.
        fun loadFaile(code : Int,msg : String)
        fun loadSuccess(data: AdData?)
        fun onPaidEvent(value: Any?)
        fun onImpression()
    }

    /**
     * Abstract base class for ad processors.
     */
    abstract class BaseAdProcessor : AdProcessor {
        /**
         * This default does nothing, so a subclass that needs the listener has to override it.
         */
        override fun setListener(listener: AdCallback) {
            // No-op by default
        }

        open fun describe(): String {
            return AdProcessorUtils.describeProcessor(this)
        }
    }
}
