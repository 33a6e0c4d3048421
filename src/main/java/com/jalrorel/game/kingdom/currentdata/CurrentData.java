/*
 * Keeps shared screen-layout values as static state: a table of nine alignment anchors around a
 * centre point, and the scale and offsets that fit the match-3 field onto the screen.
 * setAlignCoordinates fills the anchor table that getAlign reads.
 * calculateMach3GameScaleAndXYOffsets sets the scale, pushes it into MeshLoader and derives the
 * two offsets from it.
 */
package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.game.kingdom.constants.GenaConstants;
import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.m3g.GenaWorld;

import java.util.ArrayList;
import java.util.List;

public class CurrentData {
	
	
	/**
	 * Anchors are indexed row*4 + column, with rows top, middle, bottom and columns left, centre,
	 * right, and y growing upward. For w=100, h=60, entry 0 is (-50, 30) and entry 10 is (50,
	 * -30); slots 3 and 7 are never written.
	 */
	public static void setAlignCoordinates(final float w, final float h) {
        final float w2 = w / (float) 2;
        final float h2 = h / (float) 2;
		
        alignCoordinates[0][0] = -w2;
        alignCoordinates[0][1] = h2;
		
        alignCoordinates[1][0] = (float) 0;
        alignCoordinates[1][1] = h2;
		
        alignCoordinates[2][0] = w2;
        alignCoordinates[2][1] = h2;
		
        alignCoordinates[6][0] = w2;
        alignCoordinates[6][1] = (float) 0;
		
        alignCoordinates[10][0] = w2;
        alignCoordinates[10][1] = -h2;
		
        alignCoordinates[9][0] = (float) 0;
        alignCoordinates[9][1] = -h2;
		
        alignCoordinates[8][0] = -w2;
        alignCoordinates[8][1] = -h2;
		
        alignCoordinates[4][0] = -w2;
        alignCoordinates[4][1] = (float) 0;
		
        alignCoordinates[5][0] = (float) 0;
        alignCoordinates[5][1] = (float) 0;
	}

	/**
	 * Copies the x and y of anchor i into dst[0] and dst[1]; i must be 0..10 and dst at least two
	 * long.
	 */
	public static void getAlign(final int i, final float[] dst) {
        System.arraycopy(alignCoordinates[i], 0, dst, 0, 2);
	}

	private static float mach3GameScale;
	private static float[][] alignCoordinates = new float[11][2];

	public static float halfScreen3DWidth;
	public static float halfScreen3DHeight;
	
	private static final float SIDE_BAR_WIDTH = 18f;
	private static final float BOTTOM_BAR_HEIGHT = 0f;
	public static final float TOP_BAR_HEIGHT = 35f;
	
	public static int halfScreenWidth;
	public static int halfScreenHeight;
	
	public static float genaXOffset;
	public static float genaYOffset;
		
	public static List<Integer> atlasIndexesToLoad = new ArrayList<Integer>();
	
	public static GenaWorld gameWorld;

    public static float scaleX;
    public static float scaleY;
	
	public static void calculateMach3GameScaleAndXYOffsets(
			final int screenW,
			final int screenH,
			final float spritesScaleW,
			final float spritesScaleH) {		
		final float _screenW = screenW * spritesScaleW - 27f;
		final float _screenH = screenH * spritesScaleH - TOP_BAR_HEIGHT - BOTTOM_BAR_HEIGHT;
		
		// 580 x 356 is the reference size of the match-3 field
		final float scaleByW = _screenW / 580f;
		final float scaleByH = _screenH / 356f;
		
		// Taking the smaller ratio keeps the whole field inside both dimensions: 800x480 at sprite
		// scale 1 gives 773/580 ≈ 1.33 and 445/356 = 1.25, so the scale is 1.25.
		mach3GameScale = Math.min(scaleByW, scaleByH); 
		
		// The mesh scale is shared through MeshLoader, so it changes each time this method runs.
		MeshLoader.scale = mach3GameScale;
		
		genaYOffset = (GenaConstants.Y_OFFSET - TOP_BAR_HEIGHT / 2) * mach3GameScale;
		genaXOffset = (GenaConstants.X_OFFSEET - SIDE_BAR_WIDTH) * mach3GameScale;
	}
}
