/*
 * Runs the Unity game in an Android activity and shows ads from AdMob, Chartboost, Unity Ads,
 * AppLovin and Vungle, with Flurry recording events. onCreate starts AdMob, Chartboost and Flurry.
 * The other three networks start only when InitAdsInGame is called. The public Show and Hide
 * methods move their work to the UI thread. The show methods pick a first-choice network from a
 * rotating counter, then fall back through the others until one has an ad ready. Each network's
 * callbacks request the next ad after one closes, and a completed rewarded view is reported to the
 * game through UnitySendMessage with a fixed amount.
 */
package com.privetro.filltheglass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.log.DeviceLog;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.Locale;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity 
{
	/**
	 * Assigned in onCreate and returned by getActivityInstance. It is null until the first
	 * onCreate, and a later instance of this activity overwrites it.
	 */
	public static MainActivity sInstance;
	
	private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	private static final String ADMOB_APPLICATION_ID = "YOUR_ADMOB_APPLICATION_ID";
	private static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	private static final String ADMOB_REWARDEDVIDEO_ID = "YOUR_ADMOB_REWARDEDVIDEO_ID";
	
	private static final String REFERRER_GOOGLE_PLAY = "market://details?id=";
	
	private static final String VUNGLE_ID = "YOUR_VUNGLE_APP_ID";
	private static final String VUNGLE_INTERSTITIAL_PLACEMENT_ID = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";
	private static final String VUNGLE_REWARDEDVIDEO_PLACEMENT_ID = "YOUR_VUNGLE_REWARDEDVIDEO_PLACEMENT_ID";
	
	private static final String UNITYADS_ID = "YOUR_UNITYADS_GAME_ID";
	
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	private static final String TAG = "MainActivityTAG------";

	/**
	 * Used as the string argument of every "UpdateReward" message, so each network grants this
	 * same amount. The amounts that AppLovin and Chartboost report are only logged.
	 */
	private static final String REWARDEDCOINSNUM = "25";

	/**
	 * Set by InitAdsInGame to record that the deferred networks have been started.
	 */
	private boolean hasInitedAds = false;
	
	/**
	 * Incremented on each rewarded request. Its value modulo 4 picks the first network to try: 1
	 * is Unity Ads, 2 is AppLovin, 3 is Vungle and 0 goes straight to AdMob.
	 */
	int rewardedVideoCount = 0;
	
	/**
	 * Incremented on each interstitial request. Modulo 4, the values 1 and 3 try AdMob first, 2
	 * tries Chartboost first, and 0 goes to the video rotation.
	 */
	int showInterstitialCount = 0;
	/**
	 * Advanced only when the interstitial path reaches its video step. Odd values try Unity Ads
	 * before Vungle; even values go straight to Vungle.
	 */
	int showVideoInterstitialCount = 0;

	protected AdView mAdMobBanner;
	protected InterstitialAd mInterstitialAd;
	protected RewardedVideoAd mRewardedVideoAd;
	/**
	 * Medium-rectangle AdMob view that addAdMob loads but leaves GONE, so ShowAdmobRect can reveal
	 * an ad that was already requested.
	 */
	protected AdView mAdMobMRect;
	
	/**
	 * Filled by interstitialAdLoadListener when AppLovin delivers an interstitial, and cleared
	 * when the interstitial dialog hides.
	 */
	private AppLovinAd applovinCurrentLoadAd;
	private AppLovinInterstitialAdDialog applovinInterstitialAd;
	private AppLovinIncentivizedInterstitial incentivizedInterstitial;
	
	/**
	 * AdMob rewarded callbacks. A reward sends UpdateReward to the game, and closing the video
	 * requests the next one so the isLoaded checks in showRewardedVideoCallback can pass on a
	 * later request.
	 */
	protected RewardedVideoAdListener  mRewardedVideoAdListener = new RewardedVideoAdListener()
	{

		@Override
		public void onRewardedVideoAdLoaded() 
		{
			Log.i("AdmobRedVideoAd--------", "-------admob--------onRewardedVideoAdLoaded");
		}

		@Override
		public void onRewardedVideoAdOpened() 
		{
			Log.i("AdmobRedVideoAd--------", "--------admob-------onRewardedVideoAdOpened");
		}

		@Override
		public void onRewardedVideoStarted() 
		{
			Log.i("AdmobRedVideoAd--------", "-----admob----------onRewardedVideoStarted");
		}

		@Override
		public void onRewardedVideoAdClosed() 
		{
			// loadAdmobRewardedVideo skips the request by itself if an ad is already loaded, so
			// calling it on every close is harmless.
			loadAdmobRewardedVideo();
			Log.i("AdmobRedVideoAd--------", "----------admob-----onRewardedVideoAdClosed");
		}

		@Override
		public void onRewarded(RewardItem reward) 
		{
			// UnitySendMessage calls the UpdateReward method on the game object named
			// "Advertisement". The call is tied to the reward callback, not to the close, so it
			// fires only when AdMob grants the reward.
			UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
			Log.i("AdmobRedVideoAd--------", "------admob---------onRewarded");
		}

		@Override
		public void onRewardedVideoAdLeftApplication() 
		{
			Log.i("AdmobRedVideoAd--------", "---------admob------onRewardedVideoAdLeftApplication");
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) 
		{
			Log.i("AdmobRedVideoAd--------", "------admob---------onRewardedVideoAdFailedToLoad " + errorCode);
		}
	};
	
	/**
	 * Listener for the AdMob interstitial. Beyond logging, its only action is requesting a fresh
	 * ad after one is closed, because a loaded AdMob interstitial can be shown only once.
	 */
	protected AdListener mPreloadAdListener = new AdListener() 
	{
		@Override
		public void onAdLoaded() 
		{
			Log.i("AdmobInterstitial------", "--------------onAdLoaded");
		}

		@Override
		public void onAdClosed() 
		{
			Log.i("AdmobInterstitial------", "--------------onAdClosed");
			super.onAdClosed();
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}

		@Override
		public void onAdFailedToLoad(int errorCode) 
		{
			String message = "onAdmobFailedToLoad: " + errorCode;
			Log.i("AdmobInterstitial------","--------------" + message);
		}
	};
	
	/**
	 * Receives interstitials from the AppLovin ad service. The service is first asked in
	 * addAppLovin and asked again after each dialog hides.
	 */
	AppLovinAdLoadListener interstitialAdLoadListener = new AppLovinAdLoadListener()
	{
		@Override
		public void adReceived(AppLovinAd ad)
		{
			applovinCurrentLoadAd = ad;
			Log.w("AppLovin----------", "----------InterstitialadReceived ");
		}

		@Override
		public void failedToReceiveAd(int errorCode)
		{
			Log.w("AppLovin----------", "----------InterstitialfailedToReceiveAd: " + errorCode);
		}
	};
	
	/**
	 * Preload listener for the AppLovin incentivized ad. It only logs, because readiness is polled
	 * through isAdReadyToDisplay when a rewarded video is requested.
	 */
	AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener()
	{
		@Override
		public void failedToReceiveAd(int errorCode)
		{
			Log.w("AppLovin----------", "----------Rewarded video failed to load with error code " + errorCode);
		}

		@Override
		public void adReceived(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------Rewarded video loaded. ");
		}
	};
	
	/**
	 * Passed to the AppLovin rewarded show call. Only userRewardVerified grants the reward; the
	 * quota, rejection, failure and decline outcomes only log.
	 */
	AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener()
	{
		@Override
		public void userRewardVerified(AppLovinAd ad, Map response)
		{
			// The "currency" and "amount" entries of the response are only logged. A missing key
			// simply shows as null in the log line.
			String currencyName = (String) response.get("currency");
			Log.w("AppLovin----------", "----------Rewarded " + response.get("amount") + " " + currencyName);
			UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
		}

		@Override
		public void userOverQuota(AppLovinAd ad, Map response)
		{
			Log.w("AppLovin----------", "----------Reward validation request exceeded quota with response: " + response);
		}

		@Override
		public void userRewardRejected(AppLovinAd ad, Map response)
		{
			Log.w("AppLovin----------", "----------Reward validation request was rejected with response: " + response);
		}

		@Override
		public void validationRequestFailed(AppLovinAd ad, int responseCode)
		{
			Log.w("AppLovin----------", "----------Reward validation request failed with error code: " + responseCode);
		}

		@Override
		public void userDeclinedToViewAd(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------User declined to view ad");
		}
	};
	
	AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener()
	{
		@Override
		public void videoPlaybackBegan(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------Video Started");
		}

		@Override
		public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
		{
			Log.w("AppLovin----------", "----------Video Ended");
		}
	};
	
	/**
	 * Display listener for the rewarded AppLovin show. When the ad is hidden, it preloads the next
	 * incentivized ad with adLoadListener so a later request finds one ready.
	 */
	AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener()
	{
		@Override
		public void adDisplayed(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------Ad Displayed");
		}

		@Override
		public void adHidden(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------Ad Dismissed");
			incentivizedInterstitial.preload(adLoadListener);
		}
	};
	
	AppLovinAdClickListener adClickListener = new AppLovinAdClickListener()
	{
		@Override
		public void adClicked(AppLovinAd ad)
		{
			Log.w("AppLovin----------", "----------Ad Click");
		}
	};
	
	/**
	 * Only AdMob, Chartboost and Flurry start here; Unity Ads, AppLovin and Vungle wait for
	 * InitAdsInGame. sInstance is set before the setup calls.
	 */
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		sInstance = this;
		addAdMob();
		addChartboost();
		addFlurry();
	}
	
	/**
	 * Starts the three networks that onCreate leaves out. Until it runs, incentivizedInterstitial
	 * stays null, so the AppLovin steps in showRewardedVideoCallback are skipped.
	 */
	public void InitAdsInGame()
	{
		Log.i("InitAdsInGame---------", "---------InitAdsInGame ");
		hasInitedAds = true;
		addUnityAds();
		addAppLovin();
		addVungle();
	}
	
	/**
	 * Counts the request on the caller's thread, then chooses a network on the UI thread. After
	 * the rotated first choice, it tries AdMob, then Unity Ads, AppLovin and Vungle again, then
	 * AdMob once more. If nothing is ready, it shows a toast and requests a new AdMob video.
	 * Example: a count of 6 gives 6 % 4 = 2, so AppLovin is tried, then Vungle, then the fallback
	 * chain starting at AdMob.
	 */
	public void showRewardedVideoCallback()
	{
		rewardedVideoCount++;

		Log.i("reVideoCallBck---------","---------rewardedVideoCount: " + rewardedVideoCount);
		runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				// Rotate the preferred network; an unready one falls through to the next
				switch(rewardedVideoCount % 4)
				{
				case 1:
					if (UnityAds.isReady("rewardedVideo")) 
					{
						UnityAds.show(MainActivity.this, "rewardedVideo");
						Log.w("-----------", "-----------showUnityAdsRewardedVideo");
						FlurryAgent.logEvent("-----------showUnityAdsRewardedVideo");
						return;
					}
					
				case 2:
					// incentivizedInterstitial is null until addAppLovin has run, hence the null
					// check.
					if(incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) 
					{
						incentivizedInterstitial.show( MainActivity.sInstance, MainActivity.sInstance.adRewardListener, MainActivity.sInstance.adVideoPlaybackListener, MainActivity.sInstance.adDisplayListener, MainActivity.sInstance.adClickListener);      
						Log.w("-----------", "-----------showAppLovinRewardedVideo");
						FlurryAgent.logEvent("-----------showAppLovinRewardedVideo");
						return;
					}
					
				case 3:
					
					if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID))
					{
						vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null );				
						Log.w("-----------", "-----------showVungleRewardedVideo");
						FlurryAgent.logEvent("-----------showVungleRewardedVideo");
						return;
					}
					// Only the Vungle case breaks. Reaching here means none of the rotated
					// networks had an ad ready.
					break;
				// Value 0 skips the rotation. So do the negative remainders the counter would give
				// after wrapping past Integer.MAX_VALUE.
				default:
					
					break;
				}
				
				// The fallback chain starts with AdMob. If no AdMob ad is loaded, a new request is
				// made before the other networks are tried, so a later call may find one ready.
				if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded())
        		{
        			mRewardedVideoAd.show();
        			
        			Log.w("-----------", "-----------showAdmobRewardedVideo");
					FlurryAgent.logEvent("-----------showAdmobRewardedVideo");
					return;
        		}
				else if(mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded())
				{
					loadAdmobRewardedVideo();
				}
				
				if (UnityAds.isReady("rewardedVideo")) 
				{
					UnityAds.show(MainActivity.this, "rewardedVideo");
					Log.w("-----------", "--------2---showUnityAdsRewardedVideo");
					FlurryAgent.logEvent("-------2----showUnityAdsRewardedVideo");
					return;
				}
				
				if(incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) 
				{
					incentivizedInterstitial.show( MainActivity.sInstance, MainActivity.sInstance.adRewardListener, MainActivity.sInstance.adVideoPlaybackListener, MainActivity.sInstance.adDisplayListener, MainActivity.sInstance.adClickListener);
					Log.w("-----------", "------2-----showAppLovinRewardedVideo");
					FlurryAgent.logEvent("-------2----showAppLovinRewardedVideo");
					return;
				}
				
				if (vunglePub != null && vunglePub.isAdPlayable(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID))
				{
					vunglePub.playAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID, null );	
					Log.w("-----------", "-------2----showVungleRewardedVideo");
					FlurryAgent.logEvent("-------2----showVungleRewardedVideo");
					return;
				}
				
				
				if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded())
        		{
        			mRewardedVideoAd.show();
        			Log.w("-----------", "-------2----showAdmobRewardedVideo");
					FlurryAgent.logEvent("-------2----showAdmobRewardedVideo");
					return;
        		}
				else if(mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded())
				{
					if(isZh(MainActivity.this ))
					{
						Toast.makeText(MainActivity.this ,"没有视频了，请检查网络，一会儿再试.", Toast.LENGTH_SHORT).show();
					}
					else 
					{
						Toast.makeText(MainActivity.this ,"Videos could not be shown right now. Please try again later.", Toast.LENGTH_SHORT).show();
					}
					loadAdmobRewardedVideo();
				}
				
			}
		});

	}
	
	/**
	 * Touches ad views and shows ads, so it expects the UI thread; ShowInterstitial posts it
	 * there. Traced for a count of 1 with nothing ready: AdMob is not loaded, so a load is
	 * requested. Control falls into case 0, which advances the video counter and tries Unity Ads
	 * and then Vungle. The inner break leaves only the inner switch, so control continues into
	 * case 2 to try Chartboost and cache one. Finally the tail tries AdMob, Chartboost, Unity Ads
	 * and Vungle once more.
	 */
	public void showInterstitialCallback()
	{
		showInterstitialCount++;
		
		Log.i("InterCallBack--------","--------showInterstitialCount: " + showInterstitialCount);
		
		switch(showInterstitialCount % 4)
		{
		case 1:
		case 3:
			
			if(mInterstitialAd != null )
			{
				if(mInterstitialAd.isLoaded()) 
				{
					mInterstitialAd.show();
					
					Log.w("showInterstitial", "---------AdmobInterstitial Displayed");
					FlurryAgent.logEvent("-----------showAdMobInterstitial");
					return;
				}
				else
				{
					// Requests a fresh AdMob ad. With no break here, control carries on into the
					// video rotation of case 0.
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
			
		// Every pass through here, including fall-through from cases 1 and 3, advances the video
		// counter. That makes Unity Ads and Vungle alternate as the first video choice.
		case 0:
			showVideoInterstitialCount++;
			Log.i("showInterVideo--------", "  showVideoInterstitialCount: " + showVideoInterstitialCount);
			
			switch(showVideoInterstitialCount % 2)
			{
			case 1:
				
				// The non-rewarded Unity placement "video" is used here. onUnityAdsFinish rewards
				// only "rewardedVideo", so these views never send UpdateReward.
				if (UnityAds.isReady("video"))
				{
					UnityAds.show(MainActivity.this, "video");
					FlurryAgent.logEvent("-----------showUnityAdsInterstitial");
					Log.w("showInterstitial", "---------UnityAdsInterstitial Displayed");
					return;
				}
				
			case 0:
				// Likewise the Vungle interstitial placement is used, which vungleDefaultListener
				// never rewards.
				if(vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID))
				{
					vunglePub.playAd( VUNGLE_INTERSTITIAL_PLACEMENT_ID, null );
					FlurryAgent.logEvent("-----------showVungleInterstitial");
					Log.w("showInterstitial", "---------VungleInterstitial Displayed");
					return;
				}
				// Exits only the inner switch; control then falls into case 2 below.
				break;
				
			default:
				break;
			}
			
		case 2:
			if (Chartboost.hasInterstitial("Default")) 
			{
				Chartboost.showInterstitial("Default");
				FlurryAgent.logEvent("-----------showChartboostInterstitial");
				Log.w("showInterstitial", "---------ChartboostInterstitial Displayed");
				return;
			}
			
			// Caching now lets Chartboost.hasInterstitial succeed on a later request.
			Chartboost.cacheInterstitial("Default");
			
			Log.w("showInterstitial", "---------ChartboostInterstitial not ready for display.");
			
			break;
		default: 
			break;
		}
		
		// Tail fallback, run whenever the rotated choice was not ready. If AdMob is still not
		// loaded, another load request is issued here.
		if(mInterstitialAd != null )
		{
			if(mInterstitialAd.isLoaded()) 
			{
				mInterstitialAd.show();
				
				FlurryAgent.logEvent("-----2------showAdMobInterstitial");
				return;
			}
			else
			{
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		}
		
		if (Chartboost.hasInterstitial("Default")) 
		{
			Chartboost.showInterstitial("Default");
			FlurryAgent.logEvent("------2-----showChartboostInterstitial");
			Log.w("showInterstitial", "-----2----ChartboostInterstitial Displayed");
			return;
		}
		else
		{
			Chartboost.cacheInterstitial("Default");
			Log.w("showInterstitial", "-----2----ChartboostInterstitial not ready for display.");
			
			if (UnityAds.isReady("video"))
			{
				UnityAds.show(MainActivity.this, "video");
				FlurryAgent.logEvent("-----2------showUnityAdsInterstitial");
				Log.w("showInterstitial", "-----2----UnityAdsInterstitial Displayed");
				return;
			}
			
			if(vunglePub != null && vunglePub.isAdPlayable(VUNGLE_INTERSTITIAL_PLACEMENT_ID))
			{
				vunglePub.playAd( VUNGLE_INTERSTITIAL_PLACEMENT_ID, null );
				FlurryAgent.logEvent("------2-----showVungleInterstitial");
				Log.w("showInterstitial", "-----2----VungleInterstitial Displayed");
				return;
			}
		}
	}
	
	/**
	 * Chartboost lifecycle hooks are forwarded from each activity callback. Only this one is
	 * wrapped in a catch that discards any Exception or Error.
	 */
	@Override
	public void onStart() {
		super.onStart();
		try
		{
			Chartboost.onStart(this);
		} catch (Exception | Error e) 
		{
		}
	}
	
	/**
	 * Forwards resume to Chartboost, the AdMob rewarded instance and Vungle. vunglePub is assigned
	 * at construction, so it is never null here, even before InitAdsInGame.
	 */
	@Override
    public void onResume()
	{
		super.onResume();
		Chartboost.onResume(this);
		
		if(mRewardedVideoAd != null )
		{
			mRewardedVideoAd.resume(this);
		}
		
		vunglePub.onResume();
	}
	
	/**
	 * Mirrors onResume: each SDK that was resumed there is paused here.
	 */
	@Override
	public void onPause()
	{
		 super.onPause();
		 Chartboost.onPause(this);
		 
		 if(mRewardedVideoAd != null )
		 {
			 mRewardedVideoAd.pause(this);
		 }
		 
		 vunglePub.onPause();
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		Chartboost.onStop(this);
	}
	
	/**
	 * SDK resources are released before super.onDestroy. Clearing the Vungle event listeners
	 * removes vungleDefaultListener, which refers back to this activity.
	 */
	@Override
	public void onDestroy() 
	{
		vunglePub.clearEventListeners();
		Chartboost.onDestroy(this);
		 
		if(mRewardedVideoAd != null )
		{
			mRewardedVideoAd.destroy(this);
		}
		 
		super.onDestroy();
	}
	
	/**
	 * Chartboost.onBackPressed returns true when it consumed the key. Only otherwise does the
	 * default back handling run.
	 */
	@Override
	public void onBackPressed() 
	{
      if (Chartboost.onBackPressed())
         return;
      else
        super.onBackPressed();
   }

	/**
	 * The back key is first offered to Chartboost.onBackPressed. If that throws, the key is
	 * reported as handled.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.i(TAG,"-------------->>>onKeyDown:____111 ");
		
        try
        {
        	// Keys other than back go straight to the superclass without consulting Chartboost.
        	if (keyCode == KeyEvent.KEYCODE_BACK && Chartboost.onBackPressed())
       	    {
       	    	return true;
       	    }
        	else
        	{
        		return super.onKeyDown(keyCode, event);
        	}
        } catch (Exception | Error e) 
        {
		}
        return true;
		
    }
	
	/**
	 * Creates every AdMob object this class uses. It runs from onCreate, so mInterstitialAd and
	 * mRewardedVideoAd are set before either show method can reach them.
	 */
	private void addAdMob()
	{
		Log.i("addAdMob", "---------entry");
		// The SDK is initialised with the application id before any ad view or request is created.
		MobileAds.initialize(this, ADMOB_APPLICATION_ID);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The smart banner is pinned to the bottom centre over the existing content and starts out
		// visible.
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;

		mAdMobBanner = new AdView(this);
		mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		mAdMobBanner.setAdUnitId(ADMOB_BANNER_ID);
		mAdMobBanner.loadAd(new AdRequest.Builder().build());
		addContentView(mAdMobBanner, layoutParams);
		
		FrameLayout.LayoutParams rectLayoutParams = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rectLayoutParams.gravity = Gravity.CENTER;
		
        mAdMobMRect= new AdView(this);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The rectangle uses the same ad unit id as the banner.
        mAdMobMRect.setAdUnitId(ADMOB_BANNER_ID);
        mAdMobMRect.setVisibility(View.GONE);
        mAdMobMRect.loadAd(new AdRequest.Builder().build());
        addContentView(mAdMobMRect,rectLayoutParams);
		
		// mPreloadAdListener reloads the interstitial after each close. This first load makes one
		// available for the first showInterstitialCallback.
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADMOB_INTER_ID);
        mInterstitialAd.setAdListener(mPreloadAdListener);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);
        loadAdmobRewardedVideo();
	}

	/**
	 * Callable from the listener callbacks and from any thread. The null and isLoaded checks run
	 * on the caller, and the load request itself is posted to the UI thread.
	 */
	private void loadAdmobRewardedVideo()
	{
        if(mRewardedVideoAd!= null && !mRewardedVideoAd.isLoaded())
        {
        	runOnUiThread(new Runnable() 
			{
	    		@Override
	    		public void run() 
	    		{
			        mRewardedVideoAd.loadAd(ADMOB_REWARDEDVIDEO_ID, new AdRequest.Builder().build());
	    		}
			});
        }
	}
	
	/**
	 * Listener registered by addUnityAds. onUnityAdsReady only logs which kind of placement became
	 * ready; the reward decision is made in onUnityAdsFinish.
	 */
	private class UnityAdsListener implements IUnityAdsListener
	{
		@Override
		public void onUnityAdsReady(final String zoneId) 
		{
			DeviceLog.debug("onUnityAdsReady: " + zoneId);
			Log.i("UnityAds------", "--------------onUnityAdsReady");
			// Switches to the UI thread through the Unity Ads utility before checking the
			// placement name. Only logging happens there.
			Utilities.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					switch (zoneId)
					{
						case ("rewardedVideo"):
						case ("rewardedVideoZone"):
						case ("incentivizedZone"):
							// Reward video now ready.
							Log.i("UnityAds------", "--------------rewardedVideo Ready");
							break;
						case ("video"):
						case ("defaultZone"):
						case ("defaultVideoAndPictureZone"):
							// Video now ready.
							Log.i("UnityAds------", "--------------video Ready");
							break;
						default:
							break;
					}	
				}
			});
		}

		private void toast(final String title, final String detail)
		{
		}
		
		@Override
		public void onUnityAdsStart(String zoneId) 
		{
			Log.i("UnityAds------", "--------------onUnityAdsStart");
			DeviceLog.debug("onUnityAdsStart: " + zoneId);
		}
		
		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result)
		{
			DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
			// Only a completed "rewardedVideo" placement grants a reward. Finishing the "video"
			// placement, or skipping either, only logs.
			if ("rewardedVideo".equals(zoneId) && result == UnityAds.FinishState.COMPLETED)
			{
				UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
			}

			Log.i("onUnityAdsFinish--", "-------onUnityAdsFinish: reward");
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) 
		{
			DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
			Log.i("UnityAds------", "--------------onUnityAdsError");
		}
	}
	
	/**
	 * Initialises Unity Ads with a new listener. After this, UnityAds.isReady on "rewardedVideo"
	 * and "video" is what the show methods poll.
	 */
	private void addUnityAds()
	{
		Log.i("addUnityAds", "---------entry");
		UnityAds.initialize(this, UNITYADS_ID, new UnityAdsListener() );
		
	}
	
	
	/**
	 * Prepares AppLovin. The incentivized ad, built on the application context, is preloaded for
	 * rewarded requests. A plain interstitial dialog is also created with its own listeners, and a
	 * first interstitial is requested through the ad service.
	 */
	private void addAppLovin()
	{
		Log.w("addAppLovin. ", "---------entry");
		AppLovinSdk.initializeSdk(this);
		
		// Stored in a field so showRewardedVideoCallback can test isAdReadyToDisplay. The field
		// stays null until this line runs.
		incentivizedInterstitial = AppLovinIncentivizedInterstitial.create( this.getApplicationContext() );
		incentivizedInterstitial.preload(adLoadListener);
		
		applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
		AppLovinSdk.getInstance( this.getApplicationContext() ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, interstitialAdLoadListener);
		
		
		
		// The dialog's hide listener clears the stored ad and requests the next one, so
		// applovinCurrentLoadAd is refilled after each display.
		applovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() 
		{
		    @Override
		    public void adDisplayed(AppLovinAd ad) 
		    {
		        Log.w("AppLovin----------", "Interstitial Displayed");
		    }
	
		    @Override
		    public void adHidden(AppLovinAd ad) 
		    {
		        Log.w("AppLovin----------", "Interstitial Hidden");
		        applovinCurrentLoadAd = null;
		        AppLovinSdk.getInstance( getApplicationContext() ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, interstitialAdLoadListener);
		    }
		});
		
		applovinInterstitialAd.setAdClickListener(new AppLovinAdClickListener()
		{
		    @Override
		    public void adClicked(AppLovinAd ad) 
		    {
		        Log.w("AppLovin----------", "Interstitial Clicked");
		    }
		});
		
		applovinInterstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener()
		{
		    @Override
		    public void videoPlaybackBegan(AppLovinAd ad) 
		    {
		        Log.w("AppLovin----------", "Video Started");
		    }
	
		    @Override
		    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) 
		    {
		        Log.w("AppLovin----------", "Video Ended");
		    }
		});
		
	}
	
	/**
	 * Obtained at construction rather than in addVungle, so onResume, onPause and onDestroy can
	 * call it before InitAdsInGame has run.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Installed by addVungle after a successful init, replacing any other listeners. A reward is
	 * sent only when a view of the rewarded placement ends successfully. Views of the interstitial
	 * placement, and unsuccessful views, only log.
	 */
	private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener() 
	{
    	@Override
    	public void onAdEnd( @NonNull final String placementReferenceId, final boolean wasSuccessfulView,
        final boolean wasCallToActionClicked ) 
    	{
    		final String state = String.format( "-----onAdEnd: %s ,wasSuccessfulView: %s ,wasCallToActionClicked: %s",
            placementReferenceId, wasSuccessfulView, wasCallToActionClicked );
    		Log.i( "Vungle----------", state );
            if( wasSuccessfulView )
            {
            	if(placementReferenceId.equals( VUNGLE_REWARDEDVIDEO_PLACEMENT_ID ))
            	{
            		UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
            	}
            }  
    	}
	    
		@Override
	    public void onAdStart( @NonNull String placementReferenceId ) 
		{
    		Log.i( "Vungle----------", "-----onAdStart: " + placementReferenceId );
    		// Request the next ad for this placement while the current one plays
    		vunglePub.loadAd(placementReferenceId);
    		
		}
	
	    @Override
	    public void onUnableToPlayAd(@NonNull final String placementReferenceId, final String reason ) 
	    {
            Log.i( "Vungle----------", "-------onUnableToPlayAd: " + placementReferenceId + " ,reason: " + reason );
	    }
	    
	    @Override
	    public void onAdAvailabilityUpdate( @NonNull final String placementReferenceId,
	            final boolean isAdAvailable )
	    {
	        Log.i( "Vungle----------", "--------onAdAvailabilityUpdate: " + placementReferenceId
	            + " isAdAvailable: " + isAdAvailable );

	        runOnUiThread(new Runnable() 
	        {
				@Override
				public void run() 
				{
				}
			});
	        
	    }
    };
	
	/**
	 * Registers both placement ids at init. On success it installs vungleDefaultListener and
	 * requests an ad for the rewarded placement; failure only logs.
	 */
	private void addVungle()
	{
		Log.i("addVungle", "----------entry");
		vunglePub.init(this, VUNGLE_ID, new String[]{VUNGLE_INTERSTITIAL_PLACEMENT_ID, VUNGLE_REWARDEDVIDEO_PLACEMENT_ID}, new VungleInitListener()
		{		
			@Override
			public void onSuccess() 
			{
				Log.i("addVungle", "----------onSuccess");
				vunglePub.clearAndSetEventListeners(vungleDefaultListener);
				
				vunglePub.loadAd(VUNGLE_REWARDEDVIDEO_PLACEMENT_ID);
			}
			
			@Override
			public void onFailure(Throwable throwable) 
			{
				Log.i("addVungle", "----------onFailure");
			}
		});
	}
	
	/**
	 * Set true by addChartboost only after startup completes without throwing.
	 */
	boolean isNeedShowChartboostInterstitial = false;
	/**
	 * Delegate registered with Chartboost. Each should hook returns true, so Chartboost may
	 * request and display at any location. Only a completed rewarded video does more than log: it
	 * sends UpdateReward with the fixed amount and ignores the reward value Chartboost passes.
	 */
	public ChartboostDelegate delegate = new ChartboostDelegate() 
	{
		@Override
		public boolean shouldRequestInterstitial(String location) 
		{
			Log.i("Chartboost---------","------Should request interstitial at " + location + "?");
		return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) 
		{
			Log.i("Chartboost---------","-----Should display interstitial at " + location + "?");
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) 
		{
		Log.i("Chartboost---------","-------Interstitial cached at " + location);
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) 
		{
		Log.i("Chartboost---------","-------Interstitial failed to load at " + location + " with error: " + error.name());
		}

		@Override
		public void didDismissInterstitial(String location) 
		{
			Log.i("Chartboost---------","------Interstitial dismissed at " + location);
		}

		@Override
		public void didCloseInterstitial(String location) 
		{
		Log.i("Chartboost---------","------Interstitial closed at " + location);
		}

		@Override
		public void didClickInterstitial(String location) 
		{
		Log.i("Chartboost---------","------Interstitial clicked at " + location);
		}

		@Override
		public void didDisplayInterstitial(String location) 
		{
		Log.i("Chartboost---------","-------Interstitial displayed at " + location);
		}

		@Override
		public void didFailToRecordClick(String location, CBError.CBClickError error) 
		{
		Log.i("Chartboost---------","-------Failed to record click " + (location != null ? location : "null") + ", error: " + error.name());
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location) 
		{
		Log.i("Chartboost---------","--------Should display rewarded video at " + location + "?");
		return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) 
		{
			Log.i("Chartboost---------","-------Did cache rewarded video " + location);
		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) 
		{
		Log.i("Chartboost---------","-------Rewarded Video failed to load at " + location + " with error: " + error.name());
		}

		@Override
		public void didDismissRewardedVideo(String location) 
		{
		Log.i("Chartboost---------","--------Rewarded video dismissed at " + location);
		}

		@Override
		public void didCloseRewardedVideo(String location) 
		{
		Log.i("Chartboost---------","--------Rewarded video closed at " + location);
		}

		@Override
		public void didClickRewardedVideo(String location) 
		{
		Log.i("Chartboost---------","-------Rewarded video clicked at " + location);
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) 
		{
			Log.i("Chartboost---------","------Rewarded video completed at " + location + "for reward: " + reward);
			UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);
		}

		@Override
		public void didDisplayRewardedVideo(String location) 
		{
			Log.i("Chartboost---------","------Rewarded video displayed at " + location);
		}

		@Override
		public void willDisplayVideo(String location) 
		{
			Log.i("Chartboost---------","------Will display video at " + location);
		}

		@Override
		public void didCacheInPlay(String location)
		{
			Log.i("Chartboost---------","------In Play loaded at " + location);
		}

		@Override
		public void didFailToLoadInPlay(String location, CBError.CBImpressionError error)
		{
			Log.i("Chartboost---------","------In play failed to load at " + location + ", with error: " + error);
		}
	};
	
	/**
	 * Any Exception or Error during startup is swallowed, which leaves
	 * isNeedShowChartboostInterstitial false. Chartboost.onCreate runs after the delegate is set.
	 */
	private void addChartboost()
	{
		Log.i("addChartboost", "----------entry");
		try
		{
			// start the session with the Chartboost servers and set the delegate
			Chartboost.startWithAppId(this, CHARTBOOST_APPID, CHARTBOOST_APPSIGNATURE);
					
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate(this);
			isNeedShowChartboostInterstitial = true;
		} catch (Exception | Error e) {
		}
		
	}
	
	/**
	 * Builds and starts the Flurry agent with the API key. The FlurryAgent.logEvent calls in the
	 * show methods then record which network served each ad.
	 */
	private void addFlurry()
	{
		new FlurryAgent.Builder()
		.build(this, FLURRY_ID);
		
		Log.i("addFlurry", "---------entry");
	}
	
	
	/**
	 * Returns the activity typed as Object, or null if onCreate has not yet run.
	 */
	public static Object getActivityInstance()
	{
		return sInstance;
	}
	
	/**
	 * The request is counted immediately on the caller's thread; the network is chosen later, in
	 * the runnable that showRewardedVideoCallback posts.
	 */
	public void ShowRewardedVideo()
	{
		showRewardedVideoCallback();
		Log.i(TAG,"ShowRewardedVideo");
	}

	/**
	 * Posts the interstitial choice to the UI thread. The log line below runs before the ad is
	 * chosen.
	 */
	public void ShowInterstitial()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				showInterstitialCallback();
			}
		});
		Log.i(TAG,"ShowInterstitial");
	}
	
	/**
	 * The banner and rectangle toggles only change visibility, on the UI thread. They make no new
	 * ad request, so each view shows whatever addAdMob loaded.
	 */
	public void ShowAdmobBar() 
    {
		runOnUiThread(new Runnable() 
		{
    		@Override
    		public void run() 
    		{
    			if(mAdMobBanner != null )
    			{
    				mAdMobBanner.setVisibility(View.VISIBLE);
    				
    				Log.i(TAG,"ShowAdmobBar");
    			}
    		}
		});
    }

    public void HideAdmobBar()
    {
        runOnUiThread(new Runnable() 
		{
    		@Override
    		public void run() 
    		{
    			if(mAdMobBanner != null )
                {
                    mAdMobBanner.setVisibility(View.GONE);

                    Log.i(TAG,"HideAdmobBar");
                }
    		}
		});
    }
	
    public void ShowAdmobRect() 
    {
   	 	runOnUiThread(new Runnable() 
		{
    		@Override
    		public void run() 
    		{
    			if(mAdMobMRect != null )
    			{
    				mAdMobMRect.setVisibility(View.VISIBLE);
    				
    				Log.i(TAG,"ShowAdmobRect");
    			}
    		}
		});
   }

   public void HideAdmobRect() 
   {
	   runOnUiThread(new Runnable() 
	   {
		   @Override
		   public void run() 
		   {
			   if(mAdMobMRect != null )
			   {
				   mAdMobMRect.setVisibility(View.GONE);
				   
				   Log.i(TAG,"HideAdmobRect");
			   }
		   }
	   });
   }

    /**
     * Opens the store page for this app's package. If no activity can handle the market URI,
     * startActivity throws and a long toast is shown instead.
     */
    public void ShowRateApp()
    {
    	sInstance.runOnUiThread(new Runnable()
   	 	{
            @Override
            public void run() 
            {	
            	Intent intent = new Intent(Intent.ACTION_VIEW);
    	        intent.setData(Uri.parse(REFERRER_GOOGLE_PLAY + sInstance.getPackageName()));
    	        
    	        try
    	        {
    	        	sInstance.startActivity(intent);
    	        }
    	        catch (Exception ex) 
    	        {
    	            Toast.makeText(sInstance, "Market Not Work", Toast.LENGTH_LONG).show(); 
    	        }
            }
        });
    }

    /**
     * Logs a Flurry event whose name includes the mode, so each mode value becomes a separate
     * event name. For example, 2 gives "choose mode -----------2".
     */
    public void FlurryLogEvent(int mode)
    {
    	Log.i(TAG, "FlurryLogEvent: mode " + mode );
        FlurryAgent.logEvent("choose mode -----------" + mode);
    }
    
    public void ShowLeaderboard (String recName) 
	{
	}
		
	public void SubmitScore (String score)
	{
	}
   
	/* 
	* 判断当前手机环境是否是中文环境 
	*/
	public static boolean isZh(Context context) 
	{
		boolean isZh = false;
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			isZh = true;
		
		return isZh;
	}
}
