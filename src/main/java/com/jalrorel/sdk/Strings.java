package com.jalrorel.sdk;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The game's texts and the SDK's string properties, one table per language in the assets: text/languages lists
 * each language as "code Full name", and text/<code>.properties holds its texts by id (0..858) and its properties
 * by key. The language chosen is a global property; until one is chosen, it is AppCtrl.preDefLang when given,
 * else the first listed.
 */
public class Strings {
	public static final String TXT_OK = "TXT_OK";
	public static final String TXT_CANCEL = "TXT_CANCEL";

	private static final String LANGUAGE_PROP = "language";
	private static final List<String> codes = new ArrayList<String>();
	private static final List<String> names = new ArrayList<String>();
	private static final Properties table = new Properties();
	private static String tableCode = null;

	public static String getStringByIndex(int id) {
		// A text id missing from the table reads as "".
		return active().getProperty(Integer.toString(id), "");
	}

	public static String getProperty(String key) {
		return active().getProperty(key, "");
	}

	/** An int property, decimal or 0x hex; def when the table has none. */
	public static int getProperty(String key, int def) {
		final String value = active().getProperty(key);
		if (value == null) return def;
		// The hex form is parsed as a long and then narrowed, so "0xffffffff" gives -1 where
		// Integer.parseInt would throw. A malformed value throws NumberFormatException.
		return value.startsWith("0x") ? (int) Long.parseLong(value.substring(2), 16) : Integer.parseInt(value);
	}

	public static boolean isMultilang() {
		return languages().size() > 1;
	}

	public static String[] getLocalizationsFull() {
		// Called for its side effect of filling names alongside codes.
		languages();
		return names.toArray(new String[0]);
	}

	public static int getActiveLocalizationIndex() {
		final int index = languages().indexOf(HCLib.getGlobalProperty(LANGUAGE_PROP, AppCtrl.preDefLang));
		// An unset or unlisted code gives -1 from indexOf, which falls back to the first language
		// listed.
		return Math.max(index, 0);
	}

	public static void activateNextLocalization() {
		// Past the last language, the modulo in activate wraps back to index 0.
		activate(getActiveLocalizationIndex() + 1);
	}

	public static void activatePrevLocalization() {
		// Adding size - 1 steps back one without going negative: from index 0 of 3 to 2.
		activate(getActiveLocalizationIndex() + languages().size() - 1);
	}

	private static void activate(int index) {
		// The code is stored, not the index, so reordering the list keeps the choice.
		HCLib.setGlobalProperty(LANGUAGE_PROP, languages().get(index % codes.size()));
		HCLib.saveGlobalProperties();
	}

	private static List<String> languages() {
		synchronized (codes) {
			// Loaded once. An empty or unreadable list stays empty and is read again on the next
			// call.
			if (codes.isEmpty()) {
				try (BufferedReader in = reader("text/languages")) {
					for (String line; (line = in.readLine()) != null; ) {
						if (line.trim().isEmpty()) continue;
						final int space = line.indexOf(' ');
						// Only the first space splits a line, so the full name may itself hold
						// spaces.
						codes.add(line.substring(0, space));
						names.add(line.substring(space + 1));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return codes;
		}
	}

	private static Properties active() {
		final String code = languages().get(getActiveLocalizationIndex());
		synchronized (table) {
			// The table is reloaded only when the language changes. A failed load still records
			// the code, so it is not retried.
			if (!code.equals(tableCode)) {
				table.clear();
				try (BufferedReader in = reader("text/" + code + ".properties")) {
					table.load(in);
				} catch (Exception e) {
					e.printStackTrace();
				}
				tableCode = code;
			}
			return table;
		}
	}

	private static BufferedReader reader(String asset) throws java.io.IOException {
		// UTF-8 is given explicitly; Properties.load on a raw stream would read ISO-8859-1.
		return new BufferedReader(new InputStreamReader(Utils.getResourceAsStream(asset), StandardCharsets.UTF_8));
	}
}
