package analytics

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.elvolor.photo.utils.AppLogger

/** The app's way into AppsFlyer: start-up, and the purchase and revenue events. */
object AppsFlyerProxy {

    val instance get() = this

    /** Makes this install's AppsFlyer id at start-up. */
    fun init2(app: Application) {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
        AppLogger.infoWithTag("AppsFlyerProxy", "init uid=$uid")
    }

    fun logEvent2(context: Context, eventName: String, eventValues: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }

    /** A subscription bought from the paywall of the given scene. */
    fun trackPurchase(context: Context, sceneCode: String, subscribeId: String) {
        logEvent2(context, "af_subscribe", mapOf("af_content_id" to subscribeId, "af_content_type" to sceneCode))
    }

    /** A subscription bought without a trial. */
    fun trackNoTrialPurchase(context: Context, subscribeId: String) {
        logEvent2(context, "af_subscribe_notrial", mapOf("af_content_id" to subscribeId))
    }

    /** The purchase with its order and revenue (micros turned into currency units). */
    fun trackBiPurchase(
        context: Context,
        orderId: String,
        type: String,
        currency: String,
        priceAmountMicros: Long,
        subscribeId: String,
        sceneCode: String,
    ) {
        logEvent2(
            context, "af_purchase", mapOf(
                "af_order_id" to orderId,
                "af_content_type" to type,
                "af_currency" to currency,
                "af_revenue" to priceAmountMicros / 1_000_000.0,
                "af_content_id" to subscribeId,
                "scene" to sceneCode,
            )
        )
    }
}
