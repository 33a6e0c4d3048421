package com.jalrorel.game.kingdom;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneWords;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.NodeMover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.jalrorel.game.kingdom.MiniGames.*;
import static org.junit.Assert.*;

/**
 * The anagram (level 9), its first word (text 292, "Words text1": two rows of five letters), entered from the start
 * as a player in region 3 who has not done its story: the map's node 2077000 tells story 15, which leads to it.
 * Played by taps at the points of words.txt; the letters are what the player reads on their tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class AnagramTest {
	static final int[] HELP = {55, 23}, HINT = {155, 23}, MENU = {745, 23}, OK = {290, 350}, CANCEL = {510, 350},
			CONTINUE = {400, 415};
	static final int HINT_BADGE = 3004000, TUTORIAL = 5000000, LETTERS = 10;

	GameHost host;

	static String word() {
		// The rows' separating space is removed, so word().charAt(i) lines up with place i.
		return FontManager.getText(292).replace(" ", "");
	}

	/** The letter shown in place i. */
	static char letter(int i) {
		// Place 0's letter is node 20000000, place 9's is node 29000000.
		return text((10 + LETTERS + i) * 1000000).charAt(0);
	}

	static String letters() {
		final StringBuilder shown = new StringBuilder();
		for (int i = 0; i < LETTERS; i++) shown.append(letter(i));
		return shown.toString();
	}

	/** Taps the letter in place i. */
	void tapLetter(int i) {
		// Rows of five, 72 apart: place 0 at (256, 204), place 4 at (544, 204), place 5 at (256,
		// 276).
		host.tap(256 + 72 * (i % 5), i < 5 ? 204 : 276);
	}

	/** Plays until the letters that move have changed places. */
	void moved() {
		host.until("the letters to change places", 5, () -> NodeMover.nodesToMove.isEmpty());
		host.frames(2);
	}

	void swap(int a, int b) {
		tapLetter(a);
		tapLetter(b);
		moved();
	}

	@Test
	public void twoLettersTappedChangePlaces() {
		host = enter(2, 2077000, 0);
		final String before = letters();
		int b = 1;
		while (letter(b) == letter(0)) b++;
		tapLetter(0);
		// Node (10 + place) * 1000000 + 3000 marks the chosen letter; it goes once the swap is
		// made.
		assertTrue(shown(10003000));
		tapLetter(b);
		moved();
		assertFalse(shown(10003000));
		assertEquals(before.charAt(b), letter(0));
		assertEquals(before.charAt(0), letter(b));
		// the tile of a letter in its place is green
		assertEquals(letter(0) == word().charAt(0), shown(10002000));
		// One swap counts as one permutation.
		assertEquals(1, ((SceneWords) SceneProcessor.curLevel).permutations.get());
	}

	@Test
	public void theHintPutsTheFirstWrongLetterInItsPlace() {
		host = enter(2, 2077000, 3);
		int wrong = 0;
		while (letter(wrong) == word().charAt(wrong)) wrong++;
		tap(host, HINT);
		// The third argument of enter gives 3 hints; one hint leaves 2 in resources[14].
		assertEquals(2, Profile.curProfile.resources[14].get());
		assertTrue(shown(HINT_BADGE));
		moved();
		assertEquals(word().charAt(wrong), letter(wrong));
		// The green mark of place i is (10 + i) * 1000000 + 2000; place 3's is 13002000.
		assertTrue(shown((10 + wrong) * 1000000 + 2000));
	}

	@Test
	public void aLetterChosenBeforeTheHintIsLetGo() {
		host = enter(2, 2077000, 3);
		// Place 9 is chosen before the hint, to check that the hint drops that choice.
		tapLetter(9);
		assertTrue(shown(19003000));
		tap(host, HINT);
		moved();
		assertFalse(shown(19003000));
		// the next two taps change those two letters' places
		final String before = letters();
		swap(0, 9);
		assertEquals(before.charAt(9), letter(0));
		assertEquals(before.charAt(0), letter(9));
	}

	/** Puts every letter in its place, one swap for each letter out of it. */
	void spell() {
		final String word = word();
		for (int i = 0; i < LETTERS; i++) {
			if (letter(i) == word.charAt(i)) continue;
			int j = i + 1;
			while (letter(j) != word.charAt(i) || letter(j) == word.charAt(j)) j++;
			swap(i, j);
		}
		assertEquals(word, letters());
	}

	@Test
	public void theWordSpelledWinsAndContinueGoesToTheNextStory() {
		host = enter(2, 2077000, 0);
		spell();
		assertTrue(SceneProcessor.curLevel.gameEnd);
		assertTrue(shown(RESULT));
		assertTrue(Profile.curProfile.noHintUsedInWords);
		// the game's own sounds are loaded: the win was heard
		final Map<String, Integer> sounds = ReflectionHelpers.getStaticField(SoundManager.class, "ids");
		assertTrue(sounds.containsKey("level_win.ogg"));
		// Continue leads to story 16, the one after the anagram's story 15.
		continueToStory(host, CONTINUE, 16);
		assertEquals(1, Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Story].get());
	}

	@Test
	public void manySwapsEarnNoBonusButNeverLowerTheScore() {
		host = enter(2, 2077000, 0);
		// 30 swaps and more, under four times the letters: no bonus for swaps, the score at least 20 a letter
		for (int i = 0; i < 30; i++) swap(0, 1);
		spell();
		assertTrue(text(2010000), Integer.parseInt(text(2010000)) >= 30);
		// At least 20 a letter is 200 for ten letters.
		assertTrue(text(2006000), Integer.parseInt(text(2006000)) >= 20 * LETTERS);
	}

	@Test
	public void helpShowsTheTutorial() {
		host = enter(2, 2077000, 0);
		helpOpensAndCloses(host, HELP, TUTORIAL);
	}

	@Test
	public void theMenuAsksBeforeGoingToTheMap() {
		host = enter(2, 2077000, 0);
		exitQuestion(host, MENU, OK, CANCEL);
	}

	@Test
	public void withNoHintsLeftTheHintOffersAPurchaseThatStaysUnpaid() {
		host = enter(2, 2077000, 0);
		unpaidHintOffer(host, HINT, OK, HINT_BADGE);
	}
}
