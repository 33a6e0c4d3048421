package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * A spell effect that EffectManager steps until it is finished, then removes.
 */
public interface Effect {
	/** Steps the effect to the given game time; returns true once it is finished. */
	boolean move(long time);

	/** Detaches the effect's nodes from the game world. */
	void remove();
}
