package com.jalrorel.game.kingdom.games.mach3game.cellgame;

/**
 * Told when a field element's process starts and stops.
 */
public interface FieldElementListener {
	/**
	 * Called when el's process starts; OnStopElement follows when it stops.
	 */
	void OnStartElement(FieldElement el);

	void OnStopElement(FieldElement el);
}
