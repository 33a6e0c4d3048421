/*
 * Holds fixed values shared across the game: a logging tag, the pixel sizes of the global map and
 * of ordinary scenes, overlay counts, x/y offsets for the activity bonus and special element, and
 * relative folder paths. Two of the paths are built from mach3game_relative_path, and the two
 * offsets at the end are plain mutable statics, not constants.
 */
package com.jalrorel.game.kingdom.constants;

/**
 * Defines constants and strings used in game logics
 */
public class GenaConstants {
    /** Tag used during logging */
    public static final String LOG_TAG = "MyLog";

    /** Size of Global Map scene in pixels */
    public static final float GLOBAL_MAP_WIDTH = 1600;
    public static final float GLOABAL_MAP_HEIGHT = 1200;

    /** Size of usually used scene in pixels */
    public static final int SCENE_SIZE_WIDTH = 580;
    public static final int SCENE_SIZE_HEIGHT = 356;

    /** Number of overlays */
    public static final int NUM_OF_BLOCK_OVERLAYS = 3;
    public static final int NUM_OF_FROZEN_OVERLAYS = 2;

    /** Activity bonus offset */
    public static final float ACTIVITY_BONUS_OFFSET_X = -36;
    public static final float ACTIVITY_BONUS_OFFSET_Y = 36;

    /** Special element offset */
    public static final float SPECIAL_ELEMENT_OFFSET_X = 38;
    public static final float SPECIAL_ELEMENT_OFFSET_Y = -32;

    public static final String images_relative_path = "images/";
    public static final String globalmap_relative_path = "globalmap/";
    public static final String mainmenu_relative_path = "mainmenu/";
    public static final String help_levels_relative_path = "help/";
    public static final String loading_relative_path = "loading/";
    public static final String mach3game_relative_path = "mach3game/";
    /**
     * This is a compile-time concatenation giving "mach3game/maps/", and the next line gives
     * "mach3game/levels/", so changing the parent path moves both.
     */
    public static final String mach3game_map_relative_path = mach3game_relative_path + "maps/";
    public static final String mach3game_levels_relative_path = mach3game_relative_path + "levels/";
    public static final String ispy_levels_relative_path = "ispy/";
    public static final String pazzle_levels_relative_path = "puzzle/";
    public static final String words_levels_relative_path = "words/";
    public static final String town_levels_relative_path = "town/";
    public static final String story_levels_relative_path = "story/";
    public static final String balance_levels_relative_path = "balance/";

    /**
     * These are not final, so any code may reassign them. Their starting values, 290 and 178, are
     * half of SCENE_SIZE_WIDTH 580 and SCENE_SIZE_HEIGHT 356.
     */
    public static int X_OFFSEET = 290;
    public static int Y_OFFSET = 178;
}
