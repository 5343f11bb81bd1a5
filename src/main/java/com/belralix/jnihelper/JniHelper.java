/*
 * A static bridge between the native game code and Android. Most entry points are empty stubs, and
 * the rest forward to the activity, the vibrator service, Tapjoy or InAppManager. The constructor
 * stores the activity and GL view in static fields that every non-empty method reads, so an
 * instance must be built before any of them is called. The handle* methods carry results back the
 * other way: Java-side callers such as the billing listeners post a Runnable to the GL view's
 * event queue, so the matching native method runs on the GL thread instead of the caller's thread.
 */
package com.belralix.jnihelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

import com.tapjoy.Tapjoy;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.InAppManager;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class JniHelper {

    public void initialize(String appKey) { }

    public static void share(String subject, String message) {}
    public static void shareApp() { }

    public static void signInGameCenter() { }
    public static void updateScore(int mode, int diff, int score) { }
    public static void showAchievements() { }
    public static void unlockAchievement(int id) { }
    /**
     * InAppManager consumes the purchase its listener last recorded, and the result reaches native
     * code later through handleConsumeFinishedResponse.
     */
    public static void consumeIAPItem() { InAppManager.INSTANCE.ConsumeInAppItem(); }
    /**
     * _activity is set only by the constructor, so calling this earlier throws a
     * NullPointerException.
     */
    public static void appFinish() { _activity.finish(); }
    public static void cancelPush() { }
    public static void setIGAWorksPushOn(boolean flag) { }
    public static void registPush(String appName, String message, long delay) { }
    /**
     * Android picks the app that handles the URI's scheme, and startActivity throws
     * ActivityNotFoundException if no app can.
     */
    public static void loadWeb(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        _activity.startActivity(intent);
    }
    public static void goGooglePlay() { }
    public static void setMarketType(int type) { }
    public static void goOneStore() { }
    public static void initIGAWorks(String key) { }
    /**
     * The stored activity is passed as the Android context for the connection.
     */
    public static void initTabjoy(String key) { Tapjoy.connect(_activity, key); }
    public static void initAppsFlyer(String key) { }
    /**
     * Returns true unconditionally and does not query the network state.
     */
    public static boolean isInternetConnected() { return true; }
    /**
     * The cast requires the stored activity to be an AppActivity, or a ClassCastException is
     * thrown.
     */
    public static void showAds(int adsId) { ((AppActivity) _activity).showAds(adsId); }
    public static void sendGoogleEvent(String category, long index) { }
    public static void sendEmail() {  }
    /**
     * The product IDs queried come from InAppManager's built-in array, not from the empty string
     * passed here.
     */
    public static void initInAppStore() { InAppManager.INSTANCE.InAppInit((AppActivity) _activity, "", false); }
    /**
     * The flow is launched only once product details have loaded, and the outcome comes back
     * through handlePurchaseFinishedResponse.
     */
    public static void requestPurchase(String sku, String payload) { InAppManager.INSTANCE.InAppBuyItem(sku, payload); }
    public static void initChatting(String title, String userName) { }
    public static void showChattingPopup() { }
    public static void hideChattingPopup() { }
    public static void sendChatMessage(String message) { }
    public static void startWebView(String url) { }
    /**
     * Returns null, so the native caller has to accept a null string.
     */
    public static String getVersionStr() { return null; }
    public static void changeChattingChannel(String chatName) { }
    public static void sendInappEventTracking(String _eventName, String _eventValue, float purchase_money) {}
    public static void initScreenScale(float width, float height) { }
    /**
     * Vibrator.vibrate(long) takes the duration in milliseconds, for example 500 for half a
     * second.
     */
    public static void vibrate(long duration) {
        ((Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }
    public static void cancelVibrate() {
        ((Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }
    public static void saveData(byte[] data) {}
    public static void loadData() {}
    public static String getMemoryInfo() { return null; }
    public static String getSystemLanguage() { return null; }

    /**
     * These fields are static, so a second construction overwrites the references held from the
     * first one.
     */
    protected static Activity _activity = null;
    protected static Handler _handler = null;
    protected static Cocos2dxGLSurfaceView _glSurfaceView = null;

    /**
     * Must run before any method that touches _activity or _glSurfaceView, because it is the only
     * place they are assigned.
     */
    public JniHelper (Activity activity, Cocos2dxGLSurfaceView glSurfaceView){
        _activity = activity;
        _glSurfaceView = glSurfaceView;
    }

    public static Activity getOwnerActivity() {
        return _activity;
    }

    /**
     * Called from InAppManager's purchase listener. The parameters are final so the anonymous
     * Runnable can capture them, and queueEvent makes the native call run on the GL thread.
     */
    public static void handlePurchaseFinishedResponse(final int responseCode, final String purchasePayload) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativePurchaseFinishedResponse(responseCode, purchasePayload);
            }
        });
    }

    /**
     * On a failed consume, InAppManager passes an error code with four empty strings.
     */
    public static void handleConsumeFinishedResponse(final int responseCode, final String productId, final String purchasePayload, final String originalJson, final String signature) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeConsumeFinishedResponse(responseCode, productId, purchasePayload, originalJson, signature);
            }
        });
    }

    public static void handleShowAdsResult(final int number) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeShowAdsResult(number);
            }
        });
    }

    public static void handleSaveDataOk() {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeSaveDataOk();
            }
        });
    }

    /**
     * The array reference is captured, not copied, so the caller should not change its contents
     * before the queued call runs.
     */
    public static void handleLoadDataResult(final byte[] data) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeLoadDataResult(data);
            }
        });
    }

    public static void handleStoreDataError(final int kind) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeStoreDataError(kind);
            }
        });
    }

    public static void handleActionFailResult(final int kind) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeActionFailResult(kind);
            }
        });
    }

    /**
     * These are implemented in the native library, and calling one before that library is loaded
     * throws UnsatisfiedLinkError.
     */
    private static native void nativePurchaseFinishedResponse(int resultCode, String purchasePayload);
    private static native void nativeConsumeFinishedResponse(int resultCode, String productId, String purchasePayload, String originalJson, String signature);
    private static native void nativeShowAdsResult(int number);
    private static native void nativeSaveDataOk();
    private static native void nativeLoadDataResult(final byte[] data);
    private static native void nativeStoreDataError(final int kind);
    private static native void nativeActionFailResult(final int kind);

    /**
     * naidx, title and message are handed to native code unchanged on the GL thread.
     */
    public static void handleOnMessageReceived(final int naidx, final String title, final String message) {
        _glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeOnMessageReceived(naidx, title, message);
            }
        });
    }

    private static native void nativeOnMessageReceived(final int naidx, final String title, final String message);
}
