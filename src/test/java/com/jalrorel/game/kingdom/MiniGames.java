package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.util.GenaTimer;

import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/**
 * What the balance, jigsaw and anagram tests share: a start that brings a game up, and the jobs that the three games
 * give alike (Help, the exit question, the offer of hints). Screen points are pixels of the 800x480 screen, from
 * the listings balance.txt, puzzle.txt and words.txt: screen (x, y) = world (x-400, 240-y).
 */
final class MiniGames {
	// the query dialog and the result panel, the same ids in every game
	static final int QUERY = 1000000, QUERY_TEXT = 1011000, PRODUCT_TEXT = 1010000, RESULT = 2000000;

	/**
	 * Starts the game for a returning player who has seen the games' first hints and holds the given hints, and
	 * brings the level up.
	 */
	static GameHost play(int level, int scene, int hints) {
		GameHost host = new GameHost();
		host.settle();
		for (int seen = 50; seen <= 56; seen++) Profile.curProfile.hints[seen] = true;
		Profile.curProfile.resources[14].set(hints);
		Profile.curProfile.save();
		host = new GameHost();
		host.settle();
		SceneProcessor.loadLevel(level, scene);
		host.settle();
		return host;
	}

	static void tap(GameHost host, int[] at) {
		host.tap(at[0], at[1]);
		host.frames(2);
	}

	/** Plays frames for the given time of the game's clock, the wall clock. */
	static void pass(GameHost host, long ms) {
		final long end = System.currentTimeMillis() + ms;
		host.until("the time to pass", ms / 1000.0 + 5, () -> System.currentTimeMillis() > end);
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	static int requested() {
		return ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "levelToLoad");
	}

	static int requestedScene() {
		return ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "sceneToLoad");
	}

	/** Help shows the tutorial over the game; the next tap anywhere closes it. */
	static void helpOpensAndCloses(GameHost host, int[] help, int tutorial) {
		assertFalse(shown(tutorial));
		tap(host, help);
		assertTrue(shown(tutorial));
		assertTrue(SceneProcessor.curLevel.isTutorial);
		host.tap(400, 150);
		host.frames(2);
		assertFalse(shown(tutorial));
		assertFalse(SceneProcessor.curLevel.isTutorial);
	}

	/** The menu asks whether to leave; Cancel goes on with the game and its clock, Ok goes to the map. */
	static void exitQuestion(GameHost host, int[] menu, int[] ok, int[] cancel) {
		tap(host, menu);
		assertTrue(shown(QUERY));
		assertTrue(shown(QUERY_TEXT));
		assertEquals(text(QUERY_TEXT), "Game exit text", text(QUERY_TEXT));
		assertTrue(ReflectionHelpers.<Boolean>getStaticField(GenaTimer.class, "isPause"));
		tap(host, cancel);
		assertFalse(shown(QUERY));
		assertFalse(ReflectionHelpers.<Boolean>getStaticField(GenaTimer.class, "isPause"));
		tap(host, menu);
		host.tap(ok[0], ok[1]);
		assertEquals(3, requested());
	}

	/**
	 * With no hints left, the hint button offers to buy some; Ok asks the billing service, which answers unpaid,
	 * so the player still has none and the badge for none stays.
	 */
	static void unpaidHintOffer(GameHost host, int[] hint, int[] ok, int badge) {
		assertTrue(shown(badge));
		tap(host, hint);
		assertTrue(shown(QUERY));
		assertTrue(shown(PRODUCT_TEXT));
		assertFalse(shown(QUERY_TEXT));
		assertEquals(Profile.getProductDescription(0) + "\n", text(PRODUCT_TEXT));
		tap(host, ok);
		host.until("the purchase to end", 20,
				() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("purchase")));
		host.settle();
		assertFalse(shown(QUERY));
		assertEquals(0, Profile.curProfile.resources[14].get());
		assertTrue(shown(badge));
	}
}
