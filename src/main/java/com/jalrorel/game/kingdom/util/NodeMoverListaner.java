package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.m3g.GenaNode;

/**
 * Told by NodeToPoint when its node has arrived.
 */
public interface NodeMoverListaner {
	/**
	 * Called once the node has reached its target point.
	 */
	void onArrived(GenaNode node);
}
