/*
 * Drives a subscription purchase screen through Google Play Billing, with the shared
 * BillingManager doing the billing calls and Compose state holding the results.
 * registerNetworkReceiver attaches both a purchase-update listener and a connectivity listener.
 * When connectivity reports success while no products are loaded, the view model queries
 * subscription product details into subProducts and sets subQueryStatus. launchBillingFlow starts
 * checkout and captures the paid price, and updates come back through onPurchasesUpdated, which
 * acknowledges purchases, reports analytics once and sets purchaseStatus.
 * unregisterNetworkReceiver must later be called with the same context to detach the listeners and
 * the receiver.
 */
package com.elvolor.photo.ui.purchase.viewmodel

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import analytics.AppsFlyerProxy
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.lib.billing.BillingManager
import com.elvolor.photo.ui.purchase.NetworkReceiver
import com.elvolor.photo.ui.purchase.PurchaseListener
import com.elvolor.photo.ui.purchase.toSceneKey
import com.elvolor.photo.utils.AndroidUtils
import com.elvolor.photo.utils.AppLogger
import com.elvolor.photo.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics2.PhotoEvents

class PurchaseActivityVM : ViewModel() {
    /**
     * Must be assigned before any read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    //当前价格
    val detailsState = mutableStateOf<Bundle?>(null)

    //0：未查询，1：加载中，2：有数据，-1：加载失败
    val subQueryStatus = mutableIntStateOf(0)

    //0：未拉起支付，1：支付中，2：支付成功，-1：支付失败
    val purchaseStatus = mutableIntStateOf(0)
    /**
     * Filled only by querySubProduct; while it is empty, each successful connectivity event
     * triggers another query.
     */
    val subProducts = SnapshotStateList<ProductDetails>()

    /**
     * Read when the billing flow starts, for click tracking, and again when a purchase succeeds,
     * for the scene key, so the caller sets it before launchBillingFlow.
     */
    var productId = ""
    var subscriptionId = ""
    val networkReceiver = NetworkReceiver()
    private var connectJob: Job? = null
    /**
     * Cancelling the previous job before launching a new one keeps repeated connectivity events
     * from running overlapping queries; once products are loaded, further events are ignored.
     */
    val networkConnectListener = object : PurchaseListener {
        override fun onPurchaseResult(succeed: Boolean) {
            if (succeed && subProducts.isEmpty()) {
                connectJob?.cancel()
                connectJob = null
                connectJob = viewModelScope.launch {
                    querySubProduct()
                }
            }
        }

    }
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * Any non-OK code or a null list marks the payment as failed, including a user cancellation,
     * which Play reports as USER_CANCELED.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else {
            purchaseStatus.intValue = -1
        }
    }

    fun trackProduct(productId: String) {
        PhotoEvents.instance.clickVip(productId.toSceneKey())
    }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        isSubscribe: Boolean = true,
    ) {
        // Cleared so that a value left from an earlier launch is not reported if this product
        // yields no paid phase.
        priceCurrencyCode = ""
        priceAmountMicros = 0
        trackProduct(productId)
        purchaseStatus.intValue = 1
        val billingMgr = BillingManager.instance
        val supportResult = billingMgr.checkFeatureSupport()
        // Only FEATURE_NOT_SUPPORTED stops the flow; a null result or any other code still
        // proceeds.
        if (supportResult?.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            ToastUtils.showToast(App.application, AndroidUtils.getString(R.string.google_play_need_upgrade))
            purchaseStatus.intValue = -1
            return
        }
        val productList =
            if (isSubscribe) {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).apply {
                            // Uses the first offer's token; if the product has no offers, the
                            // params are built without a token.
                            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let {
                                setOfferToken(it)
                            }
                        }.build()
                )
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build()
                )
            }
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productList)
            .setIsOfferPersonalized(true)

        val billingFlowParams = builder.build()
        billingMgr.launchBillingFlow(activity, billingFlowParams)
        // For subscriptions, the first paid pricing phase supplies the values handlePurchase later
        // reports; priceAmountMicros is in millionths, so 4990000 means 4.99 in priceCurrencyCode.
        if (isSubscribe) {
            val paidPricingPhase = billingMgr.filterPaidPricingPhases(productDetails)
            paidPricingPhase?.firstOrNull()?.let {
                priceCurrencyCode = it.priceCurrencyCode
                priceAmountMicros = it.priceAmountMicros
            }
        }
    }

    /**
     * Purchases in any other state, such as pending, are skipped, leaving purchaseStatus at 1;
     * each product id inside a purchased item gets its own success call.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                purchase.products.forEach { pId ->
                    onSubscriptionSucceed(purchase, pId)
                }
            }
        }
    }

    var priceCurrencyCode = ""
    var priceAmountMicros: Long = 0L
    /**
     * Ensures the success analytics fire at most once; nothing in this class sets it back to
     * false.
     */
    var purchaseHandled = mutableStateOf(false)
    /**
     * pId is the view model's productId, used for the scene key, while subscribeId is the product
     * id taken from the Play purchase.
     */
    private fun handlePurchase(
        context: Context,
        pId: String,
        purchase: Purchase,
        subscribeId: String,
    ) {
        if (!purchaseHandled.value) {
            val sceneCode = pId.toSceneKey()
            PhotoEvents.instance.reportVipSuccess(sceneCode)
            AppsFlyerProxy.instance.trackPurchase(context, sceneCode, subscribeId)
            // The match ignores case, so any id containing "NoTrial" also sends the extra event.
            if (subscribeId.contains("notrial", ignoreCase = true)) {
                AppsFlyerProxy.instance.trackNoTrialPurchase(context, subscribeId)
            }
            // A null orderId is sent as an empty string; the currency and amount stay empty and
            // zero when no paid phase was found at launch.
            AppsFlyerProxy.instance.trackBiPurchase(
                context,
                purchase.orderId ?: "",
                "sub",
                priceCurrencyCode,
                priceAmountMicros,
                subscribeId,
                sceneCode,
            )
            purchaseHandled.value = true
        }
    }

    /**
     * A null readiness result counts as not ready, and the list is cleared first so a failed query
     * leaves it empty.
     */
    private suspend fun querySubProduct() {
        subQueryStatus.intValue = 1
        subProducts.clear()
        val billingMgr = BillingManager.instance
        val supportResult = billingMgr.checkFeatureSupport()
        AppLogger.infoWithTag(TAG, "querySubProduct isFeatureSupported = $supportResult")
        val isReady = billingMgr.isBillingReady()
        AppLogger.infoWithTag(TAG, "querySubProduct isReady = $isReady")
        if (supportResult?.responseCode != BillingClient.BillingResponseCode.OK || isReady != true) {
            ToastUtils.showToast(App.application, AndroidUtils.getString(R.string.net_error))
            subQueryStatus.intValue = -1
            return
        }
        val productList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        // Every id from BillingManager is queried as a SUBS product in a single request.
        billingMgr.getProductIds().forEach { pId ->
            val productDetailsParams =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(pId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            productList.add(productDetailsParams)
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParams.setProductList(productList)

        // The details query runs on the IO dispatcher; the list and status updates resume on the
        // caller's dispatcher.
        val productDetailsResult = withContext(Dispatchers.IO) {
            BillingManager.instance.queryProductDetails(queryProductDetailsParams.build())
        }
        val responseCode = productDetailsResult?.billingResult?.responseCode
        if (productDetailsResult == null || responseCode != BillingClient.BillingResponseCode.OK) {
            ToastUtils.showToast(App.application, AndroidUtils.getString(R.string.net_error))
            subQueryStatus.intValue = -1
            return
        }
        // A null details list still ends with status 2, with subProducts left empty.
        productDetailsResult.productDetailsList?.apply {
            subProducts.addAll(this)
        }
        subQueryStatus.intValue = 2
    }

    fun registerNetworkReceiver(context: Context) {
        BillingManager.instance.addPurchasesListener(purchasesListener)
        networkReceiver.addListener(networkConnectListener)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // From API 33, registration takes an export flag, and this receiver is registered as
        // exported; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(networkReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(networkReceiver, intentFilter)
        }
    }

    private fun onSubscriptionSucceed(purchase: Purchase, pId: String) {
        // Runs on GlobalScope, so the acknowledgement and reporting continue even after the view
        // model is cleared; productId is read when the coroutine runs, not when the purchase
        // arrived.
        GlobalScope.launch(Dispatchers.Main) {
            val realpId = productId
            BillingManager.instance.acknowledgePurchase(purchase)
            BillingManager.instance.getSubs()
            handlePurchase(App.application, realpId, purchase, pId)
            ToastUtils.showToast(App.application, AndroidUtils.getString(R.string.subscribe_succeed))
            purchaseStatus.intValue = 2
        }
    }

    /**
     * The context must be the one used to register; Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    fun unregisterNetworkReceiver(context: Context) {
        BillingManager.instance.removePurchasesListener(purchasesListener)
        networkReceiver.removeListener(networkConnectListener)
        context.unregisterReceiver(networkReceiver)
    }

    companion object {
        private const val TAG = "PurchaseActivityVM"
    }
}
