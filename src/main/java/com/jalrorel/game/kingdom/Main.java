/*
 * Hosts the game activity. onCreate builds the fullscreen OpenGL surface, renderer, sounds and
 * popup menu, and the lifecycle methods keep static flags that other classes read. bStarted is set
 * in onStart and gates both LogoDialog and the menu. bPaused follows onPause and onResume.
 * bBlocked rises when the screen turns off and clears when the user unlocks or the activity
 * resumes. The static context must be assigned before anything that reads Main.context is built.
 */
package com.jalrorel.game.kingdom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.WindowManager;

import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.sdk.android.AppCtrl;
import com.jalrorel.sdk.android.HCAppBase;

public class Main extends HCAppBase {
	public static boolean bStarted = false;
	public static boolean bPaused = true;
	public static boolean bBlocked = true;
	public static final long
			MIN5 = 60 * 5 * 1000;
	public static final String LOCK_NAME_STATIC = "my.jalrorel";

	/**
	 * Returns true at the first network the connectivity service reports as CONNECTED; returns
	 * false if none is connected or the list is empty.
	 */
	public static boolean haveNetworkConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppCtrl.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		Network[] allNetworks = connectivityManager.getAllNetworks();
		for (Network curNetwork : allNetworks) {
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(curNetwork);

			if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
				return true;
			}
		}

		return false;
	}

	public static SoundManager sounds;
	public static int picked = -1;
	public static boolean cheat = false;
	public static boolean bayWinGame = false;
	public static Activity context;
	public static int lastGlow = -1, lastPath = -1;
	public static boolean backKey = false;
	private GlRenderer renderer;
	public GLSurfaceView surface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned first because SoundManager, the renderer and PopupMenu below are built after it
		// and PopupMenu reads Main.context.
		context = getContext();
		bStarted = false;
		// hide status bar
		context.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sounds = new SoundManager();

		// create Surface
		surface = new AppSurface();
		//create renderer
		renderer = new GlRenderer(context);
		//bind renderer to surface
		surface.setRenderer(renderer);
		// set content
		context.setContentView(surface);
		// The menu is initialised after the surface is set as content, so PopupMenu's
		// addContentView layers it over the game view.
		surface.requestFocus();
		// register screen-state receiver
		initScreenStateReceiver();
		// menu
		PopupMenu.init();
		// apply paused state
		bPaused = false;
		// Both flags are cleared only once setup is complete, so until then they report the
		// activity as paused and blocked.
		bBlocked = false;
	}

	private final void initScreenStateReceiver() {
		// init intent filter
		IntentFilter intFilter = new IntentFilter();
		// SCREEN_OFF raises bBlocked; USER_PRESENT, sent once the keyguard is dismissed, clears
		// it.
		intFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intFilter.addAction(Intent.ACTION_USER_PRESENT);
		// register
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// check
				if (intent == null) return;
				// screen off
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					bBlocked = true;
				}
				// user present (not locked)
				else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
					bBlocked = false;
				}
			}
		}, intFilter);
	}

	public static void openMenu() {
		// Posts to the UI thread, so this can be called from any thread while the menu views are
		// still touched only on the UI thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PopupMenu.open();
			}
		});
	}

	@Override
	public void onPause() {
		bPaused = true;
		surface.onPause();
		// Pauses the GL surface, the scene logic and all sounds after raising bPaused.
		SceneProcessor.onPause();
		SoundManager.pauseAll();
	}

	@Override
	public void onResume() {
		bPaused = false;
		bBlocked = false;

		surface.onResume();
		surface.requestFocus();
		// Raises SceneProcessor.bWakeUp so the scene code can react to the resume.
		SceneProcessor.bWakeUp = true;
	}

	@Override
	public void onDestroy() {
		clear();
		// Ends the whole process after dropping the references, so static state does not survive
		// into a later launch.
		System.exit(0);
	}

	private final void clear() {
		surface = null;
		renderer = null;
		context = null;
	}

	@Override
	public void onStart() {
		// Releases LogoDialog's worker, which waits on bStarted, and lets menuPressed respond.
		bStarted = true;
	}

	@Override
	protected void onStop() {
	}



}
