/*
 * Covers the SDK's storage on a fresh Activity, with HCLib started before each test. It tests XInt
 * values through arithmetic and the stream classes, a named data record, global properties, and
 * ProfileManager's list of profiles. Several tests restart by calling HCLib.init or
 * ProfileManager.init again, which shows what each one keeps from saved storage.
 */
package com.jalrorel.sdk;

import android.app.Activity;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.sdk.android.AppCtrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;

/** The SDK's rules: scrambled ints, the app's records, global properties and the players' profiles. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	@Before
	public void setUp() {
		AppCtrl.context = Robolectric.buildActivity(Activity.class).setup().get();
		HCLib.init();
	}

	@Test
	public void xIntKeepsItsValueThroughArithmeticAndStreams() throws IOException {
		// -7 + 10 - 1 = 2.
		final XInt value = new XInt(-7);
		value.add(10);
		value.sub(1);
		assertEquals(2, value.get());
		final XInt[] values = XInt.createArray(3, 5);
		values[1].set(Integer.MIN_VALUE);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStreamEx out = new DataOutputStreamEx(bytes);
		// The array is written before the single value and is read back in the same order into
		// fresh XInts. Integer.MIN_VALUE checks that the extreme value survives the round trip.
		out.writeXInts(values);
		value.writeTo(out);
		final XInt[] back = XInt.createArray(3, 0);
		final XInt single = new XInt(0);
		final DataInputStreamEx in = new DataInputStreamEx(new ByteArrayInputStream(bytes.toByteArray()));
		in.readXInts(back);
		single.readFrom(in);
		assertEquals(5, back[0].get());
		assertEquals(Integer.MIN_VALUE, back[1].get());
		assertEquals(2, single.get());
	}

	@Test
	public void aRecordIsReadBackAndReplacedByTheNextSave() throws IOException {
		Utils.saveData("r", new byte[]{1, 2, 3});
		// The second save replaces the first, so the record holds one byte: 9, then -1 for end of
		// stream instead of the old 2 and 3.
		Utils.saveData("r", new byte[]{9});
		final DataInputStreamEx in = Utils.loadData("r");
		assertEquals(9, in.readByte());
		assertEquals(-1, in.read());
		Utils.deleteData("r");
		// Once the record is deleted, loading it throws IOException.
		assertThrows(IOException.class, () -> Utils.loadData("r"));
	}

	@Test
	public void globalPropertiesSurviveARestartOnlyOnceSaved() {
		HCLib.setGlobalProperty("t_DD", 42);
		HCLib.setGlobalProperty("l_3", "0|2|");
		HCLib.saveGlobalProperties();
		// P_DD is set after the save, so the restart through HCLib.init drops it and the default
		// -1 comes back. The cast to String picks the String overload of getGlobalProperty.
		HCLib.setGlobalProperty("P_DD", 5);
		HCLib.init();
		assertEquals(42, HCLib.getGlobalProperty("t_DD", -1));
		assertEquals("0|2|", HCLib.getGlobalProperty("l_3", (String) null));
		assertEquals(-1, HCLib.getGlobalProperty("P_DD", -1));
	}

	@Test
	public void profilesAreCreatedSwitchedAndDeletedWithTheActiveOneFollowing() {
		ProfileManager.init(Profile::new, "First");
		ProfileManager.newProfile("Second");
		ProfileManager.newProfile("Third");
		// newProfile makes the new profile active, so Third is active here. activateNext wraps
		// from the last profile to First, and two activatePrev calls go from First to Third and
		// then to Second.
		assertEquals(3, ProfileManager.getProfileQty());
		assertEquals("Third", Profile.curProfile.getProfileName());
		ProfileManager.activateNext();
		assertEquals("First", Profile.curProfile.getProfileName());
		ProfileManager.activatePrev();
		ProfileManager.activatePrev();
		assertEquals("Second", Profile.curProfile.getProfileName());
		final int deleted = Profile.curProfile.getRMSID();
		// Deleting Second leaves two profiles, and First becomes active.
		ProfileManager.deleteActiveProfile();
		assertEquals(2, ProfileManager.getProfileQty());
		assertEquals("First", Profile.curProfile.getProfileName());
		// a restart finds the same profiles, and a new one never takes the deleted one's records
		ProfileManager.init(Profile::new, "Default");
		assertEquals("First", Profile.curProfile.getProfileName());
		ProfileManager.newProfile("Fourth");
		assertNotEquals(deleted, Profile.curProfile.getRMSID());
	}
}
