// Stand-in for Unity Ads, an ad network that can't be reached here. After initialize, the game's
// placements become ready later on the main looper; a shown placement is ready again later.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds
{
	public enum FinishState
	{
		COMPLETED,
		SKIPPED
	}

	public enum UnityAdsError
	{
		SHOW_ERROR
	}

	private static final Set<String> ready = new HashSet<>();
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener)
	{
		listener = unityAdsListener;
		ready.clear();
		Log.i("UnityAds", "initialized " + gameId);
		load("video");
		load("rewardedVideo");
	}

	private static void load(String placement)
	{
		new Handler(Looper.getMainLooper()).post(() ->
		{
			ready.add(placement);
			listener.onUnityAdsReady(placement);
		});
	}

	public static boolean isReady(String placement)
	{
		return ready.contains(placement);
	}

	public static void show(Activity activity, String placement)
	{
		if (!ready.remove(placement))
			return;
		Log.i("UnityAds", "shown " + placement);
		listener.onUnityAdsStart(placement);
		listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
		load(placement);
	}
}
