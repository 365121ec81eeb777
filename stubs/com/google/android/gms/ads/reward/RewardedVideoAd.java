// Stand-in for AdMob's rewarded video: a load completes later on the main looper; show plays the
// video at once (opened, started, rewarded, closed), and it is used up until it is loaded again.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		Log.i("AdMob", "rewarded video loading " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() ->
		{
			loaded = true;
			Log.i("AdMob", "rewarded video loaded");
			listener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		Log.i("AdMob", "rewarded video shown");
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewarded(new RewardItem());
		listener.onRewardedVideoAdClosed();
	}

	public void resume(Context context)
	{
		Log.i("AdMob", "rewarded video resume");
	}

	public void pause(Context context)
	{
		Log.i("AdMob", "rewarded video pause");
	}

	public void destroy(Context context)
	{
		Log.i("AdMob", "rewarded video destroy");
	}
}
