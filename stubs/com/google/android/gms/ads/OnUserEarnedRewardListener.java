/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: a blank ad that loads at once. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
