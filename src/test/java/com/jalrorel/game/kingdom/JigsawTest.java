package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalrorel.game.kingdom.MiniGames.*;
import static org.junit.Assert.*;

/**
 * The jigsaw (level 8), its second puzzle (zP02: 5 x 3 pieces of 80), entered from the start through the map (see
 * enter) and played by taps and drags at the points of puzzle.txt. Piece k (0-14) is the one that belongs to the
 * board's k-th place, row by row. Pieces are moved in the scene's order, which is that of k: the first loose one lies
 * over any other, so a press on its middle takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {
	static final int[] HELP = {55, 23}, HINT = {155, 23}, MENU = {745, 23}, OK = {290, 455}, CANCEL = {510, 455},
			CONTINUE = {400, 310};
	static final int HINT_BADGE = 3004000, TUTORIAL = 5000000;
	// zP02's pieces by their place: their names' string order numbers them
	static final int[] PIECE = {6, 13, 14, 15, 16, 17, 18, 19, 20, 7, 8, 9, 10, 11, 12};

	GameHost host;

	/**
	 * From the start, as a player in region 5 who has done its story but not its tower: the map's node 2086000 tells
	 * story 37, which leads to the puzzle.
	 */
	static GameHost enter(int hints) {
		return MiniGames.enter(4, 2086000, hints, BuildingsSceneChooser.R5Story);
	}

	static GameHost enter() {
		return enter(0);
	}

	static GenaNode piece(int k) {
		return BaseScene.find(PIECE[k] * 1000000);
	}

	static boolean placed(int k) {
		// A piece counts as placed once its child node 2000 is hidden.
		return !shown(PIECE[k] * 1000000 + 2000);
	}

	/** Where piece k lies on the screen. */
	static float[] at(int k) {
		final float[] t = new float[3];
		piece(k).getTranslation(t);
		return new float[] {400 + t[0], 240 - t[1]};
	}

	/** Where piece k belongs on the screen: its place on the board. */
	static float[] home(int k) {
		// Example: k = 0 gives (240, 160); k = 7 gives the centre (400, 240).
		return new float[] {400 + (k % 5 - 2) * 80, 240 - (1 - k / 5) * 80};
	}

	/** Piece k's turn, in quarter turns. */
	static int quarters(int k) {
		final float[] m = new float[16];
		piece(k).getOrientationMatrix(m);
		// The angle of the matrix's first column; adding 4 keeps the result in 0-3, e.g. -90
		// degrees gives 3.
		return (int) Math.round(Math.toDegrees(Math.atan2(m[1], m[0])) / 90 + 4) % 4;
	}

	/** Drags a piece, the finger down long enough (over 200 ms of the event clock) not to turn it. */
	void drag(float[] from, float[] to) {
		host.press(from[0], from[1]);
		// Each of the 15 moves plays a 16 ms frame, so about 240 ms of event time pass before
		// release.
		for (int step = 1; step <= 15; step++) {
			host.drag(from[0] + (to[0] - from[0]) * step / 15, from[1] + (to[1] - from[1]) * step / 15);
		}
		host.release(to[0], to[1]);
		host.frames(2);
	}

	/** Turns piece k upright by short taps, then drags it home. */
	void fit(int k) {
		final float[] from = at(k);
		// Each short tap turns the piece a quarter, until it reaches four quarters.
		for (int turn = quarters(k); turn % 4 != 0; turn++) host.tap(from[0], from[1]);
		assertEquals(0, quarters(k));
		drag(from, home(k));
	}

	@Test
	public void aPieceTurnedByShortTapsAndDraggedHomeSnapsInPlaceOnlyUpright() {
		host = enter();
		int loose = 0;
		while (placed(loose)) loose++;
		final int k = loose;
		final float[] from = at(k), to = home(k);
		final int turn = quarters(k);
		host.tap(from[0], from[1]);
		assertEquals((turn + 1) % 4, quarters(k));
		while (quarters(k) == 0) host.tap(from[0], from[1]);
		// a long drag takes it home without turning it; turned wrong, it stays loose there
		final int wrong = quarters(k);
		drag(from, to);
		assertArrayEquals(to, at(k), 0.01f);
		assertEquals(wrong, quarters(k));
		assertFalse(placed(k));
		// turned upright there, it snaps
		for (int quarter = wrong; quarter < 4; quarter++) {
			assertFalse(placed(k));
			host.tap(to[0], to[1]);
		}
		assertTrue(placed(k));
		assertEquals(0, quarters(k));
		assertArrayEquals(to, at(k), 0.01f);
	}

	@Test
	public void theHintPutsTheFirstLoosePieceInPlace() {
		host = enter(3);
		int loose = 0;
		while (placed(loose)) loose++;
		final int first = loose;
		tap(host, HINT);
		// The hint takes one of the 3 hints.
		assertEquals(2, Profile.curProfile.resources[14].get());
		assertTrue(shown(HINT_BADGE));
		host.until("the piece to arrive", 5, () -> placed(first));
		assertArrayEquals(home(first), at(first), 0.01f);
		assertEquals(0, quarters(first));
	}

	/** Fits every loose piece, in order, and plays on to the win. */
	void solve() {
		for (int k = 0; k < PIECE.length; k++) {
			if (!placed(k)) fit(k);
			assertTrue("piece " + k, placed(k));
		}
		host.frames(2);
		assertTrue(SceneProcessor.curLevel.gameEnd);
	}

	@Test
	public void everyPieceInPlaceWinsAndContinueGoesToTheNextStory() {
		host = enter();
		solve();
		assertTrue(shown(RESULT));
		assertEquals("15", text(2010000));
		assertTrue(Profile.curProfile.minPazzleTime[1].get() > 0);
		assertTrue(Profile.curProfile.noHintUsedInPuzzle);
		continueToStory(host, CONTINUE, 38);
	}

	@Test
	public void aSlowerWinKeepsTheBestTime() {
		host = enter();
		// A stored best time of 1 is faster than any solve, so it must stay.
		Profile.curProfile.minPazzleTime[1].set(1);
		solve();
		assertEquals(1, Profile.curProfile.minPazzleTime[1].get());
	}

	@Test
	public void helpShowsTheTutorial() {
		host = enter();
		helpOpensAndCloses(host, HELP, TUTORIAL);
	}

	@Test
	public void theMenuAsksBeforeGoingToTheMap() {
		host = enter();
		exitQuestion(host, MENU, OK, CANCEL);
	}

	@Test
	public void withNoHintsLeftTheHintOffersAPurchaseThatStaysUnpaid() {
		host = enter();
		unpaidHintOffer(host, HINT, OK, HINT_BADGE);
	}
}
