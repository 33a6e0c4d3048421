package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneBalance;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
	 * From the start, as a player in region 4 who has done its story and comes from the hidden objects of its tower
	 * (the map's node 2085000 tells story 28, which leads to them): their Continue tells story 29, which leads to
	 * the first balance. Those hidden objects' data are not in this branch, so the test goes to the map and starts
	 * that story (SceneProcessor.loadLevel) where their Continue would. The second balance comes the same way in
	 * region 7 (node 2110000, story 57, hidden objects, story 58).
	 */
	static GameHost play(int region, int story, int hints, int regionsStory) {
		final GameHost host = new GameHost();
		host.settle();
		returning(hints, regionsStory);
		host.openMap(region);
		SceneProcessor.loadLevel(5, story);
		host.settle();
		skipStory(host);
		return host;
	}

	static GameHost play(int hints) {
		return play(3, 29, hints, BuildingsSceneChooser.R4Story);
	}

	/** Weight i's button in the tray. */
	static int[] weight(int i) {
		return new int[] {85 + 90 * i, 430};
	}

	/** Puts the weights that make up the current item's weight on the pan and waits for the beam to come to rest
	 *  even: the item goes. Before the last one, "well done" shows, and a tap after it has been read brings the
	 *  next item. */
	void balance() {
		final int item = SceneBalance.curItem, set = SceneProcessor.curLevel.curScene;
		for (int i = 0; i < 8; i++) {
			if ((SceneBalance.itemWeith[set * 9 + item] >> i & 1) == 1) tap(host, weight(i));
		}
		host.until("the pans to be even", 6, () -> !shown(SceneBalance.items[set][item]));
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
		for (int item = 0; item < 9; item++) balance();
		host.frames(2);
		assertTrue(shown(RESULT));
		// the game's end is the scene's, which the popup menu reads to stop offering a quick win
		assertTrue(SceneProcessor.curLevel.gameEnd);
		assertEquals("9", text(2010000));
		assertTrue(Profile.curProfile.noHintUsedInBalance);
		assertTrue(Integer.parseInt(text(2006000)) >= 9 * 20);
		continueToStory(host, CONTINUE, 30);
		assertEquals(1, Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Tower].get());
	}

	@Test
	public void theSecondSetsItemsHaveTheirOwnWeights() {
		host = play(6, 58, 1, BuildingsSceneChooser.R7Story);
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
