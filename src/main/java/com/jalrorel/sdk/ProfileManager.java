package com.jalrorel.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The players' profiles: their storage ids in order, and the active one. One profile is always active.
 */
public class ProfileManager {
	/**
	 * Stored by Utils as "rms_profiles", so it cannot collide with the per-profile records
	 * "PROFILEn".
	 */
	private static final String INDEX_RECORD = "profiles";

	private static Supplier<? extends YourCraftProfile> factory;
	private static final List<Integer> ids = new ArrayList<Integer>();
	private static int active;
	/** Storage ids are never reused, so no record of a deleted profile is read as a new one's. */
	private static int nextId;

	/**
	 * Reads the profiles kept by an earlier run and activates the one active then; on the first run, creates one
	 * with the default name. The factory makes the game's profiles.
	 */
	public static void init(Supplier<? extends YourCraftProfile> profileFactory, String defaultName) {
		factory = profileFactory;
		// Everything is reset first, so a second init starts clean and a missing index leaves no
		// state from before.
		ids.clear();
		active = 0;
		nextId = 0;
		try {
			final DataInputStreamEx in = Utils.loadData(INDEX_RECORD);
			// Read in saveIndex's order: active index, next id, count, then the ids.
			active = in.readInt();
			nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) ids.add(in.readInt());
		} catch (IOException e) {
			// first run
		}
		// An index with no ids is treated as a first run, so one profile is always active.
		if (ids.isEmpty()) newProfile(defaultName);
		else activate(active);
	}

	/** Creates a profile with the name and makes it the active one. */
	public static void newProfile(String name) {
		final int id = nextId++;
		ids.add(id);
		final YourCraftProfile profile = factory.get();
		profile.load(id, name);
		// The profile's record is written before the index that lists its id.
		profile.save();
		active = ids.size() - 1;
		saveIndex();
		profile.onActivated();
	}

	public static void activateNext() {
		// Wraps round: with 3 profiles, index 2 goes to 0.
		activate((active + 1) % ids.size());
	}

	public static void activatePrev() {
		// Adding size - 1 keeps the dividend non-negative: index 0 of 3 goes to 2.
		activate((active + ids.size() - 1) % ids.size());
	}

	public static int getProfileQty() {
		return ids.size();
	}

	/** Deletes the active profile and its records, then activates the one before it. */
	public static void deleteActiveProfile() {
		// An int argument picks List.remove(int index), not remove(Object), so this removes by
		// position.
		final int id = ids.remove(active);
		Utils.deleteData(YourCraftProfile.RECORD_PREFIX + id);
		// When the first profile is deleted, the new first one becomes active.
		activate(Math.max(active - 1, 0));
	}

	private static void activate(int index) {
		active = index;
		saveIndex();
		final YourCraftProfile profile = factory.get();
		// A null name is kept only when the id has no record; a saved record replaces it.
		profile.load(ids.get(index), null);
		profile.onActivated();
	}

	private static void saveIndex() {
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final DataOutputStreamEx out = new DataOutputStreamEx(bytes);
			out.writeInt(active);
			out.writeInt(nextId);
			out.writeInt(ids.size());
			for (int id : ids) out.writeInt(id);
			Utils.closeOutputStream(out);
			Utils.saveData(INDEX_RECORD, bytes.toByteArray());
		} catch (IOException e) {
			// A failed write is only logged; the in-memory list and active index keep their new
			// values.
			e.printStackTrace();
		}
	}
}
