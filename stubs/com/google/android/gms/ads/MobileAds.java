// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): only the members that Application.java calls.
// initialize() reports completion on the main looper, as the real SDK does, with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

public class MobileAds {
	public static String getVersion() {
		return "stand-in";
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		post(() -> listener.onInitializationComplete(() -> new HashMap<String, AdapterStatus>()));
	}

	/** Runs the callback later on the main looper, never inside the caller. */
	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
