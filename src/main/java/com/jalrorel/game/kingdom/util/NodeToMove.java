package com.jalrorel.game.kingdom.util;

/**
 * One animation that NodeMover steps once per frame until it reports its destination reached.
 */
public interface NodeToMove {
	/**
	 * Called once per frame until isReachedDestination returns true.
	 */
	void move();

	boolean isReachedDestination();
}
