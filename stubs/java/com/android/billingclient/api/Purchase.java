// Stand-in for Play Billing (not served here): one purchase of a product, its token, original JSON and
// signature made from that product.
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productId;
    private final int purchaseState;
    private final String purchaseToken;
    private final String originalJson;

    Purchase(String productId, int purchaseState, String purchaseToken) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        originalJson = "{\"productId\":\"" + productId + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"" + purchaseToken + "\"}";
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * The stub's signature is only the original JSON in Base64, not a signature made by Google
     * Play.
     */
    public String getSignature() {
        return Base64.getEncoder().encodeToString(originalJson.getBytes(StandardCharsets.UTF_8));
    }
}
