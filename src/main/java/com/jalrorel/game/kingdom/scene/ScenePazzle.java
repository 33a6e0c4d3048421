/*
 * Runs a piece-placing puzzle: initScene picks the current scene's piece and tap-zone ids, reads
 * each piece's target position from the scene graph, pre-places a few pieces at random and
 * scatters the rest outside a central box with random quarter-turn rotations. processMotionEvent
 * picks a piece through its tap zone on press, drags it on move and turns it 90 degrees on a quick
 * release. checkWright snaps a piece that is near its target and unrotated; once every piece is
 * placed, it ends the game, stores the best time and adds the score. The hint button glides one
 * unplaced piece home through NodeMover, and onArrived then re-runs the check. Piece arrays and
 * drag state are static, so they are shared by every instance.
 */
package com.jalrorel.game.kingdom.scene;

import android.graphics.Rect;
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
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.NodeMoverListaner;
import com.jalrorel.game.kingdom.util.NodeToPoint;
import com.jalrorel.game.kingdom.util.StarEffectManager;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ScenePazzle extends BaseScene implements NodeMoverListaner{
	
	/**
	 * Time of the last hint use, or 0 when none is active; while it is nonzero, further hint
	 * presses are ignored, and update clears it after HINT_CD milliseconds.
	 */
	private long hintTime = 0;
	private static final int HINT_CD = 5000;
	/**
	 * Reset in initScene; if the puzzle is finished while it is still false, the no-hint
	 * achievement flag is set.
	 */
	public static boolean hintUsed = false;
	
	/**
	 * Target {x, y, angle} per piece, filled in initScene from the node's world transform; the
	 * angle is always 0.
	 */
	private static float[][] objectPleces = {
		
	};
	
	/**
	 * Current {x, y, angle} per piece, kept parallel to objectPleces; the angle stays one of 0,
	 * 90, 180 or 270.
	 */
	private static float[][] objectPlecesCur = {
		
	};

	/**
	 * Node ids of the current scene's pieces, taken from objectsAll by curScene; index i here
	 * matches index i in tapzones, placed and both position arrays.
	 */
	private static int	[]objects = {
		
	};
	
	private static int []tapzones = {
		
	};

	// number of pieces pre-placed at start, per scene
	private static int[]locked = {
		2,4,6
	};
	
	/**
	 * One row per scene, holding 12, 15 and 20 pieces.
	 */
	private static int[][] objectsAll = {
		{
			6000000,	10000000,	11000000,	12000000,
			13000000,	14000000,	15000000,	16000000,
			17000000,	7000000, 8000000, 9000000
		},
		
		{
			6000000, 13000000, 14000000, 15000000, 16000000, 17000000, 18000000, 19000000, 20000000, 7000000, 8000000, 9000000, 
			10000000, 11000000, 12000000
		},
		
		{
			6000000, 17000000, 19000000, 20000000, 21000000, 22000000, 23000000, 24000000, 25000000, 7000000, 8000000, 9000000,
			10000000, 11000000, 12000000, 13000000, 14000000, 15000000, 16000000, 18000000
		}
	};
	
	/**
	 * Each tap-zone id is its piece id plus 2000, in the same order as objectsAll.
	 */
	private static int[][] tapzonesAll = {
		{
			6000000+2000,	10000000+2000,	11000000+2000,	12000000+2000,
			13000000+2000,	14000000+2000,	15000000+2000,	16000000+2000,
			17000000+2000,	7000000+2000, 8000000+2000, 9000000+2000
		},
		
		{
			6000000+2000, 13000000+2000, 14000000+2000, 15000000+2000, 16000000+2000, 17000000+2000, 18000000+2000, 19000000+2000, 20000000+2000, 7000000+2000, 8000000+2000, 9000000+2000,
			10000000+2000, 11000000+2000, 12000000+2000
		},
		
		{
			6000000+2000, 17000000+2000, 19000000+2000, 20000000+2000, 21000000+2000, 22000000+2000, 23000000+2000, 24000000+2000, 25000000+2000, 7000000+2000, 8000000+2000, 9000000+2000,
			10000000+2000, 11000000+2000, 12000000+2000, 13000000+2000, 14000000+2000, 15000000+2000, 16000000+2000, 18000000+2000
		}
	};
	
	private static boolean[] placed = {
		false, false, false
	};
	public static boolean down = false;
	public static int object = -1;
	public static float lastX = -1;
	public static float lastY = -1;
	/**
	 * Bounds for a dragged piece's centre; Rect.contains excludes the right and bottom edges, so x
	 * must lie in -301..300 and y in -200..199.
	 */
	public static final Rect rect = new Rect(-301, -200, 301, 200);

	private int queryDialogPath;
	private boolean swap;
	private String timeString;
	private boolean swapCheck = false;
	private final  XInt score = new XInt(0);
	/**
	 * Registers and loads the sounds first, then sets the atlas, node and text ids that the base
	 * scene reads when it initialises.
	 */
	public ScenePazzle(int curScene) {
		super();
		sounds.clear();
		sounds.add("btn_down.ogg");
		sounds.add("ispy_remove_item.ogg");
		sounds.add("level_win.ogg");
		sounds.add("level_start.ogg");
		loadSounds();
		
		this.curScene = curScene;
		atlasIndexesToLoadOnStart = new int[][] { { 1, 2, 3, 4, 5 } };
		sceneData = new int[][] { { 1000000, 0, 2000000, 0, 5000000, 0 } };
		glowButtons = new int[][] {
				new int[] { 3007000, 3002000 }, new int[] { 3006000, 3001000 },
				new int[] { 3008000, 3003000 }, new int[] { 1006000, 1001000 },
				new int[] { 1007000, 1002000 },
				
				 };

		levelText = new int[] { 3009000, 114, 0, 1011000, 229, 1,
				1009000, 2, 0, 1008000, 3, 0, 5003000, 333,
				2, 5004000, 332, 2, 5005000, 331, 2,
				5006000, 322, 2, 5007000, 321, 2, };
		
	}


	@Override
	public void processMotionEvent() {
		for (MotionEvent e: events) {
			if (e.getAction() == MotionEvent.ACTION_UP){
				// The help press sets swap, so the release of that same tap only clears it and the
				// overlay stays open; the next release closes it and returns, which drops any
				// remaining events in the batch.
				if (swap) {
					swap = false;
				} else {
					if (isTutorial) {
						isTutorial = false;
						find(5000000).setRenderingEnable(false);
						return;
					}
				}
				
				//roll
				if (e.getEventTime() - e.getDownTime() < 200){
					if (down){
						if (object != -1) {
							objectPlecesCur[object][2] = (objectPlecesCur[object][2] + 90);
							if (objectPlecesCur[object][2] >= 360) objectPlecesCur[object][2] = objectPlecesCur[object][2] - 360;
							
							find(objects[object]).setOrientation(objectPlecesCur[object][2], 0, 0, 1);
							find(objects[object]).setTranslation(objectPlecesCur[object][0], objectPlecesCur[object][1], 0.0f);
							SoundManager.playSound("btn_down.ogg");
						}
					}
				}
				down = false;
				
				// Skipped once after a hint press, because the hint piece is still travelling.
				if (!swapCheck) {
					checkWright();
				}
				swapCheck = false;
				
			} else
			//rect check
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// Only unplaced pieces can be grabbed; with no hit, object is reset to -1, so
				// later moves do nothing.
				down = false;
				int touchIndex = RectanglesManager.getRectanglePath(e.getX(), e.getY());
				if (touchIndex != -1){
					for (int i = 0; i < tapzones.length; i++) {
						if (touchIndex == tapzones[i] && !placed[i]){
							down = true;
							object = i;
							lastX = e.getX();
							lastY = e.getY();
						}
					}
				}
				if (down == false) {
					object = -1;
				}
				
			} else
			if (e.getAction() == MotionEvent.ACTION_MOVE) {
				if (object != -1) {
					// Converts the screen delta to scene units; Y is negated because screen y
					// grows downward. For example, 10 px right with scaleX 1.5 moves the piece 15
					// units.
					float newX = objectPlecesCur[object][0] + (e.getX() - lastX) * RectanglesManager.scaleX;
					float newY = objectPlecesCur[object][1] + (-e.getY() + lastY) * RectanglesManager.scaleY;
					// A step that would leave rect is dropped, but the piece is still re-drawn at
					// z 5, above the snapped pieces at -1.
					if (rect.contains((int) newX, (int) newY)) {
						objectPlecesCur[object][0] = newX;
						objectPlecesCur[object][1] = newY;
					}
					find(objects[object]).setTranslation(objectPlecesCur[object][0], objectPlecesCur[object][1], 5.0f);
					lastX = e.getX();
					lastY = e.getY();
					
					// Checking during the drag lets a piece snap while the finger is still down;
					// the snap sets object to -1, which ends the drag.
					checkWright();
				}
			}
		}
	}
	
	private void checkWright() {
		for (int i = 0; i < tapzones.length; i++) {
			if (!placed[i]){
				// The rotation must match within 1 degree, so only unrotated pieces snap; the
				// squared distance must be under 225. An offset of (9,12) gives exactly 225 and
				// does not snap, while (9,11) gives 202 and does.
				if (Math.abs(objectPlecesCur[i][2] - objectPleces[i][2]) < 1.0f){
					// snap the piece when it lies within 15 units of its target
					if ((objectPlecesCur[i][0] - objectPleces[i][0]) * (objectPlecesCur[i][0] - objectPleces[i][0]) + (objectPlecesCur[i][1] - objectPleces[i][1]) * (objectPlecesCur[i][1] - objectPleces[i][1]) < 225f){
						placed[i] = true;
						find(objects[i]).setTranslation(objectPleces[i][0], objectPleces[i][1], -1f);
						StarEffectManager.add(objectPleces[i][0], objectPleces[i][1]);
						find(tapzones[i]).setRenderingEnable(false);
						SoundManager.playSound("ispy_remove_item.ogg");
						object = -1;
					}
				}
			}
		}
		
		// True only when every piece, including the pre-placed ones, is in place.
		boolean completed = true;
		for (int i = 0; i < tapzones.length; i++) {
			if (!placed[i]) completed = false;
		}
		if (completed) {
			gameEnd = true;
			find(3006000).setRenderingEnable(false);
			if (!hintUsed) {
				Profile.curProfile.noHintUsedInPuzzle = true;
				Profile.curProfile.recalcAchievments();
			}
			
			SoundManager.playSound("level_win.ogg");
			
			timeString = GenaTimer.getTime();			
			int pazzleTime = (int)GenaTimer.getGameTime();
			int bestTime = Profile.curProfile.minPazzleTime[curScene].get();
			// A stored best time of 0 or less counts as no record yet.
			if (bestTime <= 0 || pazzleTime < bestTime) {
				Profile.curProfile.minPazzleTime[curScene].set(pazzleTime);
			}
			Profile.curProfile.recalcAchievments();
			score.set(0);
			// Time bonus: 10 points for each piece left after subtracting one per full 10000 of
			// game time, never negative, plus 20 per piece. For example, 12 pieces at 45000 give
			// (12-4)*10 + 240 = 320.
			if ((objects.length - ((int)GenaTimer.getGameTime() / 10000)) > 0) {
				score.add((objects.length - ((int)GenaTimer.getGameTime() / 10000)) * 10);
			}
			score.add( objects.length * 20);
			Profile.curProfile.addScores( score.get() );	
			Profile.curProfile.recalcAchievments();				
		}
	}
	
	@Override
	public void processPressed(int id, GL10 gl) {
		// While a dialog is up, only its two buttons act, and the tap sound is suppressed for
		// other presses.
		if (showQurey && (id != 1007000) && (id !=1006000)) {
			bIgnoreTapSound = true;
			return;
		}
		if (id == 3006000){
			isTutorial = true;
			swap = true;
			find(5000000).setRenderingEnable(true);
            Utils.track("\\Help\\level");
            Utils.track("\\OverallHelp");
		}
		// Leaves from the result screen with -1, unlike the exit confirmation.
		if (id == 2004000){
			BuildingsSceneChooser.findLevelAndScene(-1, 8, curScene);
		}
		
		if (id == 3007000) {
			
			// resources[14] holds the hint count.
			if (Profile.curProfile.resources[14].get() > 0) {
				if (hintTime == 0) { 
					// swapCheck makes the release after a hint press skip the check; processMotionEvent
					// clears it on that release.
					swapCheck = true;
					// Also blocks further hints until update clears hintTime after HINT_CD.
					hintTime = System.currentTimeMillis();
					Profile.curProfile.resources[14].sub(1);
					hintUsed = true;
					setHints();
					find(3004000).setRenderingEnable(true);
					for (int i = 0; i < placed.length; i++) {
						if (!placed[i]){
							// The rotation is fixed at once while the position glides over 1000;
							// current coordinates are set to the target immediately, so the check
							// in onArrived snaps the piece. The break limits each hint to one
							// piece.
							find(objects[i]).setOrientation(objectPleces[i][2], 0, 0, 1);
							NodeMover.nodesToMove.add(
									new NodeToPoint(find(objects[i]), 
											objectPlecesCur[i][0], 
											objectPlecesCur[i][1],
											objectPleces[i][0], 
											objectPleces[i][1],
											1000,
											this)
									);
							objectPlecesCur[i][0] = objectPleces[i][0];
							objectPlecesCur[i][1] = objectPleces[i][1];
							objectPlecesCur[i][2] = objectPleces[i][2];
							break;
						}
					}
				}
			} else {
				// With no hints left, offers product 0 when it is supported.
				if (Profile.isProductSupported(0)) {
					showQueryDialog(0);
				}
			}
		}
		
		if (id == 3008000) {
			showQueryDialog(3008000);
		}
		if (id == 1007000) {
			hideQueryDialog(1007000, gl);
		}
		if (id == 1006000) {
			hideQueryDialog(1006000, gl);
		}
	}
	
	@Override
	public String getLevelFileName() {
		// Scene index 0 gives "zP01".
		return "zP0" + (curScene + 1);
	}

	@Override
	public String getAtlasFileName() {
		return "cP0" + (curScene + 1);
	}
	
	@Override
	public void initScene(int id, GL10 gl) {
		setExitButtonID(3008000);
		// super.initScene must run before any find call, and objects and tapzones must be chosen
		// before the arrays sized from them are built.
		hintUsed = false;
		GenaTimer.reset();
		Random r = new Random(System.currentTimeMillis());
		super.initScene(id, gl);
		float[] nodeMat = new float[16];
		objects = objectsAll[curScene];
		tapzones = tapzonesAll[curScene];
		
		placed = new boolean[objects.length];
		objectPleces = new float[objects.length][];
		objectPlecesCur = new float[objects.length][];

		ArrayList<Integer> fixedPieces = new ArrayList<Integer>();
		// Picks locked[curScene] distinct pre-placed indices, never index 11, by redrawing on
		// repeats; for scene 0 that is 2 of indices 0 to 10.
		for (int i = 0; i < locked[curScene]; i++) {
			
			int ind = r.nextInt(objects.length);
			while (fixedPieces.contains(ind) || (ind == 11)) ind = r.nextInt(objects.length);
			
			fixedPieces.add(ind);
		}
		
		// Scattered positions are drawn from x in -300..299 and y in -150..149, redrawing until
		// they fall outside this box; that band lies inside rect, so the pieces stay draggable.
		Rect hardRect = new Rect(-235, -144, 235, 144); 
		
		for (int i = 0; i < objects.length; i++) {
			GenaNode obj = find(objects[i]);
			obj.getTransformTo(CurrentData.gameWorld, nodeMat);
			// Elements 12 and 13 of the 4x4 transform are its x and y translation.
			objectPleces[i] = new float[] {
					nodeMat[12], nodeMat[13], 0 
			};
			if (!fixedPieces.contains(i)) {
				
				// scatter the piece outside the board area
				int rx = r.nextInt(600) - 300;
				int ry = r.nextInt(300) - 150;
				while (hardRect.contains(rx,ry))
				{
					rx = r.nextInt(600) - 300;
					ry = r.nextInt(300) - 150;					
				}
				// A random quarter turn: 0, 90, 180 or 270.
				objectPlecesCur[i] = new float[] { rx, ry, r.nextInt(4)*90};
				obj.setTranslation(objectPlecesCur[i][0], objectPlecesCur[i][1]);
				obj.setOrientation(objectPlecesCur[i][2], 0, 0, 1);
				placed[i] = false;
				
			} else {
				
				// Pre-placed pieces sit on their target unrotated, and their tap zones are hidden
				// so they cannot be grabbed.
				placed[i] = true;
				objectPlecesCur[i] = new float[] {
						nodeMat[12], nodeMat[13], 0 
				};
				obj.setTranslation(objectPlecesCur[i][0], objectPlecesCur[i][1]);
				obj.setOrientation(objectPlecesCur[i][2], 0, 0, 1);
				find(tapzones[i]).setRenderingEnable(false);
				
			}

		}
		setHints();
		
		SoundManager.playSound("level_start.ogg");
		// Starts the hint chain that hintRemoved continues.
		addHint(50);		
	}

	@Override
	public void hintRemoved(int id) {
		// Each removed hint queues the next: 50 to 51 after 1000, 51 to 52 after 2000, 52 to 53
		// after 15000; 53 ends the chain.
		switch (id) {
		
		case 50:
			addHint(51, 1000);
			break;
		case 51:
			addHint(52, 2000);
			break;
		case 52:
			addHint(53, 15000);
			break;
		default:
			break;
		}
	}	
	

	@Override
	public void onArrived(GenaNode node) {
		checkWright();
	}

	
	@Override
	public void update (GL10 gl) {
		StarEffectManager.process();
		// The cheat ends the level without running the completion code in checkWright.
		if (Main.cheat) {
			gameEnd = true;
			Main.cheat = false;
			removeHints();
		}			
		if (gameEnd) {
			find(2000000).setRenderingEnable(true);
			redrawText(2008000, FontManager.getText(139), 2);
			redrawText(2011000, FontManager.getText(140), 2);
			redrawText(2012000, timeString, 2);
			redrawText(2009000, FontManager.getText(147), 2);
			redrawText(2010000, ""+objects.length, 2);
			redrawText(2005000, FontManager.getText(149), 2);
			redrawText(2006000, ""+score, 2);
			redrawText(2007000, FontManager.getText(20), 1);
		}
		// The running timer is redrawn only during play with no dialog shown.
		if (!gameEnd && !showQurey) redrawText(3012000, FontManager.getText(225) + " " + GenaTimer.getTime(), 0);
		
		if ((hintTime != 0) && (System.currentTimeMillis() - hintTime > HINT_CD)) {
			hintTime = 0;
			setHints();
		}	
		super.update(gl);
	}
	
	private void setHints(){
		// The counter text is blank below 2 hints; the no-hints marker 3004000 shows only at 0,
		// though a hint press also shows it until the cooldown ends.
		if (Profile.curProfile.resources[14].get() < 2)redrawText(3010000, "", 0);
		else redrawText(3010000, ""+Profile.curProfile.resources[14], 0);
		find(3004000).setRenderingEnable(false);
		if (Profile.curProfile.resources[14].get() <= 0) find(3004000).setRenderingEnable(true);
	}
	
	@Override
	public void showQueryDialog(int path) {
		// The exit dialog cannot open once the game has ended.
		if ( (path == 3008000) && gameEnd) return;
		
		queryDialogPath = path;
		showQurey = true;
		pauseHint();
		find(1000000).setRenderingEnable(true);
		// The timer stays paused while the dialog is up; 3008000 is the exit confirmation, 0 the
		// hint purchase and -10 product 6.
		GenaTimer.startPause();
		
		if (path == 3008000) {
			find(1011000).setRenderingEnable(true);
			find(1010000).setRenderingEnable(false);
			redrawText(1011000, FontManager.getText(229), 1);
			redrawText(1009000, FontManager.getText(2), 0);
		} else  if (queryDialogPath == 0) {
			find(1011000).setRenderingEnable(false);
			find(1010000).setRenderingEnable(true);
			redrawText(1010000, Profile.getProductDescription(0) + "\n" + FontManager.getText(775), 1);
			redrawText(1009000, FontManager.getText(14), 0);
		} else if (queryDialogPath == -10){
			find(1011000).setRenderingEnable(false);
			find(1010000).setRenderingEnable(true);
			redrawText(1010000, Profile.getProductDescription(6) + "\n" + FontManager.getText(775), 1);
			redrawText(1009000, FontManager.getText(14), 0);
			
		}
	}

	@Override
	public void hideQueryDialog(int path, GL10 gl) {
		// Confirm button; on purchase paths the timer stays paused until onEndPurchase resumes it.
		if (path == 1007000) {
			// Confirming exit leaves the scene through findLevelAndScene with -2. The result
			// screen's 2004000 uses -1.
			if (queryDialogPath == 3008000) {
				gameEnd = false;
				find(1000000).setRenderingEnable(false);
				showQurey = false;
				BuildingsSceneChooser.findLevelAndScene(-2, 8, curScene);
			} else  if (queryDialogPath == 0) {
				Profile.startMonetizationAsynch(0, false);
				find(1000000).setRenderingEnable(false);
				showQurey = false;
			} else  if (queryDialogPath == -10) {
				Profile.startMonetizationAsynch(6, false);
				find(1000000).setRenderingEnable(false);
				showQurey = false;
			}
		} else if (path == 1006000) {
			find(1000000).setRenderingEnable(false);
			showQurey = false;
			GenaTimer.endPause();
		}
	}
	
	@Override	
	public void onEndPurchase(String sku) {
		setHints();
		// Resumes the timer only when no dialog is still showing.
		if (!showQurey) {
			GenaTimer.endPause();
		}
	}
	
	@Override
	public void processApplyProduct(int productId) {
		super.processApplyProduct(productId);
		switch (productId) {
			case 0:
				setHints();
				break;
			case 6:
				Main.openMenu();
				setHints();
				break;
		}
	}
	
	@Override
	public void onBack(GL10 gl) {
		// Back first closes the tutorial, then cancels an open dialog; otherwise it asks to exit.
		if (isTutorial) {
			isTutorial = false;
			find(5000000).setRenderingEnable(false);
			return;
		}
		if (showQurey) {
			processPressed(1006000, gl);
		} else {
			processPressed(3008000, gl);
		}
	}
	
	@Override
	final public boolean isInterfacePath(int path) {
		switch (path) {
			 case 3006000:
			 case 2004000:
			 case 3007000:
			 case 3008000:
			 case 1007000:
			 case 1006000:
				 return true;
			 default:
				 return false;
		}
	}
}
