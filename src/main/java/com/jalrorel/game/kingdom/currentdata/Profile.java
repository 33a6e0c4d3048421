package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;
import com.jalrorel.sdk.XInt;
import com.jalrorel.sdk.YourCraftProfile;

import java.io.IOException;

/**
 * SKELETON (being written): the saved game of one player.
 */
public class Profile extends YourCraftProfile {
	public static Profile curProfile;

	public static final String DISABLE_AD_PROP = "DISABLE_AD";
	public static final int[] MAIN_RESOURCES = {0, 1, 2, 3, 4, 5, 6};
	public static final int[] PRODUCTS_ORDER = new int[25];
	public static final int[] PRODUCT_TO_OFFER = new int[25];
	public static final int[][] marketResourcesBase = new int[7][34];

	public boolean isSoundOn = true, isMusicOn = true, isVibraOn = true, isHintsOn = true;
	public boolean bGameCompleted, isSaleAviable;
	public boolean hogAccurateCollect, hogSpeedCollect, match3NChainsInMSec, noHintUsedInBalance, noHintUsedInHog,
			noHintUsedInPuzzle, noHintUsedInWords, noHintsUsedInMatch3;
	public int currentTask = -1;
	public boolean[] completed = new boolean[0];
	public int lastAward = -1;
	public int goToAchievmentScreen;
	public boolean[] hints = new boolean[62];
	public boolean[] mach3_levels_passed = new boolean[28];
	public boolean[] buildingsProduce = new boolean[9];
	public int[] readStory = new int[65];
	public XInt[] resources = XInt.createArray(34, 0);
	public XInt[] marketResources = XInt.createArray(34, 0);
	public XInt[] buildings = XInt.createArray(14, -1);
	public XInt[] timesBeen = XInt.createArray(19, 0);
	public XInt[] minPazzleTime = XInt.createArray(3, 0);
	public XInt cheatAviable = new XInt(0);
	public XInt currentGameProgressLevel = new XInt(-2);
	public XInt maxMatch3Chain = new XInt(0);
	public XInt maxMatch3Monets = new XInt(0);
	public XInt hogHintCollected = new XInt(0);

	public Profile() {
		super(43);
	}

	@Override
	protected void writeData(DataOutputStreamEx out) throws IOException {
	}

	@Override
	protected void readData(DataInputStreamEx in) throws IOException {
	}

	@Override
	protected void onActivated() {
		curProfile = this;
	}

	@Override
	protected void onEndAction(int action, String error, Object data) {
	}

	public void recalcAchievments() {
	}

	public boolean canBuyProduct(int productId) {
		return true;
	}

	public static int getCoinsProductID() {
		return -1;
	}

	public static int getMainResourcesProductID() {
		return -1;
	}

	public static int getProducingResourcesProductID() {
		return -1;
	}

	public static String getProductDescription(int productId) {
		return "";
	}

	public static int getProductOrder(int productId) {
		return 0;
	}

	public static boolean isEariningIDSupported(int offerId) {
		return false;
	}

	public static boolean isMonetizationSupported() {
		return false;
	}

	public static boolean isProductSupported(int productId) {
		return false;
	}

	public static boolean isSkipAchievement(int index) {
		return false;
	}

	public static void startMonetizationAsynch(int productId, boolean viaOffer) {
	}
}
