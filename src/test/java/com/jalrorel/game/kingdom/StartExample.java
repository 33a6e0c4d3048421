package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as a player would, under Robolectric, and prints its log (README, "Start"):
 *     mvn -B test -Dtest=StartExample [-Dframes=600] [-Dtaps="400,240;120,40"]
 * It plays the logos out, waits for the first level, gives each tap (x,y in screen pixels of an 800x480 screen)
 * once the game has settled after the one before, then plays the given number of frames more.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		final GameHost host = new GameHost();
		host.settle();
		report();
		final String taps = System.getProperty("taps", "");
		// An empty or missing property gives one empty piece, and ";;" gives more; the check below
		// skips them.
		for (String tap : taps.split(";")) {
			if (tap.trim().isEmpty()) continue;
			final String[] xy = tap.split(",");
			System.out.println("tap " + tap.trim());
			// A piece without a comma, or one that is not a number, throws here.
			host.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			host.settle();
			report();
		}
		// 300 when -Dframes is missing or not an integer.
		host.frames(Integer.getInteger("frames", 300));
		report();
	}

	private static void report() {
		System.out.println("level " + SceneProcessor.currentScene + ", scene " + SceneProcessor.curLevel.curScene
				+ " (" + SceneProcessor.curLevel.getClass().getSimpleName() + ")");
	}
}
