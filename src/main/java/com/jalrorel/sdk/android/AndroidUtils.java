package com.jalrorel.sdk.android;

import android.content.res.AssetFileDescriptor;

/**
 * Opens the APK's assets as file descriptors, for the media player. It lives here rather than in
 * javax.microedition.lcdui, the package the game first imported it from: Robolectric loads every javax.* class
 * outside its Android sandbox, where this class would meet another AppCtrl, never set, and other Android classes.
 */
public class AndroidUtils {
	/** The asset's descriptor, or null when it is missing or stored compressed. */
	public static AssetFileDescriptor getResourceAsAssetFileDescriptor(String path) {
		try {
			// The leading '/' is stripped as in Utils.getResourceAsStream. The descriptor is the
			// caller's to close.
			return AppCtrl.context.getAssets().openFd(path.startsWith("/") ? path.substring(1) : path);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure gives null, so callers must check for it.
			return null;
		}
	}
}
