/*
 * Checks what MainActivity does at start and for the game's calls before InitAdsInGame: the banner
 * and rectangle laid over the game's view, the store page, Flurry events, lifecycle calls passed
 * to the ad libraries, and AdMob and Chartboost showing and reloading ads. The stub libraries
 * finish every load in a later main-looper task and log each step. Tests therefore call idle() to
 * let loads land and read the results through log(), count() and rewards(), which
 * InitAdsInGameTest shares.
 */
package com.privetro.filltheglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What the game calls before InitAdsInGame, when only AdMob and Chartboost serve. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Lets the loads posted during start-up complete, so each test begins with AdMob's ads
		// loaded.
		idle();
	}

	static void idle()
	{
		// Runs every task posted so far to the main looper; the stubs' loads, reloads and
		// Chartboost caching only finish here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> log(String tag)
	{
		// Messages keep the order in which they were logged, so tests can check both presence and
		// sequence.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static long count(String tag, String message)
	{
		// Matches whole messages only, e.g. a log line "interstitial shown at Default" does not
		// count toward "interstitial shown".
		return log(tag).stream().filter(message::equals).count();
	}

	/** The rewards that reached the game. */
	static long rewards()
	{
		// Only an exact reward of 25 counts, whichever network paid it.
		return count("Unity", "Advertisement.UpdateReward(25)");
	}

	@Test
	public void startLaysTheAdsOverTheGameAndRequestsThem()
	{
		assertSame(activity, MainActivity.getActivityInstance());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game's view must stay child 0, beneath the banner (child 1) and the rectangle (child
		// 2), so both ads draw over the game.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertSame(activity.mAdMobBanner, content.getChildAt(1));
		assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) activity.mAdMobBanner.getLayoutParams()).gravity);
		assertSame(activity.mAdMobMRect, content.getChildAt(2));
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
		assertTrue(log("AdMob").contains("banner -1x50 loaded"));
		assertTrue(log("AdMob").contains("banner 300x250 loaded"));
		assertTrue(activity.mInterstitialAd.isLoaded());
		assertTrue(activity.mRewardedVideoAd.isLoaded());
		assertTrue(activity.isNeedShowChartboostInterstitial);
		assertTrue(log("Flurry").contains("session started YOUR_FLURRY_API_KEY"));
		// Unity Ads is not initialised until InitAdsInGame.
		assertFalse(UnityAds.isReady("rewardedVideo"));
	}

	@Test
	public void admobBarShowsAndHides()
	{
		activity.HideAdmobBar();
		assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
		activity.ShowAdmobBar();
		assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
	}

	@Test
	public void admobRectShowsAndHides()
	{
		activity.ShowAdmobRect();
		assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());
		activity.HideAdmobRect();
		assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
	}

	@Test
	public void rateAppOpensTheStorePage()
	{
		activity.ShowRateApp();
		assertEquals("market://details?id=com.privetro.filltheglass", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateAppWithoutAStoreToastsMarketNotWork()
	{
		// With activity checks on, startActivity throws when no activity can take the store
		// intent, which drives the activity to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.ShowRateApp();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flurryLogsTheChosenMode()
	{
		activity.FlurryLogEvent(2);
		assertTrue(log("Flurry").contains("event: choose mode -----------2"));
	}

	@Test
	public void lifecycleReachesChartboostAdMobAndVungle()
	{
		controller.pause().stop().destroy();
		// Keeps only lifecycle callbacks and the rewarded-video and Vungle calls, prefixed with
		// their tag, so the expected list fixes their order across the three libraries.
		List<String> calls = ShadowLog.getLogs().stream()
				.filter(item -> item.msg.matches("on[A-Z]\\w+|rewarded video (resume|pause|destroy)|listeners cleared"))
				.map(item -> item.tag + " " + item.msg).collect(Collectors.toList());
		assertEquals(List.of("Chartboost onCreate", "Chartboost onStart", "Chartboost onResume", "AdMob rewarded video resume",
				"Vungle onResume", "Chartboost onPause", "AdMob rewarded video pause", "Vungle onPause", "Chartboost onStop",
				"Vungle listeners cleared", "Chartboost onDestroy", "AdMob rewarded video destroy"), calls);
	}

	/** Call 2 of the rotation tries Chartboost first: the first one caches it, the second shows it. */
	private void showChartboostInterstitial()
	{
		for (int call = 0; call < 2; call++)
		{
			// Reset each time so both calls take the Chartboost branch; the idle between them
			// completes the caching.
			activity.showInterstitialCount = 1;
			activity.ShowInterstitial();
			idle();
		}
	}

	@Test
	public void backClosesAChartboostInterstitialAndKeepsTheActivity()
	{
		showChartboostInterstitial();
		assertTrue(log("Chartboost").contains("interstitial shown at Default"));
		// The first back press only closes the Chartboost interstitial; the second, with nothing
		// on screen, finishes the activity.
		activity.onBackPressed();
		assertTrue(log("Chartboost").contains("interstitial closed at Default"));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyClosesAChartboostInterstitial()
	{
		showChartboostInterstitial();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(log("Chartboost").contains("interstitial closed at Default"));
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void admobRewardedVideoPaysTheGameOnceAndLoadsTheNext()
	{
		// The AdMob stub pays during show itself, so the reward is counted before any idle; the
		// idle afterwards completes the reload.
		activity.ShowRewardedVideo();
		assertTrue(log("AdMob").contains("rewarded video shown"));
		assertEquals(1, rewards());
		idle();
		assertTrue(activity.mRewardedVideoAd.isLoaded());
	}

	@Test
	public void admobClosedWithoutRewardPaysNothing()
	{
		// A close without onRewarded before it must not pay.
		activity.mRewardedVideoAdListener.onRewardedVideoAdClosed();
		assertEquals(0, rewards());
	}

	private String toastWhenNoVideoIsLoaded()
	{
		// The second call comes before any idle, so the ad used by the first is not yet reloaded
		// and the second call only shows the toast.
		activity.ShowRewardedVideo();
		activity.ShowRewardedVideo();
		assertEquals(1, rewards());
		idle();
		assertTrue(activity.mRewardedVideoAd.isLoaded());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void noVideoToastsInEnglishAndRequestsAdMob()
	{
		assertEquals("Videos could not be shown right now. Please try again later.", toastWhenNoVideoIsLoaded());
	}

	@Test
	@Config(qualifiers = "zh")
	public void noVideoToastsInChineseUnderAChineseLocale()
	{
		assertEquals("没有视频了，请检查网络，一会儿再试.", toastWhenNoVideoIsLoaded());
	}

	@Test
	public void interstitialShowsAdMobAndRequestsItAgain()
	{
		activity.ShowInterstitial();
		assertTrue(log("AdMob").contains("interstitial shown"));
		// Showing uses the ad up; a fresh one is requested but loads only at the next idle.
		assertFalse(activity.mInterstitialAd.isLoaded());
		idle();
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void interstitialWithNothingReadyShowsNothingAndRequestsAdMobAndChartboost()
	{
		activity.ShowInterstitial();
		// The first call uses AdMob's only ad and Chartboost has nothing cached, so the second
		// call shows nothing; both requests complete at the idle.
		activity.ShowInterstitial();
		assertEquals(1, count("AdMob", "interstitial shown"));
		assertFalse(log("Chartboost").contains("interstitial shown at Default"));
		idle();
		assertTrue(activity.mInterstitialAd.isLoaded());
		assertTrue(Chartboost.hasInterstitial("Default"));
	}
}
