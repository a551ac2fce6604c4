/*
 * Works as a click callback that starts the billing flow through PurchaseActivityVM for the given
 * product; when productDetails is null, a click does nothing.
 */
package com.elvolor.photo.ui.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.elvolor.photo.ui.purchase.viewmodel.PurchaseActivityVM

class PurchaseClickHandler(
    private val productDetails: ProductDetails?,
    private val purchaseActivityVM: PurchaseActivityVM,
    private val context: Context
) : () -> Unit { // 要求context是Activity
    override fun invoke() {
        startPurchase()
    }

    fun startPurchase() {
        // The cast to Activity happens only when a product exists, so a non-Activity context fails
        // only once details are present.
        productDetails?.let {
            purchaseActivityVM.launchBillingFlow(context as Activity, productDetails = it)
        }
    }
}
