/*
 * Turns a choice made on the global map, or the end of a finished level, into the next level and
 * scene to show. findLevelAndScene first resets the shared static pair newLevel/newScene to -1.
 * Building ids only fill that pair, while the -1 and -2 codes also call SceneProcessor.loadLevel
 * themselves and may update Profile.curProfile and the static state of GlobalMapScene and
 * SceneTown. Several building ids read the timesBeen counters through get(), so counters written
 * when earlier levels ended decide where a later visit leads. Side levels 6 to 9 started from
 * level 5 scene n return, once finished, to level 5 scene n + 1.
 */
package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneTown;

/**
 * Utility class that stores logics of setting scenes in dependency of tasks
 * in Global Map scene.
 */
public class BuildingsSceneChooser {
    /** Indices into the profile's timesBeen counters */
    public static final int COUNTER = 19;
    /**
     * Regions 1 and 2 have only Town and Tower slots, regions 3 and 4 order theirs Town, Story,
     * Tower, and regions 5 to 7 order theirs Town, Tower, Story. No single stride maps a region to
     * an index, so refer to slots by these names.
     */
    public static final int R1Town = 0;
    public static final int R1Tower = 1;
    public static final int R2Town = 2;
    public static final int R2Tower = 3;
    public static final int R3Town = 4;
    public static final int R3Story = 5;
    public static final int R3Tower = 6;
    public static final int R4Town = 7;
    public static final int R4Story = 8;
    public static final int R4Tower = 9;
    public static final int R5Town = 10;
    public static final int R5Tower = 11;
    public static final int R5Story = 12;
    public static final int R6Town = 13;
    public static final int R6Tower = 14;
    public static final int R6Story = 15;
    public static final int R7Town = 16;
    public static final int R7Tower = 17;
    public static final int R7Story = 18;

    /**
     * Holds the result of the last call and is shared by all callers. Each call resets it to -1,
     * so after a call that matched no case both fields read -1.
     */
    public static int newLevel;
    public static int newScene;

    /**
     * Chooses the next level and scene. For a building id only newLevel and
     * newScene are set; -1 means a level has just been finished and the next
     * one is loaded; -2 returns to the town.
     *
     * @param BuildingName  - id of the building, -1 or -2.
     * @param RegionName - level that has just been finished (used with -1).
     * @param nextTask - scene of that level (used with -1).
     */
    public static void findLevelAndScene(int BuildingName, int RegionName, int nextTask) {
        // Example: an unknown building id, or building 2068000 while timesBeen[R1Tower] holds 2,
        // matches no assignment and leaves both fields at -1.
        newLevel = -1;
        newScene = -1;
        // Takes three kinds of value: -2, -1, and building ids from 2067000 to 2112000. Only the
        // first two load a level here.
        switch (BuildingName) {
            case -2:
                // Returns to level 3 with the scene GlobalMapScene last recorded. The pair stays
                // -1 because the load happens directly here.
                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                break;
            case -1:
                // Under -1 the finished level picks the group. Level 5's scene chooses what
                // happens next, levels 6 to 9 lead back into level 5, and level 10 returns to the
                // map. Any other level loads nothing and leaves the pair at -1, as does an
                // unmatched nextTask in any inner switch.
                switch (RegionName) {
                    case 5:
                        // The level 5 cases follow five patterns. They mark a region's Town
                        // counter and return to the map with justArrived and showTasks set (3, 8,
                        // 14, 23, 33, 43, 52); open zone n via SceneTown.newZoneOpened(n) and load
                        // level 3 scene n (4, 9, 17, 27, 36, 46); end the day with
                        // SceneTown.dayPassed() and return to the map; return to the map
                        // unchanged; or start a side level on level 6, 7, 8 or 9, also setting
                        // newLevel/newScene.
                        switch (nextTask) {
                            case 3:
                                // The counter and both map flags are written before loadLevel, so
                                // they are already in place when the load call runs.
                                Profile.curProfile.timesBeen[R1Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 4:
                                // The zone number matches the scene passed to level 3, here 1. The
                                // zone state is updated before that scene loads.
                                SceneTown.newZoneOpened(1);
                                SceneProcessor.loadLevel(3, 1);
                                break;
                            case 5:
                                // Trace: level 5 scene 5 starts level 7 scene 1. Finishing that
                                // calls this method with (-1, 7, 1), which marks R1Tower and leads
                                // to level 5 scene 6.
                                newLevel = 7;
                                newScene = 1;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 6:
                                // The day is advanced before the map loads, so the map starts with
                                // the new day already counted.
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 7:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 8:
                                Profile.curProfile.timesBeen[R2Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 9:
                                SceneTown.newZoneOpened(2);
                                SceneProcessor.loadLevel(3, 2);
                                break;
                            case 10:
                                newLevel = 7;
                                newScene = 2;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            // Side levels can chain. Level 5 scene 10 leads to level 7 scene 2,
                            // which returns to level 5 scene 11, and this case starts level 8
                            // scene 0. The end of that, (-1, 8, 0), marks R2Tower, sets
                            // resources[24] and opens level 5 scene 12.
                            case 11:
                                newLevel = 8;
                                newScene = 0;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 12:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 13:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 14:
                                Profile.curProfile.timesBeen[R3Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 15:
                                // The end of level 9 scene 0, (-1, 9, 0), sets timesBeen[R3Story]
                                // to 1. That changes what buildings 2077000 and 2078000 pick.
                                newLevel = 9;
                                newScene = 0;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 16:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                // resources[21] is cleared only after the loadLevel call returns,
                                // so any work loadLevel does itself still sees the old value.
                                Profile.curProfile.resources[21].set(0);
                                break;
                            case 17:
                                SceneTown.newZoneOpened(3);
                                SceneProcessor.loadLevel(3, 3);
                                break;
                            case 18:
                                newLevel = 7;
                                newScene = 3;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 19:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            // Cases 20, 21 and 22, like 7, 13 and several later ones, return to
                            // the map without touching profile or town state.
                            case 20:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 21:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 22:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 23:
                                Profile.curProfile.timesBeen[R4Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 24:
                                newLevel = 9;
                                newScene = 1;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 25:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 26:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 27:
                                SceneTown.newZoneOpened(4);
                                SceneProcessor.loadLevel(3, 4);
                                break;
                            case 28:
                                newLevel = 7;
                                newScene = 4;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 29:
                                // The end of level 6 scene 0, (-1, 6, 0), marks R4Tower and
                                // continues at level 5 scene 30.
                                newLevel = 6;
                                newScene = 0;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 30:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 31:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 32:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 33:
                                Profile.curProfile.timesBeen[R5Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 34:
                                newLevel = 9;
                                newScene = 2;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 35:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 36:
                                SceneTown.newZoneOpened(5);
                                SceneProcessor.loadLevel(3, 5);
                                break;
                            case 37:
                                newLevel = 8;
                                newScene = 1;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 38:
                                newLevel = 7;
                                newScene = 5;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 39:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 40:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 41:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 42:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 43:
                                Profile.curProfile.timesBeen[R6Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 44:
                                newLevel = 9;
                                newScene = 3;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 45:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 46:
                                SceneTown.newZoneOpened(6);
                                SceneProcessor.loadLevel(3, 6);
                                break;
                            case 47:
                                newLevel = 7;
                                newScene = 6;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 48:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 49:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 50:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 51:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 52:
                                Profile.curProfile.timesBeen[R7Town].set(1);
                                GlobalMapScene.justArrived = true;
                                GlobalMapScene.showTasks = true;
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 53:
                                SceneTown.dayPassed();
                                // This is the only day-end case that writes a timesBeen counter.
                                // R7Story goes to 1, so building 2105000 then picks scene 62, and
                                // 2110000 skips scene 63 and checks R7Tower instead.
                                Profile.curProfile.timesBeen[R7Story].set(1);
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 54:
                                // Scenes 54, 55 and 56 lead straight on to level 5 scenes 55, 56
                                // and 64, with no map visit between them.
                                newLevel = 5;
                                newScene = 55;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 55:
                                newLevel = 5;
                                newScene = 56;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 56:
                                newLevel = 5;
                                newScene = 64;
                                // The profile is written before the final scene 64 loads.
                                Profile.curProfile.save();
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 57:
                                newLevel = 7;
                                newScene = 7;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 58:
                                newLevel = 6;
                                newScene = 1;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 59:
                                newLevel = 8;
                                newScene = 2;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 60:
                                SceneTown.dayPassed();
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 61:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 62:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 63:
                                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                                break;
                            case 64:
                                // This ends the game. R7Story becomes 2, beyond the 0 and 1 the
                                // building switches test. Afterwards building 2105000 matches
                                // neither of its cases and leaves the pair at -1, while 2110000
                                // passes its == 0 check and chooses by R7Tower.
                                Profile.curProfile.timesBeen[R7Story].set(2);
                                Profile.curProfile.bGameCompleted = true;
                                Profile.curProfile.save();
                                Profile.curProfile.goToAchievmentScreen = 0;
                                newLevel = 2;
                                newScene = 4;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                        }
                        break;
                    case 6:
                        // Level 6 is started from level 5 scenes 29 and 58 and returns to scenes
                        // 30 and 59. Only the first of these ends marks a counter, R4Tower.
                        switch (nextTask) {
                            case 0:
                                Profile.curProfile.timesBeen[R4Tower].set(1);
                                newLevel = 5;
                                newScene = 30;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 1:
                                newLevel = 5;
                                newScene = 59;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                        }
                        break;
                    case 7:
                        // Level 7 scenes 1 to 7 are started from level 5 scenes 5, 10, 18, 28, 38,
                        // 47 and 57, and each returns to the next level 5 scene. Scenes 1, 3, 5
                        // and 6 also mark a Tower counter and set resources or marketResources
                        // entries to 1.
                        switch (nextTask) {
                            case 1:
                                Profile.curProfile.timesBeen[R1Tower].set(1);
                                // Two resource entries are set along with the counter. All of
                                // these writes happen before loadLevel.
                                Profile.curProfile.resources[23].set(1);
                                Profile.curProfile.resources[22].set(1);
                                newLevel = 5;
                                newScene = 6;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 2:
                                newLevel = 5;
                                newScene = 11;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 3:
                                Profile.curProfile.timesBeen[R3Tower].set(1);
                                Profile.curProfile.marketResources[26].set(1);
                                newLevel = 5;
                                newScene = 19;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 4:
                                newLevel = 5;
                                newScene = 29;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 5:
                                Profile.curProfile.timesBeen[R5Tower].set(1);
                                Profile.curProfile.resources[28].set(1);
                                Profile.curProfile.marketResources[29].set(1);
                                newLevel = 5;
                                newScene = 39;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 6:
                                Profile.curProfile.timesBeen[R6Tower].set(1);
                                Profile.curProfile.resources[30].set(1);
                                newLevel = 5;
                                newScene = 48;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 7:
                                newLevel = 5;
                                newScene = 58;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                        }
                        break;
                    case 8:
                        // Level 8 scenes 0, 1 and 2 come from level 5 scenes 11, 37 and 59. Scenes
                        // 0 and 2 mark R2Tower and R7Tower; scene 1 only moves on to scene 38.
                        switch (nextTask) {
                            case 0:
                                Profile.curProfile.timesBeen[R2Tower].set(1);
                                Profile.curProfile.resources[24].set(1);
                                newLevel = 5;
                                newScene = 12;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 1:
                                newLevel = 5;
                                newScene = 38;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 2:
                                Profile.curProfile.timesBeen[R7Tower].set(1);
                                Profile.curProfile.marketResources[32].set(1);
                                newLevel = 5;
                                newScene = 60;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                        }
                        break;
                    case 9:
                        // Level 9 scenes 0 to 3 come from level 5 scenes 15, 24, 34 and 44. Each
                        // marks the Story counter of regions 3 to 6 in turn, which the building
                        // cases read to choose later scenes.
                        switch (nextTask) {
                            case 0:
                                Profile.curProfile.timesBeen[R3Story].set(1);
                                newLevel = 5;
                                newScene = 16;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 1:
                                Profile.curProfile.timesBeen[R4Story].set(1);
                                newLevel = 5;
                                newScene = 25;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 2:
                                Profile.curProfile.timesBeen[R5Story].set(1);
                                newLevel = 5;
                                newScene = 35;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                            case 3:
                                Profile.curProfile.timesBeen[R6Story].set(1);
                                newLevel = 5;
                                newScene = 45;
                                SceneProcessor.loadLevel(newLevel, newScene);
                                break;
                        }
                        break;
                    case 10:
                        // Unlike the Town cases, this sets only justArrived, not showTasks, and
                        // ignores nextTask.
                        GlobalMapScene.justArrived = true;
                        SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                        break;
                }
                break;
            // Building ids only choose: they set newLevel and newScene, to level 5 in every case
            // here, and return without loading, so the load is left to the caller.
            case 2067000:
                newLevel = 5;
                newScene = 3;
                break;
            case 2068000:
                // While R1Tower is 0 the building leads to scene 5, which starts level 7 scene 1;
                // once that level marks R1Tower as 1, it leads to scene 7. Any other counter value
                // leaves -1.
                switch (Profile.curProfile.timesBeen[R1Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 5;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 7;
                        break;
                }
                break;
            case 2070000:
                newLevel = 5;
                newScene = 8;
                break;
            case 2073000:
                // Same scheme for R2Tower. Scene 10 leads on through level 7 scene 2 to level 8
                // scene 0, which marks R2Tower; after that the building leads to scene 13.
                switch (Profile.curProfile.timesBeen[R2Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 10;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 13;
                        break;
                }
                break;
            case 2074000:
                newLevel = 5;
                newScene = 14;
                // resources[25] is set as soon as this id is chosen, before any scene loads, so
                // picking the building changes the profile whether or not scene 14 is later
                // loaded.
                Profile.curProfile.resources[25].set(1);
                break;
            case 2077000:
                // R3Story is set by finishing level 9 scene 0. Before that the building leads to
                // scene 15, which starts that level; after it, to scene 21.
                switch (Profile.curProfile.timesBeen[R3Story].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 15;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 21;
                        break;
                }
                break;
            case 2078000:
                // The break inside the if leaves the outer switch, so while R3Story is 0 scene 22
                // is chosen and R3Tower is not read. Example: with R3Story at 1 and R3Tower at 0
                // the result is scene 18, which leads to level 7 scene 3; with R3Tower at 1 it is
                // scene 20.
                if (Profile.curProfile.timesBeen[R3Story].get() == 0) {
                    newLevel = 5;
                    newScene = 22;
                    break;
                }
                switch (Profile.curProfile.timesBeen[R3Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 18;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 20;
                        break;
                }
                break;
            case 2079000:
                newLevel = 5;
                newScene = 23;
                break;
            case 2084000:
                // While R4Story is 0 the building leads to scene 24, which starts level 9 scene 1;
                // after that level ends, to scene 26.
                switch (Profile.curProfile.timesBeen[R4Story].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 24;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 26;
                        break;
                }
                break;
            case 2085000:
                // Same gate as 2078000. R4Story 0 gives scene 32. Otherwise R4Tower 0 gives scene
                // 28, which chains through level 7 scene 4 and level 6 scene 0, the latter marking
                // R4Tower; R4Tower 1 gives scene 31.
                if (Profile.curProfile.timesBeen[R4Story].get() == 0) {
                    newLevel = 5;
                    newScene = 32;
                    break;
                }
                switch (Profile.curProfile.timesBeen[R4Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 28;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 31;
                        break;
                }
                break;
            case 2086000:
                // R5Story 0 gives scene 42. Otherwise R5Tower 0 gives scene 37, which leads
                // through level 8 scene 1 and level 5 scene 38 to level 7 scene 5, where R5Tower
                // is marked; R5Tower 1 gives scene 40.
                if (Profile.curProfile.timesBeen[R5Story].get() == 0) {
                    newLevel = 5;
                    newScene = 42;
                    break;
                }
                switch (Profile.curProfile.timesBeen[R5Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 37;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 40;
                        break;
                }
                break;
            case 2089000:
                // While R5Story is 0 the building leads to scene 34, which starts level 9 scene 2;
                // after that level ends, to scene 41.
                switch (Profile.curProfile.timesBeen[R5Story].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 34;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 41;
                        break;
                }
                break;
            case 2092000:
                newLevel = 5;
                newScene = 33;
                break;
            case 2098000:
                newLevel = 5;
                newScene = 43;
                break;
            case 2099000:
                // While R6Story is 0 the building leads to scene 44, which starts level 9 scene 3;
                // after that, to scene 50.
                switch (Profile.curProfile.timesBeen[R6Story].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 44;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 50;
                        break;
                }
                break;
            case 2101000:
                // R6Story 0 gives scene 51. Otherwise R6Tower 0 gives scene 47, which starts level
                // 7 scene 6, where R6Tower is marked; R6Tower 1 gives scene 49.
                if (Profile.curProfile.timesBeen[R6Story].get() == 0) {
                    newLevel = 5;
                    newScene = 51;
                    break;
                }
                switch (Profile.curProfile.timesBeen[R6Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 47;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 49;
                        break;
                }
                break;
            case 2105000:
                // R7Story is set to 1 when level 5 scene 53 ends, not by a level 9 scene. Before
                // that the building leads to scene 53 and after it to 62. The value 2 written at
                // game end matches neither case.
                switch (Profile.curProfile.timesBeen[R7Story].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 53;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 62;
                        break;
                }
                break;
            case 2110000:
                // R7Story 0 gives scene 63. Otherwise R7Tower 0 gives scene 57, which chains
                // through level 7 scene 7, level 6 scene 1 and level 8 scene 2, the last marking
                // R7Tower; R7Tower 1 gives scene 61.
                if (Profile.curProfile.timesBeen[R7Story].get() == 0) {
                    newLevel = 5;
                    newScene = 63;
                    break;
                }
                switch (Profile.curProfile.timesBeen[R7Tower].get()) {
                    case 0:
                        newLevel = 5;
                        newScene = 57;
                        break;
                    case 1:
                        newLevel = 5;
                        newScene = 61;
                        break;
                }
                break;
            case 2112000:
                newLevel = 5;
                newScene = 52;
                // As with 2074000, resources[33] is set at the moment of choosing, before the
                // caller loads anything.
                Profile.curProfile.resources[33].set(1);
                break;
        }
    }
}
