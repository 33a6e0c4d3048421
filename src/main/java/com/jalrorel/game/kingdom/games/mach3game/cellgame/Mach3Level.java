/*
 * Holds the settings of one match-three level, filled by load from a binary resource under
 * "mach3game/levels/". All fields are public and are read straight off the object once load has
 * returned true. The static int constants are not referenced by load; it stores whatever integers
 * the file holds.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.games.mach3game.utils.probabilities;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.HashMap;

public class Mach3Level {

	public static final int GAME_TYPE_MM = 0;
	public static final int GAME_TYPE_BJ = 1;
	
	public static final int CELL_TYPE_QUAD = 0;
	public static final int CELL_TYPE_RHOMB = 1;
	public static final int CELL_TYPE_HEX = 2;

	
	public int mGameType;
	public int mCellType;
	public String mMapName;
	public int mResourceId;
	public int mColorCount;

	
	public int mEmitterTimeInterval;
	public float mActivityBarUpSpeed;
	public float mActivityBarDownSpeed;
	public int mEmitterProbabilities;

	/**
	 * Task entries read from the level file; load adds one pair per call, so loading twice into
	 * the same object keeps earlier pairs.
	 */
	public HashMap<Integer, Integer> mTask = new HashMap<Integer, Integer>();
	public probabilities mActivityBarProbabilities = new probabilities();

	/**
	 * Reads the level file as a fixed sequence of big-endian fields, so the read order must match
	 * the file layout exactly. Any read error makes it return false, possibly leaving
	 * fields partly filled.
	 */
	public boolean load(String file) {
		String path = "mach3game/levels/" + file;

		try {
			DataInputStream is = new DataInputStream(
					new BufferedInputStream(Utils.getResourceAsStream(path)));
			mGameType = is.readInt();
			mCellType = is.readInt();
			// The map name is stored as an int length followed by that many two-byte chars, read
			// one at a time with readChar.
			int nameLength = is.readInt();
			StringBuilder sb = new StringBuilder(nameLength);
			for (int i = 0; i < nameLength; i++) {
				sb.append(is.readChar());
			}
			mMapName = sb.toString();
			mColorCount = is.readInt();

			mResourceId = is.readInt();

			// skip the map parameters
			int mapSize = is.readInt();
			// Each map parameter is a length-prefixed char string that is read and discarded only
			// to move the stream past it to the task fields.
			for (int i = 0; i < mapSize; i++) {
				int parametrSize = is.readInt();
				for (int q = 0; q < parametrSize; q++) {
					is.readChar();
				}
			}

			int keyT = is.readInt();
			int valueT = is.readInt();
			mTask.put(keyT, valueT);

			mEmitterTimeInterval = is.readInt();

			mActivityBarUpSpeed = is.readFloat();
			// The stored up speed is divided by three, so a file value of 1.5 becomes 0.5.
			mActivityBarUpSpeed /= 3.0f;

			mActivityBarDownSpeed = is.readFloat();
			
			// A count followed by that many int pairs, each handed to
			// mActivityBarProbabilities.add as (c, p).
			int abpSize = is.readInt();
			for (int i = 0; i < abpSize; i++) {
				int c = is.readInt();
				int p = is.readInt();
				mActivityBarProbabilities.add(c, p);
			}
		} catch (Throwable t) {
			return false;
		}
		return true;
	}
}
