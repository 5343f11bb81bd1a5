// Stand-in for the Tapjoy SDK (not served here): connects with an SDK key and hands out placements. It has no ad
// to show unless a test's own call gives one to a placement.
package com.tapjoy;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class Tapjoy {
    static boolean connected;
    static int shownAds;
    static final Set<String> placementsWithAd = new HashSet<>();

    public static boolean connect(Context context, String sdkKey) {
        connected = true;
        return true;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /** For tests only: the next request of this placement finds an ad. */
    public static void giveAd(String placementName) {
        placementsWithAd.add(placementName);
    }

    /** For tests only: how many ads have been shown. */
    public static int shownAds() {
        return shownAds;
    }
}
