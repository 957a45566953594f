// Stand-in for the Google Mobile Ads SDK, which can't run here: the callbacks of a rewarded video
// ad; the stand-in calls u_() when an ad has loaded.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);

    void e();

    void u_();

    void v_();

    void w_();

    void x_();

    void y_();
}
