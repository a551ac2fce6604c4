/*
 * Wraps one shared billing client for subscription handling. init builds and connects the client
 * and sends each purchase update to the registered listeners; once connected, it queries active
 * subscriptions. getSubs acknowledges each purchased subscription and passes to setIsSub whether
 * any was found, so privilege state follows the query result. launchBillingFlow,
 * queryProductDetails and acknowledgePurchase return null or false while billingClient is null,
 * and only getSubs calls init itself, so callers must call init first. The listener list and
 * billingClient are state shared by every caller.
 */
package com.elvolor.photo.lib.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.elvolor.photo.App
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.immutableListOf

object BillingManager {

    /**
     * Returns the object itself, so BillingManager.instance and BillingManager refer to the same
     * thing.
     */
    val instance get() = this
    /**
     * Null until init runs; it is assigned only in init and never cleared in this code.
     */
    var billingClient: BillingClient? = null
    /**
     * Each registered listener receives every update from the client listener built in init, in
     * registration order. A listener added twice is called once per entry.
     */
    private val listeners = mutableListOf<PurchasesUpdatedListener>()

    /**
     * Returns true only when the client answers OK. A purchase that is not PURCHASED, or is
     * already acknowledged, makes no call and returns false, as does a thrown exception.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        AppLogger.info("acknowledgePurchase")
        var isAcknowledgeSucceed = false
        try {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                var retriedCount = 0
                // Up to 3 attempts, waiting 1 second after each failed one
                while (retriedCount < 3) {
                    // The call runs on the IO dispatcher. A null result from a missing client
                    // counts as a failure, so all three attempts still run, with a one-second
                    // delay after each failure, about three seconds in all, before false is
                    // returned.
                    val ackPurchaseResult = withContext(Dispatchers.IO) {
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
                    }
                    AppLogger.info("acknowledgePurchase ackPurchaseResult=$ackPurchaseResult")
                    if (ackPurchaseResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                        isAcknowledgeSucceed = true
                        break
                    }
                    retriedCount++
                    delay(1000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLogger.info("acknowledgePurchase isAcknowledgeSucceed=$isAcknowledgeSucceed")
        return isAcknowledgeSucceed
    }

    fun addPurchasesListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        listeners.add(purchasesUpdatedListener)
    }

    /**
     * Reads only the first subscription offer. For phases of a free trial at 0 micros and a paid
     * phase at 4990000 micros, it returns only the paid phase. A null or empty phase list comes
     * back unchanged, and a product with no subscription offers gives null.
     */
    fun filterPaidPricingPhases(productDetails: ProductDetails): List<ProductDetails.PricingPhase>? {
        val offers = productDetails.subscriptionOfferDetails
        val phases = offers?.getOrNull(0)?.pricingPhases?.pricingPhaseList
        return if (phases.isNullOrEmpty()) phases
        else phases.filter {
            it.priceAmountMicros > 0
        }
    }

    /**
     * Fixed product identifiers, returned as a read-only list.
     */
    fun getProductIds(): List<String> {
        return immutableListOf(
            "prookie.trial.weekly7",
            "prookie.trial.monthly20",
            "prookie.notrial.weekly7",
            "prookie.notrial.monthly15",
            "prookie.notrial.yearly40",
            "prookie.notrial.weekly4",
            "prookie.trial.monthly20"
        )
    }

    suspend fun getSubs(): PurchasesResult? {
        // Builds the client if it is missing. init only starts the connection, and the connection
        // finishes later through its callback.
        if (null == billingClient) {
            init()
        }
        val purchasesResult = withContext(Dispatchers.IO) {
            val queryPurchasesParams = QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            billingClient?.queryPurchasesAsync(queryPurchasesParams)
        }
        AppLogger.info("getSubs: $purchasesResult")
        // Privilege state changes only on an OK response, so a failed query leaves the previous
        // subscription flag in place.
        if (purchasesResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            var isSub = false
            AppLogger.info("purchasesResult.purchasesList.size: ${purchasesResult.purchasesList.size}")
            purchasesResult.purchasesList.forEach {
                AppLogger.info("purchase = $it")
                AppLogger.info("purchase.orderId = ${it.orderId}")
                AppLogger.info("purchase.purchaseState = ${it.purchaseState}")
                AppLogger.info("purchase.isAcknowledged = ${it.isAcknowledged}")
                AppLogger.info("purchase.products.size = ${it.products.size}")
                it.products.forEach { product ->
                    AppLogger.info("purchase.product = $product")
                }
                // A single PURCHASED entry is enough to mark the user as subscribed. Pending
                // entries are neither counted nor acknowledged. Acknowledgement runs one purchase
                // at a time, and its result is not checked here.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    isSub = true
                    acknowledgePurchase(it)
                    if (!it.isAutoRenewing) {
                        // cancel sub, do something.
                    }
                }
            }
            setIsSub(isSub)
        }
        return purchasesResult
    }

    fun init() {
        AppLogger.info("ON_CREATE")
        // Prevents a second client from replacing the one whose listener forwards updates to the
        // registered listeners.
        if (null == billingClient) {
            val context = App.getAppContext()
            billingClient = BillingClient.newBuilder(context)
                .setListener { billingResult, purchases ->
                    AppLogger.info("onPurchasesUpdated: result=$billingResult ; purchases=$purchases")
                    listeners.forEach {
                        it.onPurchasesUpdated(billingResult, purchases)
                    }
                }
                .enablePendingPurchases(
                    PendingPurchasesParams
                        .newBuilder()
                        .enablePrepaidPlans()
                        .enableOneTimeProducts()
                        .build()
                )
                .enableAutoServiceReconnection()
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    AppLogger.info("onBillingSetupFinished")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        AppLogger.info("Billing response OK")
                        // The setup callback has no coroutine scope of its own, so the
                        // subscription check runs in GlobalScope, apart from any screen.
                        GlobalScope.launch {
                            getSubs()
                        }
                    } else {
                        AppLogger.info(billingResult.debugMessage)
                        retryConnection()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    AppLogger.info("onBillingServiceDisconnected")
                    retryConnection()
                }
            })
        }
    }

    fun checkFeatureSupport() = billingClient?.isFeatureSupported("fff")

    /**
     * Null when init never ran; otherwise the client's current ready flag.
     */
    fun isBillingReady() = billingClient?.isReady

    /**
     * Returns the library's immediate launch result, or null before init. The purchase outcome
     * arrives later through the listeners.
     */
    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams): BillingResult? {
        return billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Null before init; otherwise the library's suspending query result.
     */
    suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult? {
        return billingClient?.queryProductDetails(params)
    }

    fun removePurchasesListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        listeners.remove(purchasesUpdatedListener)
    }

    // 重连 3 次
    fun retryConnection() {
        // retryCount goes up only in a failed setup callback or on an exception, and isConnected
        // is set only by an OK callback. The loop ends when retryCount passes 3 or isConnected is
        // true.
        var isConnected = false
        var retryCount = 1
        do {
            try {
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            isConnected = true
                            AppLogger.info("Billing connection retry succeeded.")
                        } else {
                            retryCount += 1
                            AppLogger.error("Billing connection retry failed: ${billingResult.debugMessage}")
                        }
                    }

                    // Left empty, so a disconnect reported to a retry listener does not start
                    // another round here.
                    override fun onBillingServiceDisconnected() {
                    }
                })
            } catch (e: Exception) {
                e.message?.let { AppLogger.error(it) }
                retryCount += 1
            }
        } while (retryCount <= 3 && !isConnected)
    }

    /**
     * Suspend so it can be called from getSubs while getSubs runs in its coroutine; the flag is
     * stored through PrivilegeUtil.
     */
    suspend fun setIsSub(isSub: Boolean) {
        AppLogger.info("setIsSub = $isSub")
        PrivilegeUtil.setSubVip(isSub)
    }

    /**
     * Second name for the same action; both open the subscription management page.
     */
    fun openSubscriptionManager(context: Context) = openSubscriptionManagement(context)

    fun openSubscriptionManagement(context: Context) {
        // Starts a view intent for the store's subscription page. startActivity throws
        // ActivityNotFoundException if no app handles the link, and a non-activity context needs a
        // new-task flag to start an activity.
        val url = "https://play.google.com/store/account/subscriptions"
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }
}
