// Stand-in for the mobile ads SDK, which no registry serves: nothing is fetched or shown, each ad
// loads at once and, shown, calls its listener in the order a real ad would.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
