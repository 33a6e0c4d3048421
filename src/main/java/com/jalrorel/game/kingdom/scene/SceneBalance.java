/*
 * Runs a balance-scale puzzle. The player toggles eight weights worth 1, 2, 4 … 128 against the
 * current item's weight until the beam settles level, and then moves on to the next item. Each
 * toggle goes through checkItem, which sets four key angles for the beam; update animates between
 * them and calls checkEnd once the swing is over. Most of the puzzle state is static (onBoard,
 * curItem, curPos, maxAngle, time), so initScene has to reset it before play starts. A paid hint
 * shows the item weight's binary bits, and a query dialog, which pauses the game timer, handles
 * exit and purchase prompts.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.StarEffectManager;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import javax.microedition.khronos.opengles.GL10;

public class SceneBalance extends BaseScene {
    private static final int HINT_CD = 5000;
    //time list
    public static final int DELAY = 1000;
    public static final int HINT_DELAY = 60 * 1000;
    //scene list
    public static final int SCENE_GAME = 0;
    public static final int SCENE_WIN = 1;
    //current level
    public static boolean[] onBoard = new boolean[8];
    public static final int[] HINT_ID = new int[] {4005000, 4004000, 4006000,
	    4003000, 4007000, 4002000, 4008000, 4001000};
    public static int curItem = -1;
    public static float curAngle = 0;
    public static int curPos = 0;
    /**
     * Four key beam angles: the start angle, an overshoot, a rebound and the resting angle.
     * checkItem fills them, and update interpolates between them.
     */
    public static float[] maxAngle;
    public static long time = 0;
    public static boolean hintUsed;
    public static final int[][] items = { {6002000, 6004000, 6006000, 6009000, 6011000,
	    6005000, 6007000, 6008000, 6010000}, {6012000, 6013000,
	    6014000, 6015000, 6016000, 6017000, 6018000, 6019000, 6020000,
	    6021000, 6022000, 6023000, 6024000, 6025000, 6026000}};
    public static final int[][] itemTests = { {296, 297, 298, 299, 300, 301,
	    302, 303, 304},
	{305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315, 316, 317,
		318, 319}};
    /**
     * Weights are listed in item order: row 0 uses the first 9 entries, row 1 the 15 after them, so an item's
     * weight is at its row's start plus curItem.
     */
    public static final int[] itemWeith = { 180, 45, 93, 21, 170, 80, 25,
	    50, 71, 75, 91, 190, 65, 45, 50, 26, 17, 23, 76, 81, 19, 10, 41,
	    61};
    /**
     * Powers of two, so any item weight up to 255 has exactly one set of weights that balances it.
     * HINT_ID[i] and UP_ID[i]/DOWN_ID[i] match weight i.
     */
    public static int[] weith = {1, 2, 4, 8, 16, 32, 64, 128};
    public static final int[] UP_ID = new int[] {7001000, 7002000, 7003000,
	    7004000, 7005000, 7006000, 7007000, 7008000};
    public static final int[] DOWN_ID = new int[] {4010000, 4012000, 4014000,
	    4016000, 4018000, 4020000, 4022000, 4024000};
    public boolean showHint = false;
    public long showHintTime = 0;
    /**
     * Start of the hint cooldown; zero when a hint can be bought.
     */
    private long hintTime = 0;
    private static final XInt score = new XInt(0);
    private boolean swap;
    private String timeString;

    private int queryDialogPath;

    public SceneBalance(int idx) {
	
	sounds.clear();
	sounds.add("btn_down.ogg");
	sounds.add("stat01.ogg");
	sounds.add("stat02.ogg");
	sounds.add("level_win.ogg");
	sounds.add("level_start.ogg");
	loadSounds();

	gameEnd = false;
	
	// Atlas 5 is loaded for SCENE_GAME and atlas 6 for every other index.
	atlasIndexesToLoadOnStart = new int[][]{{1,2,3,4, 7 , idx==SCENE_GAME? 5 : 6}};

	// node id / flag pairs
	sceneData = new int[][] { {
		1000000,
		0,
		2000000,
		0,
		6003000,
		0,
		4005000,
		0,
		4004000,
		0,
		4006000,
		0,
		4003000,
		0,
		4007000,
		0,
		4002000,
		0,
		4008000,
		0,
		4001000,
		0,
		1001000,
		0,
		1002000,
		0,
		8000000,
		0
	    }
	};

	// glow node / button node pairs
	glowButtons = new int[][] {
		{5007000, 5002000},
		{5006000, 5001000},
		{5008000, 5003000},
		{1006000, 1001000},
		{1007000, 1002000}
	    };
	// text node, text id, alignment
	levelText = new int[] { 
		5010000, 114, 0,
		1011000, 229, 1,
		1009000, 2, 0, 
		1008000, 3, 0, 
		8003000, 334, 2,
		8004000, 335, 2,
		8005000, 336, 2,
		8006000, 322, 2, 
		8007000, 321, 2 
	    };
    }

    public void update(GL10 gl) {

	StarEffectManager.process();

	if (Main.cheat) {
	    gameEnd = true;
	    Main.cheat = false;
	}
	if (gameEnd) {

	    find(2000000).setRenderingEnable(true);

	    redrawText(2008000, FontManager.getText(139),
		    2);
	    redrawText(2011000, FontManager.getText(140), 2);

	    redrawText(2012000, timeString, 2);

	    redrawText(2009000, FontManager.getText(148),
		    2);
	    redrawText(2010000, "" + items[curScene].length, 2);

	    redrawText(2005000, FontManager.getText(149), 2);
	    redrawText(2006000, "" + score, 2);

	    redrawText(2007000, FontManager.getText(20), 1);
	}

	if (showHint) {
	    // checkEnd sets showHintTime to 0 when an item is solved, so a visible hint is hidden on
	    // the next frame rather than after the full minute.
	    if (System.currentTimeMillis() - showHintTime > HINT_DELAY) {
		for (int i = 0; i < HINT_ID.length; i++)
		    find(HINT_ID[i]).setRenderingEnable(false);
		showHint = false;
	    }
	}

	// swing the beam through the key angles, DELAY ms per step
	if (System.currentTimeMillis() - time < DELAY) {
	    // Linear interpolation within one segment. curPos runs from 0 to 2, so the whole swing
	    // takes three DELAY steps, or 3 s.
	    curAngle = maxAngle[curPos]
		    + (maxAngle[curPos + 1] - maxAngle[curPos])
		    * (System.currentTimeMillis() - time) / DELAY;
	    redrawScene();
	} else if (curPos < maxAngle.length - 2) {
	    curPos++;
	    time = System.currentTimeMillis();
	} else {
	    // After the last segment the beam holds its resting angle, and checkEnd runs on every
	    // frame until a new toggle resets time.
	    curAngle = maxAngle[maxAngle.length - 1];
	    redrawScene();

	    checkEnd();
	}

	if (!gameEnd && !showQurey) {
	    redrawText(5013000, FontManager.getText(225) + " " + GenaTimer.getTime(),
		    0);
	    redrawText(5012000, FontManager.getText(224) + " "
		    + (items[curScene].length - curItem), 0);
	}

	// The cooldown ends only when HINT_CD has passed and the hint is no longer showing. While a
	// hint is visible, another one can't be bought.
	if (hintTime != 0) {
	    if (System.currentTimeMillis() - hintTime > HINT_CD && !showHint) {
		hintTime = 0;
		setHints();
	    }
	}
	super.update(gl);
    }

    public void initScene(int idx, GL10 gl) {
	hintTime = 0;
	showHint = false;
	showHintTime = 0;
	hintUsed = false;

	showQurey = false;
	super.initScene(idx, gl);

	GenaTimer.reset();

	if (idx < 2) {
	    curItem = 0;
	    curAngle = 0;
	    curPos = 0;
	    // Must be allocated, and curItem set, before checkItem(-1), which writes maxAngle and
	    // reads the item weight at curItem.
	    maxAngle = new float[4];
	    for (int i = 0; i < onBoard.length; i++)
		onBoard[i] = false;
	    checkItem(-1);
	    find(3000000).setTranslation(
		0, -RectanglesManager.halfScreenHeight * RectanglesManager.scaleY + 412);
	    
	    
	    setHints();
	}
	SoundManager.playSound("level_start.ogg");
    }

    public void processPressed(int id, GL10 gl) {
	// While the dialog is open, only its two buttons get through, and other taps are marked so
	// that no tap sound plays.
	if (showQurey && id != 1007000 && id != 1006000)
	    {
		bIgnoreTapSound = true;
		return;
	    }
	
	if(isTutorial)
	    return;

	if (id == 5006000) {
	    // swap makes processMotionEvent skip its next pass, so events already queued for this tap
	    // don't close the overlay at once.
	    swap = true;
	    isTutorial = true;
	    find(8000000).setRenderingEnable(true);
	    Utils.track("\\Help\\level");
	    Utils.track("\\OverallHelp");
	}

	if (id == 2004000) {
		BuildingsSceneChooser.findLevelAndScene(
			    -1, 6, curScene);
	    }
	switch (id) {
	case 1006000:
	    hideQueryDialog(1006000, gl);
	    break;
	case 1007000:
	    hideQueryDialog(1007000, gl);
	    break;

	// weight buttons
	case 4027000:
	    checkItem(0);
	    break;
	case 4028000:
	    checkItem(1);
	    break;
	case 4029000:
	    checkItem(2);
	    break;
	case 4030000:
	    checkItem(3);
	    break;
	case 4031000:
	    checkItem(4);
	    break;
	case 4032000:
	    checkItem(5);
	    break;
	case 4033000:
	    checkItem(6);
	    break;
	case 4034000:
	    checkItem(7);
	    break;

	// hint button
	case 5007000:
	    // resources[14] is the hint count. Buying a hint uses one and starts the cooldown. With
	    // none left, a purchase prompt opens if product 0 is supported.
	    if (Profile.curProfile.resources[14].get() > 0) {
		if (hintTime == 0) {
		    hintTime = System.currentTimeMillis();

		    Profile.curProfile.resources[14].sub(1);
		    hintUsed = true;

		    setHints();

		    find(5004000).setRenderingEnable(true);
		    // Turns on the marker for each set bit of the item's weight. For weight 45 (binary
		    // 101101), markers 0, 2, 3 and 5 show, which are weights 1, 4, 8 and 32.
		    for (int i = 0; i < HINT_ID.length; i++)
			find(HINT_ID[i]).setRenderingEnable(
			    ((itemWeith[curScene * items[0].length + curItem] >> i) & 1) == 1);
		    showHint = true;
		    showHintTime = System.currentTimeMillis();
		}
	    } else {
		if(Profile.isProductSupported(0)) 
		{
		    // show dialog
		    showQueryDialog(0);
		}
	    }
	    break;

	case 5008000:
	    showQueryDialog(5008000);
	    break;
	}

    }

    /**
     * Toggles weight id (or clears all weights when id is -1), sums the weights on the board and
     * builds the beam's swing toward the new resting angle.
     */
    private void checkItem(int id) {
	for (int i = 0; i < items[curScene].length; i++)
	    find(items[curScene][i]).setRenderingEnable(i == curItem);

	// curScene is used as a row index 0 or 1, so this hides every item of the other row.
	for (int i = 0; i < items[(curScene + 1) % 2].length; i++)
	    find(items[(curScene + 1) % 2][i]).setRenderingEnable(false);

	int sum = 0;
	if (id != -1) {
	    onBoard[id] = !onBoard[id];
	    for (int i = 0; i < onBoard.length; i++) {
		if (onBoard[i])
		    sum += weith[i];
	    }
	} else
	    for (int i = 0; i < onBoard.length; i++) {
		onBoard[i] = false;
	    }

	maxAngle[0] = curAngle;
	int k;
	// The resting angle is 1.5 times the square root of the weight difference, with the sign
	// chosen by which side is heavier. Example: item 45 against sum 32 from angle 0 gives a1 =
	// -sqrt(13)*1.5 ≈ -5.41, a0 ≈ -5.41 and k = -1. maxAngle[1] = max(-9.41, -8.11) = -8.11
	// overshoots, maxAngle[2] = min(-3.41, -4.06) = -4.06 rebounds, and the beam rests at -5.41.
	if (sum > itemWeith[curScene * items[0].length + curItem]) {
	    float a1 = (float) Math.sqrt(sum - itemWeith[curScene * items[0].length + curItem]) * 3 / 2;
	    float a0 = a1 - curAngle;
	    if (a0 > 0)
		k = 1;
	    else
		k = -1;
	    maxAngle[1] = Math.max(k * 4 + a1, a0 / 2 + a1);
	    maxAngle[2] = Math.min(a1 - k * 2, a1 - a0 / 4);
	    maxAngle[3] = a1;
	} else {
	    // An exact match also lands here, with a1 = -0.0f. That compares equal to 0, which is what
	    // checkEnd tests for.
	    float a1 = -(float) Math.sqrt(-sum + itemWeith[curScene * items[0].length + curItem]) * 3 / 2;
	    float a0 = a1 - curAngle;
	    if (a0 > 0)
		k = 1;
	    else
		k = -1;
	    maxAngle[1] = Math.max(k * 4 + a1, a0 / 2 + a1);
	    maxAngle[2] = Math.min(a1 - k * 2, a1 - a0 / 4);
	    maxAngle[3] = a1;
	}
	curPos = 0;
	time = System.currentTimeMillis();
	redrawScene();
    }

    private void redrawScene() {
	for (int i = 0; i < onBoard.length; i++) {
	    find(UP_ID[i]).setRenderingEnable( onBoard[i]);
	    find(DOWN_ID[i]).setRenderingEnable( onBoard[i]);
	}
	// Rotates the beam about the negative z axis. The two pan nodes are then moved to the world
	// positions of the beam's end nodes, taken from the translation column of the transform
	// (tr[12], tr[13]), so the pans follow the beam without tilting.
	find(3000000).setOrientation(curAngle, 0, 0, -1);
	
	float tr[] = new float[16];
	find(3001000).getTransformTo(CurrentData.gameWorld, tr);
	
	find(6000000).setTranslation(tr[12],tr[13]);
	
	
	find(3002000).getTransformTo(CurrentData.gameWorld, tr);
	
	find(7000000).setTranslation(tr[12],tr[13]);
	redrawText(5009000, FontManager.getText(itemTests[curScene][curItem]),
		    0);
    }

    private void checkEnd() {
	// A resting angle of 0 means the weights matched the item exactly.
	if (maxAngle[maxAngle.length - 1] == 0
	    ) {
	    if (curItem == items[curScene].length - 1) {
	    
		gameEnd = true;
		find(5006000).setRenderingEnable(false);
		
		if(!hintUsed)
		    {
			Profile.curProfile.noHintUsedInBalance=true;
			Profile.curProfile.recalcAchievments();
		    }
		
		timeString = GenaTimer.getTime();

		score.set(0);
		// Score is 20 per item plus a time bonus of 10 × (items − game time / 10000), with the
		// bonus used only when it is positive. Example: 9 items at game time 45000 gives (9 − 4) ×
		// 10 + 180 = 230.
		if ((items[curScene].length - (int)GenaTimer.getGameTime() / 10000) > 0)
		    score.add((items[curScene].length - (int)GenaTimer.getGameTime() / 10000) * 10);
		score.add(items[curScene].length * 20);

		Profile.curProfile.addScores(score.get());
		Profile.curProfile.recalcAchievments();
		SoundManager.playSound("level_win.ogg");
	    } else {
		SoundManager.playSound("stat01.ogg");
		// Zeroing showHintTime makes update hide any visible hint on the next frame.
		showHintTime = 0;
		wellDone();
	    }
	    // Clearing the board gives a nonzero resting angle, because every item weight is positive,
	    // and restarts the swing, so checkEnd doesn't fire again on the next frame. The solved
	    // item is then hidden and handed to the star effect.
	    checkItem(-1);
	    GenaNode node = find(items[curScene][curItem]);
	    node.setRenderingEnable(false);
	    StarEffectManager.add(node);
	}
    }

    private void setHints() {

	// The counter text is left blank when fewer than two hints remain. The node 5004000 is shown
	// only when none remain.
	if (Profile.curProfile.resources[14].get() < 2)
	    redrawText(5011000, "", 0);
	else 
	    redrawText(5011000, ""+Profile.curProfile.resources[14], 0);
	

	find(5004000).setRenderingEnable(false);

	if (Profile.curProfile.resources[14].get() <= 0) {
	    find(5004000).setRenderingEnable(true);
	}
    }

    public void playTapSound(int id) {
	switch (id) {
	case 4027000:
	case 4028000:
	case 4029000:
	case 4030000:
	case 4031000:
	case 4032000:
	case 4033000:
	case 4034000:
	    SoundManager.playSound("stat02.ogg");
	    break;
	default:
	    super.playTapSound(id);
	}
    }

    public final boolean isInterfacePath(int path) {
	return false;
    }

    public void processMotionEvent() {
	if (swap) {
	    swap = false;
	    return;
	}
	for (MotionEvent event : events) {
	    if( isTutorial && event.getAction() == MotionEvent.ACTION_UP)
		{
		    isTutorial = false;
		    find(8000000).setRenderingEnable(false);
		}
	}
    }

    public void hintRemoved(int idx) {
	super.hintRemoved(idx);
	// Removing hint 60 advances to the next item and redraws the board for it.
	if (idx == 60) {
	    curItem++;
	    checkItem(-1);
	}
    }
    
    // query dialog
    public void showQueryDialog(int path) {
	// Path 5008000 is the exit confirmation. Paths 0 and -10 are purchase prompts for products 0
	// and 6. Every path pauses the game timer.
	queryDialogPath = path;
	showQurey = true;
	find(1000000).setRenderingEnable(true);
	
	GenaTimer.startPause();
	
	if(path == 5008000)
	    {
		find(1011000).setRenderingEnable(true);
		find(1010000).setRenderingEnable(false);
		redrawText(1011000, FontManager.getText(229), 1);
		redrawText(1009000, FontManager.getText(2), 0);
	    }
	else
	    {
		if(queryDialogPath == 0)
		    {
			find(1011000).setRenderingEnable(false);
			find(1010000).setRenderingEnable(true);
			redrawText(1010000, Profile.getProductDescription(0) + "\n" + FontManager.getText(775), 1);
			redrawText(1009000, FontManager.getText(14), 0);		    
		    }
		else if(queryDialogPath == -10)
		    {
			find(1011000).setRenderingEnable(false);
			find(1010000).setRenderingEnable(true);
			redrawText(1010000, Profile.getProductDescription(6) + "\n" + FontManager.getText(775), 1);
			redrawText(1009000, FontManager.getText(14), 0);
		    }
		
	    }	    
    }
    
    public void hideQueryDialog(int id, GL10 gl) {
	
	// Confirming a purchase path does not end the pause; onEndPurchase resumes the timer once the
	// dialog is closed.
	if (id == 1007000) { // OK
	   
	    if(queryDialogPath == 5008000)
		{
		    gameEnd=false;
		    find(1000000).setRenderingEnable(false);
		    showQurey = false;
		    
		    BuildingsSceneChooser.findLevelAndScene(
			    -2, 6, curScene);
		}
	    else if(queryDialogPath == 0)
		{
		    Profile.startMonetizationAsynch(0, false);
		    find(1000000).setRenderingEnable(false);
		    showQurey = false;        
		}
	    else if (queryDialogPath == -10)
		{
		    Profile.startMonetizationAsynch(6, false);
		    find(1000000).setRenderingEnable(false);
		    showQurey = false;
		}
	    
	} else if (id == 1006000) { // resume
	    find(1000000).setRenderingEnable(false);
	    showQurey = false;
	    
	    GenaTimer.endPause();
	}	
    }
    
    public void onEndPurchase(String prdId) {
	
	setHints();
	
	if(!showQurey)
	    GenaTimer.endPause();
	
    }
    
    public void processApplyProduct(int product) {
	super.processApplyProduct(product);
	
	if (product == 0) {
		setHints();
	}
	else if(product == 6)
	    {
		Main.openMenu();
		setHints();
	    }
    
    }
    
    public void onBack(GL10 gl) {        
	// Back closes the tutorial overlay first. If that isn't showing, it acts as resume while a
	// dialog is open, and opens the exit confirmation otherwise.
	if (isTutorial) {
            isTutorial = false;
            find(8000000).setRenderingEnable(false);
        } else {
            if (showQurey) 
        	processPressed(1006000, gl);
            else 
        	processPressed(5008000, gl);
        }
    }
    
    @Override
    public String getLevelFileName() {	
        return "zB01";
    }

    @Override
    public String getAtlasFileName() {	
        return "cB01";
    }

}
