// Stand-in for the Google Mobile Ads SDK, which can't run here: the callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void a() {
    }

    /** The ad has closed. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
