/*
 * Shows one star burst: a copy of the template node is added to the game world at (x, y), grown in
 * scale for 400 ms and then removed.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaNode;

public class StarsEffect {
	public static final int DELAY = 400;
	private long time;
	private GenaNode node;
	private float x, y;

	public StarsEffect(float x, float y) {
		this.x = x;
		this.y = y;
		node = StarEffectManager.getNode();
		node.setRenderingEnable(true);
		node.setTranslation(x, y);
		CurrentData.gameWorld.addChild(node);
		time = System.currentTimeMillis();
		node.setScale(0.3f, 0.3f, 1);
	}

	public boolean process() {
		if (System.currentTimeMillis() - time < DELAY) {
			// Scale rises from 0.3 toward 0.8, reached at 400 ms (0.3 + 400 / 800). After that the
			// node leaves the world and process returns true.
			float scale = 0.3f + (System.currentTimeMillis() - time) / 800f;
			node.setScale(scale, scale, 1);
			return false;
		}
		CurrentData.gameWorld.removeChild(node);
		return true;
	}
}
