package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneBalance;
import com.jalrorel.game.kingdom.scene.SceneISpy;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.jalrorel.game.kingdom.MiniGames.*;
import static org.junit.Assert.*;

/** The balance (level 6), played by taps at the points of balance.txt. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
	static final int[] HELP = {55, 25}, HINT = {155, 25}, MENU = {745, 25}, OK = {290, 280}, CANCEL = {510, 280},
			CONTINUE = {400, 355};
	static final int HINT_BADGE = 5004000, TUTORIAL = 8000000;

	GameHost host;

	/**
	 * From the start, as a player in the region (0-6) who has done its story and holds one free quick win: the map's
	 * tower node tells a story (skipped), which leads to the hidden objects of location region + 1; the quick win
	 * from the popup menu (Menu key) wins them, with no award, and their Continue tells the next story (skipped),
	 * which leads to the balance. Region 4's tower (node 2085000) goes by story 28, location 4 and story 29 to the
	 * first set; region 7's (node 2110000) by story 57, location 7 and story 58 to the second. The popup menu is
	 * made once a process, over the first Activity: each test's host is a new process's.
	 */
	static GameHost play(int region, int node, int hints, int regionsStory, int story) {
		// Without clearing, the static menu would survive from an earlier test and sit over that
		// test's Activity.
		ReflectionHelpers.setStaticField(PopupMenu.class, "menu", null);
		final GameHost host = new GameHost();
		host.settle();
		// The one free quick win the popup menu offers.
		Profile.curProfile.cheatAviable.set(1);
		returning(hints, regionsStory);
		host.openMap(region);
		host.enterMapNode(node);
		skipStory(host);
		assertTrue(SceneProcessor.curLevel instanceof SceneISpy);
		// Regions count from 0, so region 3 (the fourth) leads to hidden-object location 4.
		assertEquals(region + 1, SceneProcessor.curLevel.curScene);
		host.key(KeyEvent.KEYCODE_MENU);
		PopupMenuTest.tap(host, PopupMenuTest.QUICK_WIN);
		assertTrue(shown(RESULT));
		tap(host, HogPlay.CONTINUE);
		host.settle();
		assertEquals(story, SceneProcessor.curLevel.curScene);
		skipStory(host);
		return host;
	}

	static GameHost play(int hints) {
		// Region 3 is the fourth region; its tower node goes by story 28 and location 4 to story
		// 29.
		return play(3, 2085000, hints, BuildingsSceneChooser.R4Story, 29);
	}

	/** Weight i's button in the tray. */
	static int[] weight(int i) {
		// Weight buttons are 90 apart on one row: weight 0 at x 85, weight 7 at x 715.
		return new int[] {85 + 90 * i, 430};
	}

	/** Puts the weights that make up the current item's weight on the pan and waits for the beam to come to rest
	 *  even: the item goes. Before the last one, "well done" shows, and a tap after it has been read brings the
	 *  next item. */
	void balance() {
		final int item = SceneBalance.curItem, set = SceneProcessor.curLevel.curScene;
		for (int i = 0; i < 8; i++) {
			// Nine items per set, so set 1's first item is entry 9. Bit i set means weight i,
			// worth 2^i, goes on the pan: 180 sets bits 2, 4, 5 and 7.
			if ((SceneBalance.itemWeith[set * 9 + item] >> i & 1) == 1) tap(host, weight(i));
		}
		// The item's node is hidden once the pans are even.
		host.until("the pans to be even", 6, () -> !shown(SceneBalance.items[set][item]));
		// The last item brings no "well done" and no next item.
		if (item == SceneBalance.items[set].length - 1) return;
		assertTrue(BaseScene.currentHints.contains(60));
		pass(host, 1300);
		host.tap(400, 150);
		host.frames(2);
	}

	@Test
	public void theWeightsAreToggledUntilThePansAreEvenThenTheNextItemComes() {
		host = play(0);
		assertTrue(shown(6002000));
		assertEquals("Balance level1 item1", text(5009000));
		// 180 = 128 + 32 + 16 + 4; the weight 1 goes on and off again
		tap(host, weight(0));
		assertTrue(shown(7001000));
		assertTrue(shown(4010000));
		tap(host, weight(0));
		assertFalse(shown(7001000));
		assertFalse(shown(4010000));
		balance();
		assertEquals(1, SceneBalance.curItem);
		assertTrue(shown(6004000));
		assertFalse(shown(6002000));
		assertFalse(shown(7003000));
		assertEquals("Balance level1 item2", text(5009000));
	}

	@Test
	public void theHintLightsTheWeightsOfTheItem() {
		host = play(3);
		assertFalse(shown(HINT_BADGE));
		// Text 5011000 shows the hints left: 3 before the hint, 2 after.
		assertEquals("3", text(5011000));
		tap(host, HINT);
		assertEquals(2, Profile.curProfile.resources[14].get());
		// 180: the weights 4, 16, 32 and 128 light up, no others
		for (int i = 0; i < 8; i++) assertEquals(i == 2 || i == 4 || i == 5 || i == 7, shown(SceneBalance.HINT_ID[i]));
		assertTrue(shown(HINT_BADGE));
		assertEquals("2", text(5011000));
	}

	@Test
	public void everyItemBalancedWinsAndContinueGoesToTheNextStory() {
		host = play(0);
		// One call for each of the set's nine items.
		for (int item = 0; item < 9; item++) balance();
		host.frames(2);
		assertTrue(shown(RESULT));
		// the game's end is the scene's, which the popup menu reads to stop offering a quick win
		assertTrue(SceneProcessor.curLevel.gameEnd);
		assertEquals("9", text(2010000));
		assertTrue(Profile.curProfile.noHintUsedInBalance);
		// At least 20 an item, 180 for nine.
		assertTrue(Integer.parseInt(text(2006000)) >= 9 * 20);
		continueToStory(host, CONTINUE, 30);
		assertEquals(1, Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Tower].get());
	}

	@Test
	public void theSecondSetsItemsHaveTheirOwnWeights() {
		// Region 6 is the seventh; its tower leads to set 1, the second set.
		host = play(6, 2110000, 1, BuildingsSceneChooser.R7Story, 58);
		assertEquals(1, SceneProcessor.curLevel.curScene);
		assertTrue(shown(6012000));
		// its first item weighs 75 = 64 + 8 + 2 + 1, the tenth weight of the list, not the first item's 180
		tap(host, HINT);
		for (int i = 0; i < 8; i++) assertEquals(i == 0 || i == 1 || i == 3 || i == 6, shown(SceneBalance.HINT_ID[i]));
		balance();
		assertEquals(1, SceneBalance.curItem);
		assertTrue(shown(6013000));
	}

	@Test
	public void helpShowsTheTutorial() {
		host = play(0);
		helpOpensAndCloses(host, HELP, TUTORIAL);
	}

	@Test
	public void theMenuAsksBeforeGoingToTheMap() {
		host = play(0);
		exitQuestion(host, MENU, OK, CANCEL);
	}

	@Test
	public void withNoHintsLeftTheHintOffersAPurchaseThatStaysUnpaid() {
		host = play(0);
		unpaidHintOffer(host, HINT, OK, HINT_BADGE);
	}
}
