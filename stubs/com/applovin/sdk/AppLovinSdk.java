// Stand-in for AppLovin, an ad network that can't be reached here.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
		Log.i("AppLovin", "initialized");
	}

	public static AppLovinSdk getInstance(Context context)
	{
		return new AppLovinSdk();
	}

	public AppLovinAdService getAdService()
	{
		return new AppLovinAdService();
	}
}
