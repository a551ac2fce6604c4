// Stand-in for Google Play Billing (billing-ktx) PurchasesResult: the answer to a purchases query.
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike the library's data class, equality here is by identity.
 */
public final class PurchasesResult {
    private final BillingResult billingResult;
    private final List<Purchase> purchasesList;

    PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }

    @Override
    public String toString() {
        return "PurchasesResult{" + billingResult + ", purchasesList=" + purchasesList + "}";
    }
}
