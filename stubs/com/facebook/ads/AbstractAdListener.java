// Stand-in for the Audience Network SDK, which can't run here: the callbacks of a banner ad.
package com.facebook.ads;

/**
 * Only onAdLoaded is declared here; the SDK's listener also has error and click callbacks.
 */
public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
