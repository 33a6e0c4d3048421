// Stand-in for the maker's online service behind YourCraftProfile (score tables and achievement sync), which is
// not part of this build. It keeps everything on this machine, in the app's own records, and answers from what
// was submitted.
package com.jalrorel.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YourCraftServer {
	private static final String SCORES_RECORD = "server_scores_";
	private static final String ACHIEVEMENTS_RECORD = "server_achievements_";

	/** Keeps the profile's best score in the table. */
	public static synchronized void submitScore(String table, int profileId, String name, int score) throws IOException {
		final List<Object[]> rows = read(table);
		Object[] own = null;
		for (Object[] row : rows) if ((Integer) row[0] == profileId) own = row;
		if (own == null) rows.add(new Object[]{profileId, name, score});
		else if ((Integer) own[2] < score) {
			own[1] = name;
			own[2] = score;
		}
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStreamEx out = new DataOutputStreamEx(bytes);
		out.writeInt(rows.size());
		for (Object[] row : rows) {
			out.writeInt((Integer) row[0]);
			out.writeUTF((String) row[1]);
			out.writeInt((Integer) row[2]);
		}
		Utils.closeOutputStream(out);
		Utils.saveData(SCORES_RECORD + table, bytes.toByteArray());
	}

	/** The table, best first: {rank, name, score, marker}, the marker "*" on the asking profile's row. */
	public static synchronized String[][] getScores(String table, int profileId) throws IOException {
		final List<Object[]> rows = read(table);
		rows.sort((a, b) -> (Integer) b[2] - (Integer) a[2]);
		final String[][] result = new String[rows.size()][];
		for (int i = 0; i < result.length; i++) {
			final Object[] row = rows.get(i);
			result[i] = new String[]{"" + (i + 1), (String) row[1], "" + row[2], (Integer) row[0] == profileId ? "*" : ""};
		}
		return result;
	}

	/** Adds the achievements earned to those held for the profile and answers with all it holds. */
	public static synchronized int[] syncAchievements(int profileId, int[] earned) throws IOException {
		final int[] held = earned.clone();
		try {
			final DataInputStreamEx in = Utils.loadData(ACHIEVEMENTS_RECORD + profileId);
			for (int i = 0; i < held.length; i++) held[i] |= in.readByte();
		} catch (IOException e) {
			// nothing held yet
		}
		final byte[] bytes = new byte[held.length];
		for (int i = 0; i < held.length; i++) bytes[i] = (byte) held[i];
		Utils.saveData(ACHIEVEMENTS_RECORD + profileId, bytes);
		return held;
	}

	private static List<Object[]> read(String table) {
		final List<Object[]> rows = new ArrayList<Object[]>();
		try {
			final DataInputStreamEx in = Utils.loadData(SCORES_RECORD + table);
			for (int n = in.readInt(); n > 0; n--) rows.add(new Object[]{in.readInt(), in.readUTF(), in.readInt()});
		} catch (IOException e) {
			// empty table
		}
		return rows;
	}
}
