package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.BQuadMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.BRhombMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.FieldProbe;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.MHexMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.MQuadMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.Mach3Field;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneTown;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.sdk.Billing;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.android.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.Assert.*;

/**
 * The match-3 jobs, each from the start of the Application: a returning player who has turned the hints off opens
 * the map (GameHost.openMap) and enters a resource node (GameHost.enterMapNode), then taps and drags at the screen
 * points of src/main/datagen/mach3game.txt. The code draws a square field's cell (x, y) at (100 + 67x, 92 + 67y);
 * region 1's wood plays the map mq, region 2's wood mp and its stone sq.
 */
@RunWith(RobolectricTestRunner.class)
public class Match3Test {
	/**
	 * Pixels of the 800x480 screen, taken from mach3game.txt.
	 */
	static final int[] SPELLS = {600, 22}, MENU = {740, 22}, YES = {300, 305}, NO = {500, 305}, WIZARD_YES = {385, 365},
			WIZARD_NO = {585, 365}, BONUS = {39, 114}, CONTINUE = {400, 350}, AWARDS_BACK = {300, 425};
	/** The spell bar's slots. */
	static final int HINT = 1, PICK = 2, BOMB = 3, LIGHTNING = 4, NAPALM = 5, COLOUR_BOMB = 6, CHAIN = 7;
	/** Resource nodes: region 1's wood (level 1-0), region 2's wood and stone (2-0, 2-1), region 3's wood (3-0). */
	static final int WOOD_1 = 2069000, WOOD_2 = 2071000, STONE_2 = 2072000, WOOD_3 = 2076000;
	/**
	 * Map mq as FieldProbe writes it: rows from the top split by "/", each cell as its plates left
	 * and then its element. The bottom row's six cells hold two plates each, which makes the 12 to
	 * take.
	 */
	static final String MQ = "0b 0c 0a 0b 0c 0a/0c 0a 0b 0c 0a 0b/0b 0a 0a 0a 0a 0a/2a 2a 2a 2a 2a 2a";

	GameHost host;

	/** Enters the node of the region's map, as a player whose state the given code has prepared. */
	void play(int region, int node, Consumer<Profile> state) {
		host = new GameHost();
		host.settle();
		// Set before the given code runs, so that code can still turn the hints on.
		Profile.curProfile.isHintsOn = false;
		state.accept(Profile.curProfile);
		host.openMap(region);
		host.enterMapNode(node);
		calm();
	}

	/** Plays until nothing on the field or flying over it moves (a won field moves no more). */
	void calm() {
		host.until("the field to settle", 20,
				() -> (SceneProcessor.curLevel.gameEnd || field().IsStable()) && NodeMover.nodesToMove.isEmpty());
	}

	/** Drags a finger through the square cells x0, y0, x1, y1... and lets the field settle. */
	void drag(int... cells) {
		final int n = cells.length;
		// The press is on the first cell, the drags go through the middle cells, and the release
		// is on the last. For drag(0, 3, 1, 3) that is a press at (100, 293) and a release at
		// (167, 293).
		host.press(100 + 67 * cells[0], 92 + 67 * cells[1]);
		for (int i = 2; i < n; i += 2) host.drag(100 + 67 * cells[i], 92 + 67 * cells[i + 1]);
		host.release(100 + 67 * cells[n - 2], 92 + 67 * cells[n - 1]);
		calm();
	}

	void tap(int[] at) {
		host.tap(at[0], at[1]);
	}

	/** Opens the spell bar and taps a spell, which hides the bar. */
	void spell(int slot) {
		tap(SPELLS);
		// Waits until the bar is shown and has stopped sliding, because a tap on a moving slot
		// could miss.
		host.until("the spell bar", 5, () -> MachGameStarter.showElementBar && NodeMover.nodesToMove.isEmpty());
		// Slots are 68 apart: HINT is at x 110 and CHAIN at x 518.
		host.tap(110 + 68 * (slot - 1), 50);
		host.until("the spell bar to go", 5, () -> NodeMover.nodesToMove.isEmpty());
	}

	/** Casts a spell on a square cell, and checks the plates that it takes. */
	void cast(int slot, int x, int y, int plates) {
		spell(slot);
		final int before = taken();
		host.tap(100 + 67 * x, 92 + 67 * y);
		calm();
		assertEquals("spell " + slot, before + plates, taken());
	}

	/** Says yes to the offer, and plays until the store has answered. */
	void buy() {
		tap(YES);
		// The store answers on a thread named "purchase". Once none is left, its answer has been
		// applied.
		host.until("the store's answer", 10,
				() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals("purchase")));
		host.settle();
	}

	static Mach3Field field() {
		return MachGameStarter.game.mMach3Field;
	}

	static int taken() {
		return field().numOfCellsTaken.get();
	}

	static String[] cells(int row) {
		return FieldProbe.grid().split("/")[row].split(" ");
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	static float scaleY(int id) {
		final float[] scale = new float[3];
		BaseScene.find(id).getScale(scale);
		return scale[1];
	}

	@Test
	public void aResourceNodeLoadsItsLevel() {
		play(0, WOOD_1, player -> {});
		assertTrue(SceneProcessor.curLevel instanceof MachGameStarter);
		assertEquals("level1-0-0", GlobalMapScene.levelXML);
		assertEquals("wood", MachGameStarter.SCENE_WOOD, SceneProcessor.curLevel.curScene);
		assertTrue(field() instanceof MQuadMach3Field);
		assertEquals(MQ, FieldProbe.grid());
		assertEquals(12, field().targetNumOfCells.get());
		assertEquals("0", text(5010000));
		assertEquals(FontManager.getText(114), text(5009000));
		assertFalse("the spells wait for their button", shown(6000000));
		assertFalse(shown(2000000));
		assertNull("no bonus wizard in region 1", BaseScene.find(80000000));
	}

	@Test
	public void aChainOfThreeAlikeBurnsItsElementsAndTakesTheirPlates() {
		play(0, WOOD_1, player -> {});
		drag(0, 3, 1, 3);
		assertEquals("two burn nothing", MQ, FieldProbe.grid());
		drag(0, 3, 1, 3, 2, 3);
		assertEquals(3, taken());
		assertEquals("3", text(5010000));
		// The progress bar's height is the share of plates taken: 3 of 12.
		assertEquals(3 / 12f, scaleY(4003000), 0.001f);
		// each burned cell has a plate left, and the elements above fell into it
		assertEquals("1b 1a 1a 2a 2a 2a", String.join(" ", cells(3)));
		assertEquals("0c 0a 0b 0a 0a 0a", String.join(" ", cells(2)));
	}

	@Test
	public void aSwapThatLinesUpFourAlikeBurnsThemAndTakesTheirPlates() {
		play(1, STONE_2, player -> {});
		final String start = FieldProbe.grid();
		drag(4, 3, 5, 3);
		assertEquals("a swap that lines up nothing goes back", start, FieldProbe.grid());
		drag(2, 3, 2, 2);
		assertEquals(4, taken());
		// The four burned cells have been refilled with elements that cannot be known ahead.
		assertTrue(String.join(" ", cells(3)).matches("0. 0. 0. 0. 0c 0b"));
		// Map sq holds just these four plates.
		assertTrue("all plates taken", SceneProcessor.curLevel.gameEnd);
	}

	@Test
	public void chainsFillTheActivityBarAndAFullBarGivesItsBonus() {
		play(0, WOOD_1, player -> {});
		drag(0, 3, 1, 3, 2, 3);
		final float filled = scaleY(4005000);
		// Three elements at 0.2 fill 0.6. The bar drains from the first frame, so the check allows
		// down to 0.45.
		assertTrue("three elements of 0.2, less what drained", filled > 0.45f && filled <= 0.6f);
		host.frames(30);
		assertTrue("it drains", scaleY(4005000) < filled);
		// Five more elements add 1.0, which overfills the bar.
		drag(1, 3, 2, 3, 3, 3, 4, 3, 5, 3);
		// over full: it gives region 1's bonus, a hint, and starts again
		assertEquals(1, MachGameStarter.bonusCount.get());
		assertTrue(scaleY(4005000) < 0.01f);
		tap(SPELLS);
		// The spell bar's counts are at 6030000 + 1000 × slot, so this is the hint count.
		assertEquals("1", text(6031000));
	}

	@Test
	public void everySpellIsCastOnTheTappedCell() {
		// one of each spell; every cell of map mp has a plate, so a spell's plates are the cells it burns
		play(1, WOOD_2, player -> {
			// The spells are resources 14 to 20, and slot s is resource 13 + s.
			for (int i = 14; i <= 20; i++) player.resources[i].set(1);
		});
		spell(HINT);
		assertTrue("the hint shows a chain", FieldProbe.hinted() >= 3);
		cast(PICK, 0, 0, 1);
		cast(BOMB, 1, 2, 5);
		// The column, four cells.
		cast(LIGHTNING, 5, 0, 4);
		// the row but (0, 0) and (5, 0), taken already
		cast(NAPALM, 2, 0, 4);
		final String colour = cells(1)[3];
		// The counted token includes the plate digit, so only cells of this colour that still hold
		// a plate are counted, one plate each.
		cast(COLOUR_BOMB, 3, 1, (int) Arrays.stream(FieldProbe.grid().split("[ /]")).filter(colour::equals).count());
		// up to ten elements on plates: all that are left
		final String[] all = FieldProbe.grid().split("[ /]");
		int plated = 0;
		while (!all[plated].startsWith("1")) plated++;
		// The grid is six wide, so index i is cell (i % 6, i / 6). The chain takes every plate
		// still left of the 24.
		cast(CHAIN, plated % 6, plated / 6, 24 - taken());
		host.until("the result", 5, () -> shown(2000000));
		for (int i = 15; i <= 20; i++) assertEquals("spell " + i + " spent", 0, Profile.curProfile.resources[i].get());
	}

	@Test
	public void aSpellWithNoneLeftOffersToBuySome() {
		play(0, WOOD_1, player -> {});
		spell(BOMB);
		assertTrue(shown(1000000));
		assertEquals(Profile.getProductDescription(1) + "\n", text(1010000));
		buy();
		assertFalse("unpaid", shown(1000000));
		assertEquals(0, Profile.curProfile.resources[16].get());
		// The paid answer is turned back off in finally, so a failure here leaves later tests with
		// unpaid answers.
		Billing.answerPaid(true);
		try {
			spell(BOMB);
			buy();
		} finally {
			Billing.answerPaid(false);
		}
		// One purchase gives 15 bombs.
		assertEquals(15, Profile.curProfile.resources[16].get());
		assertEquals("15", text(6033000));
	}

	@Test
	public void theBonusWizardsAdGivesASpellAndTheBonusButtonCountsDownToTheNext() {
		play(2, WOOD_3, player -> {});
		host.until("the wizard's offer", 10, () -> SceneProcessor.curLevel.showQurey);
		assertEquals(FontManager.getText(853), text(1010000));
		assertFalse("the wizard stands in for the panel", shown(1005000));
		tap(WIZARD_YES);
		host.until("the ad's reward", 10, () -> HCLib.getGlobalProperty("l_3", (String) null) != null);
		calm();
		// region 3's wizard gives this level a pick or a bomb
		assertTrue(HCLib.getGlobalProperty("l_3", "").matches("0\\|(1\\|0\\|0\\|0\\|0\\|0|0\\|0\\|0\\|0\\|0\\|1)\\|"));
		// Exactly one of the pick and the bomb was given.
		assertTrue("1".equals(text(6032000)) != "1".equals(text(6033000)));
		assertTrue(shown(80000000));
		// Read right after the reward, the countdown is at 01:xx or 02:xx. After the save and
		// resume it has run below 02:00.
		assertTrue(text(80004000).matches("0[12]:\\d\\d"));
		tap(BONUS);
		assertEquals("not yet", FontManager.getText(854), ((GenaTextarea) BaseScene.myHintObect.find(6000)).getText());
		// the countdown goes on in the level saved and resumed, with no new offer
		tap(MENU);
		tap(YES);
		host.settle();
		host.until("Lora back at the hub", 30, () -> NodeMover.nodesToMove.isEmpty());
		host.enterMapNode(WOOD_3);
		host.until("the countdown", 10, () -> shown(80000000));
		assertFalse(SceneProcessor.curLevel.showQurey);
		assertTrue(text(80004000).matches("0[01]:\\d\\d"));
	}

	@Test
	public void allPlatesTakenWinAndContinueLeadsThroughADayToTheMapAndAnAd() {
		// ten levels passed before: their achievement starts the interstitials
		play(0, WOOD_1, player -> {
			// Indices 10 to 19 count as ten passed levels.
			for (int i = 10; i < 20; i++) player.mach3_levels_passed[i] = true;
		});
		final Profile player = Profile.curProfile;
		drag(0, 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 3);
		// the chain of six left a coin where it began, which the next one takes along
		drag(0, 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 3);
		host.until("the result", 5, () -> shown(2000000));
		assertEquals("12", text(2012000));
		assertEquals("1", text(2008000));
		assertEquals("2", text(2011000));
		// the wood, the coin and the two hints of the twice full activity bar, and the score
		assertEquals(12, player.resources[0].get());
		assertEquals(1, player.resources[7].get());
		assertEquals(2, player.resources[14].get());
		assertEquals(Integer.parseInt(text(2006000)), player.getScores());
		assertTrue(player.mach3_levels_passed[0]);
		assertEquals("won without spells", 1, player.getAchievements()[1]);
		final Object ad = ReflectionHelpers.getField(Application.instance, "mInterstitialAd");
		// Read before Continue: the city hall's output at its current level, which the day adds to
		// resource 7.
		final int cityHall = SceneTown.buildingProduce[0][player.buildings[0].get()][1];
		tap(CONTINUE);
		assertTrue("a day passes", SceneProcessor.passed);
		host.settle();
		assertEquals(1 + cityHall, player.resources[7].get());
		assertNotSame("an interstitial shown, and the next one loaded", ad,
				ReflectionHelpers.getField(Application.instance, "mInterstitialAd"));
		// the awards earned come first
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
		tap(AWARDS_BACK);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
	}

	@Test
	public void menuSavesAndExitsAndTheLevelResumesWhereItWasLeft() {
		play(0, WOOD_1, player -> {});
		drag(0, 3, 1, 3, 2, 3);
		final String left = FieldProbe.grid();
		tap(MENU);
		assertEquals(FontManager.getText(836), text(1011000));
		tap(NO);
		assertFalse(SceneProcessor.curLevel.showQurey);
		tap(MENU);
		tap(YES);
		host.settle();
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		// Level 1-0 is stored as 0.
		assertEquals("level 1-0 kept", 0, MachGameStarter.getCurrentGameProgressLevel(true));
		host.until("Lora back at the hub", 30, () -> NodeMover.nodesToMove.isEmpty());
		host.enterMapNode(WOOD_1);
		calm();
		assertEquals(left, FieldProbe.grid());
		assertEquals("3", text(5010000));
		drag(1, 3, 2, 3, 3, 3);
		// 3 taken before the exit and 3 after it: the progress was kept.
		assertEquals(6, taken());
	}

	@Test
	public void everyLevelThatTheMapNamesLoadsItsKindOfFieldAndItsPlates() {
		host = new GameHost();
		host.settle();
		final Class<?>[] kinds = {MQuadMach3Field.class, BQuadMach3Field.class, MHexMach3Field.class, BRhombMach3Field.class};
		for (String number : MachGameStarter.LEVEL_NUMBERS) {
			// The region and k are single digits of the number, at positions 0 and 2.
			final int region = number.charAt(0) - '0', k = number.charAt(2) - '0';
			GlobalMapScene.levelXML = "level" + number + "-0";
			SceneProcessor.loadLevel(4, k);
			host.settle();
			assertEquals(number, kinds[k % 4], field().getClass());
			// mq in odd regions for k 0 and in even ones for k 4, mp for the others
			final int plates = new int[] {(region + k / 4) % 2 == 1 ? 12 : 24, 4, 6, 3}[k % 4];
			assertEquals(number, plates, field().targetNumOfCells.get());
		}
	}

	@Test
	public void hexagonsTakeAChainAndRhombsASwapWhereTheyAreDrawn() {
		host = new GameHost();
		host.settle();
		Profile.curProfile.isHintsOn = false;
		// hexagon (x, y) at (115 + 60x, 82 + 70y, 35 lower in odd columns); level 3-2's chain zigzags on the bottom row
		GlobalMapScene.levelXML = "level3-2-0";
		SceneProcessor.loadLevel(4, 2);
		host.settle();
		host.until("the wizard's offer", 10, () -> SceneProcessor.curLevel.showQurey);
		tap(WIZARD_NO);
		// Cell (0, 2) is at (115, 222). Cell (1, 2) is in an odd column, so it is at (175, 257).
		// Cell (2, 2) is at (235, 222).
		host.press(115, 222);
		host.drag(175, 257);
		host.drag(235, 222);
		host.release(235, 222);
		calm();
		assertEquals(3, taken());
		// rhomb (x, y) at (110 + 48x, 87 + 96y, 48 lower in odd columns); level 4-3's one swap is (2, 2) with (3, 1)
		GlobalMapScene.levelXML = "level4-3-0";
		SceneProcessor.loadLevel(4, 3);
		host.settle();
		host.until("the wizard's offer", 10, () -> SceneProcessor.curLevel.showQurey);
		tap(WIZARD_NO);
		// Cell (2, 2) is at (206, 279). Cell (3, 1) is in an odd column, so it is at (254, 231).
		host.press(206, 279);
		host.drag(254, 231);
		host.release(254, 231);
		calm();
		assertEquals(3, taken());
		assertTrue(SceneProcessor.curLevel.gameEnd);
	}
}
