package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The start: from the Application through the logos to the main menu, and a pause that loses the GL context. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsFromTheApplicationAndLoadsTheMainMenu() {
		final GameHost host = new GameHost();
		host.settle();
		assertFalse(GlRenderer.logo);
		// Once the logos are over, the game stands at level 2.
		assertEquals(2, SceneProcessor.currentScene);
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
		assertEquals(MainMenuScene.SCENE_MAINMENU, SceneProcessor.curLevel.curScene);
	}

	@Test
	public void pauseAndResumeWithANewContextKeepTheLevel() {
		final GameHost host = new GameHost();
		host.settle();
		final Object level = SceneProcessor.curLevel;
		host.controller.pause();
		assertTrue(Main.bPaused);
		host.controller.resume();
		// A new surface follows the resume as after a lost GL context; the same level object must
		// survive it.
		host.surfaceCreated();
		host.settle();
		assertFalse(SceneProcessor.bWakeUp);
		assertSame(level, SceneProcessor.curLevel);
		assertFalse(GlRenderer.firstTime);
	}
}
