// Stand-in for the Google Mobile Ads SDK, which can't run here: a rewarded video ad.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Has no show, so a stubbed rewarded video can load but never play or reward.
 */
public interface RewardedVideoAd {
    public boolean isLoaded();

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    public void loadAd(String adUnitId, AdRequest request);
}
