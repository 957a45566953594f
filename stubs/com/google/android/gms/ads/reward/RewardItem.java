// Stand-in for the Google Mobile Ads SDK, which can't run here: the reward a rewarded video gives.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
