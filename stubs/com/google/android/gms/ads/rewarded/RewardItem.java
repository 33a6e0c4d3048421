// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): only the members that Application.java calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
	int getAmount();

	String getType();
}
