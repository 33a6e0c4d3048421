/*
 * Pulses a node as a hint. It spawns a star effect at the node's world position, then grows the
 * node's scale from 1 to 3 over one second and sets it back to 1 when done.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.m3g.GenaNode;

public class ISpyHintEffect implements NodeToMove {
	private GenaNode node;
	private long startTime;
	private static final int TIME = 1000;

	public ISpyHintEffect(GenaNode node) {
		StarEffectManager.add(node);
		this.node = node;
		startTime = System.currentTimeMillis();
	}

	public void move() {
		float scale = 1f + 2f * (System.currentTimeMillis() - startTime) / TIME;
		node.setScale(scale, scale, scale);
	}

	public boolean isReachedDestination() {
		if (System.currentTimeMillis() - startTime > TIME) {
			node.setScale(1, 1, 1);
			return true;
		}
		return false;
	}
}
