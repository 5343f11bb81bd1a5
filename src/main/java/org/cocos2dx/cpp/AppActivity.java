/*
 * Game activity that joins the native bridge once its engine view exists, requests numbered Tapjoy
 * ad placements, and stops the in-app store before it is destroyed itself.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.belralix.jnihelper.JniHelper;
import com.tapjoy.Tapjoy;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new JniHelper(this, getGLSurfaceView());
    }

    public void showAds(int adsId) {
        // An adsId of 3 asks for the placement "ads_3", with a new TabjoyClass listener for each
        // request.
        Tapjoy.getPlacement("ads_" + adsId, new TabjoyClass()).requestContent();
    }

    @Override
    protected void onDestroy() {
        InAppManager.INSTANCE.onDestroy();
        super.onDestroy();
    }
}
