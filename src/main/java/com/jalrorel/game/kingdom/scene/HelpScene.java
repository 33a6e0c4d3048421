/*
 * Help screen with six pages laid side by side in node group 2000000. Previous and next slide that
 * group 832 units per page and wrap around, and back returns to the main menu.
 */
package com.jalrorel.game.kingdom.scene;

import javax.microedition.khronos.opengles.GL10;

public class HelpScene extends BaseScene {
	public static final int SCENE_HELP = 0;
	/**
	 * Static, so the page index is shared across instances.
	 */
	private static byte curPage = 0;
	
	public HelpScene() {
		sounds.clear();
		sounds.add("btn_down.ogg");
		loadSounds();
		
		// One row, used for every scene index.
		atlasIndexesToLoadOnStart = new int[][] {
						   { 1, 2, 3, 4, 5, 6, 7}
							};		
		
		sceneData = new int[][] { 
		};
		
		levelText = new int[] {	
				1005000, 8, 0,

				2003000, 348, 1,
				2004000, 349, 1,
				2005000, 350, 1,
				2006000, 351, 1,
				2007000, 352, 1,
				2008000, 353, 1,
				2009000, 354, 1,
				2010000, 355, 1,
				2011000, 356, 1,
				2012000, 357, 1,
				2013000, 358, 1,
				2014000, 359, 1,
				2015000, 360, 1,
				2016000, 361, 1,
				2017000, 362, 1,
				2018000, 363, 1,
				2019000, 364, 1,
				2020000, 365, 1,
				2021000, 366, 1,
				2023000, 367, 1,
				2024000, 368, 1,
				2025000, 369, 1,
				2026000, 370, 1,
				2027000, 371, 1,
				2028000, 372, 1,
				2029000, 373, 1,
				2030000, 374, 1,
				2031000, 375, 1,
				2022000, 376, 1,
				2032000, 377, 1,
				2033000, 378, 1,
				2034000, 379, 1,
				2035000, 380, 1,
				2036000, 381, 1,
				2037000, 382, 1,
				2038000, 383, 1, 
				2039000, 384, 1,
				2040000, 385, 1,
				2041000, 386, 1,
				2042000, 385, 1,
				2043000, 387, 1,
				 
		};

		glowButtons = new int[][] {
					   
		};
	}

	@Override
	public void initScene(int sceneIndex, GL10 gl) {
		super.initScene(sceneIndex, gl);
		find(2000000).setTranslation(0, -10);
		redrawText(2044000, "150", 0);
	}

	@Override
	public void update(GL10 gl) {		
		super.update(gl);		
	}

	@Override
	public void processPressed(int pressed, GL10 gl) {
		if (pressed == 1002000) {
			// Page 0 back wraps to 5, giving an x of -4160.
			if (--curPage < 0) {
				curPage = 5;
			}
			find(2000000).setTranslation(curPage * -832, -10);
		}else if (pressed == 1004000) {
			if (++curPage > 5) {
				curPage = 0;
			}
			find(2000000).setTranslation(curPage * -832, -10);
		}else if (pressed == 1003000) {
			// The exit path in onBack.
			SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU);
		}
		
	}

	@Override
	public void onBack(GL10 gl) {
		processPressed(1003000, null);
	}

	/**
	 * While one of these paths glows, update discards touches.
	 */
	@Override
	public final boolean isInterfacePath(int pressed) {
		return pressed == 1002000 || pressed == 1004000 || pressed == 1003000;
	}

	@Override
	public String getAtlasFileName() {
		return "cH01";
	}

	@Override
	public String getLevelFileName() {
		return "zH01";
	}
}
