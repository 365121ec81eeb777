// Stand-in for AppLovin's interstitial dialog: it keeps the listeners that the app gives it.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Stores listeners but never calls them; AppLovin's dialog also shows ads.
 */
public class AppLovinInterstitialAdDialog
{
	private AppLovinAdDisplayListener displayListener;
	private AppLovinAdClickListener clickListener;
	private AppLovinAdVideoPlaybackListener playbackListener;

	public void setAdDisplayListener(AppLovinAdDisplayListener displayListener)
	{
		this.displayListener = displayListener;
	}

	public void setAdClickListener(AppLovinAdClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener)
	{
		this.playbackListener = playbackListener;
	}
}
