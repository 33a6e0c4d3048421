// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): only the members that Application.java calls.
// An ad always loads; show() reports it shown, then the reward, then dismissed, on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	private FullScreenContentCallback callback = new FullScreenContentCallback() {
	};

	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
		MobileAds.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		MobileAds.post(() -> {
			callback.onAdShowedFullScreenContent();
			// The reward is fixed here; the SDK gives the amount and type set for the ad unit.
			listener.onUserEarnedReward(new RewardItem() {
				public int getAmount() {
					return 1;
				}

				public String getType() {
					return "reward";
				}
			});
			callback.onAdDismissedFullScreenContent();
		});
	}
}
