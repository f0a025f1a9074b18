// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here (see README).
package com.google.android.gms.ads;

/**
 * A request for one ad. The stand-in's request carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
