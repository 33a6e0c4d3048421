package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The world map's jobs, from the start of the Application and by taps (globalmap.txt). */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	@Test
	public void aNodeIsSelectedAndEntered() {
		final GameHost host = new GameHost();
		host.settle();
		host.openMap(0);
		host.enterMapNode(2068000);
		assertTrue(SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(5, SceneProcessor.curLevel.curScene);
	}
}
