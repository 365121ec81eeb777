// Stand-in for AppLovin's ad service: the next ad arrives later on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinAdService
{
	public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener)
	{
		Log.i("AppLovin", "interstitial loading");
		new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd()));
	}
}
