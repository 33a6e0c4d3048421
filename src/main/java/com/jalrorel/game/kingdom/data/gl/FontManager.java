package com.jalrorel.game.kingdom.data.gl;

import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.currentdata.GameSettings;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Bitmap font metrics: glyph index is the line number of a character in the map file, and
 * per-glyph x, y and width come from font/defN.
 */
public class FontManager implements TextConstants {

	public static byte fontH, fontRowH;
	public static short fontX[], fontY[], fontW[];
	private static byte fontDx, fontSpace;
	private static String mapFile;
	private static ArrayList<String> mText = new ArrayList<String>();

	/**
	 * Load font data
	 * 
	 */
	public static void loadFonts() {
		try {
			DataInputStream iStream = new DataInputStream(new BufferedInputStream(Utils.getResourceAsStream("font/defN")));

			// Layout of font/defN: glyph count, then x, y and width arrays of that length, then
			// height and space width, all big-endian.
			int glyphsNum = iStream.readShort();
			fontX = readShortArray(iStream, glyphsNum);
			fontY = readShortArray(iStream, glyphsNum);
			fontW = readShortArray(iStream, glyphsNum);
			fontH = iStream.readByte();

			fontSpace = iStream.readByte();
			// Space is widened by half, e.g. 6 becomes 9.
			fontSpace += fontSpace >> 1;
			fontDx = 0;

			iStream.close();
			loadMap("font/fmap");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static short[] readShortArray(DataInputStream is, final int len) throws Exception {
		short[] ar = new short[len];
		for (int i = 0; i < ar.length; i++) {
			ar[i] = is.readShort();
		}
		return ar;
	}

	private static void loadMap(final String path) {
		mapFile = "";
		try {
			InputStream is = Utils.getResourceAsStream(path);
			// available() is taken as the whole file size and a single read is assumed to fill it.
			byte[] data = new byte[is.available()];
			is.read(data);
			is.close();
			mapFile = new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Find the glyph index of a character: the line number of the character in the font map
	 * 
	 * @param text
	 * @param pos
	 * @return glyph index or -1
	 */
	public static int find(String text, int pos) {
		if (pos >= text.length())
			return -1;
		if (text.charAt(pos) == '\n')
			return -1;
		// The search is by code point, so one character outside the BMP gives a single glyph
		// lookup, though textWidth still steps one char at a time.
		int mapIndex = text.codePointAt(pos), line = 0;
		mapIndex = mapFile.indexOf(mapIndex);
		if (mapIndex == -1)
			return -1;
		for (pos = 0; pos < mapIndex; pos++) {
			if (mapFile.charAt(pos) == '\n')
				line++;
		}
		return line;
	}

	/**
	 * anchor 0 shifts by 31, giving 0 for non-negative widths; 1 gives half the width, 2 the full
	 * width, all negated as offsets.
	 */
	public static int anchorOffset(final int anchor, final int w) {
		final int[] ANCHOR_SHIFT = new int[] { 0x1f, 1, 0 };
		return -(w >>> ANCHOR_SHIFT[anchor]);
	}

	/**
	 * Get string width
	 * 
	 * @param text
	 *            string to get width
	 * @param start
	 *            start point
	 * @param end
	 *            end point
	 * @return width in pixels
	 */
	public static int textWidth(final String text, int start, final int end) {
		int w = 0;
		if (start < end) {
			final int dx = fontDx;
			while (start < end) {
				w += symbolWidth(find(text, start)) + dx;
				start++;
			}
			// Spacing is added after every glyph, so the last one is taken off.
			w -= dx;
		}
		return w;
	}

	/**
	 * Get symbol width
	 * 
	 * @param id
	 *            symbol ID
	 * @return width in pixels
	 */
	public static int symbolWidth(int id) {
		// Unknown characters and -1 take the width of a space.
		return (id < fontW.length && id != -1) ? fontW[id] : fontSpace;
	}

	/**
	 * Get text from game/system resources
	 * 
	 * @param id
	 *            string resource ID
	 * @return text string
	 */
	public static String getText(final int id) {
		String s = "", text = "";

		// Positive ids come from string resources where '^' stands for a newline; -2 is the
		// current profile name; any other id yields an empty string.
		if (id > 0) {
			text = Strings.getStringByIndex(id).replace('^', '\n');
		} else if (id == IDS_PLAYER_NAME) {
			text = Profile.curProfile.getProfileName();
		}

		switch (id) {
		case IDS_PLAYER_WELCOME:
			s = text.replace("[n]", Profile.curProfile.getProfileName());
			break;
		// Id 775 always yields an empty string.
		case IDS_BUYITEM_INFO:
			break;
		case IDS_MAIN_ABOUT_TEXT:
			final String version = GameSettings.strVersionPROVID;
			s = (text + getDefenceSign(version)).replace("[v]", version + getDemoSign(version));
			break;
		default:
			s = text;
			break;
		}
		return s;
	}

	/**
	 * Returns line start offsets followed by end; returns null for null text or zero width. The
	 * list is sized to hold every entry the text can produce.
	 */
	public static short[] parseText(String text, int start, int end, int maxWidth) {
		if (text == null || maxWidth == 0) {
			return null;
		}
		int[] list = new int[2 * (end - start) + 2];
		int start0 = start;
		int start1 = start0;
		int count = 0;
		int i;

		for (i = start; i < end; i++) {
			if (text.charAt(i) == '\n') {
				if (textWidth(text, start0, i) >= maxWidth) {
					list[count++] = start0;
					// A too-wide last segment before a newline is split after the last space.
					start1++;
					list[count++] = start1;
				} else {
					list[count++] = start0;
				}
				start0 = i + 1;
				start1 = start0;
			} else if (text.charAt(i) == ' ') {
				if (textWidth(text, start0, i) >= maxWidth) {
					list[count++] = start0;
					start0 = start1 + 1;
				}
				start1 = i;
			}
		}
		if (textWidth(text, start0, i) >= maxWidth) {
			list[count++] = start0;
			start1++;
			list[count++] = start1;
		} else {
			list[count++] = start0;
		}

		// The extra slot holds end, so line k spans line_list[k] to line_list[k+1].
		short[] line_list = new short[count + 1];

		// An int counter is used, since count may exceed what a byte can hold.
		for (int j = 0; j < count; j++) {
			line_list[j] = (short) list[j];
		}
		line_list[count] = (short) end;
		return line_list;
	}

	public static final String getDemoSign(final String version) {
		String res = "";
		try {
			// Any exception is treated as no demo mark.
			res = HCLib.isDemoVersion() ? "." : "";
		} catch (Exception e) {
		}
		return res;
	}

	public static final String getDefenceSign(final String version) {
		String res = "";
		try {
			res = HCLib.isDefUp() ? "." : "";
		} catch (Exception e) {
		}
		return res;
	}

}
