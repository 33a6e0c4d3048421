/*
 * Shows a napalm effect node at a board position for a fixed time and spins it about the z axis on
 * each move call until it expires.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;

public class NapalmEffect implements Effect {
    private static final float ROTATE = 3;
    private static final long  TIME_ON_FIELD = 300;
    private long startTime;
    private GenaNode effect;
    /**
     * Static, so it is shared by all napalm effects; it is recomputed from GenaTimer.standart on
     * every move.
     */
    private static float angle;

    public NapalmEffect(float x, float y){
        startTime = GenaTimer.getGameTime();
        effect = EffectManager.getEffect(EffectManager.NAPALM_EFFECT);
        CurrentData.gameWorld.addChild(effect);
        effect.setTranslation(x, y, 50);
        effect.setScale(1.0f,1.0f,1.0f);
    }

    @Override
    public boolean move(long timeMs) {
        // With startTime 1000, move returns true once timeMs passes 1300, and the caller must then
        // call remove to detach the node.
        if(startTime + TIME_ON_FIELD < timeMs) return true;

        angle = GenaTimer.standart*ROTATE;
        effect.postRotate(
                angle,
                0,
                0,
                1
        );

        return false;
    }

    @Override
    public void remove() {
        CurrentData.gameWorld.removeChild(effect);
    }
}
