// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): only the members that Application.java calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(int code, String message) {
		super(code, message);
	}
}
