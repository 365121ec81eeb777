// Stand-in for AdMob's interstitial: a load completes later on the main looper; show plays the
// ad at once and closes it, and the ad is used up until it is loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		Log.i("AdMob", "interstitial loading " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() ->
		{
			loaded = true;
			Log.i("AdMob", "interstitial loaded");
			adListener.onAdLoaded();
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
		Log.i("AdMob", "interstitial shown");
		adListener.onAdClosed();
	}
}
