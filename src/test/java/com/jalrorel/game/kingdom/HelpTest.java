/*
 * Opens Help by the menu tap, then checks HelpScene's static page index, read by reflection,
 * against the x offset of node 2000000; the assertions tie the two at -832 per page, so page 1
 * sits at -832 and page 5 at 5 * -832 = -4160. A settle between steps lets the scene finish its
 * change before the reads.
 */
package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.HelpScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/** Help, from the main menu: its pages forward and back, then closed. Taps as in MainMenuTest (help.txt). */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void pagesGoForwardAndBackAndHelpCloses() {
		final GameHost host = new GameHost();
		host.settle();
		host.tap(155, 345);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof HelpScene);
		assertEquals("Help screen01 00", ((GenaTextarea) BaseScene.find(2003000)).getText());
		host.tap(700, 445);
		host.settle();
		assertEquals(1, page());
		assertEquals(-832, pagesX(), 0);
		host.tap(100, 445);
		// Two backward taps from page 1 are expected to reach page 5, so going back from page 0
		// wraps to the last page.
		host.tap(100, 445);
		host.settle();
		assertEquals(5, page());
		assertEquals(5 * -832, pagesX(), 0);
		host.tap(400, 445);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
	}

	static int page() {
		// curPage is held as a byte, so the getter is typed Byte; the value unboxes and widens to
		// int on return.
		return ReflectionHelpers.<Byte>getStaticField(HelpScene.class, "curPage");
	}

	static float pagesX() {
		final float[] at = new float[3];
		BaseScene.find(2000000).getTranslation(at);
		return at[0];
	}
}
