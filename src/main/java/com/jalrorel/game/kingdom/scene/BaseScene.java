/*
 * Base for game scenes. initScene applies per-scene tables that set node visibility, reload
 * texture atlases and hide glow nodes. update then runs each frame and sends a finished button
 * press to processPressed and queued touches to processMotionEvent. A static hint queue shares one
 * hint node across scenes: addHint queues a hint once per profile, showHint places its bubble near
 * a target node, and processHint decides whether a tap dismisses the hint or is swallowed.
 * loadHint must run before showHint, which uses hintObect directly.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.constants.PathConstants;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.game.kingdom.games.mach3game.utils.EffectManager;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.game.kingdom.loaders.BitmapsLoader;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.sdk.ServerAd;
import com.jalrorel.sdk.ServerArticles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseScene implements PathConstants {
	/**
	 * Queue of row indexes into hintDescription; the head is the hint on screen, and the rest are
	 * shown one by one as each is removed.
	 */
	public static ArrayList<Integer> currentHints = new ArrayList<Integer>();
	public static final Object lock1 = new Object();
	/**
	 * Incoming touches; this class clears or copies them only under lock1, and processEvent moves
	 * them into events so they can be handled outside the lock.
	 */
	public static List<MotionEvent> events1 = new ArrayList<MotionEvent>();
	protected static List<MotionEvent> events = new ArrayList<MotionEvent>();
	public static final int ACTION_AUTH = 0;
	public static final int ACTION_SCORES = 2;
	public static final int ACTION_SYNCH_ACHEIVEMENTS = 3;
	public static GenaNode myHintObect;
	public static GenaNode hintObect;
	/**
	 * Child ids inside the hint node for the four pointer placements and the centered bubble; they
	 * also fill the first column of hintDescription.
	 */
	public static final int DR = 3000;
	public static final int UR = 2000;
	public static final int UL = 4000;
	public static final int DL = 5000;
	public static final int ACHIV = 1000;
	public static final int TA_HINT = 6000;
	/**
	 * lastPressed is set when a hint is shown, and processHint measures its 500, 1000 and 1200 ms
	 * windows from it.
	 */
	public static long averDifTime;
	public static long lastPressed = 0;
	public static long hintDelayTime = 0;
	/**
	 * Row waiting for hintDelayTime, or -1 for none; update shows it once that time passes and no
	 * query is open.
	 */
	public static int hintDelay = -1;
	private static boolean hintPaused = false;
	// direction, text id, node to tap (-1 for any), node to point at
	public static int[][] hintDescription = {
		{UR, 676, -1, 3013000},
		{DL, 677, -1, 5011000},
		{UL, 678, -1, 3016000},
		{UL, 679, -1, 5003000},
		{UL, 680, -1, 3002000},
		{UL, 681, -1, 3001000},
		{ACHIV, 682, -1, 2000000},
		{DL, 684, -1, 10015000},
		{DR, 683, -1, 10001000},
		{UL, 685, -1, 6016000},
		{DR, 686, -1, 2022000},
		{UR, 687, -1, 2022000},
		{DL, 688, -1, 2021000},
		{DL, 696, 0, 0},{UL, 697, 0, 0},{DL, 698, 0, 0},{DL, 699, 0, 0},
		{DL, 700, -1, 4003000},
		{UL, 701, -1, 5001000},
		{UL, 702, -1, 6010000},
		{DR, 703, -1, 4005000},
		{DR, 704, -1, 0},
		{UR, 705, -1, 5002000},
		{DL, 706, 0, 0},
		{ACHIV, 707, -1, 0},
		{DL, 710, -1, 0},
		{UR, 712, -1, 0},
		{UR, 708, -1, 0},
		{UR, 709, -1, 0},
		{UL, 711, -1, 5001000},
		{UL, 46, -1, 6011000},
		{UL, 47, -1, 6012000},
		{UR, 48, -1, 6013000},
		{UR, 49, -1, 6014000},
		{UR, 50, -1, 6015000},
		{UR, 51, -1, 6016000},
		{DL, 693, -1, 1001000},
		{DL, 692, -1, 1007000},
		{DR, 694, -1, 1002000},
		{DL, 690, -1, 1006000},
		{DL, 691, -1, 2030000},
		{DL, 713, 1034000, 1001000},
		{DL, 714, 2012000, 1005000},
		{DR, 715, -1, 15011000},
		{DL, 716, 2012000, 1005000},
		{DR, 717, -1, 11001000},
		{DR, 718, 2011000, 1004000},
		{DR, 719, 2018000, 1011000},
		{DR, 720, -1, 1002000},
		{DR, 721, -1, 11004000},
		{ACHIV, 724, -1, 2000000},
		{DR, 725, -1, 9000000},
		{DR, 726, -1, 9000000},
		{UL, 727, -1, 3002000},
		{ACHIV, 728, -1, 0},
		{DR, 729, -1, 0},
		{UL, 730, -1, 0},
		{ACHIV, 731, -1, 0},
		{DL, 722, 16017000, 16042000},
		{ACHIV, 723, -1, 0},
		{ACHIV, 320, -1, 0},
		{ACHIV, 794, -1, 0},
	};

	/**
	 * Query id that update passes to showQueryDialog when Main.bayWinGame is set, before clearing
	 * the flag.
	 */
	public static final int WIN_GAME = -10;
	
	
	public abstract boolean isInterfacePath(int path);
	public int curScene;
	public boolean gameEnd = false;
	public boolean showQurey = false;
	public boolean isTutorial = false;
	 
	/**
	 * Loads two hidden copies of the hint object into the game world; only hintObect is driven by
	 * the hint queue here.
	 */
	public void loadHint() {
		hintObect = ObjectImporter.load(0, "oHnt", "font/");
		hintObect.setUserID(99999999);
		CurrentData.gameWorld.addChild(hintObect);
		hintObect.setRenderingEnable(false);
		
		myHintObect = ObjectImporter.load(0, "oHnt", "font/");
		myHintObect.setUserID(88888888);
		CurrentData.gameWorld.addChild(myHintObect);
		myHintObect.setRenderingEnable(false);
	}
	
	/**
	 * Clears hint state shared statically with the previous scene.
	 */
	public BaseScene(){
		removeHints();			
	}
	
	
	
	
	public abstract void onBack(GL10 gl);
	private int exitButtonID = -1;
	
	/**
	 * One row per scene, holding pairs of node id and flag; hideObjects shows a node for any
	 * nonzero flag and hides it for 0.
	 */
	public int[][] sceneData = new int[0][];
	/**
	 * Triples of node id, text id and alignment; ids that don't resolve to a GenaTextarea are
	 * skipped.
	 */
	public int[] levelText = new int[]{};
	public void initTextForLevel() {
		GenaNode gn;
		for (int i = 0; i < levelText.length; i += 3) {
			gn = find(levelText[i]);
			if (gn == null || !(gn instanceof GenaTextarea)) {
				continue;
			}
			String text = FontManager.getText(levelText[i + 1]);
			int align = levelText[i + 2];
			((GenaTextarea) gn).setText(text, align);
		}
	}
	public void redrawText(int id, String newText, int align) {
		GenaNode gn = find(id);
		if (gn == null || !(gn instanceof GenaTextarea))
			return;
		((GenaTextarea) gn).setText(newText, align);
	}
	/**
	 * Rows of {path, glow node id}, so one path can light several nodes.
	 */
	public int[][] glowButtons = new int[0][];

	protected boolean bIgnoreTapSound = false; 

	/**
	 * With a single-row table every scene index uses row 0. An empty sceneData returns before the
	 * atlas check, so neither the atlas nor curScene changes.
	 */
	public void initScene(int sceneIndex, GL10 gl) {
		ServerAd.stop(0, true);
		ServerArticles.hideButton(0);		
		if (glowButtons.length != 0 && glowButtons[0].length != 0) {
			for (int i = 0; i < glowButtons.length; i++) {
				GenaNode node = BaseScene.find(glowButtons[i][1]);
				if (node != null) {
					node.setRenderingEnable(false);
				}
			}
		}

		if (sceneData.length == 0) {
			return;
		}
		hideObjects(sceneData.length == 1 ? 0 : sceneIndex);
		
		
		int[] currentAtlasIndex = new int[CurrentData.atlasIndexesToLoad.size()];
		for (int i = 0; i < currentAtlasIndex.length; i++) {
			currentAtlasIndex[i] = CurrentData.atlasIndexesToLoad.get(i);
		}		
		// Arrays.equals is order-sensitive, so the same atlases listed in another order still
		// trigger a reload.
		if (!Arrays.equals(currentAtlasIndex, atlasIndexesToLoadOnStart[atlasIndexesToLoadOnStart.length == 1 ? 0 : sceneIndex])
			
				) {
			// Frees the previous scene bitmap before loading the new one; the new one is recycled
			// after Texture.prepareGLTexture uploads it.
			if (LoadData.sceneBitmap != null && !LoadData.sceneBitmap.isRecycled()) {
				LoadData.sceneBitmap.recycle();
			}
			
				prepareCurrentDataAtlasIndexes(atlasIndexesToLoadOnStart.length == 1 ? 0 : sceneIndex);
				LoadData.sceneBitmap = BitmapsLoader.load(LoadData.atlases.get(0), CurrentData.atlasIndexesToLoad);
				Texture.prepareGLTexture(gl, 2);
				LoadData.sceneBitmap.recycle();		
			
		}	
		
		// Drops touches that arrived during the scene switch.
		synchronized (lock1) {
			events1.clear();
		}
		curScene = sceneIndex;
	}

	protected int[][] atlasIndexesToLoadOnStart;

	public void hideObjects(int nScene) {
		for (int i = 0; i < sceneData[nScene].length; i += 2) {
			GenaNode node = BaseScene.find(sceneData[nScene][i]);
			if (node != null) {
				node.setRenderingEnable((sceneData[nScene][i + 1] == 0 ? false : true));
			}
		}
	}

	private boolean prev_gameEnd = false;

	/**
	 * Each frame runs these steps in order: the win dialog, resuming a paused hint, a delayed
	 * hint, effects, forced hint removal, the button press, then touches.
	 */
	public void update(GL10 gl) {
		if (Main.bayWinGame) {
			showQueryDialog(WIN_GAME);
			Main.bayWinGame = false;
		}
		
		if (hintPaused && !showQurey && !isTutorial) {
			hintPaused = false;			
			if (hintObect != null && !currentHints.isEmpty()) {
				hintObect.setRenderingEnable(true);
			}
		}
		
		// The delayed hint keeps waiting while a query is open.
		if (hintDelay != -1 && System.currentTimeMillis() > hintDelayTime && !showQurey) {
			addHint(hintDelay);
			hintDelay = -1;
		}
		
		EffectManager.processEffects();		
		processDefenceTick(null);
		
		//Remove hint
		if (bForceRemoveHint) {
			try {
				if (hintObect.isRenderingEnabled()) {
					removeHint();
				}		
			} catch (Exception e) {
				e.printStackTrace();
			}			
			bForceRemoveHint = false;
		}
		
		// A press reaches processPressed only if the released path still glows and processHint
		// lets it through, or it is the exit button. A press that ends on another button is
		// dropped.
		if (Main.lastPath != -1) {
			if (Main.lastGlow == Main.lastPath
					&& (processHint(Main.lastPath) || Main.lastPath == exitButtonID)) {
				processPressed(Main.lastPath, gl);
				if (bIgnoreTapSound) {
					bIgnoreTapSound = false;
				} else {
					playTapSound(Main.lastPath);
				}
			}
			Main.lastPath = -1;
			glowElement(Main.lastGlow, false);
		}

		// Touches are discarded while the game is over or an interface button glows.
		if ((!gameEnd && !isInterfacePath(Main.lastGlow))) {
			if (!events1.isEmpty()) {
				if (processHint(-1)) {
					processEvent();
				} else {
					synchronized (lock1) {
						events1.clear();
					}
				}
			}
		} else {
			synchronized (lock1) {
				events1.clear();
			}
		}
		prev_gameEnd = gameEnd;
	}
	
	/**
	 * Cancels any pending press and glow along with queued touches.
	 */
	public static final void clearControlEvents() {
		synchronized (lock1) {
			Main.lastGlow = Main.lastPath = -1;
			events1.clear();
		}
	}
	
	/**
	 * Copies under the lock and processes outside it; while a query is shown the copied events are
	 * discarded unprocessed.
	 */
	private void processEvent(){
		synchronized (lock1) {
			events.addAll(events1);
			events1.clear();
		}
		if (!showQurey) {
			processMotionEvent();
		}
		events.clear();		
	}
	
	/**
	 * Turning glow off also resets Main.lastGlow, whatever the path.
	 */
	public void glowElement(int path, boolean glow) {
		for (int i = 0; i < glowButtons.length; i++) {
			if (path == glowButtons[i][0]) {
				GenaNode node = BaseScene.find(glowButtons[i][1]);
				if (node != null) {
					node.setRenderingEnable(glow);
				}
			}
		}
		if (!glow) {
			Main.lastGlow = -1;
		}
	}
	
	public void glowElementAll(boolean glow) {
		for (int i = 0; i < glowButtons.length; i++) {
			GenaNode node = BaseScene.find(glowButtons[i][1]);
			if (node != null) {
				node.setRenderingEnable(glow);
			}
		}
	}
	
	public boolean isPriorityTap(int pathToTap)
	{
		return true;
	}

	/**
	 * Flag to force removal of the visible hint.
	 */
	protected boolean bForceRemoveHint = false;
	
	/**
	 * Returns whether a tap may pass. With a query open it always passes. Within 500 ms of the
	 * last showHint it never does, even with no hint queued. A target of -1 is dismissed by any
	 * tap after 1200 ms; a specific target is dismissed by tapping it.
	 */
	private boolean processHint(int path){
		if (showQurey){
			return true;
		}else{
			if ( Math.abs(System.currentTimeMillis() - lastPressed) < 500) {
				return false;
			}
		}
		
		if (currentHints.isEmpty()) {
			return true;
		}
		
		//Hint is dismissed by any tap after a while, or by tapping its target
		if (hintDescription[currentHints.get(0).intValue()][2] == -1
				&& Math.abs(System.currentTimeMillis() - lastPressed) > 1200
				|| hintDescription[currentHints.get(0).intValue()][2] == path) {
			// removeHint returns true only when no further hint is shown, so the tap passes only
			// then.
			return removeHint();
		}
		
		// After 1000 ms, a hint whose target node is hidden is dismissed by any tap.
		if (!find(hintDescription[currentHints.get(0).intValue()][2]).isRenderingEnabled()
				&& Math.abs(System.currentTimeMillis() - lastPressed) > 1000) {
			return removeHint();
		}
		return false;
	}
	
	/**
	 * Replaces any other pending delayed hint and returns whether the profile hasn't yet seen this
	 * row. Asking again for the row already pending keeps its original time.
	 */
	public boolean addHint(int cur, int delay){
		boolean bAchiv = false;
		if (cur == hintDelay) {
			if (!Profile.curProfile.hints[cur]) {
				return true;
			} else {
				return false;
			}
		}
		hintDelay = cur;
		hintDelayTime = System.currentTimeMillis() + delay;
		if (!Profile.curProfile.hints[cur]) {
			bAchiv = true;
		}
		return bAchiv;
	}
	
	/**
	 * The row is marked seen when queued, not when shown, and it appears at once only if the queue
	 * was empty.
	 */
	public boolean addHint(int cur){
		if (!Profile.curProfile.hints[cur] && Profile.curProfile.isHintsOn && !Profile.curProfile.bGameCompleted) {
			Profile.curProfile.hints[cur] = true;
			if (currentHints.isEmpty()) {
				showHint(cur);
			}
			
			currentHints.add(cur);
			return true;
		}
		return false;
	}	
	
	public void showHint(int curHint){
		// Row 57 is skipped while lastAward is -1.
		if (curHint == 57 && Profile.curProfile.lastAward == -1) {
			return;
		}
		lastPressed = System.currentTimeMillis();
		
		hintObect.setRenderingEnable(true);
		
		hintObect.find(UR).setRenderingEnable(false);
		hintObect.find(UL).setRenderingEnable(false);
		hintObect.find(DR).setRenderingEnable(false);
		hintObect.find(DL).setRenderingEnable(false);
		hintObect.find(ACHIV).setRenderingEnable(false);
		
		float[] matrix = new float[16];
		float x = 0;
		float y = 0;
		
		// A target of 0 centers the bubble.
		if (hintDescription[curHint][3] == 0) {
			hintObect.setTranslation(0, 0);
		} else {
			GenaNode node = BaseScene.find(hintDescription[curHint][3]);
			if (node != null) {
				// Elements 12 and 13 of the 4x4 transform are the node's x and y translation in
				// world space.
				node.getTransformTo(CurrentData.gameWorld, matrix);
				hintObect.setTranslation(matrix[12], matrix[13]);
				x = matrix[12];
				y = matrix[13];
			} else {
				hintObect.setTranslation(0, 0);
				// A missing target rewrites the row in place as a centered, any-tap hint, so later
				// shows of it stay that way.
				hintDescription[curHint][0] = ACHIV;
				hintDescription[curHint][2] = -1;
				hintDescription[curHint][3] = 0;
			}
		}
				
		// The side comes from the target's position, and the table direction matters only when it
		// is ACHIV. For example, (150, -40) gives DR, and the bubble shifts by (-200, 80).
		int pos;
		if(hintDescription[curHint][0] == ACHIV) {
			pos = ACHIV;
		}else if(x >= 0) {
			pos = y >= 0 ? UR : DR;
		}else {
			pos = y >= 0 ? UL : DL;
		}
		
		switch(pos) {
		case ACHIV: {
			hintObect.translate(0, -120);
			break;
		}
		case UR: {
			hintObect.translate(-200, -80);
			break;
		}
		case DR: {
			hintObect.translate(-200, 80);
			break;
		}
		case UL: {
			hintObect.translate(200, -80);
			break;
		}
		case DL: {
			hintObect.translate(200, 80);
			break;
		}
		}
		
		hintObect.find(pos).setRenderingEnable(true);
		
		String str = FontManager.getText(hintDescription[curHint][1]);
		
		if (curHint == 57) {
			// Row 57 shows text 731 plus the text at 732 + lastAward.
			str = FontManager.getText(731) + "\n" + FontManager.getText(732 + Profile.curProfile.lastAward);
		}
				
		((GenaTextarea)hintObect.find(TA_HINT)).setText(str, 0);
		
		
	}
	
	/**
	 * update shows the hint again once no query is open and isTutorial is false.
	 */
	protected void pauseHint(){
		if (hintObect != null && hintObect.isRenderingEnabled()) {
			hintPaused = true;
			hintObect.setRenderingEnable(false);
		}
	}
	
	public void hintRemoved(int removedHint){
	}
	
	/**
	 * Returns false when the next queued hint is shown, and true otherwise.
	 */
	protected boolean removeHint(){
		hintObect.setRenderingEnable(false);

		if (!currentHints.isEmpty()) {
			hintRemoved(currentHints.remove(0));
		}
		
		if (!currentHints.isEmpty() && !showQurey) {
			showHint(currentHints.get(0));
			return false;
		}
		
		return true;
	}
	
	public void removeHints(){
		
		if (hintObect != null) {
			hintObect.setRenderingEnable(false);
		}
		currentHints.clear();
		hintDelay = -1;
	}
		
	/**
	 * Puts row 57 at the front so processHint checks it next; the previous head stays queued
	 * behind it.
	 */
	public void newAchiev() {
		if (Profile.curProfile.lastAward == -1) {
			return;
		}
		int h = 57;
		showHint(h);
		currentHints.add(0, h);
	}
	
	public void wellDone() {
		int h = 60;
		showHint(h);
		currentHints.add(0, h);
	}
	
	protected static final int MOVE_STUCK_ZONE = 5;
	
	// id is encoded as group * 1000000 + element * 1000 + child
	public static GenaNode find(int id) {
		GenaNode node = CurrentData.gameWorld;
		if (id / 1000000 > 0)
		{
			node = node.find((id / 1000000) * 1000000);
		}
		if ((id % 1000000) / 1000 > 0 && (node != null))
		{
			node = node.find(((id % 1000000) / 1000) * 1000);
		}
		
		if ((id % 1000000) % 1000 > 0 && node != null)
		{
			node = node.find((id % 1000000) % 1000);
		}
		return node;
	}
	
	protected static float get3DX(float x) {
		return RectanglesManager.scaleX * x;
	}

	protected static float get3DY(float y) {
		return RectanglesManager.scaleY * y;
	}
	
	/**
	 * Uses the same single-row fallback as initScene.
	 */
	public void prepareCurrentDataAtlasIndexes(int sceneIndex){
		CurrentData.atlasIndexesToLoad.clear();		
		int[] indx = atlasIndexesToLoadOnStart[atlasIndexesToLoadOnStart.length == 1 ? 0 : sceneIndex];
		for (int j = 0; j < indx.length; j++) {
			CurrentData.atlasIndexesToLoad.add(indx[j]);
		}
	}
	
	/**
	 * The exit button bypasses processHint in update.
	 */
	protected final void setExitButtonID(int exitButtonID) {
		this.exitButtonID = exitButtonID;
	}
	
	public ArrayList<String> sounds = new ArrayList<String>();
	
	public void loadSounds() {
		if (sounds != null) {
			Main.sounds.initSounds(sounds);
		}
	}
	
	public void playTapSound(int tappedElementId) {
		SoundManager.playSound("btn_down.ogg");
	}
	//========================================================================================	
	public void processMotionEvent(){
		
	}
	
	public abstract void processPressed(int pressed, GL10 gl);
	
	public void showQueryDialog(int queryID){
		
	}	
	
	public void onEndPurchase(String productId) {}
	public void applyFyberProduct() {}
	public void processApplyProduct(int productId) {}
	public void hideQueryDialog(int queryId, GL10 gl) {};
	
	public void onEndYourCraftAction(int opID, String status, Object data) {};
	
	//=========================================================================================
	public abstract String getAtlasFileName();
	public abstract String getLevelFileName();
	
	
	public final void onPause() {
		GenaTimer.startPause();
	}

	public final void onResume() {
		// Keeps GenaTimer paused while a query is open.
		if (!showQurey) {
			GenaTimer.endPause();
		}
	}	
	
	//defence
	protected void processDefenceTick(String[] args) {
		// Called from update every frame.
		EffectManager.defenceSetEffects(EffectManager.effectsTMP);
	}
}
