/*
 * Shows a bomb burst: the constructor adds a copy of the bomb model to the game world at the given
 * point, and EffectManager calls move each frame, which grows the node until 300 game-time units
 * have passed and then returns true so it can be removed.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;

public class BombEffect implements Effect{

	private static final long TIME_ON_FIELD = 300;
	private static final float MAX_SCALE = 1.0f;
	private static float scale;
	private long startTime = GenaTimer.getGameTime();
	
	private GenaNode effect;
	
	/**
	 * @param x position (Gena coordinates)
	 * @param y position (Gena coordinates)
	 */
	public BombEffect(float x, float y) {
		effect = EffectManager.getEffect(EffectManager.BOMB_EFFECT);
		CurrentData.gameWorld.addChild(effect);
		// A z of 50 places the node in front of the field plane.
		effect.setTranslation(x, y, 50.0f);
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
		
		// Scale runs from 1.0 at the start to 2.0 at the end; for example 150 units in gives (150
		// + 300) / 300 = 1.5. The static field is only scratch, written before each use.
		scale = (time - startTime + TIME_ON_FIELD) / (float)TIME_ON_FIELD * MAX_SCALE;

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
