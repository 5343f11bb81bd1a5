/*
 * Robolectric tests of how ad requests from JniHelper reach the game: code 4 when the SDK is not
 * connected or the placement has no ad, and code 1 when an ad is ready and shown.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.belralix.jnihelper.JniHelper;
import com.belralix.jnihelper.ShadowJniHelper;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

// The ad SDK stays connected once connected: the test of a request before connect runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class TabjoyClassTest {
    @Before
    public void startGame() {
        ShadowJniHelper.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void beforeConnectOrWithoutAdReachesTheGameAsFour() {
        // The first request comes before initTabjoy, so it fails; the second is connected, but no
        // ad was given to the placement.
        JniHelper.showAds(2);
        JniHelper.initTabjoy("sdk-key");
        JniHelper.showAds(2);
        assertEquals(Arrays.asList("nativeShowAdsResult[4]", "nativeShowAdsResult[4]"), ShadowJniHelper.calls);
    }

    @Test
    public void showAdsReachesTheGameAsOneAndShowsAd() {
        // The shown-ad counter is static and kept across tests, so the count is compared with its
        // value before this test.
        int shown = Tapjoy.shownAds();
        JniHelper.initTabjoy("sdk-key");
        Tapjoy.giveAd("ads_3");
        JniHelper.showAds(3);
        assertEquals(Collections.singletonList("nativeShowAdsResult[1]"), ShadowJniHelper.calls);
        assertEquals(shown + 1, Tapjoy.shownAds());
    }
}
