/*
 * Drives the main menu from a freshly built host, tapping fixed screen points and reading the
 * current scene's sub-screen index, node texts and visibility, the player Profile, global
 * properties and the Activities the menu starts. By the assertions, sub-screen 0 is the menu, 1
 * options, 2 players, 3 achievements, 4 a message, 5 the shop and 8 a yes/no question. Tests of
 * what is kept build a second host within the same test and read what the first one saved.
 */
package com.jalrorel.game.kingdom;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu's jobs, each from the start of the Application and by taps where a player gives them. The taps are
 * screen pixels of the 800x480 screen, from src/main/datagen/mainmenu.txt: screen (x, y) = world (x-400, 240-y), and
 * the code moves the menu (12000000) 15 down. Every test builds its own Application; the storage starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	// the menu, the frame, the sub-menu's six places (all shown here, bottom up: about ... shop)
	static final int[] PLAY = {155, 165}, ACHIEVEMENTS = {155, 225}, OPTIONS = {155, 285}, PLAYER = {155, 93},
			SUBMENU = {55, 445}, EXIT = {745, 445}, VK = {605, 35}, FACEBOOK = {665, 35}, TWITTER = {725, 35},
			ABOUT = {200, 440}, SUPPORT = {200, 360}, FORUM = {200, 280}, SCORES = {200, 200}, MORE_GAMES = {200, 120},
			SHOP = {200, 40};
	// the dialogs
	static final int[] MUSIC = {545, 155}, SOUND = {545, 200}, VIBRATION = {545, 245}, HINTS = {545, 290},
			NEXT_LANGUAGE = {730, 335}, OPTIONS_OK = {660, 380}, NEXT_PLAYER = {730, 160}, NEW_PLAYER = {430, 220},
			DELETE_PLAYER = {430, 280}, YES = {440, 305}, SEND = {500, 425}, AWARDS_BACK = {300, 425},
			DIALOG_BACK = {545, 380}, NEXT_PRODUCT = {730, 310}, BUY = {450, 310};

	/**
	 * JUnit makes a new instance per test method, so each test gets its own host, settled at the
	 * menu.
	 */
	GameHost host = start();

	static GameHost start() {
		final GameHost host = new GameHost();
		host.settle();
		return host;
	}

	/**
	 * Settles after each tap so the next read sees the finished screen; tests that must read
	 * mid-change call host.tap instead.
	 */
	void tap(int[] at) {
		host.tap(at[0], at[1]);
		host.settle();
	}

	static int subScreen() {
		return SceneProcessor.curLevel.curScene;
	}

	static String text(int id) {
		return ((GenaTextarea) BaseScene.find(id)).getText();
	}

	/**
	 * Two frames let the tapped action run; the shadow then hands out the next Intent the Activity
	 * started, or null if there is none.
	 */
	Intent nextPage() {
		host.frames(2);
		return shadowOf(host.activity).getNextStartedActivity();
	}

	@Test
	public void playStartsTheIntroStoryForANewPlayer() {
		// the request is read before a frame more would load the story, whose data are not the menu's
		host.tap(PLAY[0], PLAY[1]);
		// 5 and 0 are the level and scene that the tap queued.
		assertEquals(5, (int) ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "levelToLoad"));
		assertEquals(0, (int) ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "sceneToLoad"));
	}

	@Test
	public void optionsAreToggledSavedAndKeptAcrossARestart() {
		tap(OPTIONS);
		assertEquals(1, subScreen());
		assertTrue(BaseScene.find(6010000).isRenderingEnabled());
		for (int[] option : new int[][] {MUSIC, SOUND, VIBRATION, HINTS}) tap(option);
		assertFalse(BaseScene.find(6010000).isRenderingEnabled());
		tap(NEXT_LANGUAGE);
		assertEquals("< ENGLISH (CAPITALS) >", text(6020000));
		assertEquals("PLAY", text(12015000));
		tap(OPTIONS_OK);
		assertEquals(0, subScreen());

		// A second host reads the saved options back: all four off and the second localization
		// active.
		host = start();
		final Profile profile = Profile.curProfile;
		assertFalse(profile.isMusicOn || profile.isSoundOn || profile.isVibraOn || profile.isHintsOn);
		assertEquals("uc", HCLib.getGlobalProperty("language", (String) null));
		assertEquals(1, Strings.getActiveLocalizationIndex());
		assertEquals("PLAY", text(12015000));
	}

	/** Gives the name in the dialog that the new player button opens, and plays until the player is made. */
	void newPlayer(String name) {
		// host.tap, not tap: settle waits until no dialog shows and would time out with the name
		// dialog open; two frames let the dialog appear.
		host.tap(NEW_PLAYER[0], NEW_PLAYER[1]);
		host.frames(2);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
	}

	@Test
	public void aNewPlayerIsMadeAndKeptAcrossARestart() {
		tap(PLAYER);
		assertEquals(2, subScreen());
		newPlayer("Anna");
		// The count includes the player that existed at the start.
		assertEquals(2, ProfileManager.getProfileQty());
		assertEquals("Anna", text(7017000));

		host = start();
		assertEquals(2, ProfileManager.getProfileQty());
		assertEquals("Anna", Profile.curProfile.getProfileName());
	}

	@Test
	public void anEmptyNameMakesNoPlayer() {
		tap(PLAYER);
		newPlayer("");
		// The empty name is refused: the count stays 1 and the label keeps the default name.
		assertEquals(1, ProfileManager.getProfileQty());
		assertEquals(FontManager.getText(22), text(7017000));
	}

	@Test
	public void playersAreSwitchedAndDeletedAfterTheQuestion() {
		tap(PLAYER);
		newPlayer("Bob");
		// Switching goes back to the default player; deleting it after the question leaves the new
		// player current.
		tap(NEXT_PLAYER);
		assertEquals(FontManager.getText(22), Profile.curProfile.getProfileName());
		assertEquals(FontManager.getText(22), text(7017000));
		tap(DELETE_PLAYER);
		assertEquals(8, subScreen());
		assertEquals(FontManager.getText(29), text(8010000));
		tap(YES);
		assertEquals(2, subScreen());
		assertEquals(1, ProfileManager.getProfileQty());
		assertEquals("Bob", Profile.curProfile.getProfileName());
	}

	@Test
	public void achievementsAreShownAndSentToTheService() {
		tap(ACHIEVEMENTS);
		assertEquals(3, subScreen());
		// A new player has none of the 43 achievements.
		assertEquals(FontManager.getText(119) + " : 0/43", text(3007000));
		assertTrue(BaseScene.find(9001000).isRenderingEnabled());
		tap(SEND);
		// The service answers on wall time, so frames are played for up to 10 s until the message
		// sub-screen shows.
		host.until("the service's answer", 10, () -> subScreen() == 4);
		assertEquals(FontManager.getText(793), text(5005000));
		tap(DIALOG_BACK);
		assertEquals(3, subScreen());
		tap(AWARDS_BACK);
		assertEquals(0, subScreen());
	}

	@Test
	public void aboutShowsTheVersion() {
		tap(SUBMENU);
		assertTrue(BaseScene.find(13000000).isRenderingEnabled());
		tap(ABOUT);
		assertEquals(4, subScreen());
		// The text is given as the failure message so a mismatch shows what was there.
		assertTrue(text(5005000), text(5005000).contains("1.0 (0)"));
		tap(DIALOG_BACK);
		assertEquals(0, subScreen());
	}

	@Test
	public void supportOpensItsPageAndEndsTheGame() {
		tap(SUBMENU);
		tap(SUPPORT);
		assertEquals("https://example.com/kingdom/support", nextPage().getDataString());
		// Besides opening the page, support ends the Activity.
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void forumOpensItsPage() {
		tap(SUBMENU);
		tap(FORUM);
		final Intent page = nextPage();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://example.com/kingdom/forum", page.getDataString());
	}

	@Test
	public void highScoresAreSentAndShownFromTheService() {
		// a player with scores not sent yet: the menu sends them, then shows the table with this player marked
		Profile.curProfile.addScores(150);
		tap(SUBMENU);
		tap(SCORES);
		host.until("the scores", 10, () -> subScreen() == 4);
		// The table's first row is marked with > and holds the default player's name; the last
		// line ends with the 150 points added above.
		assertTrue(text(5005000), text(5005000).startsWith("> 1. " + FontManager.getText(22)));
		assertTrue(text(5005000), text(5005000).trim().endsWith(".150"));
		assertTrue(Profile.curProfile.isScoreSubmitted("scores"));
	}

	@Test
	public void moreGamesOpensItsPageAfterTheQuestion() {
		tap(SUBMENU);
		tap(MORE_GAMES);
		assertEquals(8, subScreen());
		assertEquals("Go to more games?", text(8010000));
		tap(YES);
		assertEquals("https://example.com/kingdom/games", nextPage().getDataString());
	}

	@Test
	public void theShopOffersProductsAndAnUnpaidPurchaseGivesNothing() {
		tap(SUBMENU);
		tap(SHOP);
		assertEquals(5, subScreen());
		assertEquals(FontManager.getText(776), text(4017000));
		tap(NEXT_PRODUCT);
		assertEquals(FontManager.getText(777), text(4017000));
		final int spells = Profile.curProfile.resources[15].get();
		tap(BUY);
		// The purchase runs on a thread named purchase; waiting up to 20 s for it to be gone lets
		// its outcome land before the checks.
		host.until("the purchase to end", 20,
				() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("purchase")));
		host.settle();
		assertEquals(5, subScreen());
		// Nothing was paid, so the spells stock is unchanged and ads are not disabled.
		assertEquals(spells, Profile.curProfile.resources[15].get());
		assertFalse(HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false));
	}

	@Test
	public void theSocialLinksOpenTheirPages() {
		tap(VK);
		assertEquals("https://vk.com/", nextPage().getDataString());
		tap(FACEBOOK);
		assertEquals("https://www.facebook.com/", nextPage().getDataString());
		tap(TWITTER);
		final Intent page = nextPage();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://twitter.com/", page.getDataString());
	}

	@Test
	public void exitEndsTheGameAfterTheQuestion() {
		tap(EXIT);
		assertEquals(8, subScreen());
		assertEquals(FontManager.getText(118), text(8010000));
		// The question alone does not end the game; only YES does, seen after two frames.
		assertFalse(host.activity.isFinishing());
		tap(YES);
		host.frames(2);
		assertTrue(host.activity.isFinishing());
	}
}
