/*
 * Runs the town's building, workshop, market and quest screens from a fresh start. open() settles
 * the host before it touches Profile.curProfile, then applies the test's state, and only then
 * opens map index 1 and taps the town, so the town is drawn from that state. Every tap is followed
 * by a 40 ms wait. The checks read the scene number, the text of numbered text areas and the
 * profile's counters.
 */
package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;
import com.jalrorel.game.kingdom.scene.SceneTown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import static org.junit.Assert.*;

/**
 * The town's jobs (this build's freemium prices and recipes), each from the start of the Application: a player in
 * region 2 with the tips off opens the town from the map; then taps at the screen points of town.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class TownTest {
	/**
	 * {x, y} pixel pairs for MapTest.tap. Each pair is tapped only on the screen its test has
	 * reached at that point.
	 */
	static final int[] SAWMILL_ICON = {180, 452}, SAWMILL = {650, 120}, MARKET = {400, 120}, QUESTS = {690, 452},
			TO_MAP = {760, 452}, OK = {280, 355}, CANCEL = {520, 355}, LESS = {270, 270}, PRODUCE = {400, 270},
			MORE = {530, 270}, UPGRADE = {250, 360}, SELL = {510, 280}, BUY = {650, 280}, SLOT_1 = {142, 212},
			TRADE_MORE = {540, 280}, DEAL = {300, 350}, QUEST_ROW_1 = {400, 140}, QUESTS_CLOSE = {400, 395};
	/**
	 * The first four are indexes into player.resources. The two slots are indexes into
	 * player.buildings, taken from SceneTown.buildPath. A newly built building holds 0, and
	 * ProfileTest shows -1 for one that was never bought.
	 */
	static final int WOOD = 0, STONE = 1, COINS = 7, PLANKING = 8, SAWMILL_SLOT = SceneTown.buildPath[2],
			MARKET_SLOT = SceneTown.buildPath[1];

	GameHost host;
	Profile player;

	void open(Consumer<Profile> state) {
		host = new GameHost();
		host.settle();
		player = Profile.curProfile;
		player.isHintsOn = false;
		state.accept(player);
		host.openMap(1);
		tap(MapTest.TOWN);
		assertEquals(SceneTown.SCENE_TOWN, screen());
	}

	/** Taps at a player's pace: the workshops' counters take no more than a step every 30 ms. */
	void tap(int[] at) {
		MapTest.tap(host, at);
		// 40 ms is more than the 30 ms a counter step takes, so each tap counts once. The
		// condition turns true only when the clock has passed this mark.
		final long next = System.currentTimeMillis() + 40;
		host.until("a player's pace", 1, () -> System.currentTimeMillis() > next);
	}

	static int screen() {
		return SceneProcessor.curLevel.curScene;
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	int stock(int resource) {
		return player.resources[resource].get();
	}

	@Test
	public void aBuildingIsBuiltForItsCost() {
		open(p -> {
			p.resources[WOOD].set(7);
			p.resources[STONE].set(5);
		});
		tap(SAWMILL_ICON);
		assertEquals(SceneTown.SCENE_BUILD, screen());
		assertEquals("6", text(15011000));
		assertEquals("5", text(15012000));
		assertTrue(shown(4033000));
		assertTrue(shown(4029000));
		// The cost is 6 wood and 5 stone, so 7 - 6 = 1 wood and 5 - 5 = 0 stone remain, and the
		// sawmill's slot takes 0.
		tap(OK);
		assertEquals(0, player.buildings[SAWMILL_SLOT].get());
		assertEquals(1, stock(WOOD));
		assertEquals(0, stock(STONE));
		// building the sawmill was region 2's first task
		assertEquals(SceneTown.SCENE_QUEST, screen());
		assertTrue(player.completed[1]);
	}

	@Test
	public void anUpgradeWithTooFewCoinsIsRefused() {
		open(p -> {
			p.buildings[SAWMILL_SLOT].set(0);
			p.resources[WOOD].set(4);
			p.resources[COINS].set(499);
		});
		tap(SAWMILL);
		assertEquals(SceneTown.SCENE_SAWMILL, screen());
		tap(UPGRADE);
		assertEquals(SceneTown.SCENE_BUILD, screen());
		// The upgrade costs 500 coins, one more than the 499 held. OK therefore opens a question
		// instead, and the building's value and the coins stay as they were.
		assertEquals("500", text(15011000));
		tap(OK);
		// the shop's offer instead
		assertEquals(SceneTown.SCENE_CUSTOM_QUESTION, screen());
		assertEquals(FontManager.getText(843), text(15008000));
		assertEquals(0, player.buildings[SAWMILL_SLOT].get());
		assertEquals(499, stock(COINS));
		tap(CANCEL);
		assertEquals(SceneTown.SCENE_TOWN, screen());
	}

	@Test
	public void aWorkshopProducesByItsRecipe() {
		open(p -> {
			p.buildings[SAWMILL_SLOT].set(0);
			p.resources[WOOD].set(10);
		});
		tap(SAWMILL);
		// One batch uses 2 wood, which is shown as -2.
		assertEquals("1", text(11025000));
		assertEquals("-2", text(11026000));
		// from one batch down to none is refused; up to as many as the wood allows
		tap(LESS);
		assertEquals("1", text(11025000));
		// Five taps from 1 would reach 6, but 10 wood covers only 10 / 2 = 5 batches, so the count
		// stops at 5. PRODUCE then turns all 10 wood into 5 planking.
		for (int i = 0; i < 5; i++) tap(MORE);
		assertEquals("5", text(11025000));
		assertEquals("-10", text(11026000));
		tap(PRODUCE);
		assertEquals(0, stock(WOOD));
		assertEquals(5, stock(PLANKING));
	}

	@Test
	public void theMarketBuysAndSells() {
		open(p -> {
			p.buildings[MARKET_SLOT].set(0);
			p.marketResources[STONE].set(30);
			p.resources[COINS].set(30);
		});
		tap(MARKET);
		assertEquals(SceneTown.SCENE_MARKET, screen());
		// The buy tab lists the market's 30 stone. TRADE_MORE raises the amount to 2 at 3 coins
		// each, so DEAL moves 2 stone for 6 coins: the player keeps 30 - 6 = 24 coins and the
		// market keeps 30 - 2 = 28 stone.
		tap(BUY);
		assertTrue(shown(16014000));
		assertEquals("30", text(16033000));
		tap(SLOT_1);
		assertEquals(SceneTown.SCENE_BAY, screen());
		assertEquals(FontManager.getText(31 + STONE), text(14018000));
		tap(TRADE_MORE);
		assertEquals("2", text(14016000));
		assertEquals("-6", text(14017000));
		tap(DEAL);
		assertEquals(2, stock(STONE));
		assertEquals(24, stock(COINS));
		assertEquals(28, player.marketResources[STONE].get());
		assertEquals(SceneTown.SCENE_MARKET, screen());
		// The sell tab lists the player's 2 stone. One stone sells for half of 3, rounded down to
		// 1 coin, which makes 25 coins and puts the market back at 29.
		tap(SELL);
		assertTrue(shown(16013000));
		assertEquals("2", text(16033000));
		tap(SLOT_1);
		tap(DEAL);
		// selling gives half the price, and never less than a coin
		assertEquals(1, stock(STONE));
		assertEquals(25, stock(COINS));
		assertEquals(29, player.marketResources[STONE].get());
	}

	@Test
	public void tooFewCoinsBuyNothing() {
		open(p -> {
			p.buildings[MARKET_SLOT].set(0);
			p.marketResources[STONE].set(30);
			p.resources[COINS].set(2);
		});
		tap(MARKET);
		tap(BUY);
		tap(SLOT_1);
		// One stone costs 3 coins and only 2 are held, so picking the slot asks a question instead
		// of buying. Cancel then changes no count.
		assertEquals(SceneTown.SCENE_CUSTOM_QUESTION, screen());
		assertEquals("Buy for 3 coins?", text(15008000));
		tap(CANCEL);
		assertEquals(SceneTown.SCENE_MARKET, screen());
		assertEquals(0, stock(STONE));
		assertEquals(2, stock(COINS));
		assertEquals(30, player.marketResources[STONE].get());
	}

	@Test
	public void theQuestsShowWhatTheyNeedAndTheTownLeadsBackToTheMap() {
		open(p -> {});
		assertTrue("the sawmill to build", shown(1015000));
		tap(QUESTS);
		assertEquals(SceneTown.SCENE_QUEST, screen());
		assertEquals(FontManager.getText(186), text(17019000));
		assertEquals(FontManager.getText(187), text(17014000));
		tap(QUEST_ROW_1);
		// the sawmill's cost: 6 wood and 5 stone, both short
		assertTrue(shown(18000000));
		assertTrue(shown(4033000));
		assertTrue(shown(4029000));
		assertEquals("6", text(18002000));
		tap(QUESTS_CLOSE);
		assertEquals(SceneTown.SCENE_TOWN, screen());
		// TO_MAP returns to the map on scene 1, the same index that open() passed to openMap.
		tap(TO_MAP);
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		assertEquals(1, SceneProcessor.curLevel.curScene);
	}

	@Test
	public void aDayBringsTheCityHallsCoinsAndTheTowersSpells() {
		// a day passes after a won game, and after some stories: here region 7's story node, whose story ends with one
		host = new GameHost();
		host.settle();
		player = Profile.curProfile;
		// Building 0 is set to 1 and building buildPath[8] to 0 before map index 6 opens. Ending
		// story 53 there passes a day: coins go from 5 to 15, resource 14 goes from 0 to 1, and
		// timesBeen[18] counts the visit.
		player.buildings[0].set(1);
		player.buildings[SceneTown.buildPath[8]].set(0);
		player.resources[COINS].set(5);
		host.openMap(6);
		host.enterMapNode(2105000);
		assertTrue(SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(53, SceneProcessor.curLevel.curScene);
		// {730, 40} is the Skip point used in StoryTest, so it ends the story at once.
		tap(new int[] {730, 40});
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		assertEquals(15, stock(COINS));
		assertEquals(1, stock(14));
		assertEquals(1, player.timesBeen[18].get());
	}
}
