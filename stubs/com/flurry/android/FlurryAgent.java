// Stand-in for Flurry analytics, which can't be reached here: the built session logs each event.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static String apiKey;

	public static void logEvent(String eventId)
	{
		if (apiKey != null)
			Log.i("Flurry", "event: " + eventId);
	}

	public static class Builder
	{
		public void build(Context context, String apiKey)
		{
			FlurryAgent.apiKey = apiKey;
			Log.i("Flurry", "session started " + apiKey);
		}
	}
}
