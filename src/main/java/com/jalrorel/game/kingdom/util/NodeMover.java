/*
 * Runs the shared list of NodeToMove animations: each process call moves every entry once, then
 * drops the finished ones.
 */
package com.jalrorel.game.kingdom.util;

import java.util.ArrayList;
import java.util.List;

public class NodeMover {
	public static List<NodeToMove> nodesToMove = new ArrayList<NodeToMove>();
	public static List<NodeToMove> nodesWhichReachedDestination = new ArrayList<NodeToMove>();

	public static void process() {
		for (NodeToMove nodeToMove : nodesToMove) {
			nodeToMove.move();
			if (nodeToMove.isReachedDestination()) {
				nodesWhichReachedDestination.add(nodeToMove);
			}
		}
		// Removal waits until after the loop, since changing the list inside a for-each would
		// throw ConcurrentModificationException.
		nodesToMove.removeAll(nodesWhichReachedDestination);
		nodesWhichReachedDestination.clear();
	}
}
