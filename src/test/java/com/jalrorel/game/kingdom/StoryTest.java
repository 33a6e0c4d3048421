/*
 * Plays the stories through GameHost as a player would: it taps at screen points and uses until()
 * to wait for a condition on the live scene or the profile. Each test gets its own host, built and
 * settled by start(). Three helpers read the game's state: whether an object with a given id
 * renders, the text of the story's line area, and a static field of SceneProcessor read by
 * reflection. Together the tests show the readStory rule: reading a story through by taps stores
 * 1, Skip on an unread story stores 2, and Skip on a story already at 1 leaves it at 1.
 */
package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.currentdata.TaskManager;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/**
 * The stories, from the start of the Application and by taps (story.txt): any tap that is not on Skip (730, 40)
 * advances the story; the intro leads through its stories to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	/**
	 * Each pair is {x, y} in pixels, passed to host.tap in that order.
	 */
	static final int[] SKIP = {730, 40}, PLAY = {155, 165}, AWARDS_BACK = {300, 425};

	/**
	 * JUnit makes a new instance for each test, so this initializer gives every test a freshly
	 * started game.
	 */
	GameHost host = start();

	static GameHost start() {
		final GameHost host = new GameHost();
		host.settle();
		return host;
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String line() {
		// Object 2005000 holds the spoken line; the cast throws ClassCastException if that id
		// belongs to another kind of object.
		return ((GenaTextarea) BaseScene.find(2005000)).getText();
	}

	static int requested(String what) {
		// Reads the named static field by reflection and unboxes it. Asserting it right after a
		// tap, with no settle between, shows what that tap asked SceneProcessor to load.
		return ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, what);
	}

	/** Taps the story on until the given line shows. */
	void tapTo(int text) {
		// (400, 300) lies away from Skip, so this tap advances the story instead of skipping it.
		host.tap(400, 300);
		host.until("line " + text, 5, () -> FontManager.getText(text).equals(line()));
	}

	@Test
	public void theIntroStoriesLeadToTheHiddenObjectsAndThenToTheMap() {
		host.tap(PLAY[0], PLAY[1]);
		host.settle();
		assertEquals(0, SceneProcessor.curLevel.curScene);
		assertTrue(shown(2001000));
		assertFalse(shown(9000000));
		host.until("the first line", 5, () -> FontManager.getText(TextConstants.IDS_INTRO).equals(line()));
		for (int text : new int[] {TextConstants.IDS_INTRO2, TextConstants.IDS_INTRO3, TextConstants.IDS_INTRO4}) tapTo(text);
		host.tap(400, 300);
		// The tap past the last intro line moves to story 1 and stores 1 for story 0, which was
		// read through by taps.
		host.until("story 1", 10, () -> SceneProcessor.curLevel.curScene == 1 && SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(1, Profile.curProfile.readStory[0]);
		host.settle();
		assertFalse(shown(2001000));
		tapTo(TextConstants.IDS_STORY00_MAG_TEXT00);
		tapTo(TextConstants.IDS_STORY00_LOR_TEXT00);
		host.tap(400, 300);
		// the first story read earned an award, shown before the hidden objects
		host.until("the award", 10, () -> SceneProcessor.curLevel instanceof MainMenuScene);
		host.settle();
		assertEquals(1, Profile.curProfile.readStory[1]);
		host.tap(AWARDS_BACK[0], AWARDS_BACK[1]);
		assertEquals(7, requested("levelToLoad"));
		assertEquals(0, requested("sceneToLoad"));

		// a player who has played the hidden objects and read story 2 comes to the map, whose first visit tells
		// story 3 and then opens the tasks
		final Profile player = Profile.curProfile;
		// Story 2 is marked read and task 0 is begun with no task completed. The profile is saved
		// before start() rebuilds the host, so the new start finds it.
		player.readStory[2] = 1;
		player.currentTask = 0;
		player.completed = new boolean[TaskManager.tasks[0].length];
		player.save();
		host = start();
		host.tap(PLAY[0], PLAY[1]);
		host.until("the arrival story", 30, () -> SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(3, SceneProcessor.curLevel.curScene);
		host.settle();
		host.tap(SKIP[0], SKIP[1]);
		host.until("the map", 30, () -> SceneProcessor.curLevel instanceof GlobalMapScene);
		host.until("the tasks", 10, () -> shown(10000000));
		assertEquals(0, Profile.curProfile.currentTask);
		// Story 3 was skipped unread and so holds 2. The map counts its first visit, and task 0 is
		// still current.
		assertEquals(1, Profile.curProfile.timesBeen[0].get());
		assertEquals(2, Profile.curProfile.readStory[3]);
	}

	@Test
	public void linesAdvanceByTapsTurnByTurnAndSkipMarksTheStory() {
		// For a fresh profile, node 2068000 on map 0 opens story 5. In skipKeepsAStoryReadBefore
		// the same node opens story 7, once timesBeen[1] and readStory[7] are both 1.
		host.openMap(0);
		host.enterMapNode(2068000);
		assertEquals(5, SceneProcessor.curLevel.curScene);
		// Maron on the left begins, then Lora answers
		host.until("the first line", 5, () -> FontManager.getText(TextConstants.IDS_STORY01_MARON_TEXT00).equals(line()));
		// 2003000 shows while the first speaker talks. On the second speaker's line it hides and
		// 2002000 shows instead.
		assertTrue(shown(2003000));
		assertFalse(shown(2002000));
		assertTrue(shown(13000000));
		assertTrue(shown(9000000));
		tapTo(TextConstants.IDS_STORY01_LORA_TEXT00);
		assertFalse(shown(2003000));
		assertTrue(shown(2002000));
		host.tap(SKIP[0], SKIP[1]);
		assertEquals(2, Profile.curProfile.readStory[5]);
		assertEquals(7, requested("levelToLoad"));
		assertEquals(1, requested("sceneToLoad"));
	}

	@Test
	public void skipKeepsAStoryReadBefore() {
		Profile.curProfile.timesBeen[1].set(1);
		Profile.curProfile.readStory[7] = 1;
		host.openMap(0);
		host.enterMapNode(2068000);
		assertEquals(7, SceneProcessor.curLevel.curScene);
		host.tap(SKIP[0], SKIP[1]);
		host.settle();
		assertEquals(1, Profile.curProfile.readStory[7]);
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
	}
}
