package com.jalrorel.sdk;

import android.app.Activity;

import com.jalrorel.sdk.android.AppCtrl;
import com.jalrorel.sdk.gui.GUI;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

/**
 * The build's flags, the global properties that all profiles share, the message box and quitting.
 */
public class HCLib {
	private static final String GLOBALS_RECORD = "globals";
	private static final Properties globals = new Properties();
	private static final GUI gui = new GUI();

	/** Reads the global properties saved by an earlier run; called once when the app starts. */
	public static void init() {
		// Cleared first, so a repeated init holds only what was saved.
		globals.clear();
		try {
			globals.load(Utils.loadData(GLOBALS_RECORD));
		} catch (Exception e) {
			// first run: nothing saved yet
		}
	}

	/** The build is known by its package: "...freemium", "...demo" or the full one. */
	public static boolean isFreemiumVersion() {
		// The package suffix decides the build; the full build has neither suffix.
		return AppCtrl.context.getPackageName().endsWith(".freemium");
	}

	public static boolean isDemoVersion() {
		return AppCtrl.context.getPackageName().endsWith(".demo");
	}

	/** The anti-tamper defence; no tamper check runs in this build, so it never trips. */
	public static boolean isDefUp() {
		return false;
	}

	/** Ends a demo build once the demo's part is played; other builds go on. */
	public static void demoEnd() {
		if (isDemoVersion()) destroy();
	}

	public static void destroy() {
		final Activity activity = AppCtrl.context;
		// finish must run on the UI thread, so it is posted there from any caller's thread.
		activity.runOnUiThread(activity::finish);
	}

	public static GUI getGUI() {
		return gui;
	}

	public static String getAppVersion() {
		try {
			return AppCtrl.context.getPackageManager().getPackageInfo(AppCtrl.context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// null when the package info cannot be read.
			return null;
		}
	}

	public static String getProviderID() {
		try {
			return Utils.getAppProperty("ProviderID");
		} catch (Exception e) {
			return null;
		}
	}

	public static int getGlobalProperty(String key, int def) {
		final String value = globals.getProperty(key);
		// A stored value that is not a number makes parseInt throw NumberFormatException.
		return value == null ? def : Integer.parseInt(value);
	}

	public static boolean getGlobalProperty(String key, boolean def) {
		final String value = globals.getProperty(key);
		// Any stored value other than "true", ignoring case, reads as false.
		return value == null ? def : Boolean.parseBoolean(value);
	}

	public static String getGlobalProperty(String key, String def) {
		return globals.getProperty(key, def);
	}

	public static void setGlobalProperty(String key, int value) {
		globals.setProperty(key, Integer.toString(value));
	}

	public static void setGlobalProperty(String key, boolean value) {
		globals.setProperty(key, Boolean.toString(value));
	}

	public static void setGlobalProperty(String key, String value) {
		globals.setProperty(key, value);
	}

	/** Keeps the global properties across restarts. */
	public static void saveGlobalProperties() {
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// A null comment writes no comment line, though store still writes its date line.
			globals.store(bytes, null);
			Utils.saveData(GLOBALS_RECORD, bytes.toByteArray());
		} catch (Exception e) {
			// A failed save is only logged; the values stay in memory for this run.
			e.printStackTrace();
		}
	}
}
