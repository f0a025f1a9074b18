// Stand-in for a helper of the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class zzahn {
    /**
     * Runs the task on the main thread: posted to the main looper, so it runs after what is
     * already queued there, even when called from the main thread.
     */
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
