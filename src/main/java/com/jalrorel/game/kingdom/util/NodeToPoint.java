/*
 * Moves a node in a straight line from one point to another over a given number of milliseconds.
 * It then snaps the node to the end point and notifies the listener if one is set.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.m3g.GenaNode;

public class NodeToPoint implements NodeToMove {
	private GenaNode node;
	private long startTime;
	private float xFrom, yFrom, xTo, yTo;
	private int TIME;
	private NodeMoverListaner listener;

	public NodeToPoint(GenaNode node, float xFrom, float yFrom, float xTo,
			float yTo, int time, NodeMoverListaner listener) {
		this.node = node;
		startTime = System.currentTimeMillis();
		this.xFrom = xFrom;
		this.yFrom = yFrom;
		this.xTo = xTo;
		this.yTo = yTo;
		this.TIME = time;
		this.listener = listener;
	}

	public void move() {
        // Position follows elapsed wall time, not a count of steps: moving from x 0 to 100 over
        // 1000 ms puts x at 25 after 250 ms.
        node.setTranslation((xFrom + (xTo - xFrom)* (System.currentTimeMillis() - startTime) / TIME),
                yFrom + (yTo - yFrom) * (System.currentTimeMillis() - startTime) / TIME);
	}

	public boolean isReachedDestination() {
		if (System.currentTimeMillis() - startTime > TIME) {
			node.setTranslation(xTo, yTo);
			if (listener != null) {
				listener.onArrived(node);
			}
			return true;
		}
		return false;
	}

}
