/*
 * Small 2D vector helpers on float arrays, reading only indices 0 and 1, plus shortcuts to one
 * shared Random seeded with the time.
 */
package com.jalrorel.game.kingdom.util;

import java.util.Random;

public class OurMath {
	public static Random rnd = new Random(System.currentTimeMillis());

	/**
	 * Scratch shared by every findDirec2D call.
	 */
	private static float[] temp1F2 = new float[2];

	public static void invert2D(float[] vctr) {
		vctr[0] = -vctr[0];
		vctr[1] = -vctr[1];
	}

	public static void normalize2D(float[] vctr) {
		float fLen = length2D(vctr);
		OurMath.normalize2D(vctr, fLen);
	}

	public static float length2D(float[] vctr) {
		return (float) Math.sqrt(vctr[0] * vctr[0] + vctr[1] * vctr[1]);
	}

	/**
	 * A zero length gives NaN components, so callers check the length first, as the movers do.
	 */
	public static void normalize2D(float[] vctr, float fLen) {
		vctr[0] = vctr[0] / fLen;
		vctr[1] = vctr[1] / fLen;
	}

	/**
	 * dirResult is the unit vector pointing from p2 to p1.
	 */
	public static void findDirec2D(float[] p1, float[] p2, float[] dirResult) {
		OurMath.sub2D(p1, p2, temp1F2);
		OurMath.normalize2D(temp1F2);

		System.arraycopy(temp1F2, 0, dirResult, 0, 2);
	}

	public static void sub2D(float[] vctr1, float[] vctr2, float[] vctrResult) {
		vctrResult[0] = vctr1[0] - vctr2[0];
		vctrResult[1] = vctr1[1] - vctr2[1];
	}

	/**
	 * Returns a value from 0 to plNum - 1; Random.nextInt throws for a plNum of 0 or less.
	 */
	public static int random(int plNum) {
		return rnd.nextInt(plNum);
	}

    public static float random(float plNum) {
        return rnd.nextFloat() * plNum;
    }
}
