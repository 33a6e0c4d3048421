/*
 * Places a pick effect node at a board position and reports it expired after a fixed time; unlike
 * the napalm effect, it does not rotate.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;

public class PickEffect implements Effect {
    private static final long  TIME_ON_FIELD = 200;
    private long startTime;
    private GenaNode effect;

    public PickEffect(float x, float y){
        startTime = GenaTimer.getGameTime();
        effect = EffectManager.getEffect(EffectManager.PICK_EFFECT);
        CurrentData.gameWorld.addChild(effect);
        effect.setTranslation(x, y, 50);
    }

    @Override
    public boolean move(long timeMs) {
        // True only once timeMs is strictly past startTime plus 200, after which remove detaches
        // the node.
        if(startTime + TIME_ON_FIELD < timeMs) return true;
        return false;
    }

    @Override
    public void remove() {
        CurrentData.gameWorld.removeChild(effect);
    }
}
