// Stand-in for Unity Ads' debug log.
package com.unity3d.ads.log;

import android.util.Log;

public class DeviceLog
{
	public static void debug(String message)
	{
		Log.d("UnityAds", message);
	}
}
