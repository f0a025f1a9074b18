// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here (see README).
package com.google.android.gms.ads;

/**
 * Told when a shown ad is closed. The stand-in never shows an ad, so it is never called.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
