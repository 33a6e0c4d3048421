/*
 * Shows a color-bomb wave: the constructor adds a copy of the color-bomb model to the game world
 * at the given point, on the z = 0 plane. move, called each frame, widens it in x and y until 300
 * game-time units have passed, then returns true so EffectManager removes it.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;

public class ColorbombEffect implements Effect{

	private static final long TIME_ON_FIELD = 300;
	private static float scale;
	private static final float MAX_SCALE = 10.0f;
	private long startTime = GenaTimer.getGameTime();
	
	private GenaNode effect;
	
	/**
	 * @param x position (Gena coordinates)
	 * @param y position (Gena coordinates)
	 */
	public ColorbombEffect(float x, float y) {
		effect = EffectManager.getEffect(EffectManager.COLORBOMB_EFFECT);
		CurrentData.gameWorld.addChild(effect);
		effect.setTranslation(x, y, 0.0f);
		effect.setScale(1.0f, 1.0f, 1.0f);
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
		 * grow the effect over time
		 */
		scale = 1.0f + (((time - startTime) / (float)TIME_ON_FIELD) * MAX_SCALE);
		effect.setScale(scale, scale, 1.0f);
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
