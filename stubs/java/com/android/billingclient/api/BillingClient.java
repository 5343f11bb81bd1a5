// Stand-in for Play Billing (not served here): a store that answers at once. Connecting answers OK;
// each product asked for has details; a billing flow with no product answers DEVELOPER_ERROR, else
// the buyer cancels unless a test's own call has set the answer to a purchase; consuming answers OK
// once for each token sold in state PURCHASED, else ITEM_NOT_OWNED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static int nextPurchaseState;
    private static int sold;
    private static final Set<String> unconsumedTokens = new HashSet<>();

    /** For tests only: the next billing flow answers with a purchase in this state, not a cancel. */
    public static void answerNextPurchaseWith(int purchaseState) {
        nextPurchaseState = purchaseState;
    }

    private final PurchasesUpdatedListener listener;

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

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int purchaseState = nextPurchaseState;
        nextPurchaseState = 0;
        List<Purchase> purchases = null;
        int responseCode = BillingResponseCode.USER_CANCELED;
        if (params.productDetailsParamsList.isEmpty()) {
            responseCode = BillingResponseCode.DEVELOPER_ERROR;
        } else if (purchaseState != 0) {
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            Purchase purchase = new Purchase(productId, purchaseState, productId + ".token." + ++sold);
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                unconsumedTokens.add(purchase.getPurchaseToken());
            }
            purchases = Collections.singletonList(purchase);
            responseCode = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(responseCode);
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned = unconsumedTokens.remove(params.purchaseToken);
        responseListener.onConsumeResponse(
                new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
}
