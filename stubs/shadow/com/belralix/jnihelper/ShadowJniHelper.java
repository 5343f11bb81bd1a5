// Stand-in for the game's native library (the C++ game is not here): a Robolectric shadow of
// JniHelper's native methods that records each call, its name and values, for tests to read.
package com.belralix.jnihelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(JniHelper.class)
public class ShadowJniHelper {
    /** Each native call as its name and values, e.g. "nativeShowAdsResult[1]". */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... values) {
        calls.add(name + Arrays.deepToString(values));
    }

    @Implementation
    protected static void nativePurchaseFinishedResponse(int resultCode, String purchasePayload) {
        record("nativePurchaseFinishedResponse", resultCode, purchasePayload);
    }

    @Implementation
    protected static void nativeConsumeFinishedResponse(int resultCode, String productId, String purchasePayload, String originalJson, String signature) {
        record("nativeConsumeFinishedResponse", resultCode, productId, purchasePayload, originalJson, signature);
    }

    @Implementation
    protected static void nativeShowAdsResult(int number) {
        record("nativeShowAdsResult", number);
    }

    @Implementation
    protected static void nativeSaveDataOk() {
        record("nativeSaveDataOk");
    }

    @Implementation
    protected static void nativeLoadDataResult(byte[] data) {
        record("nativeLoadDataResult", (Object) data);
    }

    @Implementation
    protected static void nativeStoreDataError(int kind) {
        record("nativeStoreDataError", kind);
    }

    @Implementation
    protected static void nativeActionFailResult(int kind) {
        record("nativeActionFailResult", kind);
    }

    @Implementation
    protected static void nativeOnMessageReceived(int naidx, String title, String message) {
        record("nativeOnMessageReceived", naidx, title, message);
    }
}
