package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;
import com.jalrorel.game.kingdom.util.GenaTimer;

import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/**
 * What the balance, jigsaw and anagram tests share: the way from the start into a game and on from it, and the jobs
 * that the three games give alike (Help, the exit question, the offer of hints). Screen points are pixels of the
 * 800x480 screen, from the listings balance.txt, puzzle.txt and words.txt: screen (x, y) = world (x-400, 240-y).
 */
final class MiniGames {
	// the query dialog and the result panel, the same ids in every game
	static final int QUERY = 1000000, QUERY_TEXT = 1011000, PRODUCT_TEXT = 1010000, RESULT = 2000000;

	/**
	 * Pixels of the 800x480 screen.
	 */
	static final int[] SKIP = {730, 40}, AWARDS_BACK = {300, 425};

	/**
	 * Makes the current player a returning one who has seen the games' first hints, holds the given hints and has
	 * done the map's steps of the given timesBeen counters.
	 */
	static void returning(int hints, int... done) {
		final Profile player = Profile.curProfile;
		// Hints 50 to 56 are marked seen, so no first-time hint covers the game.
		for (int seen = 50; seen <= 56; seen++) player.hints[seen] = true;
		player.resources[14].set(hints);
		for (int counter : done) player.timesBeen[counter].set(1);
		player.save();
	}

	/**
	 * From the start, as a returning player (see returning): opens the map of the region, enters the node, and
	 * skips its story, which leads to the game.
	 */
	static GameHost enter(int region, int node, int hints, int... done) {
		final GameHost host = new GameHost();
		host.settle();
		// After the start has settled, so the profile changed is the one in use.
		returning(hints, done);
		host.openMap(region);
		host.enterMapNode(node);
		skipStory(host);
		return host;
	}

	/** Skips the story that shows and plays until the level that it leads to has loaded. */
	static void skipStory(GameHost host) {
		final BaseScene story = SceneProcessor.curLevel;
		assertTrue(story instanceof SceneStory);
		host.tap(SKIP[0], SKIP[1]);
		// The story ends when another scene object has become the current one.
		host.until("the story's end", 30, () -> SceneProcessor.curLevel != story);
		host.settle();
	}

	/**
	 * After a game won without hints, whose award shows, taps Continue: each tap after an award has been read takes
	 * it away, the last one goes through. The awards screen comes first, and leaving it, the story.
	 */
	static void continueToStory(GameHost host, int[] next, int story) {
		// Hint 57 is the award shown after a game won without hints.
		assertTrue(BaseScene.currentHints.contains(57));
		while (!BaseScene.currentHints.isEmpty()) {
			// An award counts as read only after 1300 ms. A sooner tap would not take it away.
			pass(host, 1300);
			host.tap(next[0], next[1]);
		}
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
		assertEquals(MainMenuScene.SCENE_MAINMENU_ACHIEVMENTS, SceneProcessor.curLevel.curScene);
		host.tap(AWARDS_BACK[0], AWARDS_BACK[1]);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(story, SceneProcessor.curLevel.curScene);
	}

	static void tap(GameHost host, int[] at) {
		host.tap(at[0], at[1]);
		// Two frames let the tap take effect before the checks.
		host.frames(2);
	}

	/** Plays frames for the given time of the game's clock, the wall clock. */
	static void pass(GameHost host, long ms) {
		final long end = System.currentTimeMillis() + ms;
		// The timeout is the wanted time plus 5 seconds of margin: 1300 ms allows 6.3 seconds.
		host.until("the time to pass", ms / 1000.0 + 5, () -> System.currentTimeMillis() > end);
	}

	/** Whether the game's clock stands. */
	static boolean paused() {
		return ReflectionHelpers.<Boolean>getStaticField(GenaTimer.class, "isPause");
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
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
		assertEquals(FontManager.getText(229), text(QUERY_TEXT));
		// The game's clock stands while the question is open.
		assertTrue(paused());
		tap(host, cancel);
		assertFalse(shown(QUERY));
		assertFalse(paused());
		tap(host, menu);
		// host.tap is used here, not tap, and then the host settles so the map has loaded before
		// the check.
		host.tap(ok[0], ok[1]);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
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
		assertFalse(paused());
		// The hints are resource 14.
		assertEquals(0, Profile.curProfile.resources[14].get());
		assertTrue(shown(badge));
	}
}
