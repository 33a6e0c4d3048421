// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): only the members that Application.java calls.
// An ad always loads; show() reports it shown, then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
	private FullScreenContentCallback callback = new FullScreenContentCallback() {
	};

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		MobileAds.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		MobileAds.post(() -> {
			callback.onAdShowedFullScreenContent();
			callback.onAdImpression();
			// Dismissal comes at once here; the SDK waits for the user to close the ad.
			callback.onAdDismissedFullScreenContent();
		});
	}
}
