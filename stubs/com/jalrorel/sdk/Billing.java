// Stand-in for the app store's billing service, which is not part of this build. Every purchase is answered
// unpaid, on a thread of its own as a store answers; only a test's own call to answerPaid makes it answer paid.
package com.jalrorel.sdk;

public class Billing {
	/** The billing type that this service stands for (YourCraftProfile.isBillingTypeSupported): the store's. */
	public static final int BILLING_TYPE = 2;

	public interface Listener {
		void onPurchaseEnd(int productId, boolean paid);
	}

	private static boolean paid = false;

	/** For tests only: makes the next purchases answer paid (true) or unpaid (false). */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void purchase(final int productId, final Listener listener) {
		final boolean answer = paid;
		new Thread(() -> listener.onPurchaseEnd(productId, answer)).start();
	}
}
