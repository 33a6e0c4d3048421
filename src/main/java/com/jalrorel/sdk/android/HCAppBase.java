package com.jalrorel.sdk.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's side of the Activity: AppCtrl creates it and calls these hooks from the Activity's lifecycle, on the
 * UI thread. It is not an Activity itself; getContext() gives the one that hosts it.
 */
public abstract class HCAppBase {
	protected final Activity getContext() {
		// This reads the static field, so it gives the Activity created most recently.
		return AppCtrl.context;
	}

	protected void onCreate(Bundle savedInstanceState) {
	}

	protected void onStart() {
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	protected void onStop() {
	}

	protected void onDestroy() {
	}
}
