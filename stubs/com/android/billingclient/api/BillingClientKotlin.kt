// Stand-in for Google Play Billing's billing-ktx suspend functions: they answer from the stand-in BillingClient.
package com.android.billingclient.api

@Suppress("RedundantSuspendModifier")
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledgeNow(params)

@Suppress("RedundantSuspendModifier")
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    queryProductDetailsNow(params)

@Suppress("RedundantSuspendModifier")
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    queryPurchasesNow(params)
