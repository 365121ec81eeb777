// Stand-in for AdMob, an ad network that can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static void initialize(Context context, String applicationId)
	{
		Log.i("AdMob", "initialized " + applicationId);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return new RewardedVideoAd();
	}
}
