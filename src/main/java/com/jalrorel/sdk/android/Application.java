/*
 * An Activity that hands every lifecycle callback, input event and command to an AppCtrl it
 * creates in onCreate, and also runs interstitial and rewarded ads through the Google Mobile Ads
 * SDK. Consent is gathered first, and SDK setup runs once, guarded by an atomic flag; when setup
 * completes, both ad kinds start loading. Each ad kind keeps at most one loaded ad plus a static
 * loading flag, and a dismissal or a failed show empties the slot and starts a reload. When a
 * rewarded ad grants its reward, otdat queues a one-shot action on the scene processor. The static
 * instance is the Activity passed to every ad load and show.
 */
package com.jalrorel.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Application
	extends Activity
{
	private static final String TAG = "ADMOB";

	/**
	 * Assigned at the end of onCreate; the ad load and show runnables pass it as the Activity, so
	 * they depend on onCreate having finished.
	 */
	public static Application instance;
	
	private AppCtrl 
		gameStarter = null;

	public Application()
	{
		gameStarter = null;
	}

	/**
	 * setIntent makes later getIntent calls return this new intent before the controller sees it.
	 */
	protected void onNewIntent (Intent intent) 
	{
		super.onNewIntent(intent);
		setIntent(intent);
		if(gameStarter != null)
			gameStarter.onNewIntent(intent);
	}

	/**
	 * Ads are set up before the controller exists, and instance is assigned only after the
	 * controller's onCreate, so that call cannot rely on instance pointing at this Activity.
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		onCreateAdmob();
		gameStarter = new AppCtrl(this);
		gameStarter.onCreate(savedInstanceState);
		instance = this;
		// The language extra is kept only when it has exactly two characters: "en" is kept, while
		// "eng" or a missing extra leaves preDefLang null.
		AppCtrl.preDefLang = getIntent().getStringExtra("language");
		if (AppCtrl.preDefLang == null || AppCtrl.preDefLang.length() != 2)
			AppCtrl.preDefLang = null;
	}

	/**
	 * The controller is torn down after super.onDestroy, then the task is removed and the process
	 * exits with status 0.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		if (gameStarter != null)
			gameStarter.onDestroy();
		finishAndRemoveTask();
		System.exit(0);
		finish();
	}

	protected void onStart()
	{
		super.onStart();
		if(gameStarter != null)
			gameStarter.onStart();
	}

	protected void onResume()
	{
		super.onResume();
		if(gameStarter != null)
			gameStarter.onResume();
	}

	protected void onStop()
	{
		super.onStop();
		if(gameStarter != null)
			gameStarter.onStop();
	}

	protected void onPause()
	{
		super.onPause();
		if(gameStarter != null)
			gameStarter.onPause();
	}

	protected void onRestart()
	{
		super.onRestart();
		if(gameStarter != null)
			gameStarter.onRestart();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(gameStarter != null)
			gameStarter.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(gameStarter != null)
			gameStarter.onSaveInstanceState(outState);
	}
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		if(gameStarter != null)
			gameStarter.onRestoreInstanceState(savedInstanceState); 
	}	

	/**
	 * The controller gets the first chance at the event, and because || short-circuits, default
	 * dispatch runs only when the controller returns false.
	 */
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if(gameStarter != null)
			return gameStarter.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if(gameStarter != null)
			return gameStarter.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public boolean dispatchTrackballEvent(MotionEvent ev)
	{
		if(gameStarter != null)
			return gameStarter.dispatchTrackballEvent(ev) || super.dispatchTrackballEvent(ev);
		return super.dispatchTrackballEvent(ev);
	}
	
	/**
	 * Default back handling runs when there is no controller or when the controller reports the
	 * press as not consumed.
	 */
	public void onBackPressed() 
	{
		if(gameStarter == null || !gameStarter.onBackPressed())
			super.onBackPressed();
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(gameStarter != null)
			gameStarter.onWindowFocusChanged(hasFocus);
	}

	public void start()
	{
		if(gameStarter != null)
			gameStarter.start();
	}
	
	public void stop()
	{
		if(gameStarter != null)
			gameStarter.stop();
	}
	
	/**
	 * Returns null when no controller exists yet, so callers must handle a null result.
	 */
	public Object act(int cmdId, Hashtable params) 
	{
		if(gameStarter != null)
		{
			return gameStarter.act(cmdId, params);
		}
		return null;
	}

	private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
	/**
	 * Makes sure the body of initializeMobileAdsSdk runs at most once, although both the consent
	 * callback and onCreateAdmob may call it.
	 */
	private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

	/**
	 * Ads can start as soon as either the consent callback or the immediate check below finds
	 * canRequestAds true, for example when consent was already given in an earlier session.
	 */
	private void onCreateAdmob()
	{
		Log.v(TAG, "!!! Google Mobile Ads SDK Version: " + MobileAds.getVersion());

		MobileAds.initialize(
			this,
			new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {}
			}
			);
		googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
		googleMobileAdsConsentManager.gatherConsent(
			this,
			e -> {
				if (e != null) {
					Log.v(TAG, String.format("!!! %s: %s", e.getErrorCode(), e.getMessage()));
				}
				if (googleMobileAdsConsentManager.canRequestAds()) 
				{
					initializeMobileAdsSdk();
				}
			});

		if (googleMobileAdsConsentManager.canRequestAds()) {
			initializeMobileAdsSdk();
		}
	}

	private void initializeMobileAdsSdk() {
		Log.v(TAG, "!!! initializeMobileAdsSdk()");
		// getAndSet returns the old value, so only the first call sees false and continues; every
		// later call returns here.
		if (isMobileAdsInitializeCalled.getAndSet(true)) {
			return;
		}

		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				// Only the adapter logging depends on needLog; both ad loads run in every case.
				if (needLog) 
				{
					Log.v(TAG, "!!! onInitializationComplete()");
					Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
					for (String adapterClass : statusMap.keySet()) {
						AdapterStatus status = statusMap.get(adapterClass);
						Log.d(
							"MyApp",
							String.format(
								"!!! Adapter name: %s, Description: %s, Latency: %d",
								adapterClass, status.getDescription(), status.getLatency()));
					}
				}
				loadInterstitialAd();
				loadRewardedAd();
			}
		});
	}
	
	/**
	 * While false, the debug logs and diagnostic toasts guarded by it are skipped.
	 */
	private static boolean needLog = false;
	
	/**
	 * Stops a second interstitial request while one is pending; needToLoadInter is a public switch
	 * that makes loadInterstitialAd do nothing when it is false.
	 */
	private static boolean isInterLoading = false;
	public  static boolean needToLoadInter = true;
	
	private InterstitialAd 
		mInterstitialAd = null;

	private RewardedAd
		mRewardedAd = null;

	public boolean admobAdsIsInter()
	{
		return mInterstitialAd != null;
	}

	public boolean admobAdsIsVideo()
	{
		return mRewardedAd != null; 
	}

	private static final String AD_UNIT_ID_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT";
	private static final String AD_UNIT_ID_RV = "ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT";

	/**
	 * Both outcomes clear isInterLoading so the next loadInterstitialAd can request again; on
	 * success the ad gets interFScc, so its dismissal triggers a reload.
	 */
	private InterstitialAdLoadCallback interList = new InterstitialAdLoadCallback(){

		@Override
		public void onAdLoaded(InterstitialAd interstitialAd) 
		{
			isInterLoading = false;
			mInterstitialAd = interstitialAd;
			Log.i("ADMOB", "!!! onInterAdLoaded");
			mInterstitialAd.setFullScreenContentCallback(interFScc);

		}

		@Override
		public void onAdFailedToLoad(LoadAdError loadAdError) 
		{
			if (needLog)
				Log.i("ADMOB", "!!! " + loadAdError.getMessage());
			isInterLoading = false;
			mInterstitialAd = null;
			if (needLog)
			{
				String error = String.format(
					java.util.Locale.US,
					"!!! domain: %s, code: %d, message: %s",
					loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
				showErr("onInterAdFailedToLoad() with error: " + error);
				Log.i("ADMOB", "!!! onInterAdFailedToLoad() with error: " + error);
			}
		}
	};

	/**
	 * Requests only when the slot is empty and no load is pending; the flag is set before posting
	 * to the UI thread, so a second call in between returns early.
	 */
	private void loadInterstitialAd()
	{
		if (needLog)
			Log.i(TAG, "!!! loadInterstitialAd() ");
		if (!needToLoadInter)
			return;
		if (mInterstitialAd == null && !isInterLoading)
			try
			{
				isInterLoading = true;
				runOnUiThread(new Runnable(){

						public void run()
						{
							AdRequest adRequest = new AdRequest.Builder().build();

							InterstitialAd.load(Application.instance, AD_UNIT_ID_INTER, adRequest, interList);
						}
					});
			}
		catch (IllegalArgumentException err)
		{
			if (needLog)
				Log.i(TAG, "!!! admob " + err.getMessage());
		}
	}

	/**
	 * A dismissed ad or one that failed to show cannot be shown again, so the slot is emptied and
	 * a new load starts; the other callbacks only log.
	 */
	FullScreenContentCallback interFScc = new FullScreenContentCallback()
	{

		@Override
		public void onAdClicked()
		{
			if (needLog)
				Log.d(TAG, "!!! InterAd was clicked.");
		}

		@Override
		public void onAdDismissedFullScreenContent()
		{
			mInterstitialAd = null;
			if (needLog)
				Log.i(TAG, "!!! The Interad was dismissed.");
			loadInterstitialAd();
		}

		@Override
		public void onAdFailedToShowFullScreenContent(AdError adError)
		{
			mInterstitialAd = null;
			if (needLog)
				Log.i(TAG, "!!! The Interadad failed to show.");
			loadInterstitialAd();
		}

		@Override
		public void onAdShowedFullScreenContent()
		{
			if (needLog)
				Log.i(TAG, "!!! The Interadad was shown.");
		}

		@Override
		public void onAdImpression()
		{
			if (needLog)
				Log.d(TAG, "!!! InteradAd recorded an impression.");
		}
	};

	/**
	 * With no loaded ad, nothing is shown on this call; a load is requested only if consent allows
	 * ad requests.
	 */
	public void admobInterShow()
	{
		if (needLog)
			Log.i(TAG, "!!! admobInterShow() ");
		if (admobAdsIsInter())
		{
			runOnUiThread(new Runnable(){
					
					public void run()
					{
						mInterstitialAd.show(Application.instance);
					}
				});
		}
		else
		{
			if (needLog)
				showErr("InterAd did not load");
			if (googleMobileAdsConsentManager.canRequestAds()) 
			{
				loadInterstitialAd();
			}
		}
	}

	/**
	 * Serves the same purpose for rewarded ads as isInterLoading does for interstitials.
	 */
	private static boolean isRWLoading = false;

	/**
	 * A load failure is always logged, and it clears both the slot and the flag without retrying,
	 * so the next loadRewardedAd call makes the new request.
	 */
	private RewardedAdLoadCallback rewaList = new RewardedAdLoadCallback()
	{
		@Override
		public void onAdFailedToLoad(LoadAdError loadAdError)
		{
			Log.i(TAG, "!!! " + loadAdError.getMessage());
			mRewardedAd = null;
			isRWLoading = false;
		}

		@Override
		public void onAdLoaded(RewardedAd rewardedAd)
		{
			mRewardedAd = rewardedAd;
			mRewardedAd.setFullScreenContentCallback(rewaFScc);
			Log.i(TAG, "!!! onAdLoaded");
			isRWLoading = false;
		}
	};

	/**
	 * Dismissal or a failed show empties the rewarded slot and reloads; the remaining callbacks
	 * only log or show a toast when needLog is set.
	 */
	FullScreenContentCallback rewaFScc = new FullScreenContentCallback()
	{

		@Override
		public void onAdClicked()
		{
			if (needLog)
				Log.i(TAG, "!!! Ad was clicked.");
		}

		@Override
		public void onAdImpression()
		{
			if (needLog)
				Log.i(TAG, "!!! Ad recorded an impression.");
		}


		@Override
		public void onAdShowedFullScreenContent()
		{
			if (needLog)
			{
				Log.i(TAG, "!!! Ad showed fullscreen content.");
				showErr("onAdShowedFullScreenContent");
			}
		}

		@Override
		public void onAdFailedToShowFullScreenContent(AdError adError)
		{
			if (needLog)
			{
				Log.i(TAG, "!!! onAdFailedToShowFullScreenContent");
				showErr("onAdFailedToShowFullScreenContent");
			}
			mRewardedAd = null;
			loadRewardedAd();
		}
		@Override
		public void onAdDismissedFullScreenContent()
		{
			mRewardedAd = null;
			if (needLog)
			{
				Log.i(TAG, "!!! onAdDismissedFullScreenContent");
				showErr("onAdDismissedFullScreenContent");
			}
			loadRewardedAd();;
		}
	};

	/**
	 * Uses the same guard as loadInterstitialAd: request only when no ad is held and none is
	 * loading, with the flag set before the UI-thread post.
	 */
	public void loadRewardedAd()
	{
		if (needLog)
			Log.i(TAG, "!!! loadRewardedAd() ");
		if (mRewardedAd == null 
			&& !isRWLoading
			&& mRewardedAd == null) 
			try
			{
				isRWLoading = true;
				runOnUiThread(new Runnable(){

						public void run()
						{
							AdRequest adRequest = new AdRequest.Builder().build();
							RewardedAd.load(Application.instance, AD_UNIT_ID_RV, adRequest, rewaList);
						}
					});
			}
		catch (IllegalArgumentException err)
		{
			if (needLog)
				Log.i(TAG, "!!! admob " + err.getMessage());
		}
	}

	/**
	 * Unlike admobInterShow, this returns without starting a load when no rewarded ad is ready.
	 */
	public void admobAdsRVshow()
	{
		if (needLog)
			Log.i(TAG, "!!! admobAdsRVshow() ");
		if (mRewardedAd == null)
		{
			if (needLog)
				Log.i(TAG, "!!! The rewarded ad wasn't ready yet.");
			return;
		}
		if (mRewardedAd != null)
		{
			if (needLog)
				Log.i(TAG, "!!! Starting RW Ad... ");
			runOnUiThread(new Runnable(){

					public void run()
					{
						// Every time the reward is earned, otdat is called; the reward amount and
						// type are read only for logging.
						mRewardedAd.show(Application.instance, new OnUserEarnedRewardListener(){

								@Override
								public void onUserEarnedReward(RewardItem rewardItem)
								{
									if (needLog)
									{
										Log.i(TAG, "!!! The user earned the rewardt");
										int rewardAmount = rewardItem.getAmount();
										String rewardType = rewardItem.getType();
										Log.i(TAG, "!!! rewardAmount = <" + rewardAmount + ">");
										Log.i(TAG, "!!! rewardType = <" + rewardType + ">");
									}
									otdat();
								}
							});
					}});
		}
	}
	
	/**
	 * Shows a short toast; the ad code calls it only for needLog diagnostics.
	 */
	public void showErr(String t)
	{
		Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The runnable calls applyFyberProduct once on the next scene update and removes itself in
	 * finally, so it is not run again even if applyFyberProduct throws.
	 */
	public static void otdat()
	{
		if (needLog)
			Log.i(TAG, "!!! otdat()");
		com.jalrorel.game.kingdom.scene.SceneProcessor.addUpdateAction(
		new Runnable(){
		
            @Override
            public void run()
            {
				try
				{
					com.jalrorel.game.kingdom.scene.SceneProcessor.applyFyberProduct();
				}
				finally
				{
					com.jalrorel.game.kingdom.scene.SceneProcessor.removeUpdateAction(this);
				}
            }
        });
		
	}
	
}
