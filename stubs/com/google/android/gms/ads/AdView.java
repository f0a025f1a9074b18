// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here (see README).
package com.google.android.gms.ads;

/**
 * A banner ad. The app only declares a field of this type.
 */
public class AdView {
}
