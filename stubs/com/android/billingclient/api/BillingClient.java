// Stand-in for Google Play Billing's client: there is no Play Store here. The store's catalogue holds
// the app's subscription, "adfree" (subs), with one monthly base-plan offer at the plain price
// written once below (CATALOGUE). The user holds only what a test's own call bought
// (purchaseForTesting), the only way in; otherwise every query answers unpaid, and a purchase flow
// takes no payment and changes nothing. Answers come at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** What this store has on sale: the app's subscription, monthly. */
    private static final List<ProductDetails> CATALOGUE = Collections.singletonList(new ProductDetails("adfree", ProductType.SUBS,
            Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("monthly", null, "adfree-monthly-offer",
                    Collections.singletonList(new ProductDetails.PricingPhase("¥250", "P1M"))))));

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (this) {
            ready = true;
        }
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public synchronized void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        BillingResult result;
        synchronized (this) {
            result = currentResult();
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (ProductDetails details : CATALOGUE) {
                    if (ready && details.getProductId().equals(product.productId) && details.productType.equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
        }
        responseListener.onProductDetailsResponse(result, found);
    }

    /** The purchases of the store's products of the asked type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        BillingResult result;
        synchronized (this) {
            result = currentResult();
            for (Purchase purchase : purchases) {
                for (ProductDetails details : CATALOGUE) {
                    if (ready && details.productType.equals(params.productType) && purchase.getProducts().contains(details.getProductId())) {
                        found.add(purchase);
                        break;
                    }
                }
            }
        }
        responseListener.onQueryPurchasesResponse(result, found);
    }

    /** No payment can be made here: the flow ends at once and nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No payment can be made here.");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (this) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code, ""));
    }

    private BillingResult currentResult() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
    }

    /** Test hook: the user has bought (or, pending, is paying for) this; the app is told as after a purchase flow. */
    public void purchaseForTesting(Purchase purchase) {
        synchronized (this) {
            purchases.add(purchase);
        }
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
    }
}
