// Stand-in for AppLovin's rewarded video: a preload completes later on the main looper; show plays
// it at once (displayed, playback, reward verified, hidden), and it is used up until preloaded again.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial
{
	private AppLovinAd ad;

	public static AppLovinIncentivizedInterstitial create(Context context)
	{
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener)
	{
		Log.i("AppLovin", "rewarded video loading");
		new Handler(Looper.getMainLooper()).post(() ->
		{
			ad = new AppLovinAd();
			listener.adReceived(ad);
		});
	}

	public boolean isAdReadyToDisplay()
	{
		return ad != null;
	}

	/**
	 * Plays the whole ad inside this call, firing display, playback, reward and hidden in order,
	 * and always verifies a reward; the real SDK reports these as the user watches.
	 */
	public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
			AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener)
	{
		AppLovinAd shown = ad;
		if (shown == null)
			return;
		ad = null;
		Log.i("AppLovin", "rewarded video shown");
		displayListener.adDisplayed(shown);
		playbackListener.videoPlaybackBegan(shown);
		playbackListener.videoPlaybackEnded(shown, 100, true);
		Map<String, String> response = new HashMap<>();
		response.put("amount", "10");
		response.put("currency", "coins");
		rewardListener.userRewardVerified(shown, response);
		displayListener.adHidden(shown);
	}
}
