/*
 * Shows a lightning strike: the constructor adds a copy of the lightning group to the game world
 * at the given x, with its four children kept for flicker. EffectManager calls move each frame.
 * After 300 game-time units move returns true so the effect can be removed; until then it re-picks
 * the visible children once more than 100 units have passed since the last pick.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.OurMath;

public class LightingEffect implements Effect{

	private static final int NUM_OF_CHILDREN = 4;
	private static final long TIME_ON_FIELD = 300;
	private static final long SWITCH_TIME = 100;
	/**
	 * Starts at 0, so the first move after creation flickers right away once game time passes 100.
	 */
	private long lastSwichedTime;
	private long startTime = GenaTimer.getGameTime();
	
	private GenaGroup effect;
	private GenaNode[] children;
	
	/**
	 * @param x position (Gena coordinates)
	 * @param y position (Gena coordinates)
	 */
	public LightingEffect(float x, float y) {
		effect = (GenaGroup)EffectManager.getEffect(EffectManager.LIGHT_EFFECT);
		CurrentData.gameWorld.addChild(effect);
		// The y argument is not used; the strike is placed at y = 0, and z = 50 puts it in front
		// of the field.
		effect.setTranslation(x, 0.0f, 50.0f);
		children = new  GenaNode[NUM_OF_CHILDREN];
		for(int i = 0; i < NUM_OF_CHILDREN; i++) {
			children[i] = effect.getChild(i);
		}
	}
	
	/*
	 *(non-Javadoc)
	 * @see com.jalrorel.game.kingdom.games.mach3game.utils.Effect#move(long)
	 */
	public boolean move(long time){
		
		/*
		 * case when TIME_ON_FIELD ends
		 */
		if(startTime + TIME_ON_FIELD  < time) {
			return true;
		}
		
		/*
		 * case when we have to switch children of group
		 */
		if(lastSwichedTime + SWITCH_TIME < time) {
			switchChildren();
			lastSwichedTime = time;
		}
		return false;
	}

	/**
	 * switch effect
	 */
	private void switchChildren() {
		for(int i = 0; i < NUM_OF_CHILDREN; i++) {
			children[i].setRenderingEnable(false);
		}
		// The two random picks can land on the same child, in which case only one bolt is visible
		// until the next switch.
		children[OurMath.random(NUM_OF_CHILDREN)].setRenderingEnable(true);
		children[OurMath.random(NUM_OF_CHILDREN)].setRenderingEnable(true);
	}
	
	/*
	 *(non-Javadoc)
	 * @see com.jalrorel.game.kingdom.games.mach3game.utils.Effect#remove()
	 */
	public void remove(){
		CurrentData.gameWorld.removeChild(effect);
	}
	
}
