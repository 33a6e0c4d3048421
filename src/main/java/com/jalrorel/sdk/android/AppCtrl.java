package com.jalrorel.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Utils;

import java.util.Hashtable;

/**
 * Joins the Activity to the game: creates the game's HCAppBase, named by the manifest's meta-data "HCAppBase",
 * and hands it the lifecycle. Input is left to the views, so the game's focused view gets touches and keys.
 */
public class AppCtrl {
	public static Activity context;
	public static String preDefLang;

	private HCAppBase app;

	public AppCtrl(Activity activity) {
		// Utils, Strings and the profiles reach the Activity through this field, so it is set
		// before anything else runs.
		context = activity;
		// Each new Activity replaces the static context, so SDK calls always use the latest one.
		HCLib.init();
	}

	public void onCreate(Bundle savedInstanceState) {
		try {
			// The meta-data must name an HCAppBase subclass with a no-argument constructor. A
			// missing key, unknown class or wrong type all land in the catch.
			app = (HCAppBase) Class.forName(Utils.getAppProperty("HCAppBase")).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// Any of these failures ends the Activity's creation rather than running without a
			// game.
			throw new RuntimeException("no game to start", e);
		}
		app.onCreate(savedInstanceState);
	}

	public void onStart() {
		app.onStart();
	}

	public void onResume() {
		app.onResume();
	}

	public void onPause() {
		app.onPause();
	}

	public void onStop() {
		app.onStop();
	}

	public void onDestroy() {
		app.onDestroy();
	}

	public void onRestart() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/** Input goes on to the views. */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		return false;
	}

	public boolean dispatchTrackballEvent(MotionEvent event) {
		return false;
	}

	/** The game takes Back through its focused view; the Activity never finishes on it. */
	public boolean onBackPressed() {
		return true;
	}

	public void start() {
	}

	public void stop() {
	}

	/** No commands are defined. */
	public Object act(int cmdId, Hashtable params) {
		return null;
	}
}
