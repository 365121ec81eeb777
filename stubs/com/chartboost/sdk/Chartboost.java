// Stand-in for Chartboost, an ad network that can't be reached here. A cached interstitial is
// shown at once and stays on screen until back is pressed.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final String TAG = "Chartboost";
	private static final Set<String> cached = new HashSet<>();
	private static ChartboostDelegate delegate;
	private static String onScreen;

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		cached.clear();
		onScreen = null;
		Log.i(TAG, "started " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate)
	{
		delegate = chartboostDelegate;
	}

	/**
	 * Lifecycle calls only log here, while the real SDK uses them to manage its ad views.
	 */
	public static void onCreate(Activity activity)
	{
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity)
	{
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity)
	{
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity)
	{
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity)
	{
		Log.i(TAG, "onDestroy");
	}

	public static boolean onBackPressed()
	{
		if (onScreen == null)
			return false;
		String location = onScreen;
		onScreen = null;
		Log.i(TAG, "interstitial closed at " + location);
		delegate.didDismissInterstitial(location);
		delegate.didCloseInterstitial(location);
		return true;
	}

	public static boolean hasInterstitial(String location)
	{
		return cached.contains(location);
	}

	public static void showInterstitial(String location)
	{
		if (!cached.contains(location) || !delegate.shouldDisplayInterstitial(location))
			return;
		cached.remove(location);
		onScreen = location;
		Log.i(TAG, "interstitial shown at " + location);
		delegate.didDisplayInterstitial(location);
	}

	/**
	 * Caching always succeeds a turn later and never reports didFailToLoadInterstitial, which the
	 * real SDK can.
	 */
	public static void cacheInterstitial(String location)
	{
		if (!delegate.shouldRequestInterstitial(location))
			return;
		Log.i(TAG, "interstitial caching at " + location);
		new Handler(Looper.getMainLooper()).post(() ->
		{
			cached.add(location);
			delegate.didCacheInterstitial(location);
		});
	}
}
