/*
 * Maps each level index to the relative folder its assets load from, by position in one array.
 */
package com.jalrorel.game.kingdom.constants;

/**
 * The asset folder of each level index that GameLoader loads (2 main menu ... 11 help).
 */
public interface SceneConstants {
    /**
     * Position is the level index, so 0 is the images folder and 1 the loading one; inserting or
     * reordering an entry shifts the folder of every later level.
     */
    String[] SCENE_RELATIVE_PATH = {
            GenaConstants.images_relative_path,
            GenaConstants.loading_relative_path,
            GenaConstants.mainmenu_relative_path,
            GenaConstants.globalmap_relative_path,
            GenaConstants.mach3game_relative_path,
            GenaConstants.story_levels_relative_path,
            GenaConstants.balance_levels_relative_path,
            GenaConstants.ispy_levels_relative_path,
            GenaConstants.pazzle_levels_relative_path,
            GenaConstants.words_levels_relative_path,
            GenaConstants.town_levels_relative_path,
            GenaConstants.help_levels_relative_path,
    };
}
