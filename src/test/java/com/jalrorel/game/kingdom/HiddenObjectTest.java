/*
 * Plays the hidden-object scene through HogPlay, which starts a new host, brings the player to a
 * location and taps item points read from the level data. The tests then check shown texts, node
 * visibility, the picture's pan and the player's Profile. Extra frames or a settle come where a
 * screen has to appear first.
 */
package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneISpy;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.jalrorel.game.kingdom.HogPlay.*;
import static org.junit.Assert.*;

/** The hidden-object game's jobs, from the start and by taps (HogPlay). */
@RunWith(RobolectricTestRunner.class)
public class HiddenObjectTest {
	@Test
	public void listedItemsAreFoundMissesCountedAndTheWinScores() {
		final HogPlay p = new HogPlay(1, null);
		// Category 4 is not listed at the start, so its first tap point serves below as a tap that
		// must miss.
		final int[] later = SceneISpy.objects[4];
		// Category c's label is names[names.length - c] with its count; here each lists 5.
		assertEquals(FontManager.getText(SceneISpy.names[SceneISpy.names.length - 1]) + " (5)", text(3012000));
		p.tap(NOTHING);
		// a drag pans the picture with the finger, 60 at most either way, and is no miss
		p.host.press(NOTHING[0], NOTHING[1]);
		p.host.drag(NOTHING[0], NOTHING[1] + 30);
		p.host.drag(NOTHING[0], NOTHING[1] + 120);
		p.host.release(NOTHING[0], NOTHING[1] + 120);
		assertEquals(-30, pictureY(), 0.01);
		// an item of a category not listed yet cannot be tapped: a second miss
		p.tap(p.at(later[0]));
		assertNotNull(BaseScene.find(later[1]));
		assertFalse(scene().showQurey);
		p.find(SceneISpy.objects[0][0]);
		assertEquals("1", text(3011000));
		// With category 0 started above, finding every other category ends the game, and two
		// frames let the result screen come up.
		for (int c = 1; c < SceneISpy.objects.length; c++) p.findAll(c);
		p.host.frames(2);

		assertTrue(visible(2000000));
		assertEquals("2", text(2010000));
		// The time text has a three-character prefix before the seconds, and the score uses whole
		// tens of them; for 42 seconds: (25 - 4) * 10 + (25 - 8) * 20 + 25 * 20 = 210 + 340 + 500
		// = 1050, the 2 being the misses shown above.
		final int seconds = Integer.parseInt(text(2012000).substring(3)), items = 25;
		final int score = (items - seconds / 10) * 10 + (items - 2 * 4) * 20 + items * 20;
		assertEquals(String.valueOf(score), text(2006000));
		final Profile profile = Profile.curProfile;
		assertEquals(score, profile.getScores());
		// The win adds one hint to the stock, also counted in hogHintCollected.
		assertEquals(1, hints());
		assertEquals(1, profile.hogHintCollected.get());
		assertTrue(profile.noHintUsedInHog && profile.hogAccurateCollect);

		// Continue: the next story, after the awards just won
		p.tapUntil("continued", CONTINUE, () -> levelToLoad() != -1);
		// Continue queues the awards this win earned before the story and marks the region 1 tower
		// as been.
		assertArrayEquals(new int[] {5, 6}, MainMenuScene.achievmentsFromMap);
		assertEquals(1, profile.timesBeen[BuildingsSceneChooser.R1Tower].get());
		p.host.settle();
		p.tap(AWARDS_BACK);
		p.host.settle();
		assertTrue(SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(6, SceneProcessor.curLevel.curScene);
	}

	@Test
	public void aCategoryFinishedInTheLastRowStaysFoundAndTheNextOneComesIn() {
		final HogPlay p = new HogPlay(1, null);
		p.findAll(3);
		for (int j = 0; j < SceneISpy.objects[3].length; j += 2) assertFalse(visible(SceneISpy.objects[3][j]));
		assertTrue(visible(SceneISpy.objects[4][0]));
		assertEquals(FontManager.getText(SceneISpy.names[SceneISpy.names.length - 4]) + " (5)", text(3014000));
	}

	@Test
	public void theHintShowsAnItemAndLeavingEarlyKeepsTheSavedHints() {
		final HogPlay p = new HogPlay(2, player -> player.resources[14].set(3));
		p.tap(HINT);
		assertEquals("2", text(3011000));
		assertTrue(visible(3004000));
		// the picture moves so that the first listed item comes nearer the middle; it is found where it now is
		final int tap = SceneISpy.objects[1][0];
		// The pan is minus the item's world y, capped at 60: an item at y 100 moves the picture to
		// -60, one at y 40 to -40.
		assertEquals(-Math.min(60, p.items.get(tap)[1]), pictureY(), 0.01);
		p.find(tap);
		p.tap(HINT);
		assertEquals("a hint runs 5 s", "2", text(3011000));

		p.tap(EXIT);
		assertTrue(visible(1000000) && visible(1011000));
		assertEquals(FontManager.getText(229), text(1011000));
		p.tap(CANCEL);
		assertFalse(visible(1000000) || scene().showQurey);
		p.tap(EXIT);
		p.tap(OK);
		p.host.settle();
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		// Back on the map the stock is the 3 given before entering, not the 2 shown while playing.
		assertEquals(3, hints());
	}

	@Test
	public void withoutHintsTheHintOffersToBuyThemAndTheUnpaidPurchaseGivesNone() {
		final HogPlay p = new HogPlay(1, null);
		assertTrue("the + badge", visible(3004000));
		p.tap(HINT);
		assertTrue(visible(1010000) && !visible(1011000));
		assertEquals(Profile.getProductDescription(0) + "\n", text(1010000));
		// A different latest dialog shows that OK started the purchase and its wait; settle plays
		// until that dialog is no longer showing.
		final Dialog before = ShadowDialog.getLatestDialog();
		p.tap(OK);
		p.host.settle();
		assertNotSame("the purchase's wait", before, ShadowDialog.getLatestDialog());
		assertFalse(visible(1000000) || scene().showQurey);
		assertEquals(0, hints());
		assertEquals("", text(3011000));
		assertTrue(visible(3004000));
	}

	@Test
	public void theTutorialLocationIsWonAndGoesOnToTheNextStory() {
		final HogPlay p = new HogPlay(0, null);
		for (int c = 1; c < SceneISpy.objects.length; c++) {
			// At the tutorial each category lists one item; categories are found from 1 up, with 0
			// last.
			assertEquals(FontManager.getText(SceneISpy.names[SceneISpy.names.length - c]) + " (1)", text(3013000));
			p.findAll(c);
		}
		p.findAll(0);
		p.host.frames(2);
		assertTrue(visible(2000000));
		assertEquals(4, hints());
		p.tapUntil("continued", CONTINUE, () -> levelToLoad() != -1);
		assertArrayEquals(new int[] {5, 2}, MainMenuScene.achievmentsFromMap);
	}

	@Test
	public void helpShowsItsPageUntilATouchAndExitAtTheTutorialGoesToTheMenu() {
		final HogPlay p = new HogPlay(0, null);
		p.tapUntil("help shown", HELP, () -> visible(6000000));
		assertEquals(FontManager.getText(338), text(6003000));
		p.tap(NOTHING);
		assertFalse(visible(6000000));
		p.tapUntil("help shown", HELP, () -> visible(6000000));
		p.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(visible(6000000));
		p.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(scene().showQurey && visible(1011000));
		p.tap(OK);
		p.host.settle();
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
	}

	@Test
	public void fromLocation3TheWizardOffersARewardedAdForAHint() {
		final HogPlay p = new HogPlay(3, null);
		// the first miss brings the offer, beside the wizard
		p.tap(NOTHING);
		p.host.frames(2);
		assertTrue(scene().showQurey);
		assertEquals(FontManager.getText(856), text(1010000));
		assertNotNull(ReflectionHelpers.getStaticField(SceneISpy.class, "etoMag"));
		p.tap(WIZARD_OK);
		p.host.until("the reward", 5, () -> hints() == 1);
		assertFalse(scene().showQurey);
		assertNull(ReflectionHelpers.getStaticField(SceneISpy.class, "etoMag"));
	}

	@Test
	public void fiveMissesWithin3SecondsLockTappingFor1AndAHalf() {
		final HogPlay p = new HogPlay(1, null);
		// Each tap plays two short frames, so the five misses fall well inside 3 s; one more frame
		// lets the lock show.
		for (int i = 0; i < 5; i++) p.tap(NOTHING);
		p.host.frames(1);
		assertTrue(visible(4002000) && !visible(4001000));
		final int item = SceneISpy.objects[1][0];
		// During the lock a tap on a listed item leaves it shown; after 1.5 s the same tap finds
		// it and the lock is gone.
		p.tap(p.at(item));
		assertTrue(visible(item));
		p.wait(1500);
		p.tap(p.at(item));
		assertFalse(visible(item) || visible(4002000));
	}
}
