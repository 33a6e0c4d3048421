/*
 * Checks the profile's saving, achievements and purchases under Robolectric, on a fresh Activity
 * for each test. setUp points both AppCtrl.context and Main.context at that Activity and starts
 * HCLib. It then starts ProfileManager with the Profile constructor, which leaves a profile named
 * Player active. Billing's answer is shared static state: paidPurchaseAppliesItsProduct turns it
 * to paid, and tearDown turns it back so no later test inherits it. buy() runs each purchase to
 * its end by watching the wait dialog the purchase shows.
 */
package com.jalrorel.game.kingdom.currentdata;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.sdk.Billing;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.android.AppCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The saved game's rules: saving, achievements, and purchases answered by the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	@Before
	public void setUp() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppCtrl.context = activity;
		Main.context = activity; // the wait dialog's activity
		HCLib.init();
		ProfileManager.init(Profile::new, "Player");
	}

	@After
	public void tearDown() {
		Billing.answerPaid(false);
	}

	@Test
	public void savedProfileKeepsItsValuesWhenActiveAgain() {
		final Profile p = Profile.curProfile;
		p.resources[7].set(123);
		p.buildings[10].set(2);
		p.readStory[5] = 2;
		p.hints[61] = true;
		p.currentTask = 3;
		p.completed = new boolean[] {false, true, false};
		p.isMusicOn = false;
		p.noHintUsedInHog = true;
		p.cheatAviable.set(4);
		p.minPazzleTime[2].set(90000);
		p.addScores(77);
		p.save();

		// A new profile starts from its defaults. activatePrev then returns to the first profile,
		// loaded anew from its saved record, so assertNotSame shows that every value below came
		// through save and load.
		ProfileManager.newProfile("Second");
		assertEquals(0, Profile.curProfile.resources[7].get());
		assertEquals(-1, Profile.curProfile.currentTask);
		ProfileManager.activatePrev();

		final Profile q = Profile.curProfile;
		assertNotSame(p, q);
		assertEquals(123, q.resources[7].get());
		assertEquals(2, q.buildings[10].get());
		assertEquals(0, q.buildings[0].get());
		assertEquals(2, q.readStory[5]);
		assertTrue(q.hints[61]);
		assertEquals(3, q.currentTask);
		assertArrayEquals(new boolean[] {false, true, false}, q.completed);
		assertFalse(q.isMusicOn);
		assertTrue(q.noHintUsedInHog);
		assertEquals(4, q.cheatAviable.get());
		assertEquals(90000, q.minPazzleTime[2].get());
		assertEquals(77, q.getScores());
		assertEquals(-2, q.currentGameProgressLevel.get());
	}

	@Test
	public void statsEarnTheirAchievementsAndOnlyANewOneSetsLastAward() {
		final Profile p = Profile.curProfile;
		// With no stats nothing is earned, and lastAward stays -1.
		p.recalcAchievments();
		assertEquals(-1, p.lastAward);

		p.noHintUsedInWords = true;
		p.maxMatch3Chain.set(7);
		// A hint-free word game and a match-3 chain of 7 earn 3, 4 and 17 together. lastAward ends
		// at 17, and goToAchievmentScreen is set to 1.
		p.recalcAchievments();
		assertTrue(p.getAchievement(3) && p.getAchievement(4) && p.getAchievement(17));
		assertFalse(p.getAchievement(5));
		assertEquals(17, p.lastAward);
		assertEquals(1, p.goToAchievmentScreen);

		p.lastAward = -1;
		p.goToAchievmentScreen = 2;
		// Nothing new is earned here, so both fields keep the values the test put there.
		p.recalcAchievments();
		assertEquals(-1, p.lastAward);
		assertEquals(2, p.goToAchievmentScreen);

		// ten match-3 levels (locations 1-4) earn 24, which lets the interstitials start
		for (int i = 0; i < 10; i++) p.mach3_levels_passed[i] = true;
		p.recalcAchievments();
		// getAchievements() holds 1 for each earned one. 29 comes with 24, but 30 does not.
		assertEquals(1, p.getAchievements()[24]);
		assertTrue(p.getAchievement(29));
		assertFalse(p.getAchievement(30));
	}

	@Test
	public void unpaidPurchaseChangesNothing() {
		// An unpaid answer leaves resource 14 at 0, building 10 at -1 and the ad property unset.
		buy(0);
		buy(9);
		assertEquals(0, Profile.curProfile.resources[14].get());
		assertEquals(-1, Profile.curProfile.buildings[10].get());
		assertFalse(HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false));
	}

	@Test
	public void paidPurchaseAppliesItsProduct() {
		Billing.answerPaid(true);
		buy(0);
		buy(9); // the sawmill
		buy(6);
		// Player is the only profile, so activateNext reloads it from its record. The reloaded
		// profile has 25 of resource 14, building 10 at 0, cheats above 0 and the global ad
		// property set.
		ProfileManager.activateNext(); // read back: the purchase was saved
		assertEquals(25, Profile.curProfile.resources[14].get());
		assertEquals(0, Profile.curProfile.buildings[10].get());
		assertTrue(Profile.curProfile.cheatAviable.get() > 0);
		assertTrue(HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false));
	}

	/** Buys, and waits until the purchase's wait dialog has been shown and is gone again: the purchase has ended. */
	private static void buy(int productId) {
		// The dialog from an earlier buy is remembered so that it is not mistaken for this
		// purchase's dialog.
		final Dialog before = ShadowDialog.getLatestDialog();
		Profile.startMonetizationAsynch(productId, false);
		final long end = System.currentTimeMillis() + 10000;
		Dialog wait;
		// Loops until a new dialog exists and has closed again. Each turn runs the main looper's
		// queued work and yields to other threads, and the 10 s limit fails the test instead of
		// letting it hang.
		while ((wait = ShadowDialog.getLatestDialog()) == before || wait.isShowing()) {
			assertTrue("purchase timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}
}
