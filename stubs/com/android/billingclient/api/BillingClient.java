// Stand-in for the Google Play Billing client (no store here): it lists the subscriptions asked for and answers unpaid; only a test's own testPurchaseNext call makes a purchase succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingClient {
    private static final Set<String> testPurchases = new HashSet<>();
    private static final AtomicInteger orderCount = new AtomicInteger();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Purchases live only in this client object, while Play Billing keeps them in the user's
     * account for every client.
     */
    private final List<Purchase> owned = new ArrayList<>();
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while Play Billing keeps it to bind the store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the next launchBillingFlow for this product ends in a paid purchase instead
     * of the user cancelling. Each call allows one purchase.
     */
    public static void testPurchaseNext(String productId) {
        synchronized (testPurchases) {
            testPurchases.add(productId);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Connects at once and always reports OK, while Play Billing can fail;
        // onBillingServiceDisconnected is never called here.
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported supported, while Play Billing can answer
        // FEATURE_NOT_SUPPORTED.
        return ready ? result(BillingResponseCode.OK, "") : disconnected();
    }

    /**
     * Opens the stand-in store's purchase flow. Its outcome reaches the PurchasesUpdatedListener:
     * the user cancels, unless a test asked for this product with testPurchaseNext.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.productDetailsParamsList.isEmpty() || params.productDetailsParamsList.get(0).productDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Product details are required.");
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        boolean paid;
        synchronized (testPurchases) {
            paid = testPurchases.remove(productId);
        }
        if (paid) {
            Purchase purchase = new Purchase("GPA.STANDIN-" + orderCount.incrementAndGet(),
                    UUID.randomUUID().toString(), productId);
            synchronized (owned) {
                owned.add(purchase);
            }
            List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The purchase was not paid."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** Answers with the subscriptions the store sells under the asked ids; other ids are left out. */
    ProductDetailsResult queryProductDetailsNow(QueryProductDetailsParams params) {
        if (!ready) {
            return new ProductDetailsResult(disconnected(), null);
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // Only subscriptions are answered, while Play Billing also looks up one-time (inapp)
            // products.
            if (ProductType.SUBS.equals(product.productType) && product.productId != null) {
                ProductDetails details = ProductDetails.subscription(product.productId);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        return new ProductDetailsResult(result(BillingResponseCode.OK, ""), found);
    }

    PurchasesResult queryPurchasesNow(QueryPurchasesParams params) {
        if (!ready) {
            return new PurchasesResult(disconnected(), Collections.emptyList());
        }
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.SUBS.equals(params.productType)) {
            synchronized (owned) {
                purchases.addAll(owned);
            }
        }
        return new PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    BillingResult acknowledgeNow(AcknowledgePurchaseParams params) {
        if (!ready) {
            return disconnected();
        }
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledge();
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Call startConnection first.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        /**
         * Play Billing also defines INAPP, but this stub has only SUBS.
         */
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
