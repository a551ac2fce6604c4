// Stand-in for Google Play Billing (billing-ktx) ProductDetailsResult: the answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike the library's data class, this stub compares by identity, not contents.
 */
public final class ProductDetailsResult {
    private final BillingResult billingResult;
    private final List<ProductDetails> productDetailsList;

    ProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    @Override
    public String toString() {
        return "ProductDetailsResult{" + billingResult + ", productDetailsList=" + productDetailsList + "}";
    }
}
