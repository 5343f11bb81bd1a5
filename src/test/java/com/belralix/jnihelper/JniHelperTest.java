/*
 * Robolectric tests of the JniHelper bridge, run with the game's native methods replaced by a
 * shadow that records each call as a string. Each test builds a fresh AppActivity, which joins the
 * bridge in onCreate. It then drives JniHelper's static entry points and checks either the Android
 * effect (a started intent, the vibrator, finishing) or the recorded native calls.
 */
package com.belralix.jnihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {
    private AppActivity activity;

    /**
     * The recorded calls are static and outlive a test, so they are cleared before the activity is
     * built; setup() runs onCreate, which makes this activity the bridge's owner.
     */
    @Before
    public void startGame() {
        ShadowJniHelper.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startShowsEngineViewAndJoinsBridge() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine view must be the first child of the content view, showing that it was set as
        // the content.
        assertSame(activity.getGLSurfaceView(), content.getChildAt(0));
        assertSame(activity, JniHelper.getOwnerActivity());
    }

    @Test
    public void loadWebOpensUrl() {
        JniHelper.loadWeb("https://example.com/notice");
        // Robolectric keeps started intents instead of opening them, so the URL is read back from
        // the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/notice", intent.getDataString());
    }

    @Test
    public void vibrateThenCancel() {
        // The shadow vibrator reports its state and duration, so 300 ms is checked exactly, and
        // cancelling must both stop it and mark it cancelled.
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        JniHelper.vibrate(300);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        JniHelper.cancelVibrate();
        assertFalse(vibrator.isVibrating());
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void appFinishFinishesActivity() {
        JniHelper.appFinish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handleCallsReachNativeWithSameValues() {
        JniHelper.handlePurchaseFinishedResponse(0, "payload");
        JniHelper.handleConsumeFinishedResponse(0, "item", "payload", "{json}", "sig");
        JniHelper.handleShowAdsResult(1);
        JniHelper.handleSaveDataOk();
        JniHelper.handleLoadDataResult(new byte[] {1, 2});
        JniHelper.handleStoreDataError(3);
        JniHelper.handleActionFailResult(4);
        JniHelper.handleOnMessageReceived(5, "title", "message");
        // Each native call is recorded as its name plus Arrays.deepToString of its values, so the
        // byte array {1, 2} appears nested as [[1, 2]]; the order is the order of the handle
        // calls.
        assertEquals(Arrays.asList(
                "nativePurchaseFinishedResponse[0, payload]",
                "nativeConsumeFinishedResponse[0, item, payload, {json}, sig]",
                "nativeShowAdsResult[1]",
                "nativeSaveDataOk[]",
                "nativeLoadDataResult[[1, 2]]",
                "nativeStoreDataError[3]",
                "nativeActionFailResult[4]",
                "nativeOnMessageReceived[5, title, message]"), ShadowJniHelper.calls);
    }
}
