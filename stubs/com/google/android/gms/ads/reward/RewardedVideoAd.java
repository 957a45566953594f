// Stand-in for the Google Mobile Ads SDK, which can't run here: a rewarded video ad.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * a() tells whether an ad is loaded, setRewardedVideoAdListener takes the listener and loadAd
 * starts a load.
 */
public interface RewardedVideoAd {
    public boolean a();

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    public void loadAd(String adUnitId, AdRequest request);
}
