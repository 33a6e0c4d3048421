/*
 * Plays one story cutscene. The constructor picks the scene's music and texture atlases from
 * per-scene tables indexed by the story constant. initScene then picks the two character portraits
 * that take part and hides the rest. Each update first runs a walk-in that slides the characters
 * into place, then switches to a talk phase where a tap or the skip button sets nextStory to show
 * the next page or line of text. Face elements are re-rolled at random intervals. endLevel records
 * the read state in the profile and loads the following scene. Progress lives in static fields
 * such as curText, curStory and time.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.util.OurMath;
import com.jalrorel.sdk.Utils;

import javax.microedition.khronos.opengles.GL10;

public class SceneStory extends BaseScene
{

	/**
	 * True only for the INTRO and STORY_FINAL scenes. For these there is no walk-in slide, the
	 * right character is hidden and text is drawn with mode 0 instead of 2. It is static and is
	 * set by the constructor, so it holds the value of the last constructed scene.
	 */
	public static boolean isIntro = true;

	/**
	 * One row per character. Index 0 is the character's element id, index 1 its mouth element and
	 * index 2 the mouth's percent chance. After that come pairs of element id and percent chance.
	 * Because processEbalco tests nextInt(100) <= p, a value of 50 shows the element in 51 of 100
	 * rolls, 100 always shows it and 0 still shows it in 1 of 100.
	 */
	public static int[][] charElements = { { 9000000, 9003000, 50, 9002000, 20, 9001000, 100 }, { 13000000, 13006000, 50, 13001000, 100, 13002000, 100, 13003000, 20, 13004000, 100, 13005000, 100 },
				{ 12000000, 12003000, 50, 12001000, 100, 12002000, 20 }, { 4000000, 4006000, 50, 4001000, 100, 4004000, 30, 4003000, 100, 4002000, 100, 4005000, 100 },
				{ 5000000, 5005000, 50, 5001000, 100, 5003000, 30, 5002000, 100, 5004000, 100 }, { 8000000, 8005000, 50, 8001000, 100, 8003000, 30, 8004000, 100, 8002000, 100 }, { 6000000, 6003000, 50, 6001000, 100, 6002000, 20 }, { 3000000, 3003000, 50, 3004000, 100, 3002000, 30, 3001000, 0 },
				{ 7000000, 7004000, 50, 7002000, 100, 7001000, 100, 7003000, 100, 7005000, 100 }, { 19000000, 19005000, 50, 19002000, 100, 19004000, 100, 19003000, 20 }, { 20000000, 20003000, 50, 20001000, 100, 20002000, 35 },
				{ 14000000, 14006000, 50, 14001000, 75, 14002000, 75, 14003000, 20, 14004000, 75, 14005000, 75 }, { 16000000, 16006000, 50, 16001000, 100, 16002000, 100, 16003000, 20, 16004000, 100, 16005000, 100, 16007000, 100 },
				{ 17000000, 17006000, 50, 17001000, 100, 17002000, 100, 17003000, 20, 17004000, 100, 17005000, 100, 17007000, 100 },
				{ 15000000, 15008000, 50, 15001000, 100, 15002000, 100, 15003000, 20, 15004000, 100, 15005000, 100, 15007000, 100, 15006000, 100 }, { 11000000, 11003000, 50, 11002000, 20, 11001000, 100, 11004000, 100 },
				{ 10000000, 10003000, 50, 10002000, 20, 10001000, 100 } };

	public static int[] storyItems = { 6, 6, 1005000, 12, 1, 1008000, 12, 5, 1007000, 14, 6, 1009000, 14, 6, 1009000, 16, 0, 1013000, 36, 3, 1007000, 14, 6, 1009000 };

	public static int[][] leftCharMove = {};

	/**
	 * Length in milliseconds of the walk-in slide.
	 */
	public static final int WALKDELAY = 2000;
	/**
	 * Distance the left character travels. It starts at -400 - 384 = -784 and ends at -400. The
	 * right one starts at 400 + 347 = 747 and ends at 400.
	 */
	public static final int storyShiftLeft = 384;
	public static final int storyShiftRight = 347;

	/**
	 * Two atlas indexes per scene, read at stop * 2 and stop * 2 + 1. For INTRO (0) they are 8 and
	 * 20.
	 */
	public static int[] atlasForLevel = { 8, 20, 8, 21, 8, 21, 8, 18, 8, 19, 9, 22, 9, 22, 9, 22, 4, 26, 4, 26, 9, 23, 9, 23, 9, 23, 9, 23, 8, 12, 6, 12, 6, 12, 6, 12, 9, 24, 9, 24, 9, 24, 6, 12, 9,
			24, 8, 13, 5, 13, 5, 13, 5, 13, 5, 13, 9, 25, 9, 25, 9, 25, 9, 25, 9, 25, 8, 14, 3, 14, 3, 14, 3, 14, 9, 24, 9, 24, 9, 24, 9, 24, 3, 14, 9, 24, 8, 15, 7, 15, 7, 15, 7, 15, 9, 23,
			9, 23, 9, 23, 7, 15, 9, 23, 8, 16, 10, 16, 10, 16, 10, 16, 11, 16, 9, 22, 9, 22, 9, 22, 9, 22, 9, 22, 10, 16, 9, 22, 8, 17 };

	/**
	 * Indexed by scene constant. Only scenes whose entry is 1003000 switch the music; scenes with
	 * 1001000 keep whatever track is already playing.
	 */
	public static int BCKGs[] = { 1003000, 1001000, 1001000, 1003000, 1003000, 1001000, 1001000, 1001000, 1003000, 1003000, 1001000, 1001000, 1001000, 1001000,
			1003000, 1003000, 1003000, 1003000, 1001000, 1001000, 1001000, 1003000, 1001000, 1003000,
			1003000, 1003000, 1003000, 1003000, 1001000, 1001000, 1001000, 1001000, 1001000, 1003000,
			1003000, 1003000, 1003000, 1001000, 1001000, 1001000, 1001000, 1003000, 1001000, 1003000,
			1003000, 1003000, 1003000, 1001000, 1001000, 1001000, 1003000, 1001000, 1003000, 1003000,
			1003000, 1003000, 1003000, 1001000, 1001000, 1001000, 1001000, 1001000, 1003000, 1001000, 1003000 };

	/**
	 * Left character's element id per scene constant, or -1 when the scene has no left character.
	 * Every other value also starts a row of charElements.
	 */
	public static int[] leftPersForStory = { -1, 12000000, 12000000, 12000000, 12000000, 13000000, 13000000, -1, 4000000, 5000000, 14000000, 14000000, 13000000, -1,
											12000000, 8000000, 8000000, 8000000, 16000000, 13000000, -1, 8000000, -1, 12000000,
											6000000, 6000000, 6000000, 6000000, 13000000, 13000000, 13000000, -1, -1, 12000000,
											3000000, 3000000, 3000000, 17000000, 17000000, 17000000, -1, 3000000, -1, 12000000,
											7000000, 7000000, 7000000, 13000000, 13000000, -1, 7000000, -1, 12000000,
											19000000, 19000000, 19000000, 20000000, 15000000, 15000000, 13000000, 13000000, -1, 19000000, -1, -1 };

	/**
	 * Text pages are counted in steps of three text-area lines. curPage is the page on screen and
	 * maxPages is the last page index of the current line.
	 */
	private int curPage;
	private int maxPages;
	/**
	 * True during the walk-in; processWalk clears it once the slide is over.
	 */
	private boolean walk = true;
	/**
	 * True while the left character is speaking. It decides which character's mouth element may be
	 * shown.
	 */
	private boolean loraTalk = false;
	/**
	 * Set by taps, the skip button on the last line, and the end of the walk. processTalk consumes
	 * it to advance one page or line, or to end the scene.
	 */
	private boolean nextStory = false;
	public static boolean skip;

	/**
	 * A value of -1 means there is no left character, and processWalk leaves it alone.
	 */
	public static int leftPersonage;
	public static int rightPersonage;

	/**
	 * Start time of the current walk or page. Setting it to 0 makes the walk check in processWalk
	 * fail, which ends the slide at once.
	 */
	public static long time;

	public SceneStory(int stop) {
		String bkg = "music1.ogg";
		// STORY74 gets its own track. INTRO and STORY_FINAL keep the default track. Every other
		// scene picks a region track by range.
		if (stop == STORY74)
			bkg = "region07_bell.ogg";
		else if ((stop != INTRO) && (stop != STORY_FINAL)) {
			// Ranges are checked upward. For example, STORY23 (10) is not below STORY21 (8) but is
			// below STORY31 (14), so it plays region02.ogg.
			if (stop < STORY21)
				bkg = "region01.ogg";
			else if (stop < STORY31)
				bkg = "region02.ogg";
			else if (stop < STORY41)
				bkg = "region03.ogg";
			else if (stop < STORY51)
				bkg = "region04.ogg";
			else if (stop < STORY61)
				bkg = "region05.ogg";
			else if (stop < STORY71)
				bkg = "region06.ogg";
			else
				bkg = "region07.ogg";
		}

		// When the entry is not 1003000, bkg is computed but not used.
		if (BCKGs[stop] == 1003000)
			SceneProcessor.setMusic(bkg);

		int[][] atlasIndexesToLoad = new int[1][];
		// Atlases 1 and 2 are loaded for every story, followed by this scene's two entries from
		// atlasForLevel.
		atlasIndexesToLoad[0] = new int[] { 1, 2, atlasForLevel[stop * 2], atlasForLevel[stop * 2 + 1] };

		atlasIndexesToLoadOnStart = atlasIndexesToLoad;
		sceneData = new int[][] {
		{
				1001000, 0,
				2002000, 0,
				2003000, 0,
				2001000, 0,
				18001000, 0,
				19001000, 0,
				10004000, 0,
				2004000, 0
		}
		};
		levelText = new int[] { 18004000, 10, 2, 2004000, 388, 2 };
		glowButtons = new int[][] {};

		// Must agree with the INTRO and STORY_FINAL check used for the music above. initScene and
		// processTalk read this flag.
		isIntro = (stop == INTRO) || (stop == STORY_FINAL);
	}

	public void initScene(int selectedLevelIndex, GL10 gl) {
		super.initScene(selectedLevelIndex, gl);
		time = System.currentTimeMillis();
		// curScene is used here as the index into the per-scene tables, the same way stop is used
		// in the constructor.
		leftPersonage = leftPersForStory[curScene];
		// The right speaker is 9000000 unless the scene is one of the four listed exceptions.
		if (curScene == STORY54) rightPersonage = 11000000;
		else if ((curScene == STORY72) || (curScene == STORY73) || (curScene == STORY79)) rightPersonage = 10000000;
		else
			rightPersonage = 9000000;
		curText = 0;
		curStory = STORIES[curScene];
		// Skips leading -1 placeholders, so the scene must contain at least one real text id.
		while (curStory[curText] == -1) {
			curText++;
		}

		if (isIntro) {
			redrawText(2004000, FontManager.getText(388), 0);
			find(2001000).setRenderingEnable(true);
			find(18001000).setRenderingEnable(true);
			// Narration scenes show no right-hand portrait.
			find(rightPersonage).setRenderingEnable(false);
		}

		// init ebalco presets
		for (int i = 0; i < charElements.length; i++) {
			// Matches each character row against the two speakers and stores the row index used by
			// processEbalco. Rows matching neither speaker have their character hidden. If
			// leftPersonage is -1, no row matches it and currentEbalcoL keeps its earlier value.
			int repr = charElements[i][0];
			if (repr == rightPersonage) {
				currentEbalcoR = i;
			} else if (repr == leftPersonage) {
				currentEbalcoL = i;
			} else {
				find(repr).setRenderingEnable(false);
			}
		}

		// Each scene start replays the walk-in before any text appears.
		walk = true;
	}

	public void update(GL10 gl) {
		if (walk) {
			processWalk();
		} else {
			processTalk();
		}
		// Scene logic runs before the base update, so visibility and position changes made this
		// frame are already applied when it runs.
		super.update(gl);
	}

	private void processTalk() {
		int totalRows = curStory.length;
		// This end check runs before the advance below. It fires on the tap after the last page of
		// the last line, once curText has stepped past the end, not when the last line appears.
		if ((curText == totalRows) && nextStory && (curPage >= maxPages)) {
			Profile.curProfile.readStory[curScene] = 1;
			endLevel();
			nextStory = false;
		}

		// STORY72 shows two extra elements only while curText is 6. curText has already moved past
		// the line on screen, so this is the line before index 6.
		if (curScene == STORY72) {
			find(19001000).setRenderingEnable(curText == 6);
			find(10004000).setRenderingEnable(curText == 6);
		}

		// Advances only while there is another line or another page of the current line. Otherwise
		// the request stays set for the end check above.
		if (nextStory && ((curText < totalRows) || (curPage < maxPages))) {
			nextStory = false;
			if (isIntro) {
				if (curPage >= maxPages) {
					redrawText(2005000, FontManager.getText(curStory[curText]), 0);
					find(2004000).setRenderingEnable(true);

					int lines = ((GenaTextarea) find(2005000)).parsed.length;

					maxPages = (lines - 2) / 3;
					curPage = 0;

					curText++;
					// Skips -1 placeholders after the line just shown. The speaker parity below
					// uses the raw index, so a placeholder changes who speaks. For example, with a
					// line, then -1, then a line, both lines fall on even indexes and are spoken
					// by the left character.
					while ((curText < totalRows) && (curStory[curText] == -1))
						curText++;

				} else {
					((GenaTextarea) find(2005000)).setScroll(3 * (++curPage));
				}
			} else {
				if (curPage >= maxPages) {
					// even lines are spoken by the left character, odd lines by the right one
					loraTalk = (curText % 2) == 0;
					// Picks which of the two dialogue elements is shown. 2002000 appears for odd
					// indexes and 2003000 for even ones.
					find(2002000).setRenderingEnable((curText % 2) != 0);
					find(2003000).setRenderingEnable((curText % 2) == 0);

					// Dialogue lines use text mode 2, while narration above uses mode 0.
					redrawText(2005000, FontManager.getText(curStory[curText]), 2);
					find(2004000).setRenderingEnable(true);

					int lines = ((GenaTextarea) find(2005000)).parsed.length;

					maxPages = (lines - 2) / 3;
					curPage = 0;

					curText++;
					while ((curText < totalRows) && (curStory[curText] == -1))
						curText++;

				} else {
					((GenaTextarea) find(2005000)).setScroll(3 * (++curPage));
				}
			}
			// Restamps time after every page or line change.
			time = System.currentTimeMillis();
		}

		// Faces keep animating on every talk frame, even when no text changed.
		processEbalco();
	}

	/**
	 * Next time in milliseconds at which each character's face is re-rolled.
	 */
	public static long lastEbalcoLTime = 0;
	public static long lastEbalcoRTime = 0;
	/**
	 * Row indexes into charElements, set in initScene.
	 */
	public static int currentEbalcoL;
	public static int currentEbalcoR;

	public void processPressed(int index, GL10 gl) {

		switch (index) {

		// Skip button; onBack sends the same index. Before the last line has been shown it ends
		// the scene at once. On the last line it acts like a tap.
		case 18003000:
			if (curText < curStory.length) {
				// A value of 1 means fully read and is never lowered to 2, the skipped mark.
				if (Profile.curProfile.readStory[curScene] != 1) Profile.curProfile.readStory[curScene] = 2;
				endLevel();
				return;
			} else {
				nextStory = true;
				break;
			}

		default:

			break;
		}
	}

	// randomly toggles the face elements of both characters; only the speaking one moves its mouth
	private void processEbalco() {

		long curTime = System.currentTimeMillis();

		if (curTime > lastEbalcoRTime) {
			// The right character's mouth can only open while loraTalk is false. Its other
			// elements roll independently against their own percentages.
			find(charElements[currentEbalcoR][1]).setRenderingEnable(!loraTalk && OurMath.rnd.nextInt(100) <= charElements[currentEbalcoR][2]);

			for (int j = 3; j < charElements[currentEbalcoR].length; j += 2) {
				find(charElements[currentEbalcoR][j]).setRenderingEnable(OurMath.rnd.nextInt(100) <= charElements[currentEbalcoR][j + 1]);
			}

			// The right face re-rolls every 120 to 219 ms, and the left every 110 to 209 ms, so
			// the two faces rarely change together.
			lastEbalcoRTime = System.currentTimeMillis() + 120 + OurMath.rnd.nextInt(100);
		}

		if (System.currentTimeMillis() > lastEbalcoLTime) {

			find(charElements[currentEbalcoL][1]).setRenderingEnable(loraTalk && OurMath.rnd.nextInt(100) <= charElements[currentEbalcoL][2]);

			for (int j = 3; j < charElements[currentEbalcoL].length; j += 2) {
				find(charElements[currentEbalcoL][j]).setRenderingEnable(OurMath.rnd.nextInt(100) <= charElements[currentEbalcoL][j + 1]);
			}

			lastEbalcoLTime = System.currentTimeMillis() + 110 + OurMath.rnd.nextInt(100);
		}
	}

	// slides both characters in from the screen edges before the dialogue starts
	private void processWalk() {
		// Narration scenes skip straight to the else branch on the first frame.
		if ((time + WALKDELAY > System.currentTimeMillis()) && !isIntro) {
			// Progress runs from 0 to just under 1 over WALKDELAY. For example, at 1000 ms the
			// right character is at 747 - 0.5 * 347 = 573.5.
			float progress = (float) (System.currentTimeMillis() - time) / WALKDELAY;
			if (leftPersonage != -1) {
				find(leftPersonage).setTranslation(-400 - storyShiftLeft + progress * storyShiftLeft, -300);
			}
			find(rightPersonage).setTranslation(400 + storyShiftRight - progress * storyShiftRight, -300);
		} else {
			if (leftPersonage != -1) {
				find(leftPersonage).setTranslation(-400, -300);
			}
			find(rightPersonage).setTranslation(400, -300);

			// Ends the walk and queues the first line by setting nextStory, so text appears on the
			// next frame without a tap.
			walk = false;
			time = 0;
			nextStory = true;
		}
	}

	private void endLevel() {
		// The intro, STORY10 and STORY11 load fixed follow-up levels. Every other scene lets
		// BuildingsSceneChooser find the next level from curScene.
		if (curScene == INTRO) {
			SceneProcessor.loadLevel(5, STORY10);
		} else if (curScene == STORY10) {
			SceneProcessor.loadLevel(7, 0);
		} else if (curScene == STORY11) {
			SceneProcessor.loadLevel(3, GlobalMapScene.REGION_1_SCENE);
			Utils.track("\\StartStage1");
		} else
			BuildingsSceneChooser.findLevelAndScene(-1, 5, curScene);
		// Runs after every exit, whether by reading or by skipping, so readStory changes count
		// towards achievements.
		Profile.curProfile.recalcAchievments();
	}

	public static final int DELAY = 5000;

	/**
	 * Any ACTION_UP queues one advance. Resetting time also ends a walk still in progress, so a
	 * tap during the slide snaps the characters into place.
	 */
	public void processMotionEvent() {
		for (MotionEvent evts : events) {
			if (evts.getAction() == MotionEvent.ACTION_UP) {
				time = 0;
				nextStory = true;
			}
		}

	}

	/**
	 * Scene indexes in play order. They index STORIES, BCKGs, leftPersForStory, atlasForLevel
	 * pairs and the profile's readStory.
	 */
	public static final int INTRO = 0;
	public static final int STORY10 = 1;
	public static final int STORY11 = 2;
	public static final int STORY12 = 3;
	public static final int STORY13 = 4;
	public static final int STORY14 = 5;
	public static final int STORY15 = 6;
	public static final int STORY16 = 7;
	public static final int STORY21 = 8;
	public static final int STORY22 = 9;
	public static final int STORY23 = 10;
	public static final int STORY23A = 11;
	public static final int STORY24 = 12;
	public static final int STORY25 = 13;
	public static final int STORY31 = 14;
	public static final int STORY32 = 15;
	public static final int STORY33 = 16;
	public static final int STORY34 = 17;
	public static final int STORY35 = 18;
	public static final int STORY36 = 19;
	public static final int STORY37 = 20;
	public static final int STORY38 = 21;
	public static final int STORY39 = 22;
	public static final int STORY41 = 23;
	public static final int STORY42 = 24;
	public static final int STORY43 = 25;
	public static final int STORY44 = 26;
	public static final int STORY45 = 27;
	public static final int STORY46 = 28;
	public static final int STORY47 = 29;
	public static final int STORY48 = 30;
	public static final int STORY49 = 31;
	public static final int STORY49A = 32;
	public static final int STORY51 = 33;
	public static final int STORY52 = 34;
	public static final int STORY53 = 35;
	public static final int STORY54 = 36;
	public static final int STORY55 = 37;
	public static final int STORY55A = 38;
	public static final int STORY56 = 39;
	public static final int STORY57 = 40;
	public static final int STORY58 = 41;
	public static final int STORY59 = 42;
	public static final int STORY61 = 43;
	public static final int STORY62 = 44;
	public static final int STORY63 = 45;
	public static final int STORY64 = 46;
	public static final int STORY65 = 47;
	public static final int STORY67 = 48;
	public static final int STORY68 = 49;
	public static final int STORY69 = 50;
	public static final int STORY69A = 51;
	public static final int STORY71 = 52;
	public static final int STORY72 = 53;
	public static final int STORY73 = 54;
	public static final int STORY74 = 55;
	public static final int STORY75 = 56;
	public static final int STORY76 = 57;
	public static final int STORY76A = 58;
	public static final int STORY77 = 59;
	public static final int STORY77A = 60;
	public static final int STORY78 = 61;
	public static final int STORY79 = 62;
	public static final int STORY79A = 63;
	public static final int STORY_FINAL = 64;

	/**
	 * Text id lists per scene, in the same order as the constants above. Entries of -1 are
	 * placeholders that are never drawn.
	 */
	public static int STORIES[][] = {
			TextConstants.INTRO, TextConstants.STORY10, TextConstants.STORY11, TextConstants.STORY12,
			TextConstants.STORY13, TextConstants.STORY14, TextConstants.STORY15, TextConstants.STORY16,
			TextConstants.STORY21, TextConstants.STORY22, TextConstants.STORY23, TextConstants.STORY23A,
			TextConstants.STORY24, TextConstants.STORY25, TextConstants.STORY31, TextConstants.STORY32,
			TextConstants.STORY33, TextConstants.STORY34, TextConstants.STORY35, TextConstants.STORY36,
			TextConstants.STORY37, TextConstants.STORY38, TextConstants.STORY39, TextConstants.STORY41,
			TextConstants.STORY42, TextConstants.STORY43, TextConstants.STORY44, TextConstants.STORY45,
			TextConstants.STORY46, TextConstants.STORY47, TextConstants.STORY48, TextConstants.STORY49,
			TextConstants.STORY49A, TextConstants.STORY51, TextConstants.STORY52, TextConstants.STORY53,
			TextConstants.STORY54, TextConstants.STORY55, TextConstants.STORY55A, TextConstants.STORY56,
			TextConstants.STORY57, TextConstants.STORY58, TextConstants.STORY59, TextConstants.STORY61,
			TextConstants.STORY62, TextConstants.STORY63, TextConstants.STORY64, TextConstants.STORY65,
			TextConstants.STORY67, TextConstants.STORY68, TextConstants.STORY69, TextConstants.STORY69A,
			TextConstants.STORY71, TextConstants.STORY72, TextConstants.STORY73, TextConstants.STORY74,
			TextConstants.STORY75, TextConstants.STORY76, TextConstants.STORY76A, TextConstants.STORY77,
			TextConstants.STORY77A, TextConstants.STORY78, TextConstants.STORY79, TextConstants.STORY79A,
			TextConstants.STORY_FINAL,
	};

	/**
	 * The story being played and the index of the next entry to show. Once the last line is
	 * displayed, curText equals curStory.length.
	 */
	public static int[] curStory;
	public static int curText;

	public String getAtlasFileName() {
		return "cS01";
	}

	public String getLevelFileName() {
		return "zS01";
	}

	public void onBack(GL10 gl) {
		processPressed(18003000, gl);
	}

	/**
	 * Only the skip button is treated as an interface path.
	 */
	public final boolean isInterfacePath(int path) {
		return path == 18003000;
	}

}
