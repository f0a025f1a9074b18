// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad server, so no load ever finishes: isLoaded() stays false and
 * show() has nothing to show.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Drops the request; the SDK's loadAd throws if no ad unit id was set.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
