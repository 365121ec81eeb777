/*
 * Checks the ad calls the game makes after InitAdsInGame adds Unity Ads, AppLovin and Vungle to
 * AdMob: what loads, how ShowRewardedVideo and ShowInterstitial choose a network, and when a
 * reward reaches the game. Each test lets the start-up loads finish and then calls InitAdsInGame,
 * so that call's loads land only at the test's own idle(). The tests steer the choice by writing
 * the activity's counters directly.
 */
package com.privetro.filltheglass;

import static com.privetro.filltheglass.MainActivityTest.count;
import static com.privetro.filltheglass.MainActivityTest.idle;
import static com.privetro.filltheglass.MainActivityTest.log;
import static com.privetro.filltheglass.MainActivityTest.rewards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VungleAdEventListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the game calls after InitAdsInGame, when Unity Ads, AppLovin and Vungle serve too. */
@RunWith(RobolectricTestRunner.class)
public class InitAdsInGameTest
{
	/**
	 * The assertions look these placement IDs up in Vungle and in its log; only the rewarded one
	 * is expected to be loaded by InitAdsInGame.
	 */
	private static final String VUNGLE_REWARDED = "YOUR_VUNGLE_REWARDEDVIDEO_PLACEMENT_ID";
	private static final String VUNGLE_INTERSTITIAL = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";

	private MainActivity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		activity.InitAdsInGame();
	}

	@Test
	public void initAdsInGameLoadsUnityAdsAppLovinAndVungle()
	{
		// Unity Ads marks its placements ready in a posted task, so nothing is ready until the
		// looper runs.
		assertFalse(UnityAds.isReady("rewardedVideo"));
		idle();
		assertTrue(UnityAds.isReady("rewardedVideo"));
		assertTrue(UnityAds.isReady("video"));
		assertTrue(log("AppLovin----------").contains("----------Rewarded video loaded. "));
		assertTrue(log("AppLovin----------").contains("----------InterstitialadReceived "));
		assertTrue(activity.vunglePub.isAdPlayable(VUNGLE_REWARDED));
		assertFalse(activity.vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL));
	}

	@Test
	public void rewardedVideoRotatesThroughTheNetworksAndPaysEachReward()
	{
		idle();
		// Idling after each call lets the network just used reload; the four calls together must
		// reach all four networks.
		for (int call = 0; call < 4; call++)
		{
			activity.ShowRewardedVideo();
			idle();
		}
		assertTrue(log("UnityAds").contains("shown rewardedVideo"));
		assertTrue(log("AppLovin").contains("rewarded video shown"));
		assertTrue(log("Vungle").contains("playing " + VUNGLE_REWARDED));
		assertTrue(log("AdMob").contains("rewarded video shown"));
		assertEquals(4, rewards());
		assertTrue(UnityAds.isReady("rewardedVideo"));
		// Two loads: the one from InitAdsInGame and the reload after AppLovin's video was shown.
		assertEquals(2, count("AppLovin----------", "----------Rewarded video loaded. "));
		assertTrue(activity.vunglePub.isAdPlayable(VUNGLE_REWARDED));
		assertTrue(activity.mRewardedVideoAd.isLoaded());
	}

	@Test
	public void rewardedVideoFallsThroughToTheNextReadyNetwork()
	{
		idle();
		activity.ShowRewardedVideo();
		// No idle runs between the calls, so Unity's rewardedVideo is still used up; the second
		// call must skip it and land on AppLovin.
		activity.rewardedVideoCount = 4;
		activity.ShowRewardedVideo();
		assertEquals(1, count("UnityAds", "shown rewardedVideo"));
		assertTrue(log("AppLovin").contains("rewarded video shown"));
		assertEquals(2, rewards());
	}

	@Test
	public void rewardedVideoCountFourStartsAtAdMob()
	{
		idle();
		// A counter of 3 makes the next call start at AdMob, though Unity Ads is ready.
		activity.rewardedVideoCount = 3;
		activity.ShowRewardedVideo();
		assertTrue(log("AdMob").contains("rewarded video shown"));
		assertFalse(log("UnityAds").contains("shown rewardedVideo"));
	}

	@Test
	public void videoInterstitialAlternatesAndPaysNoReward()
	{
		idle();
		// Written before each call; after the idle Unity's video is ready again, so going to AdMob
		// second comes from the activity alternating, not from readiness.
		activity.showInterstitialCount = 3;
		activity.ShowInterstitial();
		assertTrue(log("UnityAds").contains("shown video"));
		idle();
		activity.showInterstitialCount = 3;
		activity.ShowInterstitial();
		assertEquals(1, count("UnityAds", "shown video"));
		assertTrue(log("AdMob").contains("interstitial shown"));
		assertEquals(0, rewards());
	}

	@Test
	public void vungleAndUnityAdsPayOnlyForACompletedViewOfTheRewardedPlacement() throws Exception
	{
		idle();
		activity.vunglePub.loadAd(VUNGLE_INTERSTITIAL);
		idle();
		// These values send ShowInterstitial to Vungle, whose interstitial placement is loaded
		// just above.
		activity.showInterstitialCount = 3;
		activity.showVideoInterstitialCount = 1;
		activity.ShowInterstitial();
		assertTrue(log("Vungle").contains("playing " + VUNGLE_INTERSTITIAL));
		// Both listeners are private, so reflection fetches them; UnityAds.listener is static,
		// hence get(null). Neither a failed Vungle view nor a skipped Unity video may pay.
		Field listener = MainActivity.class.getDeclaredField("vungleDefaultListener");
		listener.setAccessible(true);
		((VungleAdEventListener) listener.get(activity)).onAdEnd(VUNGLE_REWARDED, false, false);
		listener = UnityAds.class.getDeclaredField("listener");
		listener.setAccessible(true);
		((IUnityAdsListener) listener.get(null)).onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
		assertEquals(0, rewards());
	}
}
