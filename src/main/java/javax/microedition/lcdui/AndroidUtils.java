package javax.microedition.lcdui;

import android.content.res.AssetFileDescriptor;

import com.jalrorel.sdk.android.AppCtrl;

/**
 * Opens the APK's assets as file descriptors, for the media player.
 */
public class AndroidUtils {
	/** The asset's descriptor, or null when it is missing or stored compressed. */
	public static AssetFileDescriptor getResourceAsAssetFileDescriptor(String path) {
		try {
			return AppCtrl.context.getAssets().openFd(path.startsWith("/") ? path.substring(1) : path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
