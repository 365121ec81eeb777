// Stand-in for Chartboost's delegate: the calls that Chartboost makes to the app.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * An interface here, so every method needs a body; Chartboost's own delegate is an abstract class
 * with default bodies.
 */
public interface ChartboostDelegate
{
	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didDisplayInterstitial(String location);

	void didFailToRecordClick(String location, CBError.CBClickError error);

	boolean shouldDisplayRewardedVideo(String location);

	void didCacheRewardedVideo(String location);

	void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error);

	void didDismissRewardedVideo(String location);

	void didCloseRewardedVideo(String location);

	void didClickRewardedVideo(String location);

	void didCompleteRewardedVideo(String location, int reward);

	void didDisplayRewardedVideo(String location);

	void willDisplayVideo(String location);

	void didCacheInPlay(String location);

	void didFailToLoadInPlay(String location, CBError.CBImpressionError error);
}
