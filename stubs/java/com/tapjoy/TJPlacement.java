// Stand-in for the Tapjoy SDK (not served here): one named ad placement. A request before connect fails; after
// it, it succeeds and, when the placement has an ad, the content is ready; showing it is told.
package com.tapjoy;

public class TJPlacement {
    private final String placementName;
    private final TJPlacementListener listener;
    private boolean contentAvailable;

    TJPlacement(String placementName, TJPlacementListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void requestContent() {
        if (!Tapjoy.connected) {
            listener.onRequestFailure(this, new TJError("not connected"));
            return;
        }
        contentAvailable = Tapjoy.placementsWithAd.remove(placementName);
        listener.onRequestSuccess(this);
        if (contentAvailable) {
            listener.onContentReady(this);
        }
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentAvailable;
    }

    public void showContent() {
        if (contentAvailable) {
            Tapjoy.shownAds++;
            listener.onContentShow(this);
        }
    }
}
