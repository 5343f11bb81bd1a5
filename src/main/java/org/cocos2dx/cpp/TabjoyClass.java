/*
 * Handles Tapjoy placement callbacks and passes each ad outcome to native code through
 * JniHelper.handleShowAdsResult, sending 4 on every failure path and 1 when content is ready to
 * show. The show, dismiss, purchase and reward callbacks do nothing.
 */
package org.cocos2dx.cpp;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.belralix.jnihelper.JniHelper;

/**
 * 태그조이 관련 클래스
 */
class TabjoyClass implements TJPlacementListener {
    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        // 컨텐츠를 가져올수 없는 경우
        if (!tjPlacement.isContentAvailable()) {
            // A successful request with content reports nothing here; the result is reported
            // later, in onContentReady.
            JniHelper.handleShowAdsResult(4);
        }
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        JniHelper.handleShowAdsResult(4);
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        if (tjPlacement.isContentReady()) {
            // The result 1 is sent before showContent is called, so native code hears it before
            // the content appears.
            JniHelper.handleShowAdsResult(1);
            tjPlacement.showContent();
        } else {
            JniHelper.handleShowAdsResult(4);
        }
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {

    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {

    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

    }
}
