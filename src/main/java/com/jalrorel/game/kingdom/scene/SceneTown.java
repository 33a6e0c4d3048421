/*
 * Runs the town screen and its dialogs as one scene object that switches among fifteen sub-scene
 * ids. initScene rebuilds the atlas list, the texts and the visible objects for each id, and
 * several of its branches divert to another sub-scene, such as the build dialog or a yes/no
 * question. processPressed dispatches each tapped zone id by curScene and changes
 * Profile.curProfile resources, market stock and building levels using the static price and
 * produce tables. After most such changes it calls TaskManager.processTasks, which may switch to
 * the quest list. Static fields such as marketArray, marketToBay, bayCount, currValue and
 * buildingToBuild carry a choice from one sub-scene into the next initScene, so they must be set
 * before that call. update runs each frame: it handles a deferred task recheck, the task hint
 * timeout, hold-to-repeat of the plus and minus buttons, and a banner countdown, while the static
 * dayPassed and newZoneOpened change the profile without a scene.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.AppSurface;
import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.currentdata.TaskManager;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.OnResultListener;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import javax.microedition.khronos.opengles.GL10;

public class SceneTown extends BaseScene {
    
    /**
     * Building index, not profile slot, of the mage tower (SCENE_MAGICTOWER - 1); build and
     * setUpProdece special-case it, and dayPassed reads its produce row through it.
     */
    public static final int BUILDING_MAGES_TOWER = 8;
    
    /**
     * Sub-scene ids: each selects a row of sceneData and is compared with curScene. Ids 1 to 9
     * except SCENE_MARKET are workshop screens whose building index is id - 1, e.g. SCENE_SMELTERY
     * 5 gives building 4 and profile slot buildPath[4] = 6.
     */
    public static final int SCENE_TOWN = 0;
    public static final int SCENE_CITYHALL = 1;
    public static final int SCENE_MARKET = 2;
    public static final int SCENE_SAWMILL = 3;
    public static final int SCENE_BRICKYARD = 4;
    public static final int SCENE_SMELTERY = 5;
    public static final int SCENE_SMITHY = 6;
    public static final int SCENE_MILL = 7;
    public static final int SCENE_BACKERY = 8;     
    public static final int SCENE_MAGICTOWER = 9;
    public static final int SCENE_BUILD = 10;
    public static final int SCENE_BAY = 11;
    public static final int SCENE_QUEST = 12;    
    public static final int SCENE_CUSTOM_QUESTION = 13; 
    public static final int SCENE_RES_HINT = 14;
    
    /**
     * Text object ids for produce amounts, indexed by building index. Entry 0 receives positive
     * outputs of ordinary buildings and entry k + 1 the k-th pair of the produce row.
     * drawBuildingProduce writes only when the row is long enough, so the empty market row is
     * never written, and neither is the mage tower's leading -1, because its n starts at 1.
     */
    public static final int[][] textOfProduce = {
        {8017000},
        {},
        {11025000,11026000},
        {7025000,7026000},
        {12025000,12026000,12027000},
        {13027000,13028000,13029000,13030000},
        {10025000,10026000},
        {6026000,6027000,6028000},                
        {-1,9023000,9024000,9025000,9026000,9027000,9028000,9029000}
    };
    
    /**
     * Product id per building index: buildNow offers it when the cost can't be paid, and build
     * offers it for mage tower upgrades in the freemium build.
     */
    public static final int[] buyBuildingProducts = {8, 7, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Tap zone ids per building index in a fixed role order, [0] quit, [1] process, [2] minus, [3]
     * plus, because processProduceClick dispatches on the position. Rows with one entry have only
     * quit, and update treats the last two entries of rows 2 to 7 as the repeatable minus and
     * plus.
     */
    public static final int[][] tapOfProduce = {
        {8012000},
        {},
        {11016000,11019000,11017000,11018000},
        {7016000,7019000,7017000,7018000},
        {12017000,12020000,12018000,12019000},
        {13018000,13021000,13019000,13020000},
        {10016000,10019000,10017000,10018000},
        {6017000,6020000,6018000,6019000},
        {9018000}
    };    
    
    /**
     * Four parallel arrays indexed by task row: the text area, tap zone and checkbox object of
     * each row in SCENE_QUEST.
     */
    public static final int[] taskTextArea = { 17014000,17015000,17016000,17017000};
    public static final int[] taskTapZones = {17010000,17011000,17012000,17013000};
    public static final int[] taskCheckBoxBody = {17004000,17005000,17006000,17007000};
    /**
     * Result of TaskManager.getTexts, set on entering SCENE_QUEST: element 0 is the objective
     * title text id, then (text id, flag) pairs, one per task row. processPressed and
     * enableTaskHint read it later, so it stays null until the quest list has been shown once.
     */
    private int[] tasks;

    /**
     * Coin price per resource index in the premium build; a 0 keeps the resource out of the
     * market, since drawMarket and marketBuy skip zero prices.
     */
    public static final int[] itemPrices_premium = {
        1,1,2,2,2,6,8,0,2,2,8,4,10,24,5,7,20,30,50,70,100,0,0
    ,0,0,0,30,0,0,100,0,0,300,0
    };  
    
    /**
     * Freemium price table with the same indexing and zeros in the same positions, so the same
     * resources are tradable in both builds.
     */
    public static final int[] itemPrices_freemium = {
        3,3,10,10,12,12,12,0,5,10,80,40,100,300,25,50,100,150,200,250,300,0,0
    ,0,0,0,300,0,0,1500,0,0,4500,0
    };  
    
    /**
     * Active price table, sized like the premium one; this class only reads it, indexed by
     * resource index.
     */
    public static final int[] itemPrices = new int[itemPrices_premium.length];    
    
    /**
     * Per building index, per target level, a flat list of (resource index, amount) pairs to pay;
     * entry lvl is the cost of reaching level lvl, so entry 0 is the first build from -1. Pairs
     * are in ascending resource index, which build relies on when it lays out the cost icons.
     * Example: sawmill (index 2) level 1 costs 15 of resource 1 and 7 of resource 8.
     */
    public static final int[][][] buildingPrices_premium = {
        {{0,30},{1,10,8,5},{8,20,9,10,10,5},{6,60,8,160,9,160,10,65,12,10,13,5}},
        {{1,15,8,5},{8,90,9,80,10,35,12,5,13,5}},
        {{0,6,1,5},{1,15,8,7}},
        {{1,10,8,10},{8,45,9,20,10,3,13,1}},
        {{8,5,9,10},{8,5,9,20,10,3,11,2,13,1}},
        {{8,20,9,10,10,3},{8,90,9,80,10,35,12,5,13,5}},
        {{8,20,9,5,10,3,13,2},{8,90,9,80,10,35,12,5,13,5}},
        {{8,40,9,20,10,10,13,2},{8,160,9,160,10,65,12,10,13,5}},
       
        //mage tower
        {{1,10,8,5},{1,15,2,5,8,7},{8,20,9,10,10,5},{8,45,9,20,10,5,11,2,13,1}, {5,5,8,90,9,80,10,35,12,5,13,5},
            {5,60,6,60,8,160,9,160,10,65,12,10,13,5},{5,70,6,80,8,220,9,180,10,80,12,15,13,5}}
    }; 
    
    /**
     * Freemium cost table with the same shape: for building indexes 0 to 7 every level after 0
     * costs only resource 7, the coin counter in the header, while the mage tower rows equal the
     * premium ones.
     */
    public static final int[][][] buildingPrices_freemium = {
        {{0,30},{7,600},{7,600},{7,600}},
        {{1,40,8,20},{7,500}},
        {{0,6,1,5},{7,500}},
        {{1,50,8,40},{7,500}},
        {{8,30,9,30},{7,500}},
        {{8,35,9,35,10,7},{7,500}},
        {{8,35,9,30,10,7, 13, 7},{7,500}},
        {{8,80,9,60,10,30,13,10},{7,500}},
       
        //mage tower
        {{1,10,8,5},{1,15,2,5,8,7},{8,20,9,10,10,5},{8,45,9,20,10,5,11,2,13,1}, {5,5,8,90,9,80,10,35,12,5,13,5},
            {5,60,6,60,8,160,9,160,10,65,12,10,13,5},{5,70,6,80,8,220,9,180,10,80,12,15,13,5}}
    }; 
    
    /**
     * Active cost table, same shape as the premium one, read by build, canBuild and buildNow.
     */
    public static final int[][][] buildingPrices = new int[buildingPrices_premium.length][][];
    
    /**
     * Per building index and current level, (resource index, delta per run) pairs: negative deltas
     * are consumed, positive ones produced, each multiplied by the run count. Example: smeltery
     * (index 4) level 0 {2,-2,3,-2,10,1} with 3 runs takes 6 each of resources 2 and 3 and gives 3
     * of resource 10. Row 0 gives the city hall's daily coins and row 8 the mage tower's daily
     * items in dayPassed.
     */
    public static final int[][][] buildingProduce_premium = {
        {{7,1},{7,10},{7,20},{7,40}},
        {},
        {{0,-2,8,1},{0,-1,8,1}},
        {{1,-2,9,1},{1,-1,9,1}},
        {{2,-2,3,-2,10,1},{2,-1,3,-1,10,1}},
        {{2,-2,8,-2,10,-2,13,1},{2,-1,8,-1,10,-1,13,1}},
        {{4,-2,11,1},{4,-1,11,1}},
        {{0,-2,11,-2,12,1},{0,-1,11,-1,12,1}},
        
        //mage tower
        {{14,1},{14,1,15,1},{14,1,15,1,16,1},{14,1,15,1,16,1,17,1},{14,1,15,1,16,1,17,1,18,1},
            {14,1,15,1,16,1,17,1,18,1,19,1},{14,1,15,1,16,1,17,1,18,1,19,1,20,1}}
    }; 
    
    /**
     * Freemium produce table with the same shape; several workshops consume more per run, e.g.
     * brickyard (index 3) level 0 takes 3 of resource 1 instead of 2.
     */
    public static final int[][][] buildingProduce_freemium = {
        {{7,1},{7,10},{7,20},{7,40}},
        {},
        {{0,-2,8,1},{0,-1,8,1}},
        {{1,-3,9,1},{1,-2,9,1}},
        {{2,-5,3,-5,10,1},{2,-3,3,-3,10,1}},
        {{2,-3,8,-3,10,-3,13,1},{2,-2,8,-2,10,-2,13,1}},
        {{4,-5,11,1},{4,-3,11,1}},
        {{0,-2,11,-2,12,1},{0,-1,11,-1,12,1}},
        
        //mage tower
        {{14,1},{14,1,15,1},{14,1,15,1,16,1},{14,1,15,1,16,1,17,1},{14,1,15,1,16,1,17,1,18,1},
            {14,1,15,1,16,1,17,1,18,1,19,1},{14,1,15,1,16,1,17,1,18,1,19,1,20,1}}
    };    
    
    /**
     * Active produce table, same shape, read by initScene, setUpProdece, processProduceClick and
     * dayPassed; setUpProdece treats its row count minus one as the top level.
     */
    public static final int[][][] buildingProduce = new int[buildingProduce_premium.length][][];
    
    /**
     * Atlas indexes loaded for the town whatever is built; initAtlas puts them at the front of
     * atlasIndexesToLoadOnStart.
     */
    public static final int[] baseAtlasIndexes = {1,2,3,4,5,6};
    /**
     * Indexed by profile building slot, then level: the atlas index of that building at that
     * level. Row length minus one is the highest level, the limit tested by build, canBuild,
     * buildNow and the freemium upgrade offer. Slot 12 has one entry, so it cannot be upgraded
     * past level 0.
     */
    public static final int[][] atlasIndexesOfBuildings = {
        {10,11,12,13},
        {14,15,16,17,18,19,20},
        {21},
        {22},
        {23},
        {24},
        {25,26},
        {27},
        {28,29},
        {30,31},
        {32,33},
        {34,35},
        {36},
        {38,39}
    }; 

    
    /**
     * Names by profile slot, used only for upgrade tracking in buildNow; a null entry sends no
     * event.
     */
    public static final String[] BUILDING_NAMES = {
        "CityHall",
        "MageTower",
        null,
        null,
        null,
        null,
        "Foundry",
        null,
        "Quarry",
        "Mill",
        "Sawmill",
        "Forge",
        null,
        "Bakery"
    };
    
    /**
     * Maps building index (scene id - 1) to profile building slot, e.g. building 2 to slot 10.
     * initTexts also loops over its length, 9, as the number of buildings.
     */
    public static final int[] buildPath = {0,12,10,8,6,11,9,13,1};      //scene ids to town buildings
    /**
     * Building index chosen by build: initTexts picks the SCENE_BUILD header from it, and buildNow
     * pays for and raises it, so build sets it before initScene(SCENE_BUILD).
     */
    public static int buildingToBuild = 0;    
    /**
     * Icon object per resource index, 34 of them, matching the price tables; initScene hides them
     * all and each scene then shows and positions the ones it needs.
     */
    public static final int[] items = {4033000,4029000,4004000,4010000,4007000,4013000,4006000,4016000,
                                4018000,4002000,4015000,4012000,4001000,4009000,4025000,4028000,
                                    4022000,4026000,4027000,4024000,4023000,4032000,4008000,
                                        4017000, 4005000, 4019000, 4020000, 4014000, 4021000, 4034000, 
                                            4031000, 4011000, 4030000, 4003000};

    /**
     * Seven amount texts under the icons in SCENE_BUILD, as many as the longest cost row has pairs
     * (the mage tower's top level).
     */
    public static final int[] itemTexts = {15011000,15012000,15013000,15014000,15015000,15016000,15017000};
    /**
     * Marker object per building index on the town map; TaskManager.getBuildIds returns indexes
     * into this array.
     */
    public static final int[] buildHint = {1013000,1014000,1015000,1016000,1017000,1018000,1019000,1020000,1021000};
    /**
     * Three upgrade controls per building index, starting at building * 3. The middle one is the
     * zone that opens build, and -1 entries mark the market, which has none.
     */
    public static final int[] upgrade = {8003000,8013000,8018000,-1,-1,-1,
                                            11006000,11020000,11027000,
                                            7006000,7020000,7027000,
                                            12006000,12021000,12028000,
                                            13006000,13022000,13031000,
                                            10006000,10020000,10027000,
                                            6006000,6021000,6029000,
                                            9003000,9019000,9030000};

    //market        
    public static final int[] marketTexArea = {16033000,16034000,16035000,16036000,16037000,16038000,
                                                16039000,16040000,16041000,16032000};
    /**
     * Tap zone per visible market cell, parallel to marketTexArea; cells 0 to 4 form the first row
     * and 5 to 9 the second, as drawMarket lays them out.
     */
    public static final int[] MarketTapzones = {16020000,16021000,16022000,16023000,16024000,16025000,
                                                16026000,16027000,16028000,16019000};

    /**
     * SCENE_BUILD header string ids: entries 0 to 8 are used while the building is unbuilt,
     * entries 9 to 17 once it is built, both offset by building index.
     */
    public static final int[] BuildUpgrateHeaderText = {74,82,75,76,77,78,79,80,81,83,91,84,85,86,87,88,89,90};
    
    /**
     * Spacing in scene units: itemWidth between icons in the build dialog, market and task hint,
     * itemHeight between the two market rows.
     */
    private int itemWidth = 60;
    private int itemHeight = 84;
    
    /**
     * Time of the last accepted minus or plus step on a workshop screen; a press within 30 ms of
     * it is ignored, which paces the hold-to-repeat in update.
     */
    private long lastCounterTick = System.currentTimeMillis();

    
    /**
     * Set by processApplyProduct and cleared by the next update, which then runs
     * recheckLevelComplete with a GL context.
     */
    public static boolean bForceRecheckLevelComplete = false;

    /**
     * Tracking names per resource index for market purchases; a null entry, or an index past the
     * end, sends no event.
     */
    private static final String[] BUY_RES_NAMES = {"Buy0","Buy1","Buy2","Buy3","Buy4","Buy5",
                                                   "Buy6",null,null,null,null,null,
                                                   null,null,"BuyHint","BuyPick","BuyBomb",
                                                   "BuyLightning","BuyNapalm","BuyColor","BuyChain",
                                                   null,"BuyInstr"};  
    
    
    
    /**
     * Set to 1 on entering a workshop, or to 0 when stock is short; minus and plus change it, and
     * processing multiplies every produce delta by it.
     */
    public static int currValue = 0;                   //number of produce
    
    /**
     * Market paging: marketShift is the list position shown in the first cell (a multiple of 10),
     * marketMax the number listed from there on, marketMaxVisible the cells drawn on this page, at
     * most 10.
     */
    private static int marketShift = 0;
    private static int marketMax = 0;
    private static int marketMaxVisible = 0;
    /**
     * Resource index chosen for the trade dialog; marketBuy sets it before initScene(SCENE_BAY).
     */
    private static int marketToBay = 0;
    /**
     * Being static, the mode survives leaving the market, and initScene(SCENE_MARKET) redraws in
     * the mode last used.
     */
    private static int marketArray = 0;                 //0 - player res, 1 - market res
    /**
     * Units in the open trade dialog; it is set only by drawMarketDialog, so the shown count and
     * price stay in step with it.
     */
    public static int bayCount = 0;
    
    /**
     * Start time of the task hint in ms, 0 when none is shown; update clears the hint 2000 ms
     * after it.
     */
    public static long hintTime = 0; 
    /**
     * Task hint layout: the panel sits at y = hintY + (task - 1) * hintYShift and its icons
     * hintYElementShift lower, so task 2 puts the panel at 40 and the icons at -36.
     */
    public static int hintY = 108;
    public static int hintYShift = -68;
    public static int hintYElementShift = -76;
    /**
     * Seven amount texts of the task hint, one per required resource.
     */
    public static int [] hintTexts = {18002000,18003000,18004000,18005000,18006000,18007000,18008000};
    
    
    /**
     * Time of the last ACTION_DOWN, or -1 after ACTION_UP; update repeats a held button only while
     * it is not -1.
     */
    public static long lastTapTime = -1;
    
    
    /**
     * Text and callback of the pending question, set by showQuestion; with no listener, a tap in
     * the question scene just returns to the town.
     */
    private String showQuestion_text = null;
    private OnResultListener showQuestion_listener = null;
    
    
    
    /**
     * Registers the sounds, then fills sceneData, the start atlas list, the texts and glowButtons;
     * initAtlas reads Profile.curProfile, so a profile must exist before construction.
     */
    public SceneTown() {
        // Clears the inherited list first, so loadSounds loads only this scene's sounds.
        sounds.clear();
        
        
        
        sounds.add("btn_down.ogg");

        sounds.add("town_bakery.ogg");
        sounds.add("town_brickyard.ogg");
        sounds.add("town_build.ogg");
        sounds.add("town_cityhall.ogg");
        sounds.add("town_magic.ogg");
        sounds.add("town_mill.ogg");
        sounds.add("town_mint.ogg");
        sounds.add("town_sawmill.ogg");
        sounds.add("town_smeltery.ogg");
        sounds.add("town_smithy.ogg");
        
        sounds.add("objective_show.ogg");
        sounds.add("objective_complete.ogg");
        
        loadSounds();
        
        // One row per sub-scene id, in id order; each row lists (object id, flag) pairs over the
        // same objects, and rows differ only in which flags are 1. For example, the market row
        // sets the flag for 16000000, and the resource hint row sets it for 15000000 and 5000000.
        sceneData = new int[][]{
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,1,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,1,1033000,1,18000000,0,5000000,0},  //town
            {6000000,0,7000000,0,8000000,1,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //cityhall
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,1,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //market
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,1,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //sawmill
            {6000000,0,7000000,1,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //brickyard
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,1,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //smelter
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,1,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //smithy
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,1,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //mill
            {6000000,1,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //bakery
            {6000000,0,7000000,0,8000000,0,9000000,1,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //mage tower
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,1,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //build
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,0,14000000,1,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //bay
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,1,2000000,0,15000000,0,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //quests
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,1,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,0},  //custom question
            {6000000,0,7000000,0,8000000,0,9000000,0,10000000,0,11000000,0,12000000,0,13000000,0,17000000,0,2000000,0,15000000,1,14000000,0,16000000,0,1013000,0,1014000,0,1015000,0,1016000,0,1017000,0,1018000,0,1019000,0,1020000,0,1021000,0,1034000,0,1033000,0,18000000,0,5000000,1}  ///resource hints
            
        };      
        
        // Builds the atlas list and texts before any initScene has run.
        initAtlas();
        initTexts(SCENE_TOWN);
        
        //set up glow buttons
        glowButtons = new int[][]
        {
            {8013000,8001000},{11020000,11004000},{7020000,7004000},{12021000,12004000},
            {13022000,13004000},{10020000,10004000},{6021000,6004000},{9019000,9001000},
            {1034000,1001000},
            {17009000,17001000},
            {1033000,1002000},{2010000,1003000},{2011000,1004000},{2012000,1005000},
            {2013000,1006000},{2014000,1007000},{2015000,1008000},{2016000,1009000},
            {2017000,1010000},{2018000,1011000},
            {6017000,6005000},{6018000,6001000},{6019000,6002000},{6020000,6003000},{7016000,7005000},
            {7017000,7001000},{7018000,7002000},{7019000,7003000},{10016000,10005000},{10017000,10001000},
            {10018000,10002000},{10019000,10003000},{11016000,11005000},{11017000,11001000},
            {11018000,11002000},{11019000,11003000},{12017000,12005000},{12018000,12001000},
            {12019000,12002000},{12020000,12003000},{13018000,13005000},{13019000,13001000},
            {13020000,13002000},{13021000,13003000},
            {8012000,8002000},{9018000,9002000},
            {15007000,15001000},{15006000,15002000},
            {14010000,14004000},{14013000,14003000},{14011000,14001000},{14012000,14002000},
            {16017000,16004000},{16018000,16005000},
            {16031000,16003000},{16029000,16002000},{16030000,16001000},
            {5008000,5001000},{5009000,5002000}
        };
    }
    
    
    
    public final boolean isInterfacePath(int path) {
        return false;
    }
    
    
    /**
     * Removing hint 42 queues hint 43 with the same second argument, 10, used for hint 42 in
     * processPressed.
     */
    public void hintRemoved(int idx) {
        if (idx == 42) {
            addHint(43, 10);        
        }
    }

    /**
     * Dispatches a tapped zone id by the current sub-scene. The workshop range test comes before
     * the town switch, so taps on SCENE_CITYHALL go through processProduceClick.
     */
    public void processPressed(int zone, GL10 gl) {     // TOWN,BUILD,MARKET,BAY, MILL,
                                                        //SAWMILL,BRICKYARD,SMELTERY,SMITHY,BAKERY,MAGIC TOWER, 
                                                        //QUEST,RES ITEMS
        if (curScene == SCENE_CUSTOM_QUESTION) {
            // With no listener the question simply returns to the town.
            if (showQuestion_listener == null) {
                initScene(SCENE_TOWN, gl);
            } else {
                // Only 15007000 counts as yes; any other zone, including 15006000 sent by onBack,
                // answers no. The listener itself picks the next scene.
                showQuestion_listener.onResult(zone == 15007000);//OK - true, othewise false
            }
        } else if (curScene == SCENE_RES_HINT) {
            // Opens the main menu's buy dialog: the array's second element is the scene to come
            // back to and the third is a product id, as in showBuyQuestion.
            if (zone == 5008000) { //btnBuyHints
                MainMenuScene.achievmentsFromMap = new int[] {10, SCENE_TOWN, 3};
                SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG);                
            } else if (zone == 5009000) {   //btnCancel
                initScene(SCENE_TOWN, gl);
            }            
        } else if (curScene > SCENE_TOWN && curScene < SCENE_BUILD && curScene != SCENE_MARKET) {
            // Workshop screens pass their building index, the scene id minus one.
            processProduceClick(zone, curScene - 1, gl);
        }
        
        else if (curScene == SCENE_QUEST) {
            
            if (zone == 17009000) {                                 //quit
                initScene(SCENE_TOWN, gl);        
                
                if (!addHint(42, 10)) {
                    addHint(44);
                }                
            } else {     
                // Row i belongs to task pair i + 1 (pair 0 is the title), and only rows whose pair
                // flag is 0 react by showing the resource hint.
                for (int i = 0; i < tasks.length/2 - 1; i++) {
                    if (taskTapZones[i] == zone && tasks[(i + 1)*2 + 1] == 0) { //items tap
                        enableTaskHint(i + 1); 
                        break;
                    }
                }                
            }            
            
        } else if (curScene == SCENE_MARKET) {
            // Cells are matched before the other buttons, and only cells drawn on this page can
            // match.
            for (int i = 0; i < marketMaxVisible; i++) {
                if (zone == MarketTapzones[i]) {
                    marketBuy(i, gl);       //clicked item                    
                    return; 
                }                
            }
            
            if (zone == 16018000) {                         //quit
                initScene(SCENE_TOWN, gl);                
            } else if (zone == 16029000) {                  //page right
                // Pages forward only while more than 10 resources are listed from the current page
                // on: with 23 listed, pages start at 0, 10 and 20, after which marketMax is 3 and
                // paging stops.
                if (marketMax > 10) {
                    marketShift += 10;
                    drawMarket(marketArray, gl);
                }
            } else if (zone == 16030000) {                  //page left
                // Steps back one page, so marketShift stays a multiple of 10 and never goes below
                // 0.
                if (marketShift > 0) {
                    marketShift -= 10;
                    drawMarket(marketArray, gl);
                }
            } else if (zone == 16017000) {
                marketShift = 0;
                drawMarket(1, gl);
                addHint(59);
            } else if (zone == 16031000) {
                marketShift = 0;
                drawMarket(0, gl);  
            }                
        } else if (curScene == SCENE_BAY) {
            // Leaving the trade dialog goes back to the market, not to the town.
            if (zone == 14010000) {             //quit
                initScene(SCENE_MARKET, gl);
            } else if (zone == 14013000) {      //process
                int b = 1;
                int mul = HCLib.isFreemiumVersion() ? 2 : 1;
                
                if (Profile.curProfile.isSaleAviable) b = 2;        //special aviable reduced price
                
                int price = itemPrices[marketToBay];
                int val = (marketArray == 0) ? -1 : 1;
                
                if (marketArray == 0) {
                    price = Math.max(1, price / mul);
                    b = 1;
                } else if ((bayCount > 0) && (marketToBay >= 0) && (marketToBay < BUY_RES_NAMES.length) && (BUY_RES_NAMES[marketToBay] != null)) {
                    for (int i = 0; i < bayCount; i++) {
                        int nStage = Profile.curProfile.currentTask + 1;
                        Utils.track("\\Stage" + nStage + "\\" + BUY_RES_NAMES[marketToBay]);
                        Utils.track("\\BuyOverallStage" + nStage);
                        Utils.track("\\Overall" + BUY_RES_NAMES[marketToBay]);
                    }
                }
                
                Profile.curProfile.resources[marketToBay].add(val * bayCount);
                // The product is formed before the division, so rounding happens once per batch: 1
                // unit at price 3 during a sale costs 3 / 2 = 1 coin.
                Profile.curProfile.resources[7].sub(val * bayCount * price / b);
                Profile.curProfile.marketResources[marketToBay].sub(val * bayCount);
                Profile.curProfile.recalcAchievments();
                
                // A task completed by this trade shows the quest list with its sound instead of
                // the market.
                if (TaskManager.processTasks()) {
                    initScene(SCENE_QUEST, gl);
                    SoundManager.playSound("objective_complete.ogg");
                } else {
                    initScene(SCENE_MARKET, gl);
                }
                
            } else if (zone == 14012000) {      //+
            // Cost of one more unit, max(1, (bayCount + 1) * price / divisor) with divisor 2
            // during a sale; going from 2 to 3 units at price 7 during a sale needs 10 coins.
            int val = 1;
            if (Profile.curProfile.isSaleAviable) val = 2;          //special aviable reduced price
            int cur = Math.max(1, (bayCount + 1) * itemPrices[marketToBay] / val);
            
            // Selling is limited only by the player's stock, which must exceed the current count;
            // buying also needs enough coins and market stock above the count.
            if (marketArray == 0) {  //for not sale
                if (Profile.curProfile.resources[marketToBay].get() > bayCount) {                        
                        drawMarketDialog(bayCount + 1, gl);
                }
            } else {                                                        //for sale
                if (Profile.curProfile.resources[7].get() >= cur) {
                     if (Profile.curProfile.marketResources[marketToBay].get() > bayCount) {
                            drawMarketDialog(bayCount + 1, gl);
                    }
                }    
            }
            } else if (zone == 14011000) {      //-
                // The count never goes below 1 through this button.
                if (bayCount > 1) {
                        drawMarketDialog(bayCount - 1, gl);
                }
            }
        }          
        else if (curScene == SCENE_BUILD) {
            // The confirm zone pays for and builds buildingToBuild, or offers a purchase when that
            // is not affordable.
            if (zone == 15007000) {             //do build/upgrade
                buildNow(gl);
            } else if (zone == 15006000) {      //quit
                initScene(SCENE_TOWN, gl);
            }                
        } else {
            
            switch (curScene) {
                
                case SCENE_TOWN:
                {
                    switch (zone) {
                        // Zones 2001000 to 2009000 follow buildPath order; a slot at -1 is
                        // unbuilt, so the tap stays in the town without the tap sound. Workshop
                        // taps set bOfferToBuyRes, which initScene reads for this one entry only.
                        case 2001000:   //cityhall
                            if (Profile.curProfile.buildings[buildPath[0]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }   
                            initScene(SCENE_CITYHALL, gl);
                            break;
                        case 2002000:   //market
                            if (Profile.curProfile.buildings[buildPath[1]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }   
                            initScene(SCENE_MARKET, gl);
                            break;
                        case 2003000:   //sawmill
                            if (Profile.curProfile.buildings[buildPath[2]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }   
                            bOfferToBuyRes = true;
                            initScene(SCENE_SAWMILL, gl);
                            break;
                        case 2004000:   //brickyard
                            if (Profile.curProfile.buildings[buildPath[3]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }                                             
                            bOfferToBuyRes = true;
                            initScene(SCENE_BRICKYARD, gl);
                            break;
                        case 2005000:   //smelter
                            if (Profile.curProfile.buildings[buildPath[4]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }                                             
                            bOfferToBuyRes = true;
                            initScene(SCENE_SMELTERY, gl);
                            break;
                        case 2006000:   //smith
                            if (Profile.curProfile.buildings[buildPath[5]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }                                             
                            bOfferToBuyRes = true;
                            initScene(SCENE_SMITHY, gl);
                            break;
                        case 2007000:   //mill
                            if (Profile.curProfile.buildings[buildPath[6]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }                                             
                            bOfferToBuyRes = true;
                            initScene(SCENE_MILL, gl);
                            break;
                        case 2008000:   //bakery
                            if (Profile.curProfile.buildings[buildPath[7]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }                                             
                            bOfferToBuyRes = true;
                            initScene(SCENE_BACKERY, gl);
                            break;
                        case 2009000:   //tower
                            if (Profile.curProfile.buildings[buildPath[8]].get() == -1) {
                                bIgnoreTapSound = true;
                                break;
                            }   
                            initScene(SCENE_MAGICTOWER, gl);
                            break;
                        // Zones 2010000 to 2018000 open the same scenes without the built check;
                        // for an unbuilt workshop or market, initScene then opens the build dialog
                        // instead.
                        case 2010000:   //cityhall
                            initScene(SCENE_CITYHALL, gl);
                            break;
                        case 2011000:
                            initScene(SCENE_MARKET, gl);
                            break;
                        case 2012000:       //sawmill
                            bOfferToBuyRes = true;
                            initScene(SCENE_SAWMILL, gl);
                            break;
                        case 2013000:       //brickyard
                            bOfferToBuyRes = true;
                            initScene(SCENE_BRICKYARD, gl);
                            break;
                        case 2014000:       //smeltery
                            bOfferToBuyRes = true;
                            initScene(SCENE_SMELTERY, gl);
                            break;
                        case 2015000:                                               //smithy
                            bOfferToBuyRes = true;
                            initScene(SCENE_SMITHY, gl);
                            break;
                        case 2016000:                                               //mill
                            bOfferToBuyRes = true;
                            initScene(SCENE_MILL, gl);
                            break;
                        case 2017000:                                               //bakery
                            bOfferToBuyRes = true;
                            initScene(SCENE_BACKERY, gl);
                            break;
                        case 2018000:                                               //mage tower
                            initScene(SCENE_MAGICTOWER, gl);
                            break;
                        // Leaves the town through BuildingsSceneChooser; onBack in the town sends
                        // this same zone.
                        case 1033000:                                               //instr
                            BuildingsSceneChooser.findLevelAndScene((byte)-1, 10, (byte)0);                            
                            break;
                        // Opens the quest list, unless the game is completed, in which case the
                        // tap is silent.
                        case 1034000:
                            if (!Profile.curProfile.bGameCompleted) {
                                initScene(SCENE_QUEST, gl);
                            } else {
                                bIgnoreTapSound = true;
                            }
                            break;
                        // Buy dialog for product id 0, returning to the town.
                        case 3003000:
                            MainMenuScene.achievmentsFromMap = new int[] {10, SCENE_TOWN, 0};
                            SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG);
                            break;
                        case 3004000:       //buy resources
                            initScene(SCENE_RES_HINT, gl);
                            break;
                    }
                }
                break;
                    
                case SCENE_CITYHALL:
                    
                    if (zone == 8012000)
                        initScene(SCENE_TOWN, gl);
                    
                    break;
            }
        }
        
        
    }
    
    
    
    /**
     * Called when a purchase ends: shows the quest list if it completed a task, otherwise the
     * town, then recalculates achievements.
     */
    public void onEndPurchase(String productId) {
        if (TaskManager.processTasks()) {
            initScene(SCENE_QUEST, GlRenderer.gl10);
            SoundManager.playSound("objective_complete.ogg");
        } else {
            initScene(SCENE_TOWN, GlRenderer.gl10);
        }
        
        Profile.curProfile.recalcAchievments();
    }
    
    /**
     * Defers the task and marker recheck to the next update, which has a GL context to pass on.
     */
    public void processApplyProduct(int prodID) {
        super.processApplyProduct(prodID);
        
        bForceRecheckLevelComplete = true;
    }
    
    /**
     * Rechecks tasks, which may switch to the quest list, then resets the town markers: all are
     * hidden, then those listed by TaskManager.getBuildIds are shown.
     */
    private final void recheckLevelComplete(GL10 gl) {
        recheckTasks(gl);
        
        Profile.curProfile.recalcAchievments();

        for (int i = 0; i < buildHint.length; i++) { 
            find(buildHint[i]).setRenderingEnable(false);
        }
        
        int [] builds = TaskManager.getBuildIds();
        
        for (int i = 0; i < builds.length; i++) {
            find(buildHint[builds[i]]).setRenderingEnable(true);
        }
    }    
    
    /**
     * Rebuilds atlasIndexesToLoadOnStart[0] as the base indexes followed by one atlas index per
     * built slot at its current level, in slot order. Example: with only slot 0 at level 2 and
     * slot 12 at level 0 built, the list is 1 to 6, then 12, then 36.
     */
    private void initAtlas() {
        int index = baseAtlasIndexes.length;
        int target = index;
        
        // The first pass sizes the array and the second fills it, so both must use the same level
        // >= 0 test.
        for (int i = 0; i < Profile.curProfile.buildings.length; i++) {
            if (Profile.curProfile.buildings[i].get() >= 0) {
                target++;
            }
        }
        
        atlasIndexesToLoadOnStart = new int[1][target];
        
        for (int i = 0; i < Profile.curProfile.buildings.length; i++) {
            if (Profile.curProfile.buildings[i].get() >= 0) {
                atlasIndexesToLoadOnStart[0][index] = 
                        atlasIndexesOfBuildings[i][Profile.curProfile.buildings[i].get()];
                index++;
            }
        }
        
        // The base indexes fill the first six positions, which the fill loop left at 0.
        for (int i = 0; i < baseAtlasIndexes.length; i++) {
            atlasIndexesToLoadOnStart[0][i] = baseAtlasIndexes[i];
        }
    }
    
    /**
     * Set by a workshop tap in the town just before initScene; initScene clears it at once, so the
     * short-stock buy offer appears on that entry only, not when returning from other dialogs.
     */
    private boolean bOfferToBuyRes = false;
    
    /**
     * Rebuilds the screen for sub-scene id: atlas list and texts before super.initScene, then the
     * header counts, then per-scene setup. Some branches return early after switching to another
     * scene, such as the build dialog or a question; the later steps then run inside that scene's
     * own initScene.
     */
    public void initScene(int id, GL10 gl) {
        // The flag is copied and cleared before anything else, because nested initScene calls from
        // build or showBuyQuestion must not see it.
        final boolean bOfferToBuyRes_backup = bOfferToBuyRes;
        bOfferToBuyRes = false;
        
         // Every initScene stops the banner countdown; only the town branch below restarts it.
         hideIABanner();
        
        hintTime = 0;        
        initAtlas();        
        initTexts(id);
        
        super.initScene(id, gl);   
        
        //redraw inventory item count
        redrawHeader();        
        
        // Hides every resource icon; each branch below shows only the ones it uses.
        for (int i = 0; i < items.length; i++) {
            find(items[i]).setRenderingEnable(false);
        }
        
        // Workshops, the city hall and the mage tower; their building index is id - 1.
        if (id > 0 && id < SCENE_BUILD && id != SCENE_MARKET) {                                 //workshops
            currValue = 1;
            int building = Profile.curProfile.buildings[buildPath[id - 1]].get();
            
            // Not built yet: the build dialog for this building opens instead.
            if (building == -1) {
                build(id - 1, gl); //build first in buildPath!
                return;
            }
            
            // Checks every consumed resource against the stock needed for currValue + 1 runs;
            // positive deltas give a negative threshold and never match.
            for (int i = 0; i < buildingProduce[id - 1][building].length; i += 2) {
                if (Profile.curProfile.resources[buildingProduce[id - 1][building][i]].get() <
                                                    -buildingProduce[id - 1][building][i + 1] * (currValue + 1)) {
                    
                    
                    // Short stock: the screen starts at 0 runs, so processing changes nothing
                    // until plus succeeds.
                    currValue = 0;
                    
                    // Single-pass block used for early breaks: the buy offer appears only when
                    // this entry came from a town tap, the build is freemium and a main-resources
                    // product exists; otherwise drawing goes on with 0 runs.
                    do {
                        if (!bOfferToBuyRes_backup) {
                            break;
                        }
                        
                        if (!HCLib.isFreemiumVersion()) {
                            break;
                        }
                        
                        int idx = Profile.getMainResourcesProductID();
                        if (idx <= -1) {
                            break;
                        }
                        
                        // Shows the offer instead of the workshop; a no answer re-enters the scene
                        // passed as curScene, and the offer is not repeated because the flag was
                        // cleared on entry.
                        showBuyQuestion(FontManager.getText(844), idx, curScene, gl);
                        return;
                    } while(false);
                }
            }
            

            // Fills the amount texts and upgrade controls for the chosen run count.
            setUpProdece(id - 1, gl, currValue);
            
            // Adds hint 45, or hint 49 when addHint(45, 10) returns false.
            if (!addHint(45, 10)) {
                addHint(49, 10);
            }
        }
        
        
        // Market: the build dialog opens while its slot is unbuilt; otherwise the market restarts
        // at the first page in the mode last used.
        if (id == SCENE_MARKET) {//market
            if (Profile.curProfile.buildings[buildPath[id - 1]].get() == -1) {
                build(SCENE_MARKET - 1, gl);
                return;
            }
            marketShift = 0;
            marketMaxVisible = 0;
            marketToBay = 0;
            drawMarket(marketArray, gl);
            
            
            addHint(58);
        }
        
        
        // Trade dialog: shows the icon of marketToBay, draws 0 units, then presses plus once, so
        // the dialog opens at 1 unit when stock and coins allow and at 0 otherwise.
        if (id == SCENE_BAY) {              //bay dialog

            find(items[marketToBay]).setRenderingEnable(true);
            find(items[marketToBay]).setTranslation(-77, 26);           //correct res
            drawMarketDialog(0, gl);
            processPressed(14012000, gl);
        }
        // Quest list: loads tasks, writes the title, clears all four rows, then fills one row per
        // task pair after the title; with no pairs, the first row shows string 182.
        if (id == SCENE_QUEST) {
            redrawText(17019000,FontManager.getText((tasks = TaskManager.getTexts())[0]),   //objective name
                            1);      
            
            for (int i = 0; i < taskCheckBoxBody.length; i++) {  //disable checkboxes and clear texts
                find(taskCheckBoxBody[i]).setRenderingEnable(false);
                redrawText(taskTextArea[i],"", 2);
            }
            
            if (tasks.length <= 2) {
                redrawText(taskTextArea[0],FontManager.getText(182),2);
            } else {
                // Row i - 1 shows pair i, so the four rows hold up to four task pairs.
                for (int i = 1; i < tasks.length/2; i++) {              //strings            
                    redrawText(taskTextArea[i - 1],FontManager.getText(tasks[i*2]),
                        2);
                    find(taskCheckBoxBody[i - 1]).setRenderingEnable(true);
                }
            }	                        
        }
        
        // Town: the banner countdown restarts at 100 updates, and the markers of the current build
        // tasks are shown.
        if (id == SCENE_TOWN) {
            iIABannerShowCounter = 100;

            int [] builds = TaskManager.getBuildIds();
            for (int i = 0; i < builds.length; i++) {
                find(buildHint[builds[i]]).setRenderingEnable(true);
            }
            addHint(41);
            // Hint 47, or 48 if 47 is refused, only while resource 8 is above 0.
            if (Profile.curProfile.resources[8].get() > 0) {
                if (!addHint(47)) {
                    addHint(48);
                }
            }                   
            
            
            // Both monetization buttons follow Profile.isMonetizationSupported.
            find(3001000).setRenderingEnable(Profile.isMonetizationSupported());
            find(3003000).setRenderingEnable(Profile.isMonetizationSupported());
        }
        
        
        // Hint 46 can appear on any sub-scene while the current task is 2, entry 5 of completed is
        // set and entry 8 is not.
        if (Profile.curProfile.currentTask == 2 &&
            Profile.curProfile.completed[5] && !Profile.curProfile.completed[8]) {
            
            addHint(46);
        }
        
        // Resource hint panel: its buy controls are shown only when a main or producing resources
        // product exists.
        if (id == SCENE_RES_HINT) {
         boolean productAviable = Profile.getMainResourcesProductID() > -1 || Profile.getProducingResourcesProductID() > -1;
         find(5012000).setRenderingEnable(productAviable);
         find(5008000).setRenderingEnable(productAviable);
         find(5003000).setRenderingEnable(productAviable);
        }
        
        // Question scene: writes the question, clears the cost texts and icons it shares with
        // SCENE_BUILD, and returns before the final line would blank the question.
        if (id == SCENE_CUSTOM_QUESTION) {
            redrawText(15008000, showQuestion_text, 1);
            
            for (int i = 0; i < itemTexts.length; i++) {
                redrawText(itemTexts[i],"", 0);
            }
            
            for (int i = 0; i < items.length; i++) {
                find(items[i]).setRenderingEnable(false);
            }
            initTextForLevel();
            
            return;
        }
        
        // Scenes that reach this line blank the question text.
        redrawText(15008000, "", 1);
    }
    
    /**
     * Showing a hint also stops the banner countdown.
     */
    public void showHint( int h )
    {
        super.showHint( h );
        hideIABanner();
    }
    
    /**
     * Removing a hint while in the town restarts the countdown.
     */
    protected boolean removeHint()
    {
        if( curScene == SCENE_TOWN )
           iIABannerShowCounter = 100;
        
        return super.removeHint();
    }
    
    /* 
    * Stages:
    *   iIABannerShowCounter > 0
    *       iIABannerShowCounter--;
    *       iIABannerShowCounter <= 0
    *           showIABanner();
    *
    *   iIABannerShowCounter == 0
    *       	
    *   town scene: iIABannerShowCounter = 100
    *   removed hint: iIABannerShowCounter = 100
    *   show hint: hideIABanner()
    */
    private int iIABannerShowCounter = 0;
    
    /**
     * Reads the translation of object 1013000 and converts it to screen coordinates, mirroring Y
     * around CurrentData.halfScreen3DHeight with an 18-unit offset.
     */
    private final void showIABanner() {
            
            float vectPoxScene [] = new float[3];
            find( 1013000/*topLeftBuildingID*/ ).getTranslation(vectPoxScene);
            
            int poxScreen[] = GlRenderer.glPosToScreen(
                        (int)vectPoxScene[0],
                        (int)(CurrentData.halfScreen3DHeight - vectPoxScene[1] + 18)); //giving 3D screen before Y-mirror position.    
    }
    
    /**
     * A value of 0 keeps update from counting until something sets it positive again.
     */
    private final void hideIABanner() {
        iIABannerShowCounter = 0;
    }
    
    /**
     * Switches to the quest list when TaskManager.processTasks reports a completed task; an
     * exception is printed and swallowed, so update keeps running.
     */
    private final void recheckTasks(GL10 gl) {
        try {
            if (TaskManager.processTasks()) {
                initScene(SCENE_QUEST, gl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
    
    /**
     * Rebuilds levelText for a scene and redraws the two resource hint texts. levelText is a flat
     * list of triples that starts with object id, string id and a third value; element 1 is the
     * string of object 15018000, the SCENE_BUILD header.
     */
    private void initTexts(int scene) {
        levelText = new int[]{
            15018000,-1,1,8018000,12,0,11027000,12,0,7027000,12,0,12028000,12,0,13031000,12,0,10027000,12,0,6029000,12,0,9030000,12,0,
                8016000,102,0,8015000,93,0,8014000,65,0,11023000,103,0,11022000,94,0,11021000,66,0,11024000,15,0,7023000,104,0,7022000,95,0,7021000,67,0,7024000,15,0,
                    12023000,105,0,12029000,96,0,12022000,68,0,12024000,15,0,13025000,106,0,13024000,97,0,13023000,69,0,13026000,15,0,
                        10023000,107,0,10022000,98,0,10021000,70,0,10024000,15,0,6024000,108,0,6023000,99,0,6022000,71,0,6025000,15,0,
                            9022000,109,0,9021000,100,0,9020000,72,0,
                15009000,3,0,15010000,2,0,16042000,14,0,16047000,13,0,16043000,73,0,16046000,110,1,14015000,2,0,14014000,3,0,17018000,16,0,5012000,14,0,5013000,16,0
        };
        
        // Only the pass for buildingToBuild changes anything: it picks the build header (entries 0
        // to 8) or the upgrade header (9 to 17). Building 2 gives 75 while unbuilt and 84 once
        // built; the question scene gets -1.
        for (int i = 0; i < buildPath.length; i++) {
            
            if (i == buildingToBuild) {                                         //heading text
                if (scene != SCENE_CUSTOM_QUESTION) {
                    levelText[1] = BuildUpgrateHeaderText[i + (Profile.curProfile.buildings[buildPath[i]].get() < 0 ? 0 : 9)];
                } else {
                    levelText[1] = -1;
                }
            }
        }
        

        //hints
        String str = FontManager.getText(31) + "\n";
        str += FontManager.getText(32) + "\n";
        
        
        str += FontManager.getText(34) + "\n";
        str += FontManager.getText(33) + "\n";

        
        str += FontManager.getText(35) + "\n";
        str += FontManager.getText(36) + "\n";
        
        // The first hint text gets strings 31 to 37, with 33 and 34 swapped, one per line.
        redrawText(5010000,str + FontManager.getText(37),1);
        
        str = FontManager.getText(39) + "\n";
        str += FontManager.getText(40) + "\n";
        str += FontManager.getText(41) + "\n";
        
        str += FontManager.getText(44) + "\n";
        str += FontManager.getText(42) + "\n";
        str += FontManager.getText(43) + "\n";
        
        // The second gets strings 39, 40, 41, 44, 42, 43 and then 38 last.
        redrawText(5011000, str + FontManager.getText(38) + "\n",1);
    }
    
    
    
    /**
     * Opens the build dialog for a building index unless it is at top level, in which case nothing
     * happens. It sets buildingToBuild first, because initScene(SCENE_BUILD) reads it for the
     * header, then places one icon and one amount per cost pair of the next level.
     */
    private void build(int building, GL10 gl) {
        if (Profile.curProfile.buildings[buildPath[building]].get() < atlasIndexesOfBuildings[buildPath[building]].length - 1) {
            
            buildingToBuild = building;
            
            // In the freemium build, an upgrade of an already built mage tower goes to the buy
            // dialog and returns to SCENE_MAGICTOWER, instead of being paid with resources.
            if (HCLib.isFreemiumVersion() &&
                building == BUILDING_MAGES_TOWER &&
                Profile.isProductSupported(buyBuildingProducts[buildingToBuild]) &&
                Profile.curProfile.buildings[buildPath[building]].get() >= 0) {
                
                MainMenuScene.achievmentsFromMap = new int[] {10, SCENE_MAGICTOWER, buyBuildingProducts[buildingToBuild]};
                SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG);
                return;
            }
            
            initScene(SCENE_BUILD, gl);     //init this scene
            initTextForLevel();
            
            // Target level: an unbuilt -1 plus 1 selects row 0, the first build cost.
            int lvl = Profile.curProfile.buildings[buildPath[buildingToBuild]].get() + 1;
            int count = buildingPrices[buildingToBuild][lvl].length / 2;            //number of different components need to build
            
            for (int i = 0; i < itemTexts.length; i++) {
                //init text for costs
                redrawText(itemTexts[i],"", 0);
            }
            
            // Half the width of the icon row minus half an icon, so icons centre on x = 0: 3 pairs
            // give n = 60 and x = -60, 0 and 60.
            int n = count * itemWidth / 2 - itemWidth / 2;
            int kk = 0;
            
            
            // Walks resource indexes upward, matching the next cost pair; this relies on ascending
            // resource indexes in each cost row, and the loop stops after the last pair.
            for (int i = 0; i < items.length; i++) {
                if (buildingPrices[buildingToBuild][lvl][kk] == i) {
                    find(items[i]).setRenderingEnable(true);
                    // kk counts array positions, two per pair, so itemWidth * kk / 2 moves one
                    // icon width per pair.
                    find(items[i]).setTranslation(-n + itemWidth * kk / 2, 25);
                    
                    // Colour 3 when the player holds less than the amount, 1 otherwise.
                    int valColor = buildingPrices[buildingToBuild][lvl][kk + 1] > Profile.curProfile.resources[buildingPrices[buildingToBuild][lvl][kk]].get() ? 3 : 1;
                    redrawText(itemTexts[kk / 2],"" + buildingPrices[buildingToBuild][lvl][kk + 1], valColor);
                    
                    find(itemTexts[kk / 2]).setTranslation(-n + itemWidth * kk / 2, -20);                    
                    find(itemTexts[kk / 2]).setRenderingEnable(true);
                    
                    kk += 2;
                    if (kk >= buildingPrices[buildingToBuild][lvl].length) {
                        break;
                    }
                }
            }
        }
        
    }
    
    //redraws player inventory item count
    private void redrawHeader() {
        // Header texts map to resource indexes in a fixed, non-sequential order; 3015000 shows
        // resource 7.
        redrawText(3005000,"" + Profile.curProfile.resources[12], 0);
        redrawText(3006000,"" + Profile.curProfile.resources[9], 0);
        redrawText(3007000,"" + Profile.curProfile.resources[2], 0);
        redrawText(3008000,"" + Profile.curProfile.resources[6], 0);
        redrawText(3009000,"" + Profile.curProfile.resources[4], 0);
        redrawText(3010000,"" + Profile.curProfile.resources[13], 0);
        redrawText(3011000,"" + Profile.curProfile.resources[3], 0);
        redrawText(3012000,"" + Profile.curProfile.resources[11], 0);
        redrawText(3013000,"" + Profile.curProfile.resources[5], 0);
        redrawText(3014000,"" + Profile.curProfile.resources[10], 0);
        redrawText(3015000,"" + Profile.curProfile.resources[7], 0);        //coins
        redrawText(3016000,"" + Profile.curProfile.resources[8], 0);
        redrawText(3017000,"" + Profile.curProfile.resources[1], 0);
        redrawText(3018000,"" + Profile.curProfile.resources[0], 0);
    }
    
    /**
     * True only when the building is below its top level and current stock covers every cost pair
     * of the next level.
     */
    public static boolean canBuild(int building) {
        if (Profile.curProfile.buildings[buildPath[building]].get() < atlasIndexesOfBuildings[buildPath[building]].length - 1) {
            for (int i = 0; i < buildingPrices[building][Profile.curProfile.buildings[buildPath[building]].get() + 1].length; i += 2) {
                if (Profile.curProfile.resources[buildingPrices[building][Profile.curProfile.buildings[buildPath[building]].get() + 1][i]].get() <
                    buildingPrices[building][Profile.curProfile.buildings[buildPath[building]].get() + 1][i + 1]) {    
                    return false;
                }
            }            
            return true;
        }
        return false;
    }
    
    /**
     * Pays the next level's cost and raises the level by one, then returns to the town and checks
     * tasks; when the cost can't be paid, it offers the building's product instead.
     */
    private void buildNow(GL10 gl) {
        if (canBuild(buildingToBuild)) {
            SoundManager.playSound("town_build.ogg");

            if (Profile.curProfile.buildings[buildPath[buildingToBuild]].get() < 
                atlasIndexesOfBuildings[buildPath[buildingToBuild]].length - 1) {   //can upgrade
                
                // The cost row is looked up with the level read on each pass, so payment must
                // finish before the level is raised below.
                for (int i = 0; i < buildingPrices[buildingToBuild]
                    [Profile.curProfile.buildings[buildPath[buildingToBuild]].get() + 1].length; i+= 2) {    //count resources
                    Profile.curProfile.resources[buildingPrices[buildingToBuild]
                        [Profile.curProfile.buildings[buildPath[buildingToBuild]].get() + 1][i]].sub(
                            buildingPrices[buildingToBuild][Profile.curProfile.buildings[buildPath[buildingToBuild]].get() + 1][i + 1]
                        );
                }
            }
            
            // A first build turns -1 into 0.
            Profile.curProfile.buildings[buildPath[buildingToBuild]].add(1);
            
            // Only upgrades, with a new level above 0, are tracked, under the slot's name; a
            // failure is printed and ignored.
            if (Profile.curProfile.buildings[buildPath[buildingToBuild]].get() > 0) {    //track building upgrades
                try {
                    String name = BUILDING_NAMES[buildPath[buildingToBuild]];
                    if (name != null) {
                        int stage = (Profile.curProfile.currentTask + 1);
                        Utils.track("\\Upgrade\\" + name + "\\stage" + stage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            
            // Going to the town before the task check lets a completed task replace it with the
            // quest list.
            initScene(SCENE_TOWN, gl);
            initTextForLevel();
            
            if (TaskManager.processTasks()) {
                initScene(SCENE_QUEST, gl);
                SoundManager.playSound("objective_complete.ogg");
            }
            
            Profile.curProfile.recalcAchievments();
        } else {
            
            // Product for this building; if it is not supported, the tap does nothing.
            final int idx = buyBuildingProducts[buildingToBuild];
            if (Profile.isProductSupported(idx)) {
                final int index;
                // String 841 for a building not yet built, 843 for an upgrade; a no answer returns
                // to the town.
                if (Profile.curProfile.buildings[buildPath[buildingToBuild]].get() < 0) {
                    index = 841;
                } else {
                    index = 843;
                }
                
                showBuyQuestion(FontManager.getText(index), 
                    idx, 
                    SCENE_TOWN, gl);
            }
        }
    }
    
       
    /**
     * Shows the upgrade controls unless the building is on its last produce row, then writes each
     * pair's delta times value. Example: sawmill level 0 {0,-2,8,1} with value 3 writes -6 into
     * textOfProduce[2][1] and 3 into textOfProduce[2][0].
     */
    private void setUpProdece(int building, GL10 gl, int value) {
        
        if (Profile.curProfile.buildings[buildPath[building]].get() == buildingProduce[building].length - 1) {
            if (upgrade[building * 3] != -1) {
                find(upgrade[building * 3]).setRenderingEnable(false);
                find(upgrade[building * 3 + 1]).setRenderingEnable(false);
                find(upgrade[building * 3 + 2]).setRenderingEnable(false);
            }
        } else {
            if (upgrade[building * 3] != -1) {
                find(upgrade[building * 3]).setRenderingEnable(true);
                find(upgrade[building * 3 + 1]).setRenderingEnable(true);
                find(upgrade[building * 3 + 2]).setRenderingEnable(true);
            }
        }
        
        int building_i = Profile.curProfile.buildings[buildPath[building]].get();
        for (int i = 0; i < buildingProduce[building][building_i].length; i += 2) {
            
            // Positive outputs of ordinary buildings share text 0; consumed inputs and every mage
            // tower pair use the pair position plus one.
            if (buildingProduce[building][building_i][i + 1] > 0 && building != BUILDING_MAGES_TOWER) {
                drawBuildingProduce(building, 0, buildingProduce[building][building_i][i + 1] * value);
            } else {
                drawBuildingProduce(building, i / 2 + 1, buildingProduce[building][building_i][i + 1] * value);
            }
        }
    }
    
    /**
     * Writes only when the row has an n-th text, so short or empty rows are skipped without error.
     */
    private void drawBuildingProduce(int building, int n, int value) {
        if (textOfProduce[building].length > n) {
            redrawText(textOfProduce[building][n], "" + value, 0);
        }
    }
    
    /**
     * Handles workshop taps: the upgrade zone opens build, and the other zones follow their
     * tapOfProduce role.
     */
    private void processProduceClick(int zone, int building, GL10 gl) {
        
        if (zone == upgrade[building* 3 + 1]) {
            build(building, gl);
            return;
        }
        
        for (int i = 0; i < tapOfProduce[building].length; i++) {
            if (zone == tapOfProduce[building][i]) {
                if (i == 0) {                                   	//quit
                    initScene(SCENE_TOWN, gl);
                    
                    // Leaving the sawmill shows hint 49 only once hint 47 is recorded in the
                    // profile.
                    if (building == 2) {
                        if (Profile.curProfile.hints[47]) {
                            addHint(49, 10);
                        }
                    }
                }
                
                else if (i == 1) {     //process
                        // The freemium build keeps the main resources from before processing, so
                        // that a resource running out can be detected afterwards.
                        int [] oldRes = null;
                        if (HCLib.isFreemiumVersion()) {
                            oldRes = new int[Profile.MAIN_RESOURCES.length];
                            for (int i0 = 0; i0 < oldRes.length; i0++) {
                                oldRes[i0] = Profile.curProfile.resources[Profile.MAIN_RESOURCES[i0]].get();
                            }
                        }
                        
                        // Applies every pair times currValue; with currValue 0 nothing changes.
                        int building_i = Profile.curProfile.buildings[buildPath[building]].get();
                        for (int j = 0; j < buildingProduce[building][building_i].length; j += 2) {
                            Profile.curProfile.resources[buildingProduce[building][building_i][j]].add(
                                buildingProduce[building][building_i][j + 1] * currValue
                            );
                        }
                        Profile.curProfile.recalcAchievments();
                        
                        if (TaskManager.processTasks()) {
                                    initScene(SCENE_QUEST, gl);
                                    SoundManager.playSound("objective_complete.ogg");
                        } else {
                                    initScene(SCENE_TOWN, gl);
                                    
                                    switch (building) {
                                            
                                            case 2:                                                
                                                SoundManager.playSound("town_sawmill.ogg");
                                                
                                                addHint(47);                                                    
                                                break;
                                            
                                            case 3:                                         
                                                SoundManager.playSound("town_brickyard.ogg");
                                                break;
                                            case 4:                                         
                                                SoundManager.playSound("town_smeltery.ogg");
                                                break;
                                            case 5:                                         
                                                SoundManager.playSound("town_smithy.ogg");
                                                break;
                                            case 6:                                         
                                                SoundManager.playSound("town_mill.ogg");                                         
                                                break;
                                            case 7:                                         
                                                SoundManager.playSound("town_bakery.ogg");
                                                break;
                                    }
                                    
                                    // Freemium follow-ups, in order: a one-time offer to upgrade
                                    // this building, or else an offer to buy a main resource that
                                    // processing just used up.
                                    if (HCLib.isFreemiumVersion()) {
                                        // Breaks out when the building index has no entry in
                                        // buildingsProduce, the offer was already made, or the
                                        // building is at top level.
                                        do {
                                            if (building < 0 || building >= Profile.curProfile.buildingsProduce.length ||
                                                Profile.curProfile.buildingsProduce[building] ||
                                                (Profile.curProfile.buildings[
                                                    buildPath[building]].get() >= 
                                                        atlasIndexesOfBuildings[buildPath[building]].length - 1))
                                                    break; 
                                                
                                            // Marked before asking, so the offer is made once per
                                            // building whatever the answer.
                                            Profile.curProfile.buildingsProduce[building] = true;
                                            
                                            // Yes opens the build dialog for this building; no
                                            // returns to the town.
                                            showQuestion(FontManager.getText(842), new OnResultListener(){
                                                public void onResult(Object data) {
                                                    if ((Boolean)data) {
                                                        build(building, GlRenderer.gl10);
                                                    } else {
                                                        initScene(SCENE_TOWN, GlRenderer.gl10);
                                                    }
                                                }
                                            }, gl);
                                            return;
                                            
                                        } while (false);
                                        
                                        //offer to buy a main resource that has just run out
                                        for (int i0 = 0; i0 < Profile.MAIN_RESOURCES.length; i0++) {
                                            // Triggers only for a resource that was above 0 before
                                            // and is now 0 or below, and only for the first such
                                            // resource.
                                            if (oldRes[i0] > 0 && Profile.curProfile.resources[Profile.MAIN_RESOURCES[i0]].get() <= 0) {
                                                int idx = Profile.getMainResourcesProductID();
                                                if (idx > -1) {
                                                    String txt = FontManager.getText(845);
                                                    // [R] becomes string 31 + i0, where i0 is the
                                                    // position in MAIN_RESOURCES.
                                                    txt = Utils.stringReplace(txt, "[R]",FontManager.getText(31 + i0));
                                                    showBuyQuestion(txt,idx, curScene, gl);
                                                }
                                                break;
                                            }
                                        }
                                    }
                        }
                    
                } else if (i == 2) {   			//-
                    // Minus is ignored within 30 ms of the last step in either direction, and it
                    // stops at 1.
                    if (Math.abs(System.currentTimeMillis() - lastCounterTick) > 30) {
                            lastCounterTick = System.currentTimeMillis();
                            if (currValue > 1) {
                                    currValue--;
                                    setUpProdece(building, gl, currValue);
                            }
                    }
                    
                } else if (i == 3) {		        //+
                    // Plus steps only if every consumed resource covers currValue + 1 runs; a
                    // delta of -2 with 5 in stock allows up to 2 runs.
                    if (Math.abs(System.currentTimeMillis() - lastCounterTick) > 30) {
                            
                            lastCounterTick = System.currentTimeMillis();                        
                            int building_i = Profile.curProfile.buildings[buildPath[building]].get();
                            
                            for (int j = 0; j < buildingProduce[building][building_i].length; j += 2) {    //necessary resources
                                if (Profile.curProfile.resources[buildingProduce[building][building_i][j]].get() < 
                                        -buildingProduce[building][building_i][j + 1] * (currValue + 1)) {  
                                    
                                    return;
                                }
                            }
                            
                            setUpProdece(building, gl, ++currValue);		
                    }	        	
                }
            }
        }	        
    }
    
    
    /**
     * Draws one page of the market in mode cur. Every resource with a non-zero count and price
     * takes a list position, and positions 0 to 9 after marketShift land in a 5 by 2 grid. Example
     * with marketShift 0: the seventh listed resource gets x = -258 + 60 = -198 and y = 40 - 84 =
     * -44.
     */
    private void drawMarket(int cur, GL10 gl) {
        
        // Stored so that paging, marketBuy and the trade dialog use the same mode.
        marketArray = cur;
        
        //set mode
        find(16013000).setRenderingEnable(marketArray == 0);    //sell
        find(16014000).setRenderingEnable(marketArray != 0);    //buy
        
        XInt res[] = (marketArray == 0) ? Profile.curProfile.resources : Profile.curProfile.marketResources;
        
        for (int i = 0; i < items.length; i++) {
            find(items[i]).setRenderingEnable(false);   //disable res items
            
            if (i < 10) {
                redrawText(marketTexArea[i],"", 0);         //clear number area
            }
        }
        
        // Starts negative, so resources before this page are counted but not drawn.
        int shift = -marketShift;
        
        for (int i = 0; i < res.length; i++) {
            if (res[i].get() != 0 && itemPrices[i] != 0 && shift < 10 && shift >= 0) {
                redrawText(marketTexArea[shift],"" + res[i],0);
                find(items[i]).setRenderingEnable(true);
                
                find(items[i]).setTranslation(marketOffetX + (shift % 5) * itemWidth,
                                                marketOffetY - (shift / 5) * itemHeight);
            }
            
            if (res[i].get() != 0 && itemPrices[i] != 0) shift++;
        }
        
        // After the loop, shift is the number listed from marketShift on, which may exceed 10.
        marketMax = shift;
        marketMaxVisible = Math.min(10, shift);
        
        redrawText(16044000,"" + Profile.curProfile.resources[7],    //coins
                        0);	        	
        
        if (marketArray == 0) {
            redrawText(16045000,FontManager.getText(230), 0);
        } else {
            redrawText(16045000,FontManager.getText(231), 0);
        }        
    }
    
    /**
     * Scene position of the top-left market cell.
     */
    private int marketOffetX = -258;
    private int marketOffetY = 40;
    
    /**
     * Maps a tapped cell back to its resource using the same counting as drawMarket, so both must
     * skip the same entries. When buying something whose unit price exceeds the coins, a coin
     * product is offered instead, returning to this scene.
     */
    private void marketBuy(int ID,GL10 gl) {     //clicked res
        XInt res[] = (marketArray == 0) ? Profile.curProfile.resources : Profile.curProfile.marketResources;
        
        int shift = -marketShift;
        
        for (int i = 0; i < res.length; i++) {
            if (res[i].get() != 0 && shift < 10 && shift >= 0 && itemPrices[i] != 0 && shift == ID) {
                marketToBay = i;
                
                // [C] becomes the unit price.
                if (marketArray != 0 && Profile.curProfile.resources[7].get() < itemPrices[i] && Profile.getCoinsProductID() != -1) {
                    showBuyQuestion(Utils.stringReplace(FontManager.getText(840), "[C]","" + itemPrices[marketToBay]),
                                        Profile.getCoinsProductID(), curScene, gl);
                    return;
                }
                break;
            }
            if (res[i].get() != 0 && itemPrices[i] != 0) shift++;
        }            
        
        // Opens the trade dialog for marketToBay.
        initScene(SCENE_BAY, gl);
    }

    /**
     * Sets bayCount and writes the count, coin change and labels. Selling shows the count negated
     * and the coins gained at max(1, price / b) per unit, with b = 2 in freemium. Buying shows the
     * count and the coins paid as a negative number of at least 1; 1 unit at price 7 during a sale
     * shows -7 / 2, which truncates to -3.
     */
    private void drawMarketDialog(int shift, GL10 gl) {
        bayCount = shift;
        if (marketArray == 0) {     //for not sale
            int b = HCLib.isFreemiumVersion() ? 2 : 1;
            int val = Math.max(1,itemPrices[marketToBay] / b);  //price of 1 item
            
            redrawText(14016000,"" + (-shift),0);         //to bay
            redrawText(14017000,"" + (val * shift),0);    //price
        } else {                    //for sale
            int val = 1;
            if (shift == 0) {
                val = 0;
            } else {
                if (Profile.curProfile.isSaleAviable) val = 2;              //special aviable reduced price
                val = Math.min(-1,-shift * itemPrices[marketToBay] / val);
            }
            
            redrawText(14016000,"" + shift,0);            //to sell
            redrawText(14017000,"" + val,0);	            //price
        }
        
        // String 13 labels selling and 14 buying; the resource name is string 31 + marketToBay.
        int text_id = (marketArray == 0) ? 13 : 14;
        redrawText(14015000,FontManager.getText(text_id),0);	        
        
        redrawText(14018000,FontManager.getText(31 + marketToBay),
                        1);	            //res name
    }
    
    //shows the resources required by the tapped task next to its row
    private void enableTaskHint(int task) {
        // The task's requirements come as (amount, resource index) pairs; null or empty shows
        // nothing.
        int[] res = TaskManager.getResourses(tasks[task * 2]);
        if (res != null && res.length != 0) {
            hintTime = System.currentTimeMillis();
            
            for (int i = 0; i < hintTexts.length; i++) {
                redrawText(hintTexts[i],"", 0);
            }
            
            for (int i = 0; i < items.length; i++) {
                find(items[i]).setRenderingEnable(false);
            }
            
            // Centres the icons on x = 0 as build does; the amounts sit at a fixed y of -106.
            int n = (res.length / 2) * itemWidth / 2 - itemWidth / 2;
            
            for (int i = 0; i < res.length / 2; i++) {
                find(items[res[i * 2 + 1]]).setRenderingEnable(true);
                find(items[res[i * 2 + 1]]).setTranslation(-n + itemWidth * i,
                                                hintY + hintYElementShift + (task - 1) * hintYShift);
                
                // Colour 3 when the player has less than required.
                redrawText(hintTexts[i],"" + res[i * 2],
                        Profile.curProfile.resources[res[i * 2 + 1]].get() < res[i * 2] ? 3 : 0);
                find(hintTexts[i]).setTranslation(-n + itemWidth * i, -106);
            }
            
            // The panel moves next to the tapped row; update hides it and the icons after 2
            // seconds.
            find(18000000).setRenderingEnable(true);
            find(18000000).setTranslation(0, hintY + (task - 1) * hintYShift);
        }
    }

    
    /**
     * Adds the zone's base market stock to every market resource; zones 2 to 6 also set one
     * profile building slot to level 0, and other zones add stock only.
     */
    public static void newZoneOpened(int zone) {
        for (int i = 0; i < Profile.curProfile.marketResources.length; i++) 
            Profile.curProfile.marketResources[i].add(Profile.marketResourcesBase[zone][i]);
        
        switch (zone) {
            case 2:
                Profile.curProfile.buildings[2].set(0);
                break;
            case 3:
                Profile.curProfile.buildings[5].set(0);
                break;
            case 4:
                Profile.curProfile.buildings[3].set(0);
                break;
            case 5:
                Profile.curProfile.buildings[4].set(0);
                break;
            case 6:
                Profile.curProfile.buildings[7].set(0);
                break;
        }
    }
    
    /**
     * Daily income: coins from row 0 of buildingProduce at the city hall's level (slot 0, which
     * must be at least 0 for the index to be valid), plus every pair of the mage tower's row when
     * slot 1 is built.
     */
    public static void dayPassed() {
        SceneProcessor.passed = true;
        
        //coins
        Profile.curProfile.resources[7].add(buildingProduce[0]
                            [Profile.curProfile.buildings[0].get()][1]);
        
        int book = Profile.curProfile.buildings[1].get();

        if (book != -1) {   //mage tower
            for (int j = 0; j < buildingProduce[BUILDING_MAGES_TOWER][book].length; j += 2) {
                Profile.curProfile.resources[buildingProduce[BUILDING_MAGES_TOWER][book][j]].add(
                    buildingProduce[BUILDING_MAGES_TOWER][book][j + 1]);
            }
        }
        
        Profile.curProfile.recalcAchievments();        
    }
    
     /**
      * The quest button 1034000 plays the objective sound instead of the normal tap sound.
      */
     public void playTapSound(int id) {
        if (id == 1034000) {
            SoundManager.playSound("objective_show.ogg");
        } else {
            super.playTapSound(id);
        }
    }

    /**
     * Back sends each sub-scene's own quit or cancel zone through processPressed, so it takes the
     * same paths as a tap: it answers no in a question, leaves a workshop straight to the town,
     * and sends the leave zone in the town.
     */
    public void onBack(GL10 gl) {
        if (curScene == SCENE_CUSTOM_QUESTION) {
            processPressed(15006000, gl);
        } else if (curScene == SCENE_RES_HINT) {
            processPressed(5009000, gl);
        } else if (curScene > SCENE_TOWN && curScene < SCENE_BUILD && curScene != SCENE_MARKET) {
            initScene(SCENE_TOWN, gl);
        } else if (curScene == SCENE_QUEST) {
            processPressed(17009000, gl);
        } else if (curScene == SCENE_MARKET) {
            processPressed(16018000, gl);
        } else if (curScene == SCENE_BAY) {
            processPressed(14010000, gl);
        } else if (curScene == SCENE_BUILD) {
            processPressed(15006000, gl);
        } else if (curScene == SCENE_CITYHALL) {
            processPressed(8012000, gl);
        } else if (curScene == SCENE_TOWN) {
            processPressed(1033000, gl);
        }
    }

    /**
     * Stores the question and callback before initScene, which reads the text; the callback stays
     * set until another question replaces it.
     */
    private final void showQuestion(final String text, final OnResultListener define_listener, GL10 gl) {
        showQuestion_text = text;
        showQuestion_listener = define_listener;

        initScene(SCENE_CUSTOM_QUESTION, gl);
    }

    /**
     * Yes opens the main menu buy dialog with the return scene and product id; no re-enters
     * iBuyBackScene.
     */
    private final void showBuyQuestion(final String text, final int iBuyProductID, final int iBuyBackScene, GL10 gl) {
        showQuestion(text, new OnResultListener(){
            public void onResult(Object data) {
                if ((Boolean)data) {
                    MainMenuScene.achievmentsFromMap = new int[] {10, iBuyBackScene, iBuyProductID};
                    SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG);
                } else {
                    initScene(iBuyBackScene, GlRenderer.gl10);
                }
            }
        }, gl);
    }
    
    /*
    * Stages
    * 
    * if ActionUp then lastTapTime = -1
    * if ActionDown then lastTapTime = System.currentTimeMillis()
    *
    * update:
    * if lastTapTime == -1 then do nothing
    * if lastTapTime > 0 and System.currentTimeMillis() - lastTapTime > 200ms then processPressed(Main.lastGlow)
    */
    public void processMotionEvent() {
        // Only ACTION_UP and ACTION_DOWN change the timestamp; other actions, such as moves, leave
        // it unchanged.
        for( MotionEvent event : events ) {
            //Check ActionDown / ActionUp.
            if( event.getAction() == MotionEvent.ACTION_UP )
                lastTapTime = -1;
            else if ( event.getAction() == MotionEvent.ACTION_DOWN )
                lastTapTime = System.currentTimeMillis();
        }
    }
    
    /**
     * Each frame runs the deferred recheck, the task hint timeout, hold-to-repeat and the banner
     * countdown; on a repeat frame, processPressed runs in place of super.update.
     */
    public void update(GL10 gl) {
         if (bForceRecheckLevelComplete) {
            bForceRecheckLevelComplete = false;
            recheckLevelComplete(gl);
         }
        
        if (hintTime!=0 && System.currentTimeMillis()-hintTime>2000) {
            
            for (int i = 0; i < hintTexts.length; i++) {
                redrawText(hintTexts[i],"", 0);         //clear number area
            }
            
            for (int i = 0; i < items.length; i++) {
                find(items[i]).setRenderingEnable(false);   //disable res items
            }

            find(18000000).setRenderingEnable(false);
            hintTime = 0;
        }
        
        
        
        // b marks a held zone that may repeat: the trade dialog's minus or plus, or the last two
        // tapOfProduce entries of rows 2 to 7.
        boolean b = false;
        
        if( Main.lastGlow != -1 ) {
            if (Main.lastGlow== 14011000 || Main.lastGlow == 14012000) {
                b = true;
            }
            

            for (int i = 2; i < tapOfProduce.length - 1; i++) {
                if (Main.lastGlow== tapOfProduce[i][tapOfProduce[i].length - 1] ||
                        Main.lastGlow == tapOfProduce[i][tapOfProduce[i].length - 2]) {
                    b = true;
                }
            }
        }
        
        // Repeats after 200 ms of holding, only while no path is active and the pointer is still
        // down. Each repeat frame calls processPressed again, so workshop steps are spaced by the
        // 30 ms check while trade steps run every frame.
        if (b && Main.lastPath == -1 && lastTapTime != -1 && AppSurface.bPointerPressed && System.currentTimeMillis()-lastTapTime>200) {//allows holding the sale slider button
            processPressed(Main.lastGlow, gl);
        } else
            super.update( gl );
        
        // Counts down only while positive; reaching 0 shows the banner once, and the counter then
        // stays idle until it is set to 100 again.
        if( iIABannerShowCounter > 0 && --iIABannerShowCounter <= 0 )
            showIABanner();
    }
    
    /**
     * Asset names of this scene's atlas and level data.
     */
    public String getAtlasFileName() { return "cT01"; }
    public String getLevelFileName() { return "zT01"; }
    
}
