package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.importers.SceneImporter;
import com.jalrorel.game.kingdom.loaddata.ElHolderScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;

/** The start: from the Application through the logos to the main menu, a pause that loses the GL context, and a scene whose object fails to load. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsFromTheApplicationAndLoadsTheMainMenu() {
		final GameHost host = new GameHost();
		host.settle();
		assertFalse(GlRenderer.logo);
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
		host.surfaceCreated();
		host.settle();
		assertFalse(SceneProcessor.bWakeUp);
		assertSame(level, SceneProcessor.curLevel);
		assertFalse(GlRenderer.firstTime);
	}

	@Test
	public void aSceneObjectWhoseFileIsMissingIsLeftOutAndTheNextOneLoads() throws IOException {
		new GameHost().settle();
		// a scene file of two placed objects: one with no file, then the hint object of the font folder
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1);
		out.writeInt(34);
		out.writeInt(2);
		for (String file : new String[] {"none", "oHnt"}) {
			out.writeInt(1);
			out.writeInt(0);
			out.writeChars(file);
			for (int i = 0; i < 10; i++) out.writeFloat(1);
			out.writeInt(-1);
		}
		final ElHolderScene scene = new ElHolderScene();
		scene.fill(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		scene.setRelativePath("font/");
		final int children = CurrentData.gameWorld.getChildCount();
		SceneImporter.load(scene);
		assertEquals(children + 1, CurrentData.gameWorld.getChildCount());
	}
}
