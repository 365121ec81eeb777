// Stand-in for Vungle, an ad network that can't be reached here. init succeeds later on the main
// looper; a placement loads only when asked, and a played ad is used up until it is loaded again.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub
{
	private static final String TAG = "Vungle";
	private static final VunglePub instance = new VunglePub();

	private final Set<String> playable = new HashSet<>();
	private final List<VungleAdEventListener> listeners = new ArrayList<>();

	public static VunglePub getInstance()
	{
		return instance;
	}

	public void init(Context context, String appId, String[] placements, VungleInitListener initListener)
	{
		playable.clear();
		Log.i(TAG, "initializing " + appId);
		// Always succeeds and never calls onFailure, unlike the real SDK, whose init can fail.
		new Handler(Looper.getMainLooper()).post(initListener::onSuccess);
	}

	public boolean isAdPlayable(String placement)
	{
		return playable.contains(placement);
	}

	public void loadAd(String placement)
	{
		Log.i(TAG, "loading " + placement);
		new Handler(Looper.getMainLooper()).post(() ->
		{
			playable.add(placement);
			for (VungleAdEventListener listener : listeners)
				listener.onAdAvailabilityUpdate(placement, true);
		});
	}

	public void playAd(String placement, Object adConfig)
	{
		if (!playable.remove(placement))
			return;
		Log.i(TAG, "playing " + placement);
		// Both events fire at once with a successful view, unlike the real SDK, which shows the ad
		// first.
		for (VungleAdEventListener listener : listeners)
			listener.onAdStart(placement);
		for (VungleAdEventListener listener : listeners)
			listener.onAdEnd(placement, true, false);
	}

	public void onResume()
	{
		Log.i(TAG, "onResume");
	}

	public void onPause()
	{
		Log.i(TAG, "onPause");
	}

	public void clearEventListeners()
	{
		listeners.clear();
		Log.i(TAG, "listeners cleared");
	}

	public void clearAndSetEventListeners(VungleAdEventListener... eventListeners)
	{
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}
}
