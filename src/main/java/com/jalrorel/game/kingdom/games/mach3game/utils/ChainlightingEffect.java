/*
 * Shows a chain-lightning burst: the constructor adds a copy of the chain-lightning group to the
 * game world and gives each of its five children a random spin about the z axis and a random size.
 * move is then called each frame and shrinks the whole group until 300 game-time units have
 * passed, when it returns true so EffectManager removes it.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.OurMath;

public class ChainlightingEffect implements Effect{

	private static final int NUM_OF_CHILDREN = 5;
	private static final long TIME_ON_FIELD = 300;
	
	private long startTime = GenaTimer.getGameTime();

	private static float scale;
	private static final float MAX_SCALE = 0.5f;
	
	private GenaGroup effect;
	private GenaNode[] children;
	
	/**
	 * @param x position (Gena coordinates)
	 * @param y position (Gena coordinates)
	 */
	public ChainlightingEffect(float x, float y) {
		effect = (GenaGroup) EffectManager.getEffect(EffectManager.CHAINLIGHTING_EFFECT);
		CurrentData.gameWorld.addChild(effect);
		effect.setTranslation(x, y, 50.0f);
		effect.setScale(1.0f, 1.0f, 1.0f);
		children = new  GenaNode[NUM_OF_CHILDREN];
		// The group model must have at least NUM_OF_CHILDREN children, since getChild is called
		// for indices 0 to 4.
		for(int i = 0; i < NUM_OF_CHILDREN; i++) {
			children[i] = effect.getChild(i);
			float rotAngley = OurMath.random(360.0f);
			// Each child gets a size between 0.6 and 1.0, so the bolts differ from one another.
			float defScale = 0.6f + OurMath.random(0.4f);
			children[i].postRotate(rotAngley, 0.0f, 0.0f, 1.0f);
			children[i].setScale(defScale, defScale, defScale);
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
		 * shrink the group over time
		 */
		scale = 0.7f - (time - startTime)  / (float)TIME_ON_FIELD * MAX_SCALE;
		effect.setScale(scale, scale, scale);
		return false;
	}
	
	/*
	 *(non-Javadoc)
	 * @see com.jalrorel.game.kingdom.games.mach3game.utils.Effect#remove()
	 */
	public void remove(){
		CurrentData.gameWorld.removeChild(effect);
	}
	
}
