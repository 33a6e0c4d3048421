// Stand-in for the consent manager over Google's User Messaging Platform (not served on Maven Central): only the
// members that Application.java calls. No consent form is shown; consent is reported gathered, and ads may be asked.
package com.jalrorel.sdk.android;

import android.app.Activity;
import android.content.Context;

public class GoogleMobileAdsConsentManager {
	private static GoogleMobileAdsConsentManager instance;

	/** The error that the consent flow reports; this stand-in never reports one. */
	public interface FormError {
		int getErrorCode();

		String getMessage();
	}

	public interface OnConsentGatheringCompleteListener {
		void consentGatheringComplete(FormError error);
	}

	public static GoogleMobileAdsConsentManager getInstance(Context context) {
		if (instance == null)
			instance = new GoogleMobileAdsConsentManager();
		return instance;
	}

	public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
		listener.consentGatheringComplete(null);
	}

	public boolean canRequestAds() {
		return true;
	}
}
