/*
 * Callback that receives the outcome of a purchase as one boolean flag.
 */
package com.elvolor.photo.ui.purchase;

public interface PurchaseListener {
    void onPurchaseResult(boolean b);
}
