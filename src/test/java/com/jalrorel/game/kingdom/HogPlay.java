package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneISpy;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A player at the hidden-object game: gets to a location from the start and taps where src/main/datagen/ispy.txt
 * puts things (screen (x, y) = world (x+400, 240-y); the items move with the picture 5000000, which the code pans).
 */
class HogPlay {
	/**
	 * Screen pixels of the 800x480 screen.
	 */
	static final int[] HINT = {400, 18}, HELP = {600, 18}, EXIT = {740, 18}, OK = {315, 285}, CANCEL = {445, 285},
			WIZARD_OK = {400, 345}, CONTINUE = {420, 330}, NOTHING = {420, 140};
	// the main menu's Play and the achievements' Back, the stories' Skip (mainmenu.txt, story.txt)
	static final int[] PLAY = {155, 165}, AWARDS_BACK = {300, 425}, SKIP = {730, 40};

	final GameHost host;
	/** The tap rectangles of the location's picture, as the code names them: id -> world x, y. */
	final Map<Integer, float[]> items = new HashMap<>();

	/**
	 * Starts the game and gets to the location as a player would, the given change (or none) made to the player
	 * first: location 0 by Play and the intro stories skipped; locations 1-3 from the map
	 * of regions 1-3 (GameHost.openMap), through the tower node, which tells a story (skipped) first. The tower of
	 * region 3 tells it only after the region's story has been played, so that player has played it.
	 */
	HogPlay(int location, Consumer<Profile> player) {
		host = new GameHost();
		host.settle();
		// The change is made before openMap, which saves the player.
		if (player != null) player.accept(Profile.curProfile);
		if (location == 0) {
			tap(PLAY);
			host.settle();
			tap(SKIP);
			host.settle();
			tap(SKIP);
		} else {
			// Without this, the region 3 tower would not tell its story and the SKIP tap below
			// would miss.
			if (location == 3) Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Story].set(1);
			// openMap counts regions from 0, so location 1 is the map of region 0.
			host.openMap(location - 1);
			host.enterMapNode(new int[] {0, 2068000, 2073000, 2078000}[location]);
			tap(SKIP);
		}
		host.until("the hidden objects", 30, () -> SceneProcessor.curLevel instanceof SceneISpy);
		host.settle();
		assertEquals(location, SceneProcessor.curLevel.curScene);
		try {
			boolean in = false;
			for (String line : Files.readAllLines(Paths.get("src/main/datagen/ispy.txt"))) {
				final String[] w = line.trim().split("\\s+");
				// An object line starts a block, and only the block of oL0 followed by the
				// location counts; the location must be a single digit.
				if (w[0].equals("object")) in = w[1].equals("oL0" + location);
				else if (in && w[0].equals("rect")) {
					// Rectangle ids become node ids by adding 5000000.
					items.put(5000000 + Integer.parseInt(w[1]), new float[] {Float.parseFloat(w[2]), Float.parseFloat(w[3])});
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	void tap(int[] at) {
		host.tap(at[0], at[1]);
	}

	/** Taps until the condition holds; a bubble (an award, a tutorial step) takes the taps of its first 1.2 s. */
	void tapUntil(String what, int[] at, BooleanSupplier done) {
		tapUntil(what, () -> at, done);
	}

	void tapUntil(String what, Supplier<int[]> at, BooleanSupplier done) {
		// At most 4 taps, later ones 1.3 s apart, which outlasts a 1.2 s bubble.
		for (int i = 0; i < 4 && !done.getAsBoolean(); i++) {
			if (i > 0) wait(1300);
			tap(at.get());
		}
		assertTrue(what, done.getAsBoolean());
	}

	int[] at(int item) {
		final float[] xy = items.get(item);
		// Example: world (100, 50) with the picture at y -30 is screen (500, 220).
		return new int[] {(int) xy[0] + 400, (int) (240 - xy[1] - pictureY())};
	}

	static float pictureY() {
		final float[] picture = new float[3];
		BaseScene.find(5000000).getTranslation(picture);
		return picture[1];
	}

	void find(int item) {
		tapUntil("found " + item, () -> at(item), () -> !visible(item));
	}

	/** Finds every item of a category, as the code lists them (SceneISpy.objects: tap, item, tap, item...). */
	void findAll(int category) {
		for (int j = 0; j < SceneISpy.objects[category].length; j += 2) find(SceneISpy.objects[category][j]);
	}

	void wait(int ms) {
		final long end = System.currentTimeMillis() + ms;
		// 10 seconds of slack over the wait itself.
		host.until("time", ms / 1000.0 + 10, () -> System.currentTimeMillis() > end);
	}

	static boolean visible(int id) {
		return BaseScene.find(id).isRenderingEnabled();
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	static SceneISpy scene() {
		return (SceneISpy) SceneProcessor.curLevel;
	}

	static int hints() {
		return Profile.curProfile.resources[14].get();
	}

	static int levelToLoad() {
		return ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "levelToLoad");
	}
}
