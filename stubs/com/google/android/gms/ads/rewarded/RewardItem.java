// Stand-in for play-services-ads RewardItem (SDK not served): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
