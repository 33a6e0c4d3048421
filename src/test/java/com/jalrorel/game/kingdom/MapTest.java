package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;
import com.jalrorel.game.kingdom.scene.SceneTown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

import static org.junit.Assert.*;

/**
 * The world map's jobs, each from the start of the Application (GameHost.openMap: Play with a prepared player) and
 * by taps at the screen points of globalmap.txt: the region's hub is centred, so a node 80 left of it is at
 * (320, 240); the bar's buttons are at y 452, the resource strip's at y 15.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * Pixels of the 800x480 screen, y growing downward. A change to the layout of globalmap.txt
	 * moves these points.
	 */
	static final int[] MENU = {80, 452}, TASKS = {400, 452}, INVENTORY = {560, 452}, TOWN = {720, 452},
			LEGEND = {730, 15}, TASK_ROW_1 = {400, 140}, TASKS_CLOSE = {400, 395}, INVENTORY_SLOT_2 = {288, 165},
			INVENTORY_CLOSE = {344, 358}, LEGEND_CLOSE = {510, 365}, REGION_DONE = {400, 350}, SKIP = {730, 40},
			TOWN_TO_MAP = {760, 452}, TOWER = {400, 310};

	GameHost host;

	/** The map of the region, for a player whose state the given code has prepared. */
	void open(int region, Consumer<Profile> state) {
		// A fresh host each test, because SceneProcessor and Profile keep their state in static
		// fields.
		host = new GameHost();
		host.settle();
		// The start has settled, so the profile changed here is the one in use, and the map opens
		// on it.
		state.accept(Profile.curProfile);
		host.openMap(region);
	}

	void tap(int[] at) {
		tap(host, at);
	}

	/** Taps, and plays until what the tap asked for is done: a load that the map queues waits for its moves. */
	static void tap(GameHost host, int[] at) {
		host.tap(at[0], at[1]);
		// A tap that leaves the map ends the wait at once. On the map, levelToLoad is -1 only when
		// no load is queued.
		host.until("the map's moves", 30, () -> !(SceneProcessor.curLevel instanceof GlobalMapScene)
				|| ReflectionHelpers.<Integer>getField(SceneProcessor.curLevel, "levelToLoad") == -1);
		// Settled so that a scene the tap loaded is ready for the next check.
		host.settle();
	}

	static boolean shown(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	static float[] at(int id) {
		final float[] at = new float[3];
		BaseScene.find(id).getTranslation(at);
		return at;
	}

	@Test
	public void theMapPansByDragsWithinItsBorders() {
		open(0, player -> {});
		// region 1 has no town yet: its button is greyed and takes no tap
		assertFalse(shown(1013000));
		assertTrue(shown(1006000));
		// The map's root is checked in world coordinates.
		assertArrayEquals(new float[] {400, 380}, new float[] {at(2000000)[0], at(2000000)[1]}, 0.5f);
		host.press(600, 300);
		host.drag(550, 300);
		host.drag(500, 330);
		host.release(500, 330);
		// The map follows from the first drag point on. From 550 to 500 and from 300 to 330 moves
		// it by (-50, -30), because world y runs up.
		assertArrayEquals(new float[] {350, 350}, new float[] {at(2000000)[0], at(2000000)[1]}, 0.5f);
		host.press(500, 300);
		host.drag(550, 300);
		host.drag(700, 300);
		host.release(700, 300);
		// This drag pulls 150 to the right from 350, but the border stops it at 400.
		assertEquals("held at the border", 400, at(2000000)[0], 0.5f);
	}

	@Test
	public void aNodeIsSelectedThenEnteredAfterLorasWalk() {
		open(0, player -> {});
		final float[] hub = at(5000000);
		tap(TOWER);
		assertTrue(shown(2021000));
		assertTrue(shown(7000000));
		assertEquals(FontManager.getText(157), text(7002000));
		// host.tap is used rather than tap, which would wait out the whole walk, so the map can be
		// seen still showing while Lora, node 5000000, moves up.
		host.tap(TOWER[0], TOWER[1]);
		host.until("Lora to set off", 5, () -> at(5000000)[1] < hub[1] - 10);
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		host.until("the tower's story", 30, () -> SceneProcessor.curLevel instanceof SceneStory);
		// Scene 5 is the tower's story.
		assertEquals(5, SceneProcessor.curLevel.curScene);
	}

	@Test
	public void theTasksShowWhatTheyNeed() {
		open(0, player -> {});
		tap(TASKS);
		assertTrue(shown(10000000));
		assertEquals(FontManager.getText(183), text(10019000));
		assertEquals(FontManager.getText(184), text(10014000));
		assertEquals(FontManager.getText(185), text(10015000));
		assertFalse(shown(10006000));
		tap(TASK_ROW_1);
		// one instrument (item 22), which the player has not got
		assertTrue(shown(11000000));
		assertTrue(shown(3008000));
		assertFalse(shown(3033000));
		assertEquals("1", text(11002000));
		tap(TASKS_CLOSE);
		assertFalse(shown(10000000));
		assertTrue(shown(1012000));
	}

	@Test
	public void theInventoryListsTheSpellsAndQuestItems() {
		open(0, player -> {
			player.resources[0].set(40);
			player.resources[14].set(3);
			player.resources[24].set(1);
		});
		tap(INVENTORY);
		assertTrue(shown(8000000));
		assertEquals("3", text(8022000));
		assertEquals("1", text(8023000));
		assertEquals("", text(8024000));
		assertTrue(shown(3025000));
		assertTrue(shown(3005000));
		assertFalse("wood is not listed", shown(3033000));
		tap(INVENTORY_SLOT_2);
		// Slot 2 holds resource 24. Texts for resources from 14 on start at 45, so this is text
		// 55.
		assertEquals(FontManager.getText(45 + 24 - 14), text(8031000));
		tap(INVENTORY_CLOSE);
		assertFalse(shown(8000000));
	}

	@Test
	public void theLegendOpensAndCloses() {
		open(0, player -> {});
		tap(LEGEND);
		assertTrue(shown(4000000));
		assertTrue(text(4010000).startsWith(FontManager.getText(31) + "\n"));
		assertTrue(shown(4005000));
		assertFalse(shown(4014000));
		tap(LEGEND_CLOSE);
		assertFalse(shown(4000000));
		assertTrue(shown(2067000));
	}

	@Test
	public void menuLeadsToTheMainMenuAndTownToTheTown() {
		open(1, player -> {});
		tap(MENU);
		assertTrue(SceneProcessor.curLevel instanceof MainMenuScene);
		// A point of the main menu that goes back to the map. The map reopens on the region left,
		// which is its curScene.
		tap(new int[] {155, 165});
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		assertEquals(1, SceneProcessor.curLevel.curScene);
		tap(TOWN);
		assertTrue(SceneProcessor.curLevel instanceof SceneTown);
	}

	@Test
	public void aRegionWhoseTasksAreDoneOpensTheNextAfterItsStory() {
		// region 2's tasks: the sawmill and the mage tower built, the elixir, then 5 stone and 2 planking
		open(1, player -> {
			// A building set to level 0 counts as built for the tasks.
			player.buildings[SceneTown.buildPath[2]].set(0);
			player.buildings[SceneTown.buildPath[8]].set(0);
			player.resources[24].set(1);
			player.resources[1].set(5);
			player.resources[8].set(2);
			player.isHintsOn = false;
		});
		// back from the town, the map checks the tasks (and takes what they collect)
		tap(TOWN);
		tap(TOWN_TO_MAP);
		host.until("the region to be done", 10, () -> SceneProcessor.curLevel instanceof GlobalMapScene && shown(9000000));
		assertEquals(FontManager.getText(176), text(9006000));
		// The stone and the elixir are used up by the tasks.
		assertEquals(0, Profile.curProfile.resources[1].get());
		assertEquals(0, Profile.curProfile.resources[24].get());
		tap(REGION_DONE);
		host.until("the story", 30, () -> SceneProcessor.curLevel instanceof SceneStory);
		assertEquals(9, SceneProcessor.curLevel.curScene);
		// The story must have settled before its skip button takes a tap.
		host.settle();
		tap(SKIP);
		assertTrue(SceneProcessor.curLevel instanceof GlobalMapScene);
		assertEquals(2, SceneProcessor.curLevel.curScene);
		assertEquals(2, Profile.curProfile.currentTask);
		assertEquals(0, Profile.curProfile.buildings[2].get());
		assertEquals(20, Profile.curProfile.marketResources[2].get());
	}
}
