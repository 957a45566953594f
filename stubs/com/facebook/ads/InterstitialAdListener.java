// Stand-in for the Audience Network SDK, which can't run here: the callbacks of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener {
    /** The ad has loaded. */
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
