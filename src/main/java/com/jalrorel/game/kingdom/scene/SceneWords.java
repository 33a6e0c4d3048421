/*
 * Runs a word-unscramble level. initScene takes a phrase by level type, drops its space, shuffles
 * the letters with random swaps and builds one tappable group and one text area per letter in two
 * rows. Tapping two letters, or spending a hint, queues two NodeToPoint moves with this scene as
 * listener; onArrived writes the exchanged letters into currentWord and re-runs check to mark
 * correct slots. Once currentWord equals wrightWord the level ends, the score is computed and
 * update draws the results panel. The static swap fields are shared by processPressed and
 * onArrived, and a swapFromCode other than '-' blocks taps until the swap has landed.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.NodeMoverListaner;
import com.jalrorel.game.kingdom.util.NodeToPoint;
import com.jalrorel.game.kingdom.util.OurMath;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import javax.microedition.khronos.opengles.GL10;

public class SceneWords extends BaseScene  implements NodeMoverListaner{


	// recreate on new level
	public static GenaGroup lettersGroup[];
	public static GenaTextarea letters[];
	/**
	 * Target letters with the space removed; initScene replaces the starting value for level types
	 * 0 to 3.
	 */
	public static StringBuffer wrightWord = new StringBuffer("helloWorld");
	/**
	 * Letters as currently shown, slot by slot; changed only by swaps, so a slot is correct when
	 * it equals the same slot of wrightWord.
	 */
	public static StringBuffer currentWord = new StringBuffer("ehloloWdlr");
	public static int lettW = 72;
	public static int lettH = 72;
	/**
	 * User IDs of child nodes inside each letter group; selectionID is the highlight, goodID the
	 * correct-slot marker, and groupID the template group that is copied per letter.
	 */
	public static int badID = 1000;
    public static int goodID = 2000;
    public static int selectionID = 3000;
    public static int letterID = 123;
    public static int groupID = 4000000;
	/**
	 * Index of the space in the phrase, which is also the number of letters in the top row; getX
	 * and getY split the rows here.
	 */
	public static int newLine = 5;
    public final  static XInt  score = new XInt(0);
	/**
	 * Group user ID of the first selected letter, or -1 when nothing is selected.
	 */
	public static int lastTapped = -1;
	public static int swapFrom = -1;
	public static int swapTo = -1;

	/**
	 * '-' means no swap is in flight; processPressed ignores taps while swapFromCode holds a
	 * letter.
	 */
	public static char swapFromCode = '-';
	public static char swapToCode = '-';
	
	public static boolean hintUsed = false;
	
	private String timeString;
	
	/**
	 * Hint cooldown in milliseconds, compared against System.currentTimeMillis() in update.
	 */
	private static final int HINT_CD = 5000;
	/**
	 * Counts player swaps only; hint swaps are not added. Feeds the score bonus and the results
	 * panel.
	 */
	public final XInt permutations = new XInt(0);
	
	public SceneWords() {
		super();

		sounds.clear();
		sounds.add("btn_down.ogg");
		sounds.add("level_win.ogg");
		sounds.add("level_start.ogg");
		loadSounds();
		
		atlasIndexesToLoadOnStart = new int[][] { { 1, 2, 3, 4, 5 } };

		sceneData = new int[][] { 
				{ 1000000, 0, 2000000, 0, 5000000, 0 } };

		glowButtons = new int[][] { 
				{ 3008000, 3002000 }, { 3007000, 3001000 }, { 3009000, 3003000 }, { 1006000, 1001000 }, { 1007000, 1002000 } };

		// Entries come in threes: node ID, FontManager text index, then a third value.
		levelText = new int[] { 
        		3010000, 114,  0,
        		1011000, 229,  1,
        		1009000, 2,    0,
        		1008000, 3,    0, 
        		5004000, 342,  2, 
        		5005000, 343,  2, 
        		5003000, 344,  2, 
        		5006000, 322,  2, 
        		5007000, 321, 2};
	}

	private boolean swap = false;
	@Override
	public void processPressed(int hash, GL10 gl) {

		// While a dialog is open, only its confirm (1007000) and cancel (1006000) buttons get
		// through; other taps set bIgnoreTapSound and stop here.
		if (showQurey &&  hash != 1007000  &&  hash != 1006000) {
			bIgnoreTapSound = true;
			return;
		}
		
		if(isTutorial)
			return;
		
		if (swapFromCode != '-') {
			return;
		}
		if (hash == 3007000) {
			// open tutorial

			isTutorial = true;
			swap = true; // skip the motion event that opened the tutorial
			// Node 5000000 is the tutorial layer; processMotionEvent hides it again on the next
			// ACTION_UP.
			find(5000000).setRenderingEnable(true);

			Utils.track("\\Help\\level");
            Utils.track("\\OverallHelp");
		} else if (hash == 2004000) {
			BuildingsSceneChooser.findLevelAndScene(-1,
					9, curScene);

		} else if (hash == 3009000) {
			showQueryDialog(hash);
			
		} else if (hash == 1007000) {
			hideQueryDialog(1007000, gl);
		}else if (hash == 1006000) {
			hideQueryDialog(1006000, gl);
		}
		else if (hash == 3008000) {

			// resources[14] is the hint count.
			if (Profile.curProfile.resources[14].get() > 0) {
				
				// A nonzero hintTime means the cooldown is running, so the press does nothing
				// until update clears it after HINT_CD.
				if(hintTime==0)
				{
					hintTime=System.currentTimeMillis();
				Profile.curProfile.resources[14].sub(1);
				
				hintUsed = true;
				
				setHints();
				
				// Node 3004000 stays shown during the cooldown; setHints hides it afterwards
				// unless no hints remain.
				find(3004000).setRenderingEnable(true);

				// find two letters
				if (lastTapped != -1) {
					// Drop any pending selection so it does not mix with the hint swap.
					find(lastTapped).find(selectionID).setRenderingEnable(false);
					lastTapped = -1;
				}
				swapFrom = -1;

				// Takes the first wrong slot i and looks for the wanted letter from i onward, e.g.
				// current "ehllo" against "hello" gives i=0 and indexOf("h", 0)=1, so slots 0 and
				// 1 swap. All earlier slots match, so the letter lies after i.
				for (int i = 0; i < currentWord.length(); i++) {

					if ((currentWord.charAt(i) != wrightWord.charAt(i))
							&& swapFrom == -1) {

						swapFrom = i;
						
						// find needed char in word
						
						swapTo = currentWord.indexOf(""+ wrightWord.charAt(i), swapFrom);
						
						swapFromCode = currentWord.charAt(swapFrom);
						swapToCode = currentWord.charAt(swapTo);

						// The text area for slot n has user ID 1000000*(n+len+10), e.g. slot 2 of
						// a 10-letter word is 22000000. The two moves run in opposite directions.
						NodeMover.nodesToMove
								.add(new NodeToPoint(
										find(1000000 * (swapTo
												+ wrightWord.length() + 10)),
										getX(swapTo), getY(swapTo),
										getX(swapFrom), getY(swapFrom), 200,
										this));

						NodeMover.nodesToMove
								.add(new NodeToPoint(
										find(1000000 * (swapFrom
												+ wrightWord.length() + 10)),
										getX(swapFrom), getY(swapFrom),
										getX(swapTo), getY(swapTo), 200, this));

						break;
				
					}
				}
				
				}

			}
			else
			{
				// No hints left: offer product 0 for purchase if the profile supports it.
				if (Profile.isProductSupported(0)) {
					showQueryDialog(0);
				}
			}
		} 
		else {
			
			if(isTutorial)
				return;
			
			// Second tap: if it hits a letter, start the swap between the two slots.
			if (lastTapped != -1) {
				int group = getTappedGroup(hash);
				if (group != -1) {

					find(lastTapped).find(selectionID).setRenderingEnable(false);
					
					// Turns a group ID into its slot, e.g. 12000000/1000000 - 10 = 2.
					swapTo = group / 1000000 - 10;
					
					permutations.add(1);
					// Adding 1000000*len to a group ID gives the text area ID of the same slot.
					NodeMover.nodesToMove.add(new NodeToPoint(
							find(group + 1000000 * wrightWord.length()),
							getX(swapTo), getY(swapTo), getX(swapFrom), getY(swapFrom), 200, this));
					NodeMover.nodesToMove
							.add(new NodeToPoint(
									find(lastTapped + 1000000
											* wrightWord.length()),
									getX(swapFrom), getY(swapFrom),
									getX(swapTo), getY(swapTo), 200, this));

					// Setting the codes marks a swap in flight until onArrived resets
					// swapFromCode.
					swapFromCode = currentWord.charAt(swapFrom);
					swapToCode = currentWord.charAt(swapTo);
				}

				// Cleared whether or not the second tap hit a letter.
				lastTapped = -1;
			} else {

				int group = getTappedGroup(hash);
				if (group != -1) {
					// First tap: remember the slot and show its highlight.
					swapFrom = group / 1000000 - 10;
					lastTapped = group;
					find(group).find(selectionID).setRenderingEnable(true);
				}
			}
		}
	}

	@Override
	public void initScene(int levelType, GL10 gl) {
		setExitButtonID(3009000);
		hintUsed = false;
		GenaTimer.reset();
		
		super.initScene(levelType, gl);
		switch (levelType) {
		case 0:
			wrightWord = new StringBuffer(FontManager.getText(292));
			break;
		case 1:
			wrightWord = new StringBuffer(FontManager.getText(293));
			break;
		case 2:
			wrightWord = new StringBuffer(FontManager.getText(294));
			break;
		case 3:
			wrightWord = new StringBuffer(FontManager.getText(295));
			break;
		}

		// The phrase must contain a space; otherwise indexOf returns -1 and deleteCharAt(-1)
		// throws StringIndexOutOfBoundsException.
		newLine = wrightWord.indexOf(" ");
		wrightWord = wrightWord.deleteCharAt(newLine);

		currentWord = new StringBuffer(wrightWord);

		// shuffle word by random swaps

		for (int k = 0; k < currentWord.length(); k++) {

			// One random swap per letter; when p1 equals p2 that step leaves the word unchanged.
			int p1 = OurMath.random(wrightWord.length());
			int p2 = OurMath.random(wrightWord.length());

			char t = currentWord.charAt(p1);
			currentWord.setCharAt(p1, currentWord.charAt(p2));
			currentWord.setCharAt(p2, t);

		}

		lettersGroup = new GenaGroup[wrightWord.length()];
		letters = new GenaTextarea[wrightWord.length()];

		for (int i = 0; i < wrightWord.length(); i++) {

			GenaGroup group = (GenaGroup) find(groupID).duplicate();
			// Slot i gets user ID 1000000*(10+i), e.g. slot 0 is 10000000, which keeps letter IDs
			// above the panel IDs 1000000 to 5000000.
			group.setUserID(1000000 * (10 + i));
			lettersGroup[i] = group;
			CurrentData.gameWorld.addChild(group);

			group.setTranslation(getX(i), getY(i));

			group.find(selectionID).setRenderingEnable(false);
			group.find(goodID).setRenderingEnable(false);

			GenaTextarea textarea = new GenaTextarea();
			// Text area IDs continue after the groups: slot i is 1000000*(10+len+i).
			textarea.setUserID(1000000 * (10 + i + wrightWord.length()));
			textarea.setTextwidth(lettW);
			textarea.setTextheight(lettH);
			textarea.setScale(1.5f, 1.5f, 1.5f);
			textarea.setTextalign(5);
			textarea.setAlign(-1);  
			textarea.setText(""+ currentWord.charAt(i), 1);

			textarea.setTranslation(getX(i), getY(i),15);

			CurrentData.gameWorld.addChild(textarea);
			
		}

		// Hide the template so only the copies show.
		find(groupID).setRenderingEnable(false);
		
		setHints();

		// Mark any slots that the shuffle left correct.
		check();
	    SoundManager.playSound("level_start.ogg"); 

	    addHint(54);
	}

	@Override
	public void hintRemoved(int hintID) {
		// Chains the intro hints: 54 is followed by 55, then 56, each after 1000.
		switch (hintID) {
		case 54:
			addHint(55, 1000); break;
		case 55:
			addHint(56, 1000); break;		
		}
	}
	
	/**
	 * Shows the correct-slot marker on each group whose letter matches the target and hides it
	 * otherwise.
	 */
	private void check() {
		for (int i = 0; i < wrightWord.length(); i++) {
			if (wrightWord.codePointAt(i) == currentWord.codePointAt(i))
        	{
        		find((i + 10) * 1000000).find(goodID).setRenderingEnable(true);
			}else{
				find((i + 10) * 1000000).find(goodID).setRenderingEnable(false);
			};
		}
	}

	@Override
	public void onArrived(GenaNode node) {
		GenaTextarea t = ((GenaTextarea) node);

		// Whichever text area arrives first, the one carrying swapToCode takes this branch and the
		// other takes the else branch. Each is put back on its own slot with the exchanged letter,
		// so text area IDs keep matching slot indices.
		if (t.getText().charAt(0) == swapToCode && swapFromCode != '-') {
			t.setText(""+ swapFromCode, 1);
			currentWord.setCharAt(swapTo, swapFromCode);
			t.setTranslation(getX(swapTo), getY(swapTo));
			// Clearing swapFromCode lets the next tap through.
			swapFromCode = '-';

			check();

		} else {
			t.setText(""+ swapToCode, 1);
			currentWord.setCharAt(swapFrom, swapToCode);
			t.setTranslation(getX(swapFrom), getY(swapFrom));

			check();
		}

		// Any wrong slot leaves the level running.
		for (int i = 0; i < currentWord.length(); i++) {
			if (currentWord.charAt(i) != wrightWord.charAt(i)) {
				return;
			}
		}
			

			// Solving without a hint unlocks the no-hint achievement.
			if(!hintUsed)
			{
				 Profile.curProfile.noHintUsedInWords = true;
				 Profile.curProfile.recalcAchievments();
			}	

		gameEnd = true;
		find(3007000).setRenderingEnable(false);
		
        SoundManager.playSound("level_win.ogg");
		
		// calculate Score

        timeString = GenaTimer.getTime();

        score.set(0);

        // Time bonus, e.g. a 10-letter word with game time 35000 gives 35000/10000 = 3 and (10 -
        // 3) * 10 = 70.
        if (wrightWord.length() - (int)GenaTimer.getGameTime() / 10000 > 0)
        {
            score.add((wrightWord.length() - (int)GenaTimer.getGameTime() / 10000) * 10);
        }

        // A bonus for fewer swaps than twice the length, never negative: 10 letters in 9 swaps
        // give (20 - 9) * 20 = 220.
        if (wrightWord.length() * 2 - permutations.get() > 0)
        {
            score.add((wrightWord.length() * 2 - permutations.get()) * 20);
        }

        // Base score of 20 per letter; with the examples above, 70 + 220 + 200 = 490.
        score.add(wrightWord.length() * 20);

        Profile.curProfile.addScores(score.get());
        Profile.curProfile.recalcAchievments();
	}

	/**
	 * Returns the user ID of the letter group that owns the tapped node, or -1 if its parent is
	 * not one of the letter groups.
	 */
	private int getTappedGroup(int hash) {
		GenaNode node = find(hash);
		// check for parent

		if (node.getParent() == null)
			return -1;

		for (int i = 0; i < wrightWord.length(); i++) {
			if (node.getParent().getUserID() == (i + 10) * 1000000) {
				// return group Id

				return node.getParent().getUserID();
			}
		}

		return -1;
	}

	/**
	 * Centers each row, e.g. with lettW 72 and newLine 5, slot 0 gives -180 + 0 + 36 = -144 and
	 * slot 4 gives 144; the bottom row is centered on its own length.
	 */
	public static float getX(int index) {
		if (index < newLine)
			return -(lettW * newLine) / 2 + lettW * index + lettW / 2;
		else
			return -(lettW * currentWord.length() - lettW * newLine) / 2
					+ lettW * (index - newLine) + lettW / 2;
	}

	public static float getY(int index) {
		// Top row sits half a letter above the center line, bottom row half a letter below.
		if (index < newLine)
			return lettH / 2;
		else
			return -lettH / 2;
	}
	    @Override
	    public void update(GL10 gl) {

	        // The cheat ends the level at once and removes the hints.
	        if (Main.cheat) {
	        	gameEnd = true;
	            Main.cheat = false;
	            removeHints();
	        }
			if (gameEnd) {
				// The results panel is redrawn every frame while the level is over.
				find(2000000).setRenderingEnable(true);

				redrawText(2008000, FontManager.getText(139), 2);
				redrawText(2011000, FontManager.getText(140), 2);
				redrawText(2012000, timeString, 2);
				redrawText(2009000, FontManager.getText(145), 2);

				redrawText(2010000, "" + permutations, 2);
				redrawText(2005000, FontManager.getText(149), 2);
				redrawText(2006000, "" + score, 2);
				redrawText(2007000, FontManager.getText(20), 1);
			}	
	        
			if (!gameEnd && !showQurey)
				redrawText(3013000, FontManager.getText(225) + " " + GenaTimer.getTime(), 0);
			
			// Ends the hint cooldown once HINT_CD has passed and refreshes the hint button.
			if((hintTime!=0) && ((System.currentTimeMillis()-hintTime)>HINT_CD))
			{
				hintTime=0;
				setHints();
			}
	        super.update(gl);
	    }

	    private long hintTime = 0;
	    
	    private void setHints()
	    {
	        // The count is shown only from 2 upward; below that the field is blanked.
	        if (Profile.curProfile.resources[14].get() < 2){
				redrawText(3011000, "", 0);
	        }
	        else{
				redrawText(3011000, ""+Profile.curProfile.resources[14], 0);
	        }
	        find(3004000).setRenderingEnable(false);
	        if (Profile.curProfile.resources[14].get() <= 0){
	        	find(3004000).setRenderingEnable(true);
	        }
    }

	@Override
	public void processMotionEvent() {
		
		// Skips the motion batch that carried the tap opening the tutorial, so that tap does not
		// close it.
		if (swap){
			swap=false;
			return;
		}	
		
		for (MotionEvent ev : events) {
			if (isTutorial && ev.getAction() == MotionEvent.ACTION_UP) {
				isTutorial = false;
				find(5000000).setRenderingEnable(false);
			}

		}

	}
	
    private int queryDialogPath;

    @Override
    public void showQueryDialog(int hash) {

        // The exit dialog cannot open after the level has ended.
        if (hash == 3009000 && gameEnd)return;

        queryDialogPath=hash;

    	showQurey = true;
    	
    	// Hints and the game timer pause while the dialog is open.
    	pauseHint();

    	
        find(1000000).setRenderingEnable(true);

        GenaTimer.startPause();
        
        if (hash == 3009000) {
        	find(1011000).setRenderingEnable(true);
            find(1010000).setRenderingEnable(false);
            
            redrawText(1011000, FontManager.getText(229), 1);
            redrawText(1009000, FontManager.getText(2), 0);
           

        }else if(queryDialogPath == 0){
        	find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);
            
            redrawText(1010000, Profile.getProductDescription(0)+"\n"+FontManager.getText(775), 1);
            redrawText(1009000,FontManager.getText(14), 0);
        	   

        }else if(queryDialogPath == -10){
        	find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);
            
            redrawText(1010000, Profile.getProductDescription(6)+"\n"+FontManager.getText(775), 1);
            redrawText(1009000,FontManager.getText(14), 0);
        }
    }

 
    @Override
    public void hideQueryDialog(int hash, GL10 gl) {

        if (hash == 1007000) {

        	// Confirming the exit dialog leaves the scene through BuildingsSceneChooser.
        	if(queryDialogPath == 3009000)
        	{
        	gameEnd = false;
            find(1000000).setRenderingEnable(false);
            showQurey = false;
            
            BuildingsSceneChooser.findLevelAndScene(-2, 9, curScene);
        	}else if(queryDialogPath == 0)
        	{
        	 	// The timer stays paused here; onEndPurchase resumes it once the purchase finishes
        	 	// and no dialog is open.
        	 	Profile.startMonetizationAsynch(0, false);
        	 	find(1000000).setRenderingEnable(false);
        	 	showQurey = false;
        	}else if(queryDialogPath == -10)
        	{
        	 	Profile.startMonetizationAsynch(6, false);
        	 	find(1000000).setRenderingEnable(false);
        	 	showQurey = false;
        	}

        } else if (hash == 1006000) {
        	// Cancel closes the dialog and resumes the timer.
        	find(1000000).setRenderingEnable(false);
            showQurey = false;
        	GenaTimer.endPause();
        }
    }
	
    @Override
    public void onEndPurchase(String sku) {
    	// Refreshes the hint count after a purchase.
    	setHints();  
        if (!showQurey)GenaTimer.endPause();
    }
    @Override
    public void processApplyProduct(int productId) {
        super.processApplyProduct(productId);
        // Product 0 refreshes the hint count; product 6 also opens the menu.
        switch (productId) {
        case 0: 	
        	{
        	setHints();  
        	}
        	break;
        case 6:
        {
        	Main.openMenu();
        	setHints();
        	break;  
        }
        }
    }
    @Override
    public void onBack(GL10 gl) {
    	// Back does nothing during the tutorial, cancels an open dialog, and otherwise asks to
    	// exit.
    	if(isTutorial) return;
    	
    	if(showQurey )
    		processPressed(1006000, gl);
    	else
    		processPressed(3009000, gl);
    }
    
    @Override
    public String getAtlasFileName() {
        return "cW01";
    }
    @Override
    public String getLevelFileName() {
        return "zW01";
    }
	@Override
	public final boolean isInterfacePath(int hash) {
		return false;
	}    

	


}
