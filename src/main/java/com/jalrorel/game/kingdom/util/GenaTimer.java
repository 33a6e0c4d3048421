/*
 * Keeps a pausable game clock and a speed factor for movement, all in static state. Each frame,
 * processTime clamps the gap since the last call and averages ten such gaps. It sets standart to
 * that average divided by an 80 ms reference frame, then copies it into the classes that scale
 * movement by it. reset must run before the first frame. setGameTime, startPause and endPause
 * shift the start time or the pause total, so gameTime leaves out finished pauses.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.scene.BaseScene;

public class GenaTimer {
	public static final float ONE_FRAME_TIME_STANDART = 80;
	private static final Object TIME_SYNCH = new Object();
	
	private static int clock;
	private static long averDifTime;
	private static long sumDifTime;
	/**
	 * Movement multiplier: 1 means frames arrive every 80 ms, and 0.5 means every 40 ms.
	 */
	public static float standart = 1.0f;
	private static long gameStartTime;
	private static long gameTime;
	private static long pauseTimer;
	private static long pauseTime;
	private static long lastTimeCall;
	private static long currentTime;
	private static long difTime;
	private static boolean isPause;
	private static long gcTime;
	
	public static void processTime(boolean isWait) {
		currentTime = System.currentTimeMillis();
		difTime = (currentTime - lastTimeCall);
		// A long stall counts as only 200 ms, so one slow frame can't swing the average far.
		if (difTime > 200) {
			difTime = 200;
		}

		// Every tenth call averages the sum before this call's gap is added. After reset, the sum
		// of 800 gives 80 and standart 1. The next cycle then holds the clamped 200 ms first gap
		// plus nine more: with 40 ms each that is 560 / 10 = 56, so standart is 0.7.
		if (clock == 0) {
			averDifTime = sumDifTime / 10;

			sumDifTime = 0;

			standart = averDifTime / ONE_FRAME_TIME_STANDART;

			BaseScene.averDifTime = averDifTime;
			NodeToCenterOn.standart = standart;
			ElementMover.standart = standart;
			GenaNodeToPoint.standart = standart;
			GenaPointToPoint.standart = standart;
			MachGameStarter.standart = standart;
			LoraMover.standart = standart;
		}
		sumDifTime += difTime;
		lastTimeCall = currentTime;

		clock++;
		clock = clock % 10;
		gameTime = currentTime - gameStartTime - pauseTime;

		gcTime += difTime;

		// Forces a collection about every five seconds of clamped frame time.
		if (gcTime > 5000) {
			System.gc();
			gcTime = 0;
		}
	}

	public static long getGameTime() {
		return gameTime;
	}

	/**
	 * Moving the start back by plTime makes the next gameTime about plTime.
	 */
	public static void setGameTime(long plTime) {
		synchronized (TIME_SYNCH) {
			reset();
			gameStartTime = gameStartTime - plTime;
			processTime(false);
		}
	}

	public static long getAverDifTime() {
		return averDifTime;
	}

	public static void reset() {
		synchronized (TIME_SYNCH) {
			gameStartTime = System.currentTimeMillis();
			gameTime = 0;
			pauseTime = 0;

			clock = 0;
			// Seeds the ten-frame sum and the last call time so that the first processTime yields
			// standart 1 and a clamped first gap.
			sumDifTime = (long) (10 * ONE_FRAME_TIME_STANDART);
			standart = 1;
			lastTimeCall = (long) (-ONE_FRAME_TIME_STANDART);
			currentTime = 0;

			isPause = false;
		}
	}

	public static void startPause() {
		synchronized (TIME_SYNCH) {
			if (isPause == false) {
				pauseTimer = System.currentTimeMillis();
				isPause = true;
			}
		}
	}

	public static void endPause() {
		synchronized (TIME_SYNCH) {
			if (isPause) {
				pauseTime = pauseTime + (System.currentTimeMillis() - pauseTimer);
				isPause = false;

				// Refreshes gameTime at once with the new pause total.
				processTime(false);
			}
		}
	}

	public static String getTime() {
		StringBuilder sbTime = new StringBuilder(5);

		// Shows minutes without wrapping them, so 125000 ms gives 02:05 and 6000000 ms gives
		// 100:00.
		long plPass = gameTime / 60000;
		if (plPass < 10) {
			sbTime.append("0");
		}
		sbTime.append(plPass);

		sbTime.append(":");

		plPass = (gameTime / 1000) % 60;
		if (plPass < 10) {
			sbTime.append("0");
		}
		sbTime.append(plPass);

		return sbTime.toString();
	}

	public static String getTimeForBonus() {
		// Counts down to the wall-clock moment in MachGameStarter.timeForBonus. A zero or past
		// moment gives an empty string.
		if (MachGameStarter.timeForBonus != 0
				&& MachGameStarter.timeForBonus >= System.currentTimeMillis()) {
			long bonusTime = MachGameStarter.timeForBonus
					- System.currentTimeMillis();
			StringBuilder sbTime = new StringBuilder(5);

			long plPass = bonusTime / 60000;
			if (plPass < 10) {
				sbTime.append("0");
			}
			sbTime.append(plPass);

			sbTime.append(":");

			plPass = (bonusTime / 1000) % 60;
			if (plPass < 10) {
				sbTime.append("0");
			}
			sbTime.append(plPass);

			return sbTime.toString();
		}
		return "";
	}
}
