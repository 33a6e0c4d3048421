/*
 * Drives the popup menu over a hidden-object game started by HogPlay: the Menu key toggles it,
 * menu(host) finds it among the Activity's content views, and item(host, n) reaches an item's text
 * so tap can click it and let two frames run. The tests check that the sound, music and vibration
 * switches outlast a new GameHost, that a free quick win is spent and ends the game, and that with
 * none left a purchase is offered, unpaid first and then paid.
 */
package com.jalrorel.game.kingdom;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.sdk.Billing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.jalrorel.game.kingdom.HogPlay.*;
import static org.junit.Assert.*;

/**
 * The popup menu (Android views over the game) over the hidden-object game: the Menu key opens it, a tap on an item's
 * text acts (items: sound, music, vibration, quick win).
 */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {
	static final int SOUND = 0, MUSIC = 1, VIBRATION = 2, QUICK_WIN = 3;

	/** The menu is made once a process, over the first Activity: each test's Application is a new process's. */
	@Before
	public void newProcess() {
		// Clearing the static field lets the menu be built again over this test's Activity, so
		// menu(host) can find it in that Activity's content view.
		ReflectionHelpers.setStaticField(PopupMenu.class, "menu", null);
	}

	static View menu(GameHost host) {
		// Only the direct children of the content view are searched, and the first PopupMenu found
		// is returned; if none is there, the test fails.
		final ViewGroup content = host.activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof PopupMenu) return content.getChildAt(i);
		}
		throw new AssertionError("no popup menu");
	}

	static TextView item(GameHost host, int item) {
		// The menu's first child holds one cell per item, in the order of SOUND to QUICK_WIN; a
		// hidden cell fails the check below, and the item's text is the cell's last child.
		final ViewGroup cell = (ViewGroup) ((ViewGroup) ((ViewGroup) menu(host)).getChildAt(0)).getChildAt(item);
		assertEquals(View.VISIBLE, cell.getVisibility());
		return (TextView) cell.getChildAt(cell.getChildCount() - 1);
	}

	static void tap(GameHost host, int item) {
		item(host, item).performClick();
		host.frames(2);
	}

	@Test
	public void soundMusicAndVibrationAreToggledAndKeptAcrossARestart() {
		final GameHost host = new HogPlay(1, null).host;
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, menu(host).getVisibility());
		assertEquals(FontManager.getText(131), item(host, SOUND).getText().toString());
		for (int item : new int[] {SOUND, MUSIC, VIBRATION}) tap(host, item);
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, menu(host).getVisibility());

		// A new GameHost that settles stands for the restart, and the flags read below are those
		// of the player it loads.
		new GameHost().settle();
		final Profile player = Profile.curProfile;
		assertFalse(player.isSoundOn || player.isMusicOn || player.isVibraOn);
	}

	@Test
	public void aQuickWinSpendsAFreeOneAndWinsAtOnce() {
		final GameHost host = new HogPlay(1, player -> player.cheatAviable.set(1)).host;
		host.key(KeyEvent.KEYCODE_MENU);
		// The count in brackets is the player's cheatAviable, set to 1 when HogPlay prepared the
		// player.
		assertEquals(FontManager.getText(128) + " (1)", item(host, QUICK_WIN).getText().toString());
		tap(host, QUICK_WIN);
		assertEquals(View.GONE, menu(host).getVisibility());
		assertTrue(scene().gameEnd && visible(2000000));
		assertEquals(0, Profile.curProfile.cheatAviable.get());
	}

	@Test
	public void withoutAFreeQuickWinItsPurchaseIsOffered() {
		final HogPlay p = new HogPlay(1, null);
		p.host.key(KeyEvent.KEYCODE_MENU);
		tap(p.host, QUICK_WIN);
		assertTrue(scene().showQurey);
		assertEquals(Profile.getProductDescription(6) + "\n", text(1010000));
		// The billing service answers unpaid here, so Ok leaves the game running and the count at
		// 0.
		p.tap(OK);
		p.host.settle();
		assertFalse(scene().gameEnd || scene().showQurey);
		assertEquals(0, Profile.curProfile.cheatAviable.get());

		// paid, the pack's quick wins come and the menu opens by itself to use one
		Billing.answerPaid(true);
		// The finally block puts the answer back to unpaid even if a step fails, so later tests
		// meet the unpaid store.
		try {
			p.host.key(KeyEvent.KEYCODE_MENU);
			tap(p.host, QUICK_WIN);
			p.tap(OK);
			p.host.settle();
		} finally {
			Billing.answerPaid(false);
		}
		// The paid pack raises the count from 0 to 3.
		assertEquals(3, Profile.curProfile.cheatAviable.get());
		assertEquals(View.VISIBLE, menu(p.host).getVisibility());
		assertEquals(FontManager.getText(128) + " (3)", item(p.host, QUICK_WIN).getText().toString());
	}
}
