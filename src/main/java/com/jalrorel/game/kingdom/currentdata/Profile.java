package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.game.kingdom.Result;
import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneStory;
import com.jalrorel.game.kingdom.scene.SceneTown;
import com.jalrorel.game.kingdom.util.PaymentServise;
import com.jalrorel.sdk.Billing;
import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.XInt;
import com.jalrorel.sdk.YourCraftProfile;

import java.io.IOException;
import java.util.Arrays;

/**
 * The saved game of one player: stock, town, map progress, tasks, settings, the stats that earn achievements, and
 * the shop that sells to it. The SDK part (name, storage id, scores, achievement flags) lives in YourCraftProfile;
 * ProfileManager makes the active one curProfile through onActivated.
 */
public class Profile extends YourCraftProfile {
	/**
	 * Set only by onActivated. startMonetizationAsynch reads it once at the start, so a purchase
	 * goes to the player who began it.
	 */
	public static Profile curProfile;

	/** HCLib global property: once true no interstitial is shown. Any paid purchase sets it for every profile. */
	public static final String DISABLE_AD_PROP = "DISABLE_AD";

	/** The match-3 resources (wood, stone, coal, iron, grain, mercury, gold), named by texts 31+i. */
	public static final int[] MAIN_RESOURCES = {0, 1, 2, 3, 4, 5, 6};

	/**
	 * Must equal the number of entries achievementsReached fills: indexes 0..42, with 42 the last.
	 */
	private static final int ACHIEVEMENT_COUNT = 43;

	// Product ids. 0, 1 and 6 are fixed by the mini-games, 3 by the map legend and the town's resource hint, 7-15
	// by SceneTown.buyBuildingProducts; the resource packs after 15 are the products that the texts 846-851 name.
	private static final int PRODUCT_HINTS = 0;
	private static final int PRODUCT_SPELLS = 1;
	private static final int PRODUCT_MAIN_RESOURCES = 3;
	private static final int PRODUCT_QUICK_WINS = 6;
	private static final int PRODUCT_GOLD = 16;
	private static final int PRODUCT_COINS = 17;
	private static final int PRODUCT_COAL_AND_IRON = 18;
	private static final int PRODUCT_PRODUCING_RESOURCES = 19;
	/**
	 * Length of PRODUCT_TEXTS, PRODUCT_RESOURCES and PRODUCT_TO_OFFER. A new id must stay below it
	 * and needs a text, or isProductSupported refuses it.
	 */
	private static final int PRODUCT_COUNT = 20;

	/** Free quick wins that PRODUCT_QUICK_WINS adds to cheatAviable. */
	private static final int QUICK_WINS_PER_PACK = 3;

	/**
	 * Description text of each product id; 0 marks an id that is not sold. Products 0-15 have the shop texts
	 * IDS_BUYITEM_01..16 in id order; ids 2, 4 and 5 have nothing in the code that says what they give, so they are
	 * not sold.
	 */
	private static final int[] PRODUCT_TEXTS = {
			TextConstants.IDS_BUYITEM_01, TextConstants.IDS_BUYITEM_02, 0, TextConstants.IDS_BUYITEM_04, 0, 0,
			TextConstants.IDS_BUYITEM_07, TextConstants.IDS_BUYITEM_08, TextConstants.IDS_BUYITEM_09,
			TextConstants.IDS_BUYITEM_10, TextConstants.IDS_BUYITEM_11, TextConstants.IDS_BUYITEM_12,
			TextConstants.IDS_BUYITEM_13, TextConstants.IDS_BUYITEM_14, TextConstants.IDS_BUYITEM_15,
			TextConstants.IDS_BUYITEM_16, TextConstants.IDS_PRODUCT_GOLD, TextConstants.IDS_PRODUCT_COINS,
			TextConstants.IDS_PRODUCT_COAL_AND_IRON, TextConstants.IDS_PRODUCT_PRODUCING_RESOURCES_WITHOUT_BREAD};

	/**
	 * What each resource product adds, as {resource index, amount} pairs. The spell pack matches what
	 * MachGameStarter.processApplyProduct adds to its copy of the stock (slots 15-20: pick, bomb, lightning, napalm,
	 * colour bomb, chain lightning), so the level and the profile agree after the level saves its own use.
	 */
	private static final int[][] PRODUCT_RESOURCES = new int[PRODUCT_COUNT][];

	/**
	 * The shop's carousel: MainMenuScene walks 25 places (modulo 25) and skips those that canBuyProduct refuses, so
	 * places without a product hold -1. Place 0 is the hints, which can always be bought, so the walk ends.
	 */
	public static final int[] PRODUCTS_ORDER = new int[25];

	/** Earning offer of each product id, -1 for none: nothing in this build provides an earning offer. */
	public static final int[] PRODUCT_TO_OFFER = new int[PRODUCT_COUNT];

	/** Market stock that SceneTown.newZoneOpened(zone) adds, by zone (1-6; zone 0 is never opened). */
	public static final int[][] marketResourcesBase = {
			stock(),
			stock(0, 30, 1, 30, 4, 20),
			stock(2, 20, 3, 20, 8, 10),
			stock(5, 15, 9, 10, 10, 5),
			stock(6, 15, 11, 10, 14, 5),
			stock(12, 10, 13, 5, 15, 5, 16, 5),
			stock(17, 5, 18, 5, 19, 3, 20, 2)};

	static {
		// Rows are {resource index, amount} pairs, e.g. hints add 25 to slot 14. Quick wins and
		// building products have no row, and applyProduct handles them before it reads this table.
		PRODUCT_RESOURCES[PRODUCT_HINTS] = new int[] {14, 25};
		PRODUCT_RESOURCES[PRODUCT_SPELLS] = new int[] {15, 25, 16, 15, 17, 10, 18, 5, 19, 5, 20, 2};
		PRODUCT_RESOURCES[PRODUCT_MAIN_RESOURCES] = new int[] {0, 30, 1, 30, 2, 30, 3, 30, 4, 30, 5, 30, 6, 30};
		PRODUCT_RESOURCES[PRODUCT_GOLD] = new int[] {6, 50};
		// Slot 7 is the coins that achievements 40-41 count, so one pack alone passes the 500 of
		// achievement 40.
		PRODUCT_RESOURCES[PRODUCT_COINS] = new int[] {7, 1000};
		PRODUCT_RESOURCES[PRODUCT_COAL_AND_IRON] = new int[] {2, 50, 3, 50};
		// planking, brick, metal, flour and tools: what the workshops make, bread left out as the text says
		PRODUCT_RESOURCES[PRODUCT_PRODUCING_RESOURCES] = new int[] {8, 10, 9, 10, 10, 10, 11, 10, 13, 10};

		// Empty places stay -1, which isProductSupported refuses (id < 0), so the carousel walk
		// skips them.
		Arrays.fill(PRODUCTS_ORDER, -1);
		// The eight packs take places 0-7 and the building products follow from place 8. Of the 25
		// places, at most 17 can be building products, or the copy below throws while the class
		// initialises.
		final int[] packs = {PRODUCT_HINTS, PRODUCT_SPELLS, PRODUCT_QUICK_WINS, PRODUCT_COINS, PRODUCT_MAIN_RESOURCES,
				PRODUCT_GOLD, PRODUCT_COAL_AND_IRON, PRODUCT_PRODUCING_RESOURCES};
		System.arraycopy(packs, 0, PRODUCTS_ORDER, 0, packs.length);
		System.arraycopy(SceneTown.buyBuildingProducts, 0, PRODUCTS_ORDER, packs.length, SceneTown.buyBuildingProducts.length);

		// No product has an offer, in line with isEariningIDSupported.
		Arrays.fill(PRODUCT_TO_OFFER, -1);
	}

	/** Purchases run one at a time: PaymentServise holds the answer of a single purchase. */
	private static final Object PURCHASE_LOCK = new Object();
	/**
	 * Guards PaymentServise.wait and result between the purchase thread and the thread that runs
	 * the billing callback.
	 */
	private static final Object ANSWER_LOCK = new Object();

	public boolean isSoundOn = true, isMusicOn = true, isVibraOn = true, isHintsOn = true;
	public boolean bGameCompleted, isSaleAviable;
	public boolean hogAccurateCollect, hogSpeedCollect, match3NChainsInMSec, noHintUsedInBalance, noHintUsedInHog,
			noHintUsedInPuzzle, noHintUsedInWords, noHintsUsedInMatch3;
	/** Index into TaskManager.tasks; -1 until the intro story has been shown. */
	public int currentTask = -1;
	/** Goal flags of the current task; TaskManager replaces the array when the task changes. */
	public boolean[] completed = new boolean[0];
	/** The achievement earned last, -1 for none: the award bubble and the achievements screen show it. */
	public int lastAward = -1;
	/** 1 sends the next level load to the achievements screen; the screen sets 2 once seen. */
	public int goToAchievmentScreen;
	public boolean[] hints = new boolean[BaseScene.hintDescription.length];
	public boolean[] mach3_levels_passed = new boolean[MachGameStarter.LEVEL_NUMBERS.length];
	/** Per workshop (SceneTown.buildPath index): the upgrade offer after producing has been made. */
	public boolean[] buildingsProduce = new boolean[SceneTown.buildPath.length];
	/** Per story: 0 unread, 1 read to the end, 2 skipped. */
	public int[] readStory = new int[SceneStory.STORIES.length];
	public XInt[] resources = XInt.createArray(SceneTown.items.length, 0);
	public XInt[] marketResources = XInt.createArray(SceneTown.items.length, 0);
	/** Level of each town building, -1 unbuilt; the city hall stands from the start (its coins come daily). */
	public XInt[] buildings = XInt.createArray(SceneTown.atlasIndexesOfBuildings.length, -1);
	public XInt[] timesBeen = XInt.createArray(BuildingsSceneChooser.COUNTER, 0);
	/** Time of the last solve of each of the three puzzles, in ms; 0 while unsolved. */
	public XInt[] minPazzleTime = XInt.createArray(3, 0);
	/** Free quick wins left. Also the lock that spending one takes, so it is never replaced. */
	public final XInt cheatAviable = new XInt(0);
	/**
	 * MachGameStarter's cache of the level in its mid-level save, -2 until read from that save. It is not saved
	 * with the profile: the save itself is the record, and -2 makes a newly loaded profile read it again.
	 */
	public final XInt currentGameProgressLevel = new XInt(-2);
	public final XInt maxMatch3Chain = new XInt(0);
	public final XInt maxMatch3Monets = new XInt(0);
	public final XInt hogHintCollected = new XInt(0);

	public Profile() {
		super(ACHIEVEMENT_COUNT);
		buildings[0].set(0);
	}

	private static int[] stock(int... pairs) {
		final int[] row = new int[SceneTown.items.length];
		for (int i = 0; i < pairs.length; i += 2) row[pairs[i]] = pairs[i + 1];
		return row;
	}

	// ------------------------------------------------------------------ saving

	@Override
	protected void writeData(DataOutputStreamEx out) throws IOException {
		// This order is the save format. readData unpacks these 14 flags by position, so a new
		// flag goes at the end of both, and the 14 there grows with it.
		final boolean[] flags = {isSoundOn, isMusicOn, isVibraOn, isHintsOn, bGameCompleted, isSaleAviable,
				hogAccurateCollect, hogSpeedCollect, match3NChainsInMSec, noHintUsedInBalance, noHintUsedInHog,
				noHintUsedInPuzzle, noHintUsedInWords, noHintsUsedInMatch3};
		writeFlags(out, flags);
		out.writeInt(currentTask);
		out.writeInt(lastAward);
		out.writeInt(goToAchievmentScreen);
		writeFlags(out, completed);
		writeFlags(out, hints);
		writeFlags(out, mach3_levels_passed);
		writeFlags(out, buildingsProduce);
		// Stories are written as bytes. Their values 0-2 fit, and the reader takes the saved
		// count.
		out.writeInt(readStory.length);
		for (int story : readStory) out.writeByte(story);
		out.writeXInts(resources);
		out.writeXInts(marketResources);
		out.writeXInts(buildings);
		out.writeXInts(timesBeen);
		out.writeXInts(minPazzleTime);
		cheatAviable.writeTo(out);
		maxMatch3Chain.writeTo(out);
		maxMatch3Monets.writeTo(out);
		hogHintCollected.writeTo(out);
	}

	@Override
	protected void readData(DataInputStreamEx in) throws IOException {
		// Must match the number of flags writeData packs. A saved count above 14 would not fit
		// this array.
		final boolean[] flags = new boolean[14];
		readFlags(in, flags);
		int i = 0;
		isSoundOn = flags[i++];
		isMusicOn = flags[i++];
		isVibraOn = flags[i++];
		isHintsOn = flags[i++];
		bGameCompleted = flags[i++];
		isSaleAviable = flags[i++];
		hogAccurateCollect = flags[i++];
		hogSpeedCollect = flags[i++];
		match3NChainsInMSec = flags[i++];
		noHintUsedInBalance = flags[i++];
		noHintUsedInHog = flags[i++];
		noHintUsedInPuzzle = flags[i++];
		noHintUsedInWords = flags[i++];
		noHintsUsedInMatch3 = flags[i];
		currentTask = in.readInt();
		lastAward = in.readInt();
		goToAchievmentScreen = in.readInt();
		// the goals' count depends on the task, so this array takes the saved length
		completed = new boolean[in.readInt()];
		for (int j = 0; j < completed.length; j++) completed[j] = in.readBoolean();
		readFlags(in, hints);
		readFlags(in, mach3_levels_passed);
		readFlags(in, buildingsProduce);
		for (int n = in.readInt(), j = 0; j < n; j++) readStory[j] = in.readByte();
		in.readXInts(resources);
		in.readXInts(marketResources);
		in.readXInts(buildings);
		in.readXInts(timesBeen);
		in.readXInts(minPazzleTime);
		cheatAviable.readFrom(in);
		maxMatch3Chain.readFrom(in);
		maxMatch3Monets.readFrom(in);
		hogHintCollected.readFrom(in);
	}

	/**
	 * Length first, so readFlags and readData's completed can take the saved count.
	 */
	private static void writeFlags(DataOutputStreamEx out, boolean[] flags) throws IOException {
		out.writeInt(flags.length);
		for (boolean flag : flags) out.writeBoolean(flag);
	}

	/** Reads a saved array into one of fixed size. */
	private static void readFlags(DataInputStreamEx in, boolean[] flags) throws IOException {
		// A saved array shorter than flags leaves the remaining elements as they were.
		for (int n = in.readInt(), i = 0; i < n; i++) flags[i] = in.readBoolean();
	}

	/** The map's remembered region and Lora's place belong to the player before; this one starts from its own. */
	@Override
	protected void onActivated() {
		curProfile = this;
		GlobalMapScene.reset();
	}

	/** Online results come on the network thread; the scenes take them on the GL thread. */
	@Override
	protected void onEndAction(final int action, final String error, final Object data) {
		SceneProcessor.addUpdateAction(new Runnable() {
			@Override
			public void run() {
				try {
					SceneProcessor.onEndYourCraftAction(action, error, data);
				} finally {
					// The action removes itself so it runs once. The finally keeps that true when
					// the handler throws.
					SceneProcessor.removeUpdateAction(this);
				}
			}
		});
	}

	// ------------------------------------------------------------------ achievements

	/**
	 * Earns every achievement whose stat is reached. Earned ones stay earned. A newly earned one becomes lastAward,
	 * sends the next level load to the achievements screen, and shows the award bubble in the current scene (the
	 * scenes call this on the GL thread, where the bubble is drawn).
	 */
	public void recalcAchievments() {
		final boolean[] reached = achievementsReached();
		final int[] earned = getAchievements();
		boolean newOne = false;
		for (int i = 0; i < earned.length; i++) {
			if (reached[i] && earned[i] != 1) {
				earned[i] = 1;
				// When several are earned in one call, lastAward ends as the highest new index.
				lastAward = i;
				newOne = true;
			}
		}
		// Nothing new: goToAchievmentScreen and the bubble stay as they are.
		if (!newOne) return;
		goToAchievmentScreen = 1;
		// Null before any scene is loaded. The award is still recorded and the flag still set.
		if (SceneProcessor.curLevel != null) {
			try {
				SceneProcessor.curLevel.newAchiev();
			} catch (Exception e) {
				// a scene whose hint object is not loaded yet shows the award on the achievements screen only
				e.printStackTrace();
			}
		}
	}

	/**
	 * The 43 achievements by index (texts 732+index). Match-3 0-8, hidden object 9-13, puzzle 14-16, words 17,
	 * balance 18, town 19-23, match-3 progress 24-32, stories 33-35, scores 36-39, coins 40-41, the end 42.
	 * Index 24 (ten match-3 levels) also starts the interstitials (MachGameStarter), so they wait for a player who
	 * has played a while.
	 */
	private boolean[] achievementsReached() {
		final int levels = count(mach3_levels_passed);
		int built = 0, upgraded = 0, topLevel = 0, upgradable = 0;
		// Only buildings on buildPath count. A building with a single atlas image has top 0, so it
		// is never counted as upgradable.
		for (int building : SceneTown.buildPath) {
			final int level = buildings[building].get();
			// An atlas row of 3 images gives levels 0..2 and top 2.
			final int top = SceneTown.atlasIndexesOfBuildings[building].length - 1;
			if (level >= 0) built++;
			if (level >= 1) upgraded++;
			if (top > 0) {
				upgradable++;
				if (level == top) topLevel++;
			}
		}
		int storiesRead = 0;
		// Only stories read to the end (1) count. Skipped ones (2) do not.
		for (int story : readStory) if (story == 1) storiesRead++;
		int puzzlesSolved = 0;
		boolean fastPuzzle = false;
		// A solved puzzle has a time above 0. 120000 ms is two minutes, the limit for the
		// fast-puzzle achievement.
		for (XInt time : minPazzleTime) {
			if (time.get() > 0) puzzlesSolved++;
			if (time.get() > 0 && time.get() <= 120000) fastPuzzle = true;
		}
		final int scores = getScores();
		final int coins = resources[7].get();

		// The entries below are filled in achievement-index order, so adding, removing or moving
		// one shifts every later index.
		final boolean[] reached = new boolean[ACHIEVEMENT_COUNT];
		int i = 0;
		reached[i++] = levels >= 1;
		reached[i++] = noHintsUsedInMatch3;
		reached[i++] = match3NChainsInMSec;
		reached[i++] = maxMatch3Chain.get() >= 5;
		reached[i++] = maxMatch3Chain.get() >= 7;
		reached[i++] = maxMatch3Chain.get() >= 10;
		reached[i++] = maxMatch3Monets.get() >= 10;
		reached[i++] = maxMatch3Monets.get() >= 25;
		reached[i++] = maxMatch3Monets.get() >= 50;
		reached[i++] = noHintUsedInHog;
		reached[i++] = hogSpeedCollect;
		reached[i++] = hogAccurateCollect;
		reached[i++] = hogHintCollected.get() >= 5;
		reached[i++] = hogHintCollected.get() >= 20;
		reached[i++] = noHintUsedInPuzzle;
		reached[i++] = fastPuzzle;
		reached[i++] = puzzlesSolved == minPazzleTime.length;
		reached[i++] = noHintUsedInWords;
		reached[i++] = noHintUsedInBalance;
		// the city hall stands from the start, so the first one built by the player is the second
		reached[i++] = built > 1;
		reached[i++] = built == SceneTown.buildPath.length;
		reached[i++] = upgraded >= 1;
		reached[i++] = topLevel >= 1;
		// Reached when every upgradable building on buildPath stands at its top level.
		reached[i++] = topLevel == upgradable;
		reached[i++] = levels >= 10;
		reached[i++] = levels == mach3_levels_passed.length;
		// 26-32: every level of match-3 location 1..7 passed
		for (int location = 1; location <= 7; location++) reached[i++] = locationPassed(location);
		reached[i++] = storiesRead >= 1;
		reached[i++] = storiesRead >= 20;
		reached[i++] = storiesRead >= 40;
		reached[i++] = scores >= 1000;
		reached[i++] = scores >= 10000;
		reached[i++] = scores >= 50000;
		reached[i++] = scores >= 100000;
		reached[i++] = coins >= 500;
		reached[i++] = coins >= 2000;
		// Index 42, the last, so no i++ follows.
		reached[i] = bGameCompleted;
		return reached;
	}

	/** Location n's levels are those whose name in MachGameStarter.LEVEL_NUMBERS starts with "n-". */
	private boolean locationPassed(int location) {
		boolean any = false;
		for (int level = 0; level < mach3_levels_passed.length; level++) {
			// The dash keeps location 1 from matching level names of a location such as 11.
			if (MachGameStarter.LEVEL_NUMBERS[level].startsWith(location + "-")) {
				if (!mach3_levels_passed[level]) return false;
				any = true;
			}
		}
		// A location with no levels counts as not passed.
		return any;
	}

	private static int count(boolean[] flags) {
		int n = 0;
		for (boolean flag : flags) if (flag) n++;
		return n;
	}

	/** Every achievement can be earned in this build, so the list hides none. */
	public static boolean isSkipAchievement(int index) {
		return false;
	}

	// ------------------------------------------------------------------ shop

	/** Whether the product can be bought now: a building product only while its building can go a level up. */
	public boolean canBuyProduct(int productId) {
		if (!isProductSupported(productId)) return false;
		final int building = buildingOf(productId);
		// With 3 images (levels 0..2), the product sells at levels -1, 0 and 1 and stops at 2.
		return building < 0 || buildings[building].get() < SceneTown.atlasIndexesOfBuildings[building].length - 1;
	}

	/** The town building (index into buildings) that a building product raises, -1 for other products. */
	private static int buildingOf(int productId) {
		for (int i = 0; i < SceneTown.buyBuildingProducts.length; i++) {
			// buyBuildingProducts and buildPath are parallel: the product's index in one picks the
			// building at the same index in the other.
			if (SceneTown.buyBuildingProducts[i] == productId) return SceneTown.buildPath[i];
		}
		return -1;
	}

	public static int getCoinsProductID() {
		return PRODUCT_COINS;
	}

	public static int getMainResourcesProductID() {
		return PRODUCT_MAIN_RESOURCES;
	}

	public static int getProducingResourcesProductID() {
		return PRODUCT_PRODUCING_RESOURCES;
	}

	public static String getProductDescription(int productId) {
		// Unsold ids get an empty description instead of a text lookup with id 0.
		return isProductSupported(productId) ? FontManager.getText(PRODUCT_TEXTS[productId]) : "";
	}

	/** The product's place in PRODUCTS_ORDER; a product not in the shop opens the shop at its start. */
	public static int getProductOrder(int productId) {
		for (int i = 0; i < PRODUCTS_ORDER.length; i++) {
			if (PRODUCTS_ORDER[i] == productId) return i;
		}
		return 0;
	}

	/** Nothing in this build provides an earning offer (the rewarded video pays spells and hints on its own). */
	public static boolean isEariningIDSupported(int offerId) {
		return false;
	}

	/** The billing service is there, so the shop is offered. */
	public static boolean isMonetizationSupported() {
		return true;
	}

	public static boolean isProductSupported(int productId) {
		// The range check comes first, so out-of-range ids are refused without indexing
		// PRODUCT_TEXTS.
		return productId >= 0 && productId < PRODUCT_TEXTS.length && PRODUCT_TEXTS[productId] != 0;
	}

	/**
	 * Buys the product on a thread of its own while the wait dialog shows. A paid answer applies the product to the
	 * player who bought it and saves; then, on the GL thread, the scene takes the product (when paid) and the end
	 * of the purchase. An earning offer is never available here, so a purchase through one ends unpaid.
	 */
	public static void startMonetizationAsynch(final int productId, final boolean viaOffer) {
		// Captured before the thread starts, so a profile switch during the purchase does not move
		// the product to another player.
		final Profile buyer = curProfile;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A second purchase waits here until the first has fully ended, dialog included.
				synchronized (PURCHASE_LOCK) {
					SceneProcessor.showLoadingDialog();
					try {
						// Offers and unsold ids never reach billing; they end unpaid.
						final Result result = viaOffer || !isProductSupported(productId)
								? new Result(false, null) : askBilling(productId);
						if (result.bResult) {
							// Applied before save so the save holds the product. The GL-thread
							// step is queued only after both.
							buyer.applyProduct(productId);
							buyer.save();
						}
						endOnGlThread(productId, result);
					} finally {
						// hidden last, so that once the dialog is gone the purchase has fully ended
						SceneProcessor.hideLoadingDialog();
					}
				}
			}
		}, "purchase").start();
	}

	/** Waits for the billing service's answer, which comes on its own thread. */
	private static Result askBilling(int productId) {
		synchronized (ANSWER_LOCK) {
			// Reset before purchase starts, so an answer that arrives at once is not overwritten
			// by this reset.
			PaymentServise.wait = true;
			PaymentServise.result = false;
		}
		Billing.purchase(productId, new Billing.Listener() {
			@Override
			public void onPurchaseEnd(int id, boolean paid) {
				synchronized (ANSWER_LOCK) {
					PaymentServise.result = paid;
					PaymentServise.wait = false;
					ANSWER_LOCK.notifyAll();
				}
			}
		});
		// The loop rechecks wait after every wakeup. wait() releases ANSWER_LOCK so the callback
		// can enter and notify.
		synchronized (ANSWER_LOCK) {
			try {
				while (PaymentServise.wait) ANSWER_LOCK.wait();
			} catch (InterruptedException e) {
				// no answer: nothing was paid
				return new Result(false, null);
			}
			return new Result(PaymentServise.result, null);
		}
	}

	private static void endOnGlThread(final int productId, final Result result) {
		SceneProcessor.addUpdateAction(new Runnable() {
			@Override
			public void run() {
				try {
					// Only a paid result hands the product to the scene. onEndPurchase runs either
					// way.
					if (result.bResult) SceneProcessor.processApplyProduct(productId);
					SceneProcessor.onEndPurchase(result.strMessage);
				} finally {
					SceneProcessor.removeUpdateAction(this);
				}
			}
		});
	}

	/**
	 * Gives the paid product. Any paid purchase also turns the ads off, as the shop's text 852 ("purchase and
	 * remove ads") promises.
	 */
	private void applyProduct(int productId) {
		final int building = buildingOf(productId);
		// Quick wins and buildings have no PRODUCT_RESOURCES row, so they are checked before the
		// table is read.
		if (productId == PRODUCT_QUICK_WINS) {
			// The same lock the spending side takes, so an add and a spend cannot interleave.
			synchronized (cheatAviable) {
				cheatAviable.add(QUICK_WINS_PER_PACK);
			}
		} else if (building >= 0) {
			// Re-checked here, so a building never goes past its top level.
			if (canBuyProduct(productId)) buildings[building].add(1);
		} else {
			final int[] pairs = PRODUCT_RESOURCES[productId];
			for (int i = 0; i < pairs.length; i += 2) resources[pairs[i]].add(pairs[i + 1]);
		}
		// Global rather than per profile, and saved at once so it holds after a restart.
		HCLib.setGlobalProperty(DISABLE_AD_PROP, true);
		HCLib.saveGlobalProperties();
	}
}
