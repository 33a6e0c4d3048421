package com.jalrorel.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Assets, named records in the app's own storage, strings and the small platform services.
 */
public class Utils {
	/**
	 * Record files get this prefix, so the record "profiles" is kept as the file "rms_profiles".
	 */
	private static final String RECORD_PREFIX = "rms_";

	/** Opens an asset of the APK; the path is relative, a leading '/' is ignored. */
	public static InputStream getResourceAsStream(String path) throws IOException {
		// AssetManager paths are relative, so "/text/languages" and "text/languages" open the same
		// asset.
		return AppCtrl.context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
	}

	/** Analytics events only go to the log: the analytics service is not part of this build. */
	public static void track(String event) {
		Log.i("track", event);
	}

	public static void track(String event, String params) {
		Log.i("track", event + " " + params);
	}

	public static boolean sendSMS(String number, String text) {
		try {
			// No sent or delivery intents are passed, so true only means the request was handed
			// over.
			SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static String stringReplace(String src, String what, String with) {
		// Replaces every occurrence as plain text, not as a regular expression.
		return src.replace(what, with);
	}

	/** Splits on the separator; a trailing empty part is dropped. */
	public static String[] splitString(String s, char separator) {
		final List<String> parts = new ArrayList<String>();
		int start = 0;
		// "a,,b" gives a, "" and b. "a,b,," gives a, b and "": only the last empty part is
		// dropped. "" gives no parts.
		for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
			parts.add(s.substring(start, i));
			start = i + 1;
		}
		if (start < s.length()) parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}

	/** Decodes UTF-8; with hasLengthPrefix the bytes start with writeUTF's 2-byte length. */
	public static String utfBytes2String(byte[] bytes, boolean hasLengthPrefix) {
		if (!hasLengthPrefix) return new String(bytes, StandardCharsets.UTF_8);
		// Big-endian byte count: the bytes 0x01 0x02 give 258. writeUTF's modified UTF-8 matches
		// standard UTF-8 except for NUL and characters outside the BMP.
		final int length = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		return new String(bytes, 2, length, StandardCharsets.UTF_8);
	}

	/** A property of the application, from the manifest's meta-data; null when it has none. */
	public static String getAppProperty(String key) throws PackageManager.NameNotFoundException {
		final Bundle metaData = AppCtrl.context.getPackageManager()
				.getApplicationInfo(AppCtrl.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		// Meta-data values may be numbers or booleans, so any value is returned through toString.
		final Object value = metaData == null ? null : metaData.get(key);
		return value == null ? null : value.toString();
	}

	public static void closeInputStream(InputStream is) {
		try {
			if (is != null) is.close();
		} catch (IOException ignored) {
		}
	}

	public static void closeOutputStream(OutputStream os) {
		try {
			if (os != null) {
				// Flushing before closing lets any wrapping stream pass its buffered bytes down.
				// Errors on close are dropped.
				os.flush();
				os.close();
			}
		} catch (IOException ignored) {
		}
	}

	/** Stores a named record in the app's storage, replacing any earlier one of that name. */
	public static void saveData(String recordName, byte[] data) throws IOException {
		// MODE_PRIVATE truncates an existing file, so the new record fully replaces the old one.
		final OutputStream os = AppCtrl.context.openFileOutput(RECORD_PREFIX + recordName, Context.MODE_PRIVATE);
		try {
			os.write(data);
		} finally {
			closeOutputStream(os);
		}
	}

	/** Reads a named record back; throws when there is none. */
	public static DataInputStreamEx loadData(String recordName) throws IOException {
		final InputStream is = AppCtrl.context.openFileInput(RECORD_PREFIX + recordName);
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			// The whole record is read into memory, so the file is closed before the caller parses
			// it.
			for (int n; (n = is.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
			return new DataInputStreamEx(new ByteArrayInputStream(bytes.toByteArray()));
		} finally {
			closeInputStream(is);
		}
	}

	public static void deleteData(String recordName) {
		// A missing record is not an error; deleteFile just returns false.
		AppCtrl.context.deleteFile(RECORD_PREFIX + recordName);
	}
}
