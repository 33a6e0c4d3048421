/*
 * Wraps one shared Random seeded from the system clock. random(n) gives an int from 0 to n - 1 and
 * throws IllegalArgumentException when n is not positive; random(float) gives a float in [0, n).
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import java.util.Random;

public class GameMath {
	public static Random rnd = new Random(System.currentTimeMillis());

	static public int random(int n) {
		return rnd.nextInt(n);
	}
	
	static public float random(float n) {
		return rnd.nextFloat() * n;
	}
}
