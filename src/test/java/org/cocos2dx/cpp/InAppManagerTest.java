/*
 * Robolectric tests of the in-app purchase path from JniHelper through InAppManager to the stubbed
 * billing store and back to the game's native calls. Setup clears the recorded calls, builds the
 * activity so the bridge has an owner, then starts the store. Before a purchase request, a test
 * picks the store's next answer.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belralix.jnihelper.JniHelper;
import com.belralix.jnihelper.ShadowJniHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InAppManagerTest {
    @Before
    public void startGameAndStore() {
        ShadowJniHelper.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        JniHelper.initInAppStore();
    }

    @Test
    public void purchaseThenConsumeReachTheGame() {
        BillingClient.answerNextPurchaseWith(Purchase.PurchaseState.PURCHASED);
        JniHelper.requestPurchase("kb_android_item_001", "payload-1");
        assertEquals(Collections.singletonList("nativePurchaseFinishedResponse[0, payload-1]"), ShadowJniHelper.calls);

        // The purchase kept by InAppManager supplies the JSON and signature that the consume
        // report must carry.
        Purchase purchase = InAppManager.INSTANCE._purchase;
        JniHelper.consumeIAPItem();
        assertEquals(Arrays.asList(ShadowJniHelper.calls.get(0), "nativeConsumeFinishedResponse[0, kb_android_item_001, payload-1, "
                + purchase.getOriginalJson() + ", " + purchase.getSignature() + "]"), ShadowJniHelper.calls);
    }

    @Test
    public void unpaidPendingUnlistedAndNothingBought() {
        // No answer was set, so the store cancels and nothing reaches the game.
        JniHelper.requestPurchase("kb_android_item_002", "unpaid");
        assertEquals(Collections.emptyList(), ShadowJniHelper.calls);

        BillingClient.answerNextPurchaseWith(Purchase.PurchaseState.PENDING);
        JniHelper.requestPurchase("kb_android_item_002", "pending");
        // A pending purchase reaches the game as code 6, with its payload.
        assertEquals(Collections.singletonList("nativePurchaseFinishedResponse[6, pending]"), ShadowJniHelper.calls);

        BillingClient.answerNextPurchaseWith(Purchase.PurchaseState.PURCHASED);
        // A product that is not listed gives no report, and the consume call after it adds none,
        // so the count stays at the one pending report.
        JniHelper.requestPurchase("not_listed", "unlisted");
        JniHelper.consumeIAPItem();
        assertEquals(1, ShadowJniHelper.calls.size());
    }
}
