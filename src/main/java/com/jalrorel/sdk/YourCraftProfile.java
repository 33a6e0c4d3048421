package com.jalrorel.sdk;

import android.content.Intent;
import android.net.Uri;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A player's profile: name, storage id, scores and achievements, kept in the app's storage and shared with the
 * online service (scores, achievement sync) through YourCraftServer. The game extends it with its own data and
 * gets the results of the online actions through onEndAction.
 */
public abstract class YourCraftProfile {
	public static final int ACTION_SCORES = 2;
	public static final int ACTION_SYNCH_ACHEIVEMENTS = 3;

	public static final long FEATURE_ACHIEVEMENTS = 1L;
	public static final long FEATURE_SCORES = 2L;
	public static final long FEATURE_DISCUSSION = 256L;

	/**
	 * Records are named "PROFILE" plus the storage id, for example "PROFILE3". ProfileManager
	 * deletes them by the same prefix.
	 */
	static final String RECORD_PREFIX = "PROFILE";

	/** The external networks, by the index that openExternalNetworkURL takes. */
	private static final String[] NETWORK_URLS = {"URL_VKONTAKTE", "URL_FACEBOOK", "URL_TWITTER"};

	private String name;
	private int rmsId;
	private int scores;
	private final int[] achievements;
	private final Map<String, Integer> submittedScores = new HashMap<String, Integer>();

	protected YourCraftProfile(int achievementCount) {
		// The count fixes how many achievement bytes a record holds. Changing it shifts every
		// later field when older records are read.
		achievements = new int[achievementCount];
	}

	/** Writes and reads the game's own data of the profile, after the SDK's part. */
	protected abstract void writeData(DataOutputStreamEx out) throws IOException;

	protected abstract void readData(DataInputStreamEx in) throws IOException;

	/** Called once the profile has become the active one. */
	protected abstract void onActivated();

	/** The result of an online action (ACTION_*): an error message, or null and the data. */
	protected abstract void onEndAction(int action, String error, Object data);

	public void save() {
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final DataOutputStreamEx out = new DataOutputStreamEx(bytes);
			// Field order here must match load's reads exactly.
			out.writeUTF(name);
			out.writeInt(scores);
			for (int achievement : achievements) out.writeByte(achievement);
			// Entry order does not matter: load puts the pairs back into a map.
			out.writeInt(submittedScores.size());
			for (Map.Entry<String, Integer> entry : submittedScores.entrySet()) {
				out.writeUTF(entry.getKey());
				out.writeInt(entry.getValue());
			}
			// The game's data goes last, so readData starts where the SDK's part ends.
			writeData(out);
			Utils.closeOutputStream(out);
			Utils.saveData(RECORD_PREFIX + rmsId, bytes.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads the profile saved under the storage id; a profile never saved keeps its starting values. */
	final void load(int rmsId, String defaultName) {
		this.rmsId = rmsId;
		this.name = defaultName;
		try {
			// With no record, the IOException leaves the starting values. Nothing is cleared
			// first, so this relies on a fresh object, as ProfileManager always gets one from its
			// factory.
			final DataInputStreamEx in = Utils.loadData(RECORD_PREFIX + rmsId);
			name = in.readUTF();
			scores = in.readInt();
			for (int i = 0; i < achievements.length; i++) achievements[i] = in.readByte();
			for (int n = in.readInt(); n > 0; n--) submittedScores.put(in.readUTF(), in.readInt());
			readData(in);
		} catch (IOException e) {
			// not saved yet
		}
	}

	public String getProfileName() {
		return name;
	}

	public int getRMSID() {
		return rmsId;
	}

	public void addScores(int score) {
		scores += score;
	}

	public int getScores() {
		return scores;
	}

	/** One flag per achievement, 1 when earned. */
	public int[] getAchievements() {
		return achievements;
	}

	public boolean getAchievement(int index) {
		// Only the value 1 counts as earned.
		return achievements[index] == 1;
	}

	public boolean isScoreSubmitted(String table) {
		final Integer submitted = submittedScores.get(table);
		// Integer == int unboxes, so values are compared. Any addScores after submitting makes the
		// table unsubmitted again.
		return submitted != null && submitted == scores;
	}

	/** Sends the scores; then, with "get", fetches the table. Ends in onEndAction(ACTION_SCORES, ...). */
	public void submitServerScoresAsync(final String table, final String then) {
		// The score is taken on the calling thread, so the one sent and the one recorded are the
		// same.
		final int score = scores;
		new Thread(() -> {
			try {
				YourCraftServer.submitScore(table, rmsId, name, score);
				// Recorded only when submitScore returns without throwing. A failure leaves the
				// table unsubmitted.
				submittedScores.put(table, score);
				// onEndAction runs on this worker thread, not on the UI thread.
				onEndAction(ACTION_SCORES, null, "get".equals(then) ? YourCraftServer.getScores(table, rmsId) : null);
			} catch (IOException e) {
				onEndAction(ACTION_SCORES, e.toString(), null);
			}
		}).start();
	}

	/** Fetches the table: rows of {rank, name, score, marker}, the marker set on this profile's row. */
	public void getServerScoresAsync(final String table, int period, int above, int below, int top, final OnResultListener listener) {
		new Thread(() -> {
			try {
				final String[][] rows = YourCraftServer.getScores(table, rmsId);
				onEndAction(ACTION_SCORES, null, rows);
				// The listener runs after onEndAction on the same thread, and never on failure.
				if (listener != null) listener.onResult(rows);
			} catch (IOException e) {
				onEndAction(ACTION_SCORES, e.toString(), null);
			}
		}).start();
	}

	/** Sends the achievements earned; the service answers with those it holds for this profile. */
	public void syncAchievementsAsync(final OnResultListener listener) {
		// The copy fixes what is sent, whatever changes during the sync.
		final int[] earned = achievements.clone();
		new Thread(() -> {
			try {
				final int[] held = YourCraftServer.syncAchievements(rmsId, earned);
				// The service's answer is only handed on; this profile's achievements are not
				// changed here.
				onEndAction(ACTION_SYNCH_ACHEIVEMENTS, null, held);
				if (listener != null) listener.onResult(held);
			} catch (IOException e) {
				onEndAction(ACTION_SYNCH_ACHEIVEMENTS, e.toString(), null);
			}
		}).start();
	}

	public boolean isSupportURLAvailable() {
		return url("URL_SUPPORT") != null;
	}

	public void openSupportURL() {
		open(url("URL_SUPPORT"));
	}

	public boolean isMoreGamesURLAvailable() {
		return url("URL_MOREGAMES") != null;
	}

	public void openMoreGamesURL() {
		open(url("URL_MOREGAMES"));
	}

	public void openDiscussionURL() {
		open(url("URL_DISCUSSION"));
	}

	public boolean isScoresURLAvailable() {
		return url("URL_SCORES") != null;
	}

	public void openScoresURL(String table, int period, int above, int below, int top) {
		open(url("URL_SCORES"));
	}

	public boolean isExternalNetworkURLAvailable(int network) {
		return url(NETWORK_URLS[network]) != null;
	}

	public void openExternalNetworkURL(int network) {
		open(url(NETWORK_URLS[network]));
	}

	private static String url(String key) {
		try {
			// Any failure reading the meta-data means the URL is not available.
			return Utils.getAppProperty(key);
		} catch (Exception e) {
			return null;
		}
	}

	private static void open(String url) {
		if (url == null) return;
		// startActivity runs on the UI thread. An Activity is the context, so no new-task flag is
		// needed.
		AppCtrl.context.runOnUiThread(() -> AppCtrl.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
	}

	/** Achievement sync and scores go to the service; the discussion is a page of its own. */
	public static boolean isFeatureSupported(long feature) {
		if (feature == FEATURE_DISCUSSION) return url("URL_DISCUSSION") != null;
		// FEATURE_DISCUSSION is matched only as an exact value. 3 gives true, and 257 gives true
		// through its achievements bit without looking at the URL.
		return (feature & (FEATURE_ACHIEVEMENTS | FEATURE_SCORES)) != 0;
	}

	/** The service keeps no accounts here: scores come back as a table rather than as a page. */
	public static boolean isServerAccount() {
		return false;
	}

	/** Forgets the online account; with no accounts there is nothing held to forget. */
	public static void reset() {
	}

	public static boolean isBillingTypeSupported(int type) {
		return type == Billing.BILLING_TYPE;
	}
}
