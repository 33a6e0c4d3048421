/*
 * Runs one match-three level as a scene. startGame loads the level, picks the field class by game
 * type and cell type, and may restore a saved mid-level record; initScene then binds the scene
 * nodes and resumes the timer. Each update frame advances the timer, hints and field, and redraws
 * counters only when they change. Once the game has ended and no node animation is running, update
 * shows the results panel; after five idle seconds it opens or closes the bonus bar. Touches
 * either arm or buy a bonus element on the bar, or go to the field, where an armed element is
 * spent before normal matching. Much of the state is static and shared between instances, so the
 * constructor and startGame reset it.
 */
package com.jalrorel.game.kingdom.games.mach3game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.constants.GenaConstants;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.BQuadMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.BRhombMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.MHexMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.MQuadMach3Field;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.Mach3Game;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.Mach3Level;
import com.jalrorel.game.kingdom.games.mach3game.utils.EffectManager;
import com.jalrorel.game.kingdom.games.mach3game.utils.Timer;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneTown;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.NodeMoverListaner;
import com.jalrorel.game.kingdom.util.NodeToPoint;
import com.jalrorel.game.kingdom.util.OurMath;
import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;
import com.jalrorel.sdk.android.Application;

import java.io.ByteArrayOutputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * The scene registers itself with every NodeToPoint it creates, so NodeMover calls onArrived when
 * a slide or a flying icon reaches its target.
 */
public class MachGameStarter extends BaseScene implements NodeMoverListaner {

    /**
     * Number of bonus element kinds, and the length of every per-element array. Indexes 0 to 6 are
     * the constants HINT to PICK below.
     */
    private static final int COUNT = 7;

    /**
     * HINT to PICK index numOfEl, COOL_TIME, elements and cooldowns. DED_DIALG is a query-dialog
     * code that showQueryDialog and hideQueryDialog branch on, not an element index.
     */
    public static final int HINT = 0;
    public static final int BOMB = 1;
    public static final int CHAINLIGHTING = 2;
    public static final int COLORBOMB = 3;
    public static final int LIGHTING = 4;
    public static final int NAPALM = 5;
    public static final int PICK = 6;
    public static final int RESOURCE = 8;
    public static final int DED_DIALG = 10;

    /**
     * Both arrays are filled in initScene in element-index order. A cooldowns entry is an overlay
     * whose vertical scale processCooldawns sets from 1 (just used) down to 0 (ready).
     */
    private GenaNode[] elements, cooldowns;
    /**
     * Copy of the armed element's icon, shown near the screen corner while a spell waits for its
     * target. It is removed from the world when the spell is spent, cancelled or replaced.
     */
    private GenaNode specialElement;
    public static GenaNode leftBar;
    public static GenaNode rightBar;
    /**
     * showElementBar is true between showElementBar() and hideElementBar(). elementBarArrived
     * becomes true only when a slide reaches its end in onArrived.
     */
    public static boolean showElementBar = false;
    public static boolean elementBarArrived = false;

    /**
     * Values of the inherited curScene. In saveData each one selects the profile resource slot 0
     * to 6 that receives the cells taken.
     */
    public static final int SCENE_WOOD = 0;
    public static final int SCENE_STONE = 1;
    public static final int SCENE_COAL = 2;
    public static final int SCENE_IRON = 3;
    public static final int SCENE_GRAIN = 4;
    public static final int SCENE_MERCURY = 5;
    public static final int SCENE_GOLD = 6;

    /**
     * Snapshot of goldCount from the last redraw. update compares against it so texts are redrawn
     * only on change.
     */
    private final XInt oldGoldCount = new XInt(0);
    /**
     * Per-level stock granted by applyFyberProduct. It is persisted under the global property "l_"
     * plus the level number and spent before numOfEl when a spell lands.
     */
    private static final int numOfElLevel[] = new int[COUNT];
    /**
     * These counters are static and shared, so the constructor resets all but score, which
     * initScene clears.
     */
    public static final XInt goldCount = new XInt(0);
    public static final XInt maxChain = new XInt(0);
    public static final XInt bonusCount = new XInt(0);
    public static final XInt linkCount = new XInt(0);
    public static final XInt score = new XInt(0);
    /**
     * numOfEl holds this level's net change per element and goes negative as stock is spent;
     * saveData adds it to the profile. oldNumOfEl is its last-drawn copy for change detection.
     */
    public static final XInt[] numOfEl = XInt.createArray(COUNT, 0);
    public static final XInt[] oldNumOfEl = XInt.createArray(COUNT, 0);
    /**
     * Profile stock copied in the constructor, plus whatever processApplyProduct adds after a
     * purchase. Shown counts and availability add it to numOfEl.
     */
    public static final XInt[] numOfElGlobal = new XInt[COUNT];
    /**
     * elUsedTime holds the game time in ms of each element's last use. elCoolTime holds the time
     * since then, capped at COOL_TIME; it is refreshed only by processCooldawns.
     */
    private long elUsedTime[];
    private long elCoolTime[];
    /**
     * Cooldown in ms per element index, for example BOMB (index 1) waits 6000 ms and CHAINLIGHTING
     * (index 2) waits 10000 ms.
     */
    private static final long COOL_TIME[] = { 4000, 6000, 10000, 9000, 7000, 8000, 5000 };

    /**
     * Set once any bonus is armed. It is stored with the mid-level progress and restored with it.
     */
    public static boolean bBonusUsed = false;
    /**
     * Copied from GenaTimer on every unpaused frame. It is written into the progress record, and
     * initScene pushes it back into GenaTimer when a level is continued.
     */
    private long gameTime = 0;
    public static Mach3Game game;
    private String time;
    public static float standart;
    /**
     * Set by loadCurrentGameProgress when a saved record for this level is read. initScene then
     * restores the timer and re-runs the end-of-game check.
     */
    private boolean bContinueLevel = false;
    /**
     * Forces redrawTexts on the next unpaused frame. Loading progress sets it so restored counts
     * appear at once.
     */
    private boolean changed = false;
    /**
     * Makes saveData run once per scene instance even though update calls it on every frame after
     * the game ends.
     */
    private boolean bDataSaved = false;

    /**
     * levelNumber is an index into LEVEL_NUMBERS, and locationNumber is the first character of
     * that entry as a number.
     */
    public static int levelNumber = 0;
    public static int locationNumber = 0;

    public static int levelToLoad = -1;
    public static int sceneToLoad = -1;

    /**
     * Indexed by the spell code in picked, not by element index. For example, code 1 is "Pick",
     * which arms elements[PICK], index 6.
     */
    private static final String[] BONUS_NAMES = { "Hint", "Pick", "Bomb", "Lightning", "Napalm", "Color", "Chain" };

    /**
     * A position in this array is the level number, and its first character is the location. For
     * example, "4-2" sits at index 8, so location 4. Indexes from 3 ("3-0") on have location 3 or
     * more and get the bonus helper.
     */
    public static final String LEVEL_NUMBERS[] = { "1-0", "2-0", "2-1", "3-0", "3-1", "3-2", "4-0", "4-1", "4-2", "4-3", "5-0", "5-1", "5-2", "5-3", "5-4", "6-0", "6-1", "6-2", "6-3", "6-4", "6-5", "7-0", "7-1", "7-2", "7-3", "7-4", "7-5", "7-6" };

    /**
     * Scratch matrix and vector reused by getTransformTo and getAlign calls. Each caller reads the
     * values before the next call overwrites them.
     */
    private static float[] temp1F16 = new float[16];

    /**
     * World x and y of each element icon on the bar. They are computed in initScene and used as
     * the landing point of the icon that applyFyberProduct flies in.
     */
    public static float[][] elCoordinates = new float[COUNT][2];

    public MachGameStarter() {
        super();
        // These flags are static and may still be set by a previous level, so they are cleared
        // before the new scene builds.
        bBonusUsed = false;
        showElementBar = false;
        elementBarArrived = false;

        // The inherited sound list is rebuilt from scratch and loaded only after every name has
        // been added.
        sounds.clear();
        sounds.add("btn_down.ogg");
        sounds.add("m3_bomb.ogg");
        sounds.add("m3_chain_lighning.ogg");
        sounds.add("m3_coin.ogg");
        sounds.add("m3_colorbomb.ogg");
        sounds.add("m3_fall.ogg");
        sounds.add("m3_flare.ogg");
        sounds.add("m3_flare_plate.ogg");
        sounds.add("m3_hint.ogg");
        sounds.add("m3_inventory.ogg");
        sounds.add("m3_lightning.ogg");
        sounds.add("m3_napalm.ogg");
        sounds.add("m3_pick.ogg");
        sounds.add("m3_res_up.ogg");
        sounds.add("m3_select.ogg");
        sounds.add("m3_suc_full.ogg");
        sounds.add("m3_thaw.ogg");
        sounds.add("m3_unblock.ogg");
        sounds.add("level_win.ogg");
        sounds.add("level_start.ogg");
        loadSounds();

        goldCount.set(0);
        bonusCount.set(0);
        linkCount.set(0);
        maxChain.set(0);

        // Profile resource slots in element-index order: HINT from 14, BOMB from 16, CHAINLIGHTING
        // from 20, COLORBOMB from 19, LIGHTING from 17, NAPALM from 18, PICK from 15. saveData
        // writes back to the same slots.
        final int clone[] = {
            Profile.curProfile.resources[14].get(),
            Profile.curProfile.resources[16].get(),
            Profile.curProfile.resources[20].get(),
            Profile.curProfile.resources[19].get(),
            Profile.curProfile.resources[17].get(),
            Profile.curProfile.resources[18].get(),
            Profile.curProfile.resources[15].get()
        };

        XInt.fillArray(numOfEl, 0);
        XInt.fillArray(oldNumOfEl, 0);
        XInt.fillArray(numOfElGlobal, clone);

        // Starting each last use one cooldown in the past makes every element ready at game time
        // 0. For example, BOMB gives min(6000, 0 - (-6000)) = 6000, which equals COOL_TIME.
        elUsedTime = new long[]{
            -COOL_TIME[HINT], -COOL_TIME[BOMB], -COOL_TIME[CHAINLIGHTING],
            -COOL_TIME[COLORBOMB], -COOL_TIME[LIGHTING], -COOL_TIME[NAPALM], -COOL_TIME[PICK]
        };
        elCoolTime = new long[COUNT];

        // Seven rows, one per SCENE_ constant. The first four indexes are the same in every row,
        // and the last two differ per row.
        atlasIndexesToLoadOnStart = new int[][]{
            {1, 2, 17, 18, 9, 10},
            {1, 2, 17, 18, 8, 11},
            {1, 2, 17, 18, 3, 12},
            {1, 2, 17, 18, 6, 13},
            {1, 2, 17, 18, 5, 14},
            {1, 2, 17, 18, 7, 15},
            {1, 2, 17, 18, 4, 16}
        };

        // One row of (node path, 0) pairs that the base scene receives before initScene builds the
        // scene.
        sceneData = new int[][]{
            { 2000000, 0, 1000000, 0, 7000000, 0, 8000000, 0, 9000000, 0,
            6020000, 0, 6017000, 0, 6018000, 0, 6019000, 0,
            6021000, 0, 6022000, 0, 6023000, 0, 6003000, 0, 6004000, 0, 6005000,
            0, 6006000, 0, 6007000, 0, 6008000, 0, 6009000, 0, 6010000, 0,
            6011000, 0, 6012000, 0, 6013000, 0, 6014000, 0, 6015000, 0, 6016000, 0,
            6000000, 0 }
        };

        // Thirteen pairs of node paths. The first path of each pair is a button path that
        // processPressed or the bar handles, such as 5005000, 6024000 or 80003000.
        glowButtons = new int[][]{
            { 5005000, 5001000 }, { 5007000, 5002000 },
            { 1006000, 1001000 }, { 1007000, 1002000 },
            { 6024000, 6010000 }, { 6025000, 6011000 },
            { 6026000, 6012000 }, { 6027000, 6013000 },
            { 6028000, 6014000 }, { 6029000, 6015000 },
            { 6030000, 6016000 }, { 80003000, 80001000 },
            { 90003000, 90001000 }
        };

        // Sixteen triples, each starting with a node path. The base scene receives them before
        // initScene.
        levelText = new int[]{
            5009000, 114, 0, 1011000, 229, 1, 1009000, 2, 0, 1008000, 3, 0,
            7004000, 323, 2, 7005000, 325, 2, 7006000, 326, 2, 7007000, 321, 2,
            8004000, 324, 2, 8005000, 326, 2, 8006000, 328, 2, 8007000, 321, 2,
            9004000, 328, 2, 9005000, 329, 2, 9006000, 327, 2, 9007000, 330, 2 };
    }

    @Override
    public void initScene(int scene, GL10 gl) {
        // The exit button id is set before super.initScene builds the scene.
        setExitButtonID(5007000);

        score.set(0);
        // The base initScene builds the node tree, so every find call below depends on running
        // after it.
        super.initScene(scene, gl);
        // The timer is reset before any restored game time is applied further down.
        GenaTimer.reset();

        // The left bar starts collapsed to a near-zero vertical scale.
        leftBar = find(4003000);
        leftBar.setScale(1.f, 0.001f, 1.f);
        rightBar = find(4005000);

        // The order must follow the element-index constants, because elements[i] and cooldowns[i]
        // are looked up by HINT to PICK everywhere else.
        elements = new GenaNode[]{
            find(6020000), find(6017000),
            find(6018000), find(6019000),
            find(6021000), find(6022000), find(6023000)
        };

        cooldowns = new GenaNode[]{
            find(6003000), find(6005000),
            find(6009000), find(6008000),
            find(6006000), find(6007000), find(6004000)
        };

        // Entries 12 and 13 of the 4x4 transform are the x and y translation of the icon in world
        // space.
        for(int i = 0; i < COUNT; ++i) {
            elements[i].getTransformTo(CurrentData.gameWorld, temp1F16);
            elCoordinates[i][0] = temp1F16[12];
            elCoordinates[i][1] = temp1F16[13];
            elements[i].setRenderingEnable(true);
            cooldowns[i].setRenderingEnable(true);
        }


        // The bar starts hidden through the same slide used at run time. redrawTexts follows so
        // the counters are filled before the first frame.
        hideElementBar();
        redrawTexts();

        // Set only when a saved record for this level was read during startGame.
        if(bContinueLevel) {
            GenaTimer.setGameTime(gameTime);
            game.mMach3Field.numOfCellsTaken.sub(1);
            game.mMach3Field.checkForEndOfGame();
        }

        Utils.track("\\Launch\\Level" + locationNumber + curScene);

        SoundManager.playSound("level_start.ogg");
    }

    /**
     * Must run before initScene. It creates the static game, its field and the helper assets that
     * the rest of the scene uses.
     */
    public void startGame(String level) {
        // Hints are reset and reloaded from the profile before the new game replaces the old one.
        MachHintManager.reset();
        MachHintManager.loadHintsFromProfile();
        game = new Mach3Game();
        game.mLevelData = new Mach3Level();
        game.mLevelData.load(level);

        EffectManager.loadEffects();
        // For example, an entry of "3-1" gives location 3, which enables the bonus helper for this
        // level.
        levelNumber = getLevelNumber(level);
        locationNumber = Integer.parseInt(LEVEL_NUMBERS[levelNumber].substring(0, 1));
        needBonusDed = locationNumber >= 3;

        // letit is static and could still point at a node from a previous level.
        letit = null;
        if (needBonusDed) {
            // ObjectImporter.chtoEto is set before each load and reset to -1 afterwards. The
            // helper asset is loaded only for helper levels, while the timer asset is always
            // loaded because etoMyPobeda is duplicated from it.
            ObjectImporter.chtoEto = 1;
            etoMagIshod = ObjectImporter.load(0, "oS03", "mach3game/");
            ObjectImporter.chtoEto = -1;
        }

        ObjectImporter.chtoEto = 2;
        etoMyTimerIshod = ObjectImporter.load(0, "oS04", "mach3game/");
        ObjectImporter.chtoEto = -1;

        // Field offsets depend on the cell type. For hex cells the x offset grows with scaleX; for
        // example, scaleX 1.5 gives 290 + 18 * 0.5 = 299.
        switch (game.mLevelData.mCellType) {
            case Mach3Level.CELL_TYPE_QUAD:
                GenaConstants.X_OFFSEET = 284;
                GenaConstants.Y_OFFSET = 162;
                break;

            case Mach3Level.CELL_TYPE_RHOMB:
                GenaConstants.X_OFFSEET = 288;
                GenaConstants.Y_OFFSET = 178;
                break;

            case Mach3Level.CELL_TYPE_HEX:
                GenaConstants.X_OFFSEET = 290 + (int)(18 * (CurrentData.scaleX - 1.f));
                GenaConstants.Y_OFFSET = 172;
                break;
        }
        // This runs after the offsets above are set, because the match-three scale and offsets are
        // derived from them.
        CurrentData.calculateMach3GameScaleAndXYOffsets(CurrentData.halfScreenWidth * 2,
                CurrentData.halfScreenHeight * 2, CurrentData.scaleX, CurrentData.scaleY);

        // game type 1 is the blitz game
        if (game.mLevelData.mGameType == Mach3Level.GAME_TYPE_BJ) {
            // Only quad and rhomb fields are created for that game type, and only quad and hex
            // fields for the other.
            switch (game.mLevelData.mCellType) {
                case Mach3Level.CELL_TYPE_QUAD:
                    game.mMach3Field = new BQuadMach3Field(game);
                    break;

                case Mach3Level.CELL_TYPE_RHOMB:
                    game.mMach3Field = new BRhombMach3Field(game);
                    break;
            }
        } else {
            switch (game.mLevelData.mCellType) {
                case Mach3Level.CELL_TYPE_QUAD:
                    game.mMach3Field = new MQuadMach3Field(game);
                    break;

                case Mach3Level.CELL_TYPE_HEX:
                    game.mMach3Field = new MHexMach3Field(game);
                    break;
            }
        }
        // The field is set up in a fixed order: images, map, colour count, emitter period and
        // probabilities, upper emitters, elements, then Continue and Unlock.
        game.mMach3Field.FillImages(0);

        game.mMach3Field.Load(game.mLevelData.mMapName);
        game.mMach3Field.SetColorCount(game.mLevelData.mColorCount);
        game.mMach3Field.SetEmitterPriod(game.mLevelData.mEmitterTimeInterval);
        game.mMach3Field.SetEmitterProbabilities(game.mLevelData.mEmitterProbabilities);
        game.mMach3Field.FindUpperEmiters();
        game.mMach3Field.InitElements();
        game.mMach3Field.Continue();
        game.mMach3Field.Unlock();

        game.generateActivityBonus();

        // The plates are counted on the loaded map. Task entry 28 and the target are overwritten
        // when they disagree, so the target always matches the map.
        int numOfCells = game.mMach3Field.CalculatePlateCount();
        if (game.mLevelData.mTask.get(28) != numOfCells) {
            game.mLevelData.mTask.put(28, numOfCells);
            game.mMach3Field.targetNumOfCells.set(numOfCells);
        }

       // A saved record is applied only when it belongs to this level. The lock is the same object
       // that save, delete and level lookup use.
       synchronized(PROGRESS_RMS_PREFIX){
           if (getCurrentGameProgressLevel(false) == levelNumber) {
                loadCurrentGameProgress(Profile.curProfile.getRMSID());
           }
       }

        Timer.start();

        // This depends on needBonusDed and levelNumber, both set above.
        loadLevelBonus();



        // The first automatic bar opening may happen 8 minutes after start. doDedaTime -1 marks a
        // fresh level, so the first-show logic in update decides what happens.
        igraliTime = System.currentTimeMillis() + IGRALI1;
        doDedaTime = -1;
        POKAZALI_DEDA = ISPOLZ_DEDA = 0;
        if (MachGameStarter.needBonusDed) {
            needBonusDedFirstShow = true;
            // The timer button group gets userID 80000000 and stays hidden until myTimerButtonOn
            // shows it.
            etoMyTimer = (GenaGroup) etoMyTimerIshod.duplicate();
            etoMyTimer.setUserID(80000000);
            CurrentData.gameWorld.addChild(etoMyTimer);
            etoMyTimer.setRenderingEnable(false);
            // On a continued level the saved countdown and counters are restored. A stored -1
            // becomes 0, which update treats as "button ready now".
            if (bContinueLevel) {
                doDedaTime = HCLib.getGlobalProperty("t_DD", -1);
                POKAZALI_DEDA = HCLib.getGlobalProperty("P_DD", 0);
                ISPOLZ_DEDA = HCLib.getGlobalProperty("I_DD", 0);
                if (doDedaTime == -1) {
                    doDedaTime = 0;
                }
            }
        }
        // Duplicated from the timer asset but not added to the world here. showElementBar adds it
        // when product 6 is supported.
        etoMyPobeda = (GenaGroup) etoMyTimerIshod.duplicate();
        etoMyPobeda.setUserID(90000000);
        etoMyPobeda.setRenderingEnable(false);


        // Leaving the level can show an interstitial only after this moment, 5 minutes after
        // start.
        gameTimeForInter = System.currentTimeMillis() + IGRALI2;
        Bonus_amount = 0;
    }

    /**
     * IGRALI1 is 8 minutes and IGRALI2 is 5 minutes, both in ms.
     */
    private static final long IGRALI1 = 480000;
    private static final long IGRALI2 = 300000;

    private static boolean needBonusDed;
    private static boolean needBonusDedFirstShow;
    private static long igraliTime;
    /**
     * timeDeda is the wall-clock time when the helper dialog opened; update closes the helper 10 s
     * later. doDedaTime is the countdown restored from a save, in ms.
     */
    private static long timeDeda;
    private static int doDedaTime = -1;
    /**
     * POKAZALI_DEDA counts helper dialog showings and ISPOLZ_DEDA counts granted helper bonuses.
     * Both are saved as P_DD and I_DD with the level progress.
     */
    private static int POKAZALI_DEDA;
    private static int ISPOLZ_DEDA;
    private static long gameTimeForInter;
    private static int Bonus_amount;
    /**
     * Wall-clock time in ms when the helper button becomes ready, or 0 when it is ready now.
     */
    public static long timeForBonus;

    // EFFECTS //
    private static GenaGroup etoMag, etoMyTimer, etoMyPobeda;
    public static GenaNode etoMagIshod, etoMyTimerIshod;
    /**
     * Six small element icons placed on the timer button. They are shown while the helper bonus is
     * ready and hidden during a countdown.
     */
    private static GenaNode[] myBonus;
    /**
     * Needs elements from initScene and must run before myTimerButtonOn or myTimerButtonOff, which
     * loop over myBonus. The copies are BOMB, CHAINLIGHTING, PICK, LIGHTING, NAPALM and COLORBOMB.
     */
    public void initBonusPict() {
        if (needBonusDed) {
            myBonus = new GenaNode[6];
            myBonus[0] = elements[1].duplicate();
            myBonus[1] = elements[2].duplicate();
            myBonus[2] = elements[6].duplicate();
            myBonus[3] = elements[4].duplicate();
            myBonus[4] = elements[5].duplicate();
            myBonus[5] = elements[3].duplicate();
            for (int i = 0; i < 6; ++i) {
                myBonus[i].setScale(0.40f, 0.40f, 1);
                ((GenaMesh) myBonus[i]).setLayer(70);
                myBonus[i].setRenderingEnable(false);
                CurrentData.gameWorld.addChild(myBonus[i]);
            }
            // The icons form two columns at x -369 and -353 with rows at y 142 and 110, plus a
            // middle row at -377 and -345. All are offset by the screen-dependent deltaY.
            int deltaY = getDeltaY();
            myBonus[1].setTranslation(-377, deltaY + 126, 70);
            myBonus[5].setTranslation(-345, deltaY + 126, 70);

            myBonus[0].setTranslation(-369, deltaY + 142, 70);
            myBonus[3].setTranslation(-353, deltaY + 142, 70);

            myBonus[2].setTranslation(-369, deltaY + 110, 70);
            myBonus[4].setTranslation(-353, deltaY + 110, 70);
        }
    }
    /**
     * Icon flying from the timer button to the bar after a helper reward. ubratLetit removes it.
     */
    private static GenaNode letit;

    /**
     * Runs once per frame. Game logic is skipped while a dialog or the tutorial is up, but the
     * field is still drawn.
     */
    @Override
    public void update(GL10 gl) {
        processMyHint();
        if (needBonusDed) {
            if (etoMag != null) {
                // The helper dialog closes on its own after 10 s. With no bonus granted yet, the
                // button starts a 2 minute countdown; otherwise it is ready at once.
                if (timeDeda + 5000 + 5000 < System.currentTimeMillis()) {
                    dedOnOff(false,  ISPOLZ_DEDA == 0 ? 2*60000 : -1);

                    find(1000000).setRenderingEnable(false);
                    showQurey = false;
                    GenaTimer.endPause();
                } else
                    updateDed();

            }
            bonusButtBlinkProcess();

            // Runs once per level, on the first frame where the field is stable and nothing modal
            // is shown. A restored positive countdown resumes, 0 means ready, and a fresh level
            // offers the video dialog when online with video ads, the ready button when online
            // without video, or a 2 minute countdown when offline.
            if (needBonusDedFirstShow && game.mMach3Field.IsStable() && !showQurey && !isTutorial) {
                needBonusDedFirstShow = false;
                if (doDedaTime > 0) {
                    timeForBonus = System.currentTimeMillis() + doDedaTime;
                    myTimerButtonOn(doDedaTime);
                } else if (doDedaTime == 0) {
                    myTimerButtonOn(-1);
                } else {
                    if (Main.haveNetworkConnection()) {
                        if(Application.instance.admobAdsIsVideo()) {
                            showQueryDialog(DED_DIALG);
                        } else {
                            myTimerButtonOn(-1);
                        }
                    } else {
                        myTimerButtonOn(1000*60*2);
                    }
                }
            }

            // A formatted remaining time of at most one character is treated as the countdown
            // having run out. The text is then hidden, the button blinks once and the reward icons
            // appear; otherwise the text shows the remaining time.
            if (etoMyTimer != null && etoMyTimer.isRenderingEnabled()) {
                if(GenaTimer.getTimeForBonus().length() <= 1) {
                    if ( etoMyTimer.getChild(3).isRenderingEnabled()) {
                        etoMyTimer.getChild(3).setRenderingEnable(false);
                        bonusButtBlinkSrart();
                        removeMyHint();
                        for (int i = 0; i < 6; ++i)
                            myBonus[i].setRenderingEnable(true);
                    }
                } else {

                    GenaNode node = etoMyTimer.getChild(3);
                    if (node != null && node instanceof GenaTextarea) {
                        ((GenaTextarea) node).setText(GenaTimer.getTimeForBonus(), 0);
                    }
                }
            }
        }
        // Main.cheat is set by the win button (90003000). It fills the target and gold, marks the
        // level passed, ends the game and drops the saved progress.
        if (Main.cheat) {
            game.mMach3Field.numOfCellsTaken.set(game.mMach3Field.targetNumOfCells);
            goldCount.set(game.mMach3Field.targetNumOfCells);
            Profile.curProfile.mach3_levels_passed[levelNumber] = true;
            gameEnd = true;
            if (getCurrentGameProgressLevel(false) >= 0) {
                MachGameStarter.deleteCurrentGameProgress(Profile.curProfile.getRMSID());
            }
            Main.cheat = false;
            MachHintManager.saveHintsInProfile();
        }
        // The results panel waits until all node animations have finished. saveData is called
        // every frame here, but bDataSaved lets it run only once.
        if (gameEnd && NodeMover.nodesToMove.isEmpty()) {
            if (getCurrentGameProgressLevel(false) >= 0) {
                MachGameStarter.deleteCurrentGameProgress(Profile.curProfile.getRMSID());
            }
            find(2000000).setRenderingEnable(true);
            redrawText(2009000, FontManager.getText(139), 1);
            redrawText(2013000, FontManager.getText(140), 1);
            redrawText(2014000, time, 1);
            redrawText(2010000, FontManager.getText(143), 1);
            redrawText(2011000, linkCount + "", 1);
            redrawText(2005000, FontManager.getText(149), 1);
            redrawText(2006000, score + "", 1);
            redrawText(2012000, game.mMach3Field.numOfCellsTaken + "", 1);
            redrawText(2008000, goldCount + "", 1);
            redrawText(2007000, FontManager.getText(20), 1);

            redrawText(5010000, game.mMach3Field.numOfCellsTaken + "", 0);

            redrawText(5008000, goldCount + "", 0);
            saveData();
        } else {

            // While a dialog or the tutorial is shown, the timer, hints, bar value and field do
            // not advance.
            if(!showQurey && !isTutorial ) {

                time = GenaTimer.getTime();
                MachHintManager.processHints();

                redrawText(5011000, time, 0);
                // Scans the element counts from the last index down and stops at the first
                // difference.
                for (int i = COUNT; --i >= 0; ) {
                    if (numOfEl[i].get() != oldNumOfEl[i].get()) {
                        changed = true;
                        break;
                    }
                }


                // Texts are redrawn only when an element count, gold or the cells taken changed.
                // All snapshots are then refreshed so the next frame compares against the new
                // values.
                if (changed || goldCount.get() != oldGoldCount.get() || game.mMach3Field.numOfCellsTaken.get() != game.mMach3Field.oldNumOfCellsTaken.get()) {
                    redrawTexts();
                    oldGoldCount.set(goldCount.get());
                    game.mMach3Field.oldNumOfCellsTaken.set(game.mMach3Field.numOfCellsTaken);
                    XInt.copyArray(numOfEl, oldNumOfEl);
                    changed = false;
                }

                // gameTime is stored here so that spell costs and saved progress use the current
                // game time.
                gameTime = GenaTimer.getGameTime();
                game.barDown(standart);

                if(showElementBar)
                    processCooldawns();

                game.mMach3Field.UpdateF(1.f);

            }
        }
        // Drawn every frame, including while paused and after the end, so the board stays visible
        // under dialogs.
        game.mMach3Field.Draw();
        ////////////////////////////////////
        ///////////  BONUSES ////////////////
        ////////////////////////////////////

        super.update(gl);

        // The bar opens by itself with hint text 855 once the field has been idle for 5 s and
        // igraliTime has passed. igraliTime is then pushed 5 minutes ahead.
        if (needBonusDed) {
            if (vseSpit()) {
                if (!vseSpit) {
                    vseSpit = true;
                    vseSpitTime = System.currentTimeMillis();
                }
            } else {
                vseSpit = false;
            }
            if (vseSpit) {
                if (vseSpitTime + SEK5 < System.currentTimeMillis() && igraliTime < System.currentTimeMillis()) {
                    MachHintManager.endHint();
                    showElementBar();

                    processCooldawns();

                    int deltaY = getDeltaY();
                    showMyHint(FontManager.getText(855), 0, deltaY + 105, 4000, 5000);
                    igraliTime = System.currentTimeMillis()  + IGRALI2;
                }
            }
        }

        // An open bar that has been idle for 5 s, with no helper dialog or flying icon, slides
        // closed again.
        if(panelSpit()) {
            if(!panelSpit) {
                panelSpit = true;
                panelSpitTime = System.currentTimeMillis();
            }
        } else {
            panelSpit = false;
        }
        if(panelSpit) {
            if(panelSpitTime + SEK5 < System.currentTimeMillis()) {
                hideElementBar();
            }
        }
    }

    /**
     * Shown counts add numOfEl, numOfElGlobal and, except for hints, numOfElLevel. A sum of zero
     * or less is shown as "0". Hints leave out numOfElLevel because getRNDbonus never returns
     * HINT.
     */
    private void redrawTexts() {
        redrawText(5008000, goldCount + "", 0);
        redrawText(5010000, game.mMach3Field.numOfCellsTaken + "", 0);



        if(showElementBar) {
            redrawText(6031000, (numOfEl[HINT].get() + numOfElGlobal[HINT].get()) > 0 ? "" + (numOfEl[HINT].get() + numOfElGlobal[HINT].get()) : "0", 0);
            redrawText(6032000, (numOfEl[PICK].get() + numOfElGlobal[PICK].get() + numOfElLevel[PICK]) > 0 ? "" + (numOfEl[PICK].get() + numOfElGlobal[PICK].get() + numOfElLevel[PICK]) :"0", 0);
            redrawText(6033000, (numOfEl[BOMB].get() + numOfElGlobal[BOMB].get() + numOfElLevel[BOMB]) > 0 ? "" + (numOfEl[BOMB].get() + numOfElGlobal[BOMB].get() + numOfElLevel[BOMB]) : "0", 0);
            redrawText(6034000, (numOfEl[LIGHTING].get() + numOfElGlobal[LIGHTING].get() + numOfElLevel[LIGHTING]) > 0 ? "" + (numOfEl[LIGHTING].get() + numOfElGlobal[LIGHTING].get() + numOfElLevel[LIGHTING]): "0", 0);
            redrawText(6035000, (numOfEl[NAPALM].get() + numOfElGlobal[NAPALM].get() + numOfElLevel[NAPALM]) > 0 ? "" + (numOfEl[NAPALM].get() + numOfElGlobal[NAPALM].get() + numOfElLevel[NAPALM]) : "0", 0);
            redrawText(6036000, (numOfEl[COLORBOMB].get() + numOfElGlobal[COLORBOMB].get() + numOfElLevel[COLORBOMB]) > 0 ? "" + (numOfEl[COLORBOMB].get() + numOfElGlobal[COLORBOMB].get() + numOfElLevel[COLORBOMB]) : "0", 0);
            redrawText(6037000, (numOfEl[CHAINLIGHTING].get() + numOfElGlobal[CHAINLIGHTING].get() + numOfElLevel[CHAINLIGHTING]) > 0 ? "" + (numOfEl[CHAINLIGHTING].get() + numOfElGlobal[CHAINLIGHTING].get() + numOfElLevel[CHAINLIGHTING]) : "0", 0);

            // The win button text shows the profile's remaining win uses under "WIN". It is
            // updated only while the bar is shown.
            if (etoMyPobeda != null) {
                GenaNode node = etoMyPobeda.getChild(3);
                if (node != null && node instanceof GenaTextarea) {
                    ((GenaTextarea) node).setText("WIN" + "\n" + Profile.curProfile.cheatAviable, 0);
                    ((GenaTextarea) node).setTextalign(5);
                }
            }
        }

    }

    /**
     * True when nothing blocks play and the bar is closed. update times how long this holds before
     * opening the bar.
     */
    private boolean vseSpit() {
        return !showQurey && !isTutorial && !gameEnd && NodeMover.nodesToMove.isEmpty() && !showElementBar && game.mMach3Field.IsStable();
    }
    /**
     * True when the bar is open, the field is idle, and neither the helper dialog nor a flying
     * icon is present. update times how long this holds before closing the bar.
     */
    private boolean panelSpit() {
        return !showQurey && !isTutorial && !gameEnd && NodeMover.nodesToMove.isEmpty() && game.mMach3Field.IsStable() && showElementBar && etoMag == null && letit == null;
    }
    /**
     * vseSpit and panelSpit remember whether the idle state held on the previous frame. The times
     * record when it started; processPressed clears both flags.
     */
    public static boolean vseSpit = false;
    private static long vseSpitTime = 0;
    private static boolean panelSpit = false;
    private static long panelSpitTime = 0;

    /**
     * For example, BOMB used at game time 20000 gives elCoolTime 3000 at 23000 and an overlay
     * scale of 0.5. From 26000 on it gives 6000 and scale 0, which makes the element selectable.
     */
    private void processCooldawns() {
        for (int i = 0; i < COUNT; ++i) {
            if((numOfEl[i].get() + numOfElGlobal[i].get() + numOfElLevel[i])  >= 0) {
                elCoolTime[i] = Math.min(COOL_TIME[i], gameTime - elUsedTime[i]);
                float scale = (float) (COOL_TIME[i] - elCoolTime[i]) / COOL_TIME[i];
                cooldowns[i].setScale(1.f, scale, 1.f);

            } else {
                cooldowns[i].setScale(1.f, 1.f, 1.f);
            }
        }
    }

    /**
     * Handles every queued touch event. Tutorial pages swallow all input, and after the game ends
     * touches are ignored here.
     */
    @Override
    public void processMotionEvent() {
        // Each tap advances the tutorial: page 7000000 is swapped for 9000000, and any other state
        // closes every page and ends the tutorial.
        if(isTutorial) {
            for (MotionEvent event :  events) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (find(7000000).isRenderingEnabled()) {
                        find(7000000).setRenderingEnable(false);
                        find(9000000).setRenderingEnable(true);
                    } else {
                        find(8000000).setRenderingEnable(false);
                        find(7000000).setRenderingEnable(false);
                        find(9000000).setRenderingEnable(false);
                        isTutorial = false;
                    }
                }
            }
            return;
        }

        if(!gameEnd) {
            for (MotionEvent event : events) {
                // The touch is mapped into field coordinates. For example, x 600 with half width
                // 400, scaleX 1.2 and offset 10 gives 600*1.2 - 400*1.2 + 10 = 250.
                int x = (int) (event.getX() * CurrentData.scaleX - CurrentData.halfScreenWidth * CurrentData.scaleX + CurrentData.genaXOffset);
                int y = (int) (event.getY() * CurrentData.scaleY - CurrentData.halfScreenHeight * CurrentData.scaleY + CurrentData.genaYOffset);
                // The rectangle lookup uses the raw screen coordinates, not the mapped ones.
                lastPath = RectanglesManager.getRectanglePath(event.getX(), event.getY());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    game.mMach3Field.MouseUp(x, y, 0, 1);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new touch ends the current hint, the hint bubble and any icon still flying
                    // to the bar.
                    MachHintManager.endHint();

                    removeMyHint();
                    ubratLetit();

                    if(letit != null) {
                        CurrentData.gameWorld.removeChild(letit);
                        letit = null;
                    }
                    // picked holds a spell code (index into BONUS_NAMES), not an element index
                    if (showElementBar) {
                        // Tapping on the open bar first cancels any previously armed spell and
                        // removes its icon.
                        switch (picked) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                CurrentData.gameWorld.removeChild(specialElement);
                                break;
                        }
                        picked = -1;
                        switch (lastPath) {
                            case 6024000:
                                // A hint is used at once instead of being armed. It draws only on
                                // the round's count plus the profile stock.
                                if (numOfEl[HINT].get() + numOfElGlobal[HINT].get() > 0) {

                                    // elCoolTime is capped at COOL_TIME in processCooldawns, so
                                    // equality means the full cooldown has passed. While cooling,
                                    // the tap does nothing.
                                    if (elCoolTime[HINT] == COOL_TIME[HINT]) {
                                        game.mMach3Field.ShowHint(1000);
                                        numOfEl[HINT].sub(1);
                                        elUsedTime[HINT] = GenaTimer.getGameTime();
                                        picked = 0;
                                    }

                                } else {
                                    if(Profile.isProductSupported(0))
                                        showQueryDialog(HINT);
                                }
                                break;
                            case 6025000:
                                // The other elements are only armed here: picked gets the spell
                                // code and a copy of the icon is made. The stock is taken when the
                                // spell lands.
                                if (numOfEl[PICK].get() + numOfElGlobal[PICK].get() + numOfElLevel[PICK] > 0) {
                                    if (elCoolTime[PICK] == COOL_TIME[PICK]) {
                                        picked = 1;
                                        specialElement = elements[PICK].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(PICK);
                                }
                                break;
                            case 6026000:
                                if (numOfEl[BOMB].get() + numOfElGlobal[BOMB].get() + numOfElLevel[BOMB] > 0) {
                                    if (elCoolTime[BOMB] == COOL_TIME[BOMB]) {
                                        picked = 2;
                                        specialElement = elements[BOMB].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(BOMB);
                                }
                                break;
                            case 6027000:
                                if (numOfEl[LIGHTING].get() + numOfElGlobal[LIGHTING].get() + numOfElLevel[LIGHTING] > 0) {
                                    if (elCoolTime[LIGHTING] == COOL_TIME[LIGHTING]) {
                                        picked = 3;
                                        specialElement = elements[LIGHTING].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(LIGHTING);
                                }
                                break;
                            case 6028000:
                                if (numOfEl[NAPALM].get() + numOfElGlobal[NAPALM].get() + numOfElLevel[NAPALM] > 0) {
                                    if (elCoolTime[NAPALM] == COOL_TIME[NAPALM]) {
                                        picked = 4;
                                        specialElement = elements[NAPALM].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(NAPALM);
                                }
                                break;
                            case 6029000:
                                if (numOfEl[COLORBOMB].get() + numOfElGlobal[COLORBOMB].get() + numOfElLevel[COLORBOMB] > 0) {
                                    if (elCoolTime[COLORBOMB] == COOL_TIME[COLORBOMB]) {
                                        picked = 5;
                                        specialElement = elements[COLORBOMB].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(COLORBOMB);
                                }
                                break;
                            case 6030000:
                                if (numOfEl[CHAINLIGHTING].get() + numOfElGlobal[CHAINLIGHTING].get() + numOfElLevel[CHAINLIGHTING] > 0) {
                                    if (elCoolTime[CHAINLIGHTING] == COOL_TIME[CHAINLIGHTING]) {
                                        picked = 6;
                                        specialElement = elements[CHAINLIGHTING].duplicate();
                                    }
                                } else {
                                    if(Profile.isProductSupported(1))
                                        showQueryDialog(CHAINLIGHTING);
                                }
                                break;
                            // The win button spends one profile win use when any remain. Otherwise
                            // it sets Main.bayWinGame; the profile is saved either way.
                            case 90003000:
                                synchronized (Profile.curProfile.cheatAviable) {
                                    if (Profile.curProfile.cheatAviable.get() > 0) {
                                        Profile.curProfile.cheatAviable.sub(1);
                                        Main.cheat = true;
                                    } else{
                                        Main.bayWinGame = true;
                                        if(Profile.isProductSupported(6))
                                            Main.bayWinGame = true;
                                    }
                                }
                                Profile.curProfile.save();
                                break;
                            default:
                                break;
                        }

                        // An element was armed or used, so any field selection is cleared and the
                        // use is tracked under the resource, level and bonus name.
                        if (picked != -1) {
                            game.mMach3Field.ClearSelection();

                            bBonusUsed = true;
                            Utils.track("\\OverallUsedBonus\\Resource" + curScene);
                            Utils.track("\\OverallUsedBonus\\Level" + locationNumber + curScene);
                            Utils.track("\\OverallUsedBonus\\" + BONUS_NAMES[picked]);

                            // Armed spells show their icon at the align-0 corner, offset by (38,
                            // -32), on layer 70.
                            if (picked != HINT) {
                                CurrentData.getAlign(0, temp1F16);
                                specialElement.setTranslation(temp1F16[0] + 38, temp1F16[1] - 32, 70);

                                ((GenaMesh) specialElement).setLayer(70);
                                CurrentData.gameWorld.addChild(specialElement);
                            }
                        }
                        // The bar closes after every tap on it, so the next touch reaches the
                        // field.
                        hideElementBar();
                    } else {
                        // With the bar closed, an armed spell gets the first chance at the touch.
                        // SpellAction returning true means it was applied and the touch is used
                        // up.
                        boolean needToProcess = true;
                        if (picked != -1) {
                            needToProcess = !game.mMach3Field.SpellAction(x, y, picked);
                            if (!needToProcess) {
                                switch (picked) {
                                    // Stock is taken from the level pool first, saving it at once,
                                    // and otherwise from numOfEl. Either way the element's
                                    // cooldown restarts at the current game time.
                                    case 1:
                                        if (numOfElLevel[PICK] > 0) {
                                            --numOfElLevel[PICK];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[PICK].sub(1);
                                        }
                                        elUsedTime[PICK] = gameTime;
                                        break;
                                    case 2:
                                        if (numOfElLevel[BOMB] > 0) {
                                            --numOfElLevel[BOMB];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[BOMB].sub(1);
                                        }
                                        elUsedTime[BOMB] = gameTime;
                                        break;
                                    case 3:
                                        if (numOfElLevel[LIGHTING] > 0) {
                                            --numOfElLevel[LIGHTING];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[LIGHTING].sub(1);
                                        }
                                        elUsedTime[LIGHTING] = gameTime;
                                        break;
                                    case 4:
                                        if (numOfElLevel[NAPALM] > 0) {
                                            --numOfElLevel[NAPALM];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[NAPALM].sub(1);
                                        }
                                        elUsedTime[NAPALM] = gameTime;
                                        break;
                                    case 5:
                                        if (numOfElLevel[COLORBOMB] > 0) {
                                            --numOfElLevel[COLORBOMB];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[COLORBOMB].sub(1);
                                        }
                                        elUsedTime[COLORBOMB] = gameTime;
                                        break;
                                    case 6:
                                        if (numOfElLevel[CHAINLIGHTING] > 0) {
                                            --numOfElLevel[CHAINLIGHTING];
                                            saveLevelBonus();
                                        } else {
                                            numOfEl[CHAINLIGHTING].sub(1);
                                        }
                                        elUsedTime[CHAINLIGHTING] = gameTime;
                                        break;
                                }
                            }
                            // The armed icon is removed and the spell disarmed whether or not it
                            // landed. A miss simply passes the touch on as a normal selection.
                            switch (picked) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    CurrentData.gameWorld.removeChild(specialElement);
                                    break;
                            }
                            picked = -1;
                        }
                        if (needToProcess) {
                            game.mMach3Field.MouseDown(x, y, 0, 1);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Drags always go to the field, even while a spell is armed.
                    game.mMach3Field.MouseDrag(x, y);
                }
            }
        }
    }

    /**
     * lastPath is the rectangle path under the last touch. picked is the armed spell code (1 to 6)
     * or -1; it is static, so it survives between scene instances.
     */
    private static int lastPath = -1, picked = -1;
    /**
     * getRNDbonus has cases for locations 3 to 7 relative to this value.
     */
    private static final int LOCATION_FOR_BONUS = 3;

    /**
     * Handles button presses by node path. Any press hides the hint bubble and restarts both idle
     * timers.
     */
    @Override
    public void processPressed(int path, GL10 gl) {
        removeMyHint();
        vseSpit = false;
        panelSpit = false;
        // While a dialog is open, only its two buttons pass; other presses also suppress the tap
        // sound. The tutorial blocks all presses.
        if(showQurey) {
            if(path != 1007000 && path != 1006000) {
                bIgnoreTapSound = true;
                return;
            }
        } else if(isTutorial) {
            return;
        }
        // Opens the tutorial page that matches the game type.
        if(path == 5006000) {

            int path1 = game.mLevelData.mGameType == Mach3Level.GAME_TYPE_BJ ? 8000000 : 7000000;

            isTutorial = true;
            find(path1).setRenderingEnable(true);
            Utils.track("\\Help\\level");
            Utils.track("\\OverallHelp");
        }
        // Leaves the results panel. saveData is a no-op when the data was already saved, a day
        // passes in the town, and the map scene loads; an interstitial may follow if ads are
        // enabled and achievement 24 is set.
        if( path == 2004000) {
            gameEnd = false;
            saveData();
            SceneTown.dayPassed();
            SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
            MachHintManager.saveHintsInProfile();
            if(!HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false)) {
                if (Profile.curProfile.getAchievements()[24] == 1) {
                    Application.instance.admobInterShow();
                }
            }

        }

        if( path == 5007000) {
            showQueryDialog(5007000);
            return;
        }
        if(path == 1007000) {
            hideQueryDialog(1007000,gl);
            return;
        }
        if(path == 1006000) {
            hideQueryDialog(1006000,gl);
            return;
        }
        // Toggles the bonus bar while the game runs, ending any shown hint before it opens.
        if(path == 5005000 && !gameEnd) {
            if(!showElementBar) {
                MachHintManager.endHint();
                showElementBar();

            } else {
                hideElementBar();
            }
        }
        // Acts only while the timer button is visible. When the reward icons show, the button
        // offers the video dialog, or explains with text 858 or 857 why it cannot; during a
        // countdown it shows text 854.
        if(path == 80003000 && !gameEnd) {
            int deltaY = getDeltaY();
            if (etoMyTimer != null && etoMyTimer.isRenderingEnabled()) {
                if (myBonus[0].isRenderingEnabled()) {
                    if (Main.haveNetworkConnection()) {
                        if (Application.instance.admobAdsIsVideo()) {
                            showQueryDialog(DED_DIALG);
                        } else {
                            showMyHint(FontManager.getText(858), -150, deltaY + 30, 4000, 5000);
                        }
                    } else {
                        showMyHint(FontManager.getText(857), -150, deltaY + 30, 4000, 5000);
                    }
                } else {
                    showMyHint(FontManager.getText(854), -150, deltaY + 30, 4000, 5000);
                }
            }
        }
    }

    /**
     * Runs once per instance. It adds this round's net element change and gold to the profile,
     * raises the best gold record, and adds the cells taken to the resource of the current scene
     * before saving.
     */
    private void saveData() {
        if(bDataSaved) {
            return;
        }
        bDataSaved = true;
        Profile.curProfile.resources[14].add(numOfEl[HINT].get());
        Profile.curProfile.resources[16].add(numOfEl[BOMB].get());
        Profile.curProfile.resources[20].add(numOfEl[CHAINLIGHTING].get());
        Profile.curProfile.resources[19].add(numOfEl[COLORBOMB].get());
        Profile.curProfile.resources[17].add(numOfEl[LIGHTING].get());
        Profile.curProfile.resources[18].add(numOfEl[NAPALM].get());
        Profile.curProfile.resources[15].add(numOfEl[PICK].get());

        Profile.curProfile.resources[7].add(goldCount.get());
        if(Profile.curProfile.maxMatch3Monets.get() < goldCount.get()) {
            Profile.curProfile.maxMatch3Monets.set(goldCount.get());
        }

        switch(curScene) {
            case SCENE_WOOD:
                Profile.curProfile.resources[0].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_STONE:
                Profile.curProfile.resources[1].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_COAL:
                Profile.curProfile.resources[2].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_IRON:
                Profile.curProfile.resources[3].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_GRAIN:
                Profile.curProfile.resources[4].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_MERCURY:
                Profile.curProfile.resources[5].add(game.mMach3Field.numOfCellsTaken.get());
                break;
            case SCENE_GOLD:
                Profile.curProfile.resources[6].add(game.mMach3Field.numOfCellsTaken.get());
                break;
        }

        Profile.curProfile.recalcAchievments();

        // SAVE
        Profile.curProfile.save();
    }



    /**
     * letit (userID 88000000) arriving removes the icon and refreshes the counts. Any other
     * finished slide marks the bar as arrived, and when the bar is closing it hides that node and
     * takes the win button off the world.
     */
    @Override
    public void onArrived(GenaNode node) {

        if(node.getUserID() == 88000000) {
            ubratLetit();

            redrawTexts();
        } else {
            elementBarArrived = true;
            if (!showElementBar) {
                node.setRenderingEnable(false);
                if (etoMyPobeda != null) {
                    etoMyPobeda.setRenderingEnable(false);
                    CurrentData.gameWorld.removeChild(etoMyPobeda);
                }
            }
        }
    }

    /**
     * Restores the menu, help and exit buttons and slides the bar 120 units off its aligned point
     * over 300 ms. The win button parts slide back too, once myPobedaButtonCalc has filled their
     * positions.
     */
    private void hideElementBar() {
        ubratLetit();
        elementBarArrived = false;
        GenaNode node = find(6000000);
        find(5007000).setRenderingEnable(true);
        find(5005000).setRenderingEnable(true);
        find(5006000).setRenderingEnable(true);

        showElementBar = false;

        CurrentData.getAlign(node.getAlign(), temp1F16);
        NodeMover.nodesToMove.add(new NodeToPoint(node, temp1F16[0], temp1F16[1], temp1F16[0],	temp1F16[1] + 240/2, 300, this));

        if(etoMyPobeda != null && myPobeda_params_knopa != null){

            NodeToPoint t = new NodeToPoint(etoMyPobeda.getChild(1), myPobeda_params_knopa[0],  myPobeda_params_knopa[1] + 700, myPobeda_params_knopa[0],	myPobeda_params_knopa[1] + 200, 300, this);
            NodeMover.nodesToMove.add(t);

            t = new NodeToPoint(etoMyPobeda.getChild(3), myPobeda_params_txt[0],  myPobeda_params_txt[1] + 700, myPobeda_params_txt[0],	myPobeda_params_txt[1] + 200, 300, this);
            NodeMover.nodesToMove.add(t);

        }
    }

    /**
     * Hides the menu, help and exit buttons and slides the bar from 120 units away back to its
     * aligned point over 300 ms. The win button is added only when product 6 is supported.
     */
    private void showElementBar() {
        elementBarArrived = false;
        GenaNode node = find(6000000);
        find(5007000).setRenderingEnable(false);
        find(5005000).setRenderingEnable(false);
        find(5006000).setRenderingEnable(false);
        showElementBar = true;

        node.setRenderingEnable(true);

        CurrentData.getAlign(node.getAlign(), temp1F16);
        NodeMover.nodesToMove.add(new NodeToPoint(node, temp1F16[0], temp1F16[1]+240/2, temp1F16[0], temp1F16[1], 300, this));

        // The stored win button y values carry -700, so the slide from +200 to +700 ends at the
        // button's final place.
        if(Profile.isProductSupported(6)){

            myPobedaButtonCalc();

            etoMyPobeda.getChild(0).setTranslation3F(myPobeda_params_select);
            etoMyPobeda.getChild(1).setTranslation3F(myPobeda_params_knopa);
            etoMyPobeda.getChild(2).setTranslation3F(myPobeda_params_tap);
            etoMyPobeda.getChild(3).setTranslation3F(myPobeda_params_txt);
            etoMyPobeda.getChild(3).setScale(0.7f, 0.7f, 1.f);
            etoMyPobeda.setRenderingEnable(true);
            etoMyPobeda.getChild(0).setRenderingEnable(false);
            etoMyPobeda.getChild(1).setRenderingEnable(true);
            etoMyPobeda.getChild(2).setRenderingEnable(true);
            etoMyPobeda.getChild(3).setRenderingEnable(true);

            NodeToPoint t = new NodeToPoint(etoMyPobeda.getChild(1), myPobeda_params_knopa[0],  myPobeda_params_knopa[1] + 200, myPobeda_params_knopa[0],	myPobeda_params_knopa[1] + 700, 300, this);
            NodeMover.nodesToMove.add(t);

            t = new NodeToPoint(etoMyPobeda.getChild(3), myPobeda_params_txt[0],  myPobeda_params_txt[1]+ 200, myPobeda_params_txt[0],	myPobeda_params_txt[1]+700, 300, this);
            NodeMover.nodesToMove.add(t);

            CurrentData.gameWorld.addChild(etoMyPobeda);
        }
        redrawTexts();
    }

    private static final long SEK5 = 5000;

    private int queryDialogPath;

    /**
     * Opens the shared dialog node 1000000 and pauses the game timer. Its text and product depend
     * on the code: exit, helper, hint product 0, product 6 for -10, and product 1 for every other
     * code.
     */
    @Override
    public void showQueryDialog(int path) {
        // An exit request after the game has ended is ignored.
        if(path == 5007000 && gameEnd)
            return;

        queryDialogPath = path;
        showQurey = true;
        pauseHint();
        // The helper dialog moves node 1000000. Once a position has been cached, every other
        // dialog first moves it back to the original spot.
        if(dialog_params != null){
            find(1000000).setTranslation3F(dialog_params);
        }

        find(1000000).setRenderingEnable(true);
        find(1005000).setRenderingEnable(true);
        GenaTimer.startPause();

        MachHintManager.saveHintsInProfile();

        if(path == 5007000) {
            find(1011000).setRenderingEnable(true);
            find(1010000).setRenderingEnable(false);

            redrawText(1011000, FontManager.getText(836), 1);

            redrawText(1009000, FontManager.getText(2), 0);

        } else if(this.queryDialogPath == DED_DIALG) {

            // The original position is cached on the first helper dialog. The helper copy is
            // shifted by (85, -60).
            if(dialog_params == null){
                dialog_params = new float[3];
                dialog_params_DED = new float[3];
                GenaNode node = find(1000000);
                node.getTranslation(dialog_params);
                node.getTranslation(dialog_params_DED);
                dialog_params_DED[0] += 85;
                dialog_params_DED[1] -= 60;
            }

            find(1000000).setTranslation3F(dialog_params_DED);

            find(1005000).setRenderingEnable(false);
            find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);
            redrawText(1010000, FontManager.getText(853), 1);

            redrawText(1009000, FontManager.getText(4), 0);
            redrawText(1008000, FontManager.getText(5), 0);
            // Opening the helper counts a showing and starts the 10 s auto-close that update
            // checks against timeDeda.
            dedOnOff(true,0);
            timeDeda = System.currentTimeMillis();

        } else if(queryDialogPath == HINT) {
            MainMenuScene.setCurrentProduct2Buy(0);
            find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);
            redrawText(1010000, Profile.getProductDescription(0) + "\n" + FontManager.getText(775), 1);
            redrawText(1009000, FontManager.getText(14), 0);
        } else if(this.queryDialogPath == -10) {
            MainMenuScene.setCurrentProduct2Buy(6);
            find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);
            redrawText(1010000, Profile.getProductDescription(6) + "\n" + FontManager.getText(775), 1);
            redrawText(1009000, FontManager.getText(14), 0);
        } else {
            MainMenuScene.setCurrentProduct2Buy(1);
            find(1011000).setRenderingEnable(false);
            find(1010000).setRenderingEnable(true);

            redrawText(1010000, Profile.getProductDescription(1) + "\n" + FontManager.getText(775), 1);
            redrawText(1009000, FontManager.getText(14), 0);
        }
    }

    static float[] dialog_params;
    static float[] dialog_params_DED;

    /**
     * Confirm (1007000) runs the action for the stored dialog code; cancel (1006000) only closes.
     * Purchases keep the timer paused until onEndPurchase runs.
     */
    @Override
    public void hideQueryDialog(int path, GL10 gl) {

        if(path == 1007000) {
            // Saving progress before loading the map scene lets startGame restore this level
            // later.
            if(queryDialogPath == 5007000) {
                saveCurrentGameProgress(levelNumber, this, Profile.curProfile.getRMSID());
                gameEnd = false;
                find(1000000).setRenderingEnable(false);
                showQurey = false;

                SceneProcessor.loadLevel(3, GlobalMapScene.currentScene);
                MachHintManager.saveHintsInProfile();

                if(!HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false)) {
                    // The exit interstitial needs ads enabled, achievement 24, and the 5 minute
                    // mark after start to have passed.
                    if (Profile.curProfile.getAchievements()[24] == 1 && gameTimeForInter != 0 && gameTimeForInter < System.currentTimeMillis()) {
                        Utils.track("Ad_level_quit", locationNumber + "");
                        Application.instance.admobInterShow();
                    }
                }

            } else if(queryDialogPath == DED_DIALG) {
                dedOnOff(false, -1);
                find(1000000).setRenderingEnable(false);
                showQurey = false;
                GenaTimer.endPause();
                toFyberRV();
            } else if(queryDialogPath == HINT) {
                Profile.startMonetizationAsynch(0, false);
                find(1000000).setRenderingEnable(false);
                showQurey = false;
            } else if(queryDialogPath == -10) {
                Profile.startMonetizationAsynch(6, false);
                find(1000000).setRenderingEnable(false);
                showQurey = false;
            } else {
                Profile.startMonetizationAsynch(1, false);
                find(1000000).setRenderingEnable(false);
                showQurey = false;
            }
        } else if(path == 1006000) {
            // Declining the helper on its first showing starts a 2 minute countdown; later
            // refusals leave the button ready.
            if(queryDialogPath == DED_DIALG) {
                if (POKAZALI_DEDA == 1) {
                    dedOnOff(false, 2 * 60 * 1000);
                } else {
                    dedOnOff(false, -1);
                }
            }
            find(1000000).setRenderingEnable(false);
            showQurey = false;
            GenaTimer.endPause();
        }
    }

    /**
     * Resumes the timer after a purchase flow unless another dialog was opened meanwhile.
     */
    @Override
    public void onEndPurchase(String product) {
        if (!showQurey) {
            GenaTimer.endPause();
        }
    }

    /**
     * Product 0 adds 25 hints, product 1 adds a bundle of the other elements, and either opens the
     * bar to show the new counts. Product 6 opens the menu.
     */
    @Override
    public void processApplyProduct(int product) {
        super.processApplyProduct(product);
        if (product == 0) {
            numOfElGlobal[HINT].add(25);
            if (!showElementBar) {
                showElementBar();
            }
        } else if (product == 1) {
            numOfElGlobal[PICK].add(25);
            numOfElGlobal[BOMB].add(15);
            numOfElGlobal[LIGHTING].add(10);
            numOfElGlobal[NAPALM].add(5);
            numOfElGlobal[COLORBOMB].add(5);
            numOfElGlobal[CHAINLIGHTING].add(2);
            if (!showElementBar) {
                showElementBar();
            }
        } else if (product == 6) {
            Main.openMenu();
        }
    }

    /**
     * Back closes a dialog as a cancel, closes the tutorial, or otherwise asks to exit.
     */
    @Override
    public void onBack(GL10 gl) {
        if (showQurey) {
            processPressed(1006000, gl);
        } else if (isTutorial) {
            find(8000000).setRenderingEnable(false);
            find(7000000).setRenderingEnable(false);
            find(9000000).setRenderingEnable(false);
            isTutorial = false;
        } else {
            processPressed(5007000, gl);
        }
    }

    /**
     * Static entry for ending the level. It drops saved progress and, when the current scene is
     * this one, marks it ended and hides the help button. Errors are printed and ignored.
     */
    public static final void gameOver() {
        try {
            if (getCurrentGameProgressLevel(false) >= 0) {
                MachGameStarter.deleteCurrentGameProgress(Profile.curProfile.getRMSID());
            }

            if (SceneProcessor.curLevel != null && SceneProcessor.curLevel instanceof MachGameStarter) {

                SceneProcessor.curLevel.gameEnd = true;

                find(5006000).setRenderingEnable(false);
                if(MachGameStarter.needBonusDed) {
                    Utils.track("Bonus_amount", locationNumber + "," + SceneProcessor.curLevel.curScene + "," + Bonus_amount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads characters 5 to 7 of the level name and returns the matching LEVEL_NUMBERS index. For
     * example, "3-2" returns 5. A name that is too short or has no match returns 0.
     */
    private final static int getLevelNumber(String str) {
        int a = 0;
        try {
            String sunstr = str.substring(5, 8);
            for (int i = 0; i < LEVEL_NUMBERS.length; i++) {
                if (sunstr.equals(LEVEL_NUMBERS[i])) {
                    a = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return a;
        }
        return a;
    }


    /**
     * Besides forming the storage name with the profile id, this array is the lock shared by every
     * progress read and write.
     */
    private static final byte[] PROGRESS_RMS_PREFIX = {0, 0xC, 0x4D, 0x33, 0x47, 0x50, 0x52, 0x4F, 0x47, 0x52, 0x32, 0x30, 0x31, 0x32};

    /**
     * Level -1 writes a record that marks no progress. scene is read only when level is 0 or more.
     */
    private static final void saveCurrentGameProgress(int level, MachGameStarter scene, int rmsId) {

        // The helper countdown is saved in ms. For example, 90 s left stores 90000, more than 10
        // minutes left stores 120000, and an expired countdown stores -1.
        if (needBonusDed && level >= 0) {
            long l = timeForBonus - System.currentTimeMillis();
            if(l > 10*60*1000) {
                HCLib.setGlobalProperty("t_DD", 2*60*1000);
            } else if(l > 0) {
                HCLib.setGlobalProperty("t_DD", (int) l);
            } else {
                HCLib.setGlobalProperty("t_DD", -1);
            }
            HCLib.setGlobalProperty("P_DD", POKAZALI_DEDA);
            HCLib.setGlobalProperty("I_DD", ISPOLZ_DEDA);
        } else {
            HCLib.setGlobalProperty("t_DD", -1);
            HCLib.setGlobalProperty("P_DD", 0);
            HCLib.setGlobalProperty("I_DD", 0);
        }
        HCLib.saveGlobalProperties();
        HCLib.getGlobalProperty("t_DD", -1);

        synchronized (PROGRESS_RMS_PREFIX){
            try {
                if (level >= 0) {
                    // Pending slides are run to completion, 30 ms per step, before the field is
                    // written, so no node is saved mid-move.
                    while (!NodeMover.nodesToMove.isEmpty()) {
                        SystemClock.sleep(30);
                        GenaTimer.processTime(false);
                        NodeMover.process();
                    }
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStreamEx s = new DataOutputStreamEx(bos);

                // Record layout: the level, then, for level 0 or more, game time, element counts,
                // the bonus flag, gold, bonus, link and max chain counters, bar value, and the
                // field. loadCurrentGameProgress must read the same order.
                Profile.curProfile.currentGameProgressLevel.set(level);
                Profile.curProfile.currentGameProgressLevel.writeTo(s);

                if (Profile.curProfile.currentGameProgressLevel.get() >= 0) {
                    s.writeLong(scene.gameTime);
                    s.writeXInts(numOfEl);
                    s.writeBoolean(bBonusUsed);

                    goldCount.writeTo(s);
                    bonusCount.writeTo(s);
                    linkCount.writeTo(s);
                    maxChain.writeTo(s);

                    s.writeFloat(game.currentBarValue);

                    game.mMach3Field.writeTo(s);
                }

                Utils.closeOutputStream(s);
                byte[] data = bos.toByteArray();
                Utils.saveData(getCurrentGameProgressRMSName(rmsId), data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors the write order in saveCurrentGameProgress. Errors are printed, which leaves
     * bContinueLevel false.
     */
    private final void loadCurrentGameProgress(int rmsId) {

        synchronized (PROGRESS_RMS_PREFIX){
            try {
                DataInputStreamEx s = Utils.loadData(getCurrentGameProgressRMSName(rmsId));
                Profile.curProfile.currentGameProgressLevel.readFrom(s);

                if (Profile.curProfile.currentGameProgressLevel.get() >= 0) {
                    gameTime = s.readLong();
                    s.readXInts(numOfEl);
                    bBonusUsed = s.readBoolean();

                    goldCount.readFrom(s);
                    bonusCount.readFrom(s);
                    linkCount.readFrom(s);
                    maxChain.readFrom(s);

                    game.currentBarValue = s.readFloat();

                    game.mMach3Field.readFrom(s);

                    bContinueLevel = true;
                    changed = true;
                }

                Utils.closeInputStream(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the stored record with one holding only level -1.
     */
    public static final void deleteCurrentGameProgress(int rmsId){

        synchronized (PROGRESS_RMS_PREFIX){

            saveCurrentGameProgress(-1, null, rmsId);
        }
    }

    /**
     * The level is cached in the profile, and -2 means not read yet. chk forces a reread. The
     * value is set to -1 first, so a failed read reports no progress.
     */
    public static final int getCurrentGameProgressLevel(boolean chk) {

        synchronized (PROGRESS_RMS_PREFIX){
            if ( Profile.curProfile.currentGameProgressLevel.get() == -2 || chk) {

                Profile.curProfile.currentGameProgressLevel.set(-1);
                try {
                    DataInputStreamEx s = Utils.loadData(getCurrentGameProgressRMSName(Profile.curProfile.getRMSID()));

                    Profile.curProfile.currentGameProgressLevel.readFrom(s);

                    Utils.closeInputStream(s);
                } catch (Exception e) {}
            }

            return Profile.curProfile.currentGameProgressLevel.get();
        }
    }

    private static final String getCurrentGameProgressRMSName(int rmsId) {
        return Utils.utfBytes2String(PROGRESS_RMS_PREFIX, true) + rmsId;
    }

    /**
     * true opens the helper: it counts a showing, opens the bar, and shows only child 0 at (-400,
     * -300). false removes the helper, closes the bar, and restarts the timer button with timer.
     */
    private void dedOnOff(boolean b, long timer) {
        if(b) {
            ++POKAZALI_DEDA;
            MachHintManager.endHint();
            showElementBar();

            processCooldawns();
            etoMag = (GenaGroup) etoMagIshod.duplicate();
            CurrentData.gameWorld.addChild(etoMag);
            etoMag.setTranslation(-400, -300, 99);
            etoMag.setScale(1.f, 1.f, 1.f);
            etoMag.getChild(1).setRenderingEnable(false);
            etoMag.getChild(2).setRenderingEnable(false);

            etoMag.getChild(0).setRenderingEnable(true);

            myTimerButtonOff();
        } else {
            CurrentData.gameWorld.removeChild(etoMag);
            etoMag = null;
            hideElementBar();
            myTimerButtonOn(timer);
        }
    }

    private static long dedTalkTime = 0;
    /**
     * Every 110 to 209 ms, child 2 is shown on 51 of 100 draws, child 1 on 21 of 100, and child 0
     * always stays shown.
     */
    private void updateDed() {
        if(System.currentTimeMillis() > dedTalkTime) {
            etoMag.getChild(2).setRenderingEnable(OurMath.rnd.nextInt(100) <= 50);
            etoMag.getChild(0).setRenderingEnable(OurMath.rnd.nextInt(100) <= 100);
            etoMag.getChild(1).setRenderingEnable(OurMath.rnd.nextInt(100) <= 20);
            dedTalkTime = System.currentTimeMillis() + 110 + OurMath.rnd.nextInt(100);
        }
    }

    private static long showMyHint_Time = 0;
    /**
     * Shows the hint bubble at (x, y) with only variant no among children 1000 to 5000 and the
     * text in child 6000. processMyHint hides it after time ms.
     */
    private void showMyHint(String info, int x, int y, int no, long time) {

        showMyHint_Time = System.currentTimeMillis() + time;

        myHintObect.setRenderingEnable(true);
        myHintObect.find(2000).setRenderingEnable(false);
        myHintObect.find(4000).setRenderingEnable(false);
        myHintObect.find(3000).setRenderingEnable(false);
        myHintObect.find(5000).setRenderingEnable(false);
        myHintObect.find(1000).setRenderingEnable(false);
        myHintObect.setTranslation(x, y);
        myHintObect.find(no).setRenderingEnable(true);
        ((GenaTextarea)myHintObect.find(6000)).setText(info, 0);

    }

    private  void removeMyHint() {
        myHintObect.setRenderingEnable(false);
    }

    private  void processMyHint() {
        if(myHintObect.isRenderingEnabled() && showMyHint_Time < System.currentTimeMillis()) {
            removeMyHint();
        }
    }

    private static float[] myTimer_params_select, myTimer_params_knopa, myTimer_params_txt, myTimer_params_tap;
    /**
     * Child positions are cached and shifted on the first call only. time > 0 starts a countdown
     * of time + 500 ms with the icons hidden; otherwise the button is ready with icons shown. time
     * >= 0 also makes it blink, so -1 never blinks.
     */
    private void myTimerButtonOn(long time) {
        if(myTimer_params_knopa == null) {
            myTimer_params_knopa = new float[3];
            myTimer_params_select = new float[3];
            myTimer_params_txt = new float[3];
            myTimer_params_tap = new float[3];

            etoMyTimer.getChild(0).getTranslation(myTimer_params_select);
            etoMyTimer.getChild(1).getTranslation(myTimer_params_knopa);
            etoMyTimer.getChild(2).getTranslation(myTimer_params_tap);
            etoMyTimer.getChild(3).getTranslation(myTimer_params_txt);

            int deltaY = getDeltaY();
            myTimer_params_knopa[1] += deltaY + (240  - 80);

            myTimer_params_select[1] += deltaY + (240  - 80);

            myTimer_params_txt[0] -= 267;
            myTimer_params_txt[1] += deltaY + (225 - 80);

            myTimer_params_tap[0] -= 120;
            myTimer_params_tap[1] += deltaY + (240 - 80);

        }

        etoMyTimer.setRenderingEnable(true);
        etoMyTimer.getChild(0).setRenderingEnable(false);
        etoMyTimer.getChild(1).setRenderingEnable(true);
        etoMyTimer.getChild(2).setRenderingEnable(true);
        etoMyTimer.getChild(0).setTranslation3F(myTimer_params_select);
        etoMyTimer.getChild(1).setTranslation3F(myTimer_params_knopa);
        etoMyTimer.getChild(2).setTranslation3F(myTimer_params_tap);
        etoMyTimer.getChild(3).setTranslation3F(myTimer_params_txt);
        etoMyTimer.getChild(3).setScale(0.5f, 0.5f, 1);

        if(time > 0) {
            etoMyTimer.getChild(3).setRenderingEnable(true);
            timeForBonus = System.currentTimeMillis() + time + 500;
            GenaNode node = etoMyTimer.getChild(3);
            if(node != null && node instanceof GenaTextarea) {
                ((GenaTextarea)node).setText(GenaTimer.getTimeForBonus(), 0);
                ((GenaTextarea)node).setTextalign(5);
            }

            for (int i = 0; i < 6; ++i)
                myBonus[i].setRenderingEnable(false);
        } else {
            etoMyTimer.getChild(3).setRenderingEnable(false);
            timeForBonus = 0;


            for (int i = 0; i < 6; ++i)
                myBonus[i].setRenderingEnable(true);
        }

        if(time >= 0) {
            bonusButtBlinkSrart();
        }
    }

    /**
     * The bonus icons are hidden only when both the timer group and myBonus exist. The timer
     * group's children are hidden unconditionally.
     */
    private void myTimerButtonOff() {
        removeMyHint();
        if(etoMyTimer != null && myBonus != null) {
            for(int i = 0; i < 6; ++i)
                myBonus[i].setRenderingEnable(false);
        }
        etoMyTimer.setRenderingEnable(false);
        etoMyTimer.getChild(0).setRenderingEnable(false);
        etoMyTimer.getChild(1).setRenderingEnable(false);
        etoMyTimer.getChild(2).setRenderingEnable(false);
        etoMyTimer.getChild(3).setRenderingEnable(false);
    }

    private static float[] myPobeda_params_select, myPobeda_params_knopa, myPobeda_params_txt, myPobeda_params_tap;
    /**
     * Fills the cached win button positions once. The -700 on the button and text y is undone by
     * the slide in showElementBar.
     */
    private void myPobedaButtonCalc() {
        if(myPobeda_params_knopa == null) {
            myPobeda_params_knopa = new float[3];
            myPobeda_params_select = new float[3];
            myPobeda_params_txt = new float[3];
            myPobeda_params_tap = new float[3];

            etoMyPobeda.getChild(0).getTranslation(myPobeda_params_select);
            etoMyPobeda.getChild(1).getTranslation(myPobeda_params_knopa);
            etoMyPobeda.getChild(2).getTranslation(myPobeda_params_tap);
            etoMyPobeda.getChild(3).getTranslation(myPobeda_params_txt);

            int deltaY = getDeltaY();

            myPobeda_params_knopa[0] += 725;
            myPobeda_params_knopa[1] += deltaY + (240 - 80) - 700;

            myPobeda_params_select[0] += 725;
            myPobeda_params_select[1] += deltaY + (240 - 80);

            myPobeda_params_txt[0] += 458;
            myPobeda_params_txt[1] += deltaY + (225 - 70) - 700;

            myPobeda_params_tap[0] += 605;
            myPobeda_params_tap[1] += deltaY + (240 - 80);
        }
    }

    private static long bonusButtBlink_Time = 0;
    private static int bonusButtBlink_STATE = -1;
    private static final int[] bonusBlink = {300, 200, 300, 200, 300};
    /**
     * Starts the blink with the highlight on, only while node 80002000 is visible.
     */
    private static void bonusButtBlinkSrart() {
        if(find(80002000).isRenderingEnabled()) {
            find(80001000).setRenderingEnable(true);
            bonusButtBlink_STATE = 0;
            bonusButtBlink_Time =  System.currentTimeMillis();
        }
    }

    /**
     * States 0 to 4 give three 300 ms flashes separated by 200 ms gaps, then -1. A hidden 80002000
     * stops the blink and turns the highlight off.
     */
    private static void bonusButtBlinkProcess() {
        if(find(80002000).isRenderingEnabled()) {
            switch (bonusButtBlink_STATE) {
                case 1:
                case 3:
                    if (bonusButtBlink_Time + bonusBlink[bonusButtBlink_STATE]  <= System.currentTimeMillis()) {
                        find(80001000).setRenderingEnable(true);
                        ++bonusButtBlink_STATE;
                        bonusButtBlink_Time = System.currentTimeMillis();
                    }
                    break;
                case 0:
                case 2:
                case 4:
                    if (bonusButtBlink_Time + bonusBlink[bonusButtBlink_STATE] <= System.currentTimeMillis()) {
                        find(80001000).setRenderingEnable(false);
                        ++bonusButtBlink_STATE;
                        if (bonusButtBlink_STATE > 4) {
                            bonusButtBlink_STATE = -1;
                        }
                        bonusButtBlink_Time = System.currentTimeMillis();
                    }
                    break;
            }
        } else {
            bonusButtBlink_STATE = -1;
            find(80001000).setRenderingEnable(false);
        }
    }

    /**
     * Each location compares one draw against cumulative thresholds. For location 5, a draw of 50
     * gives LIGHTING (40 to 54) and 60 gives PICK. Locations outside 3 to 7 return -1.
     */
    private static int getRNDbonus() {

        int l = OurMath.random(100);
        switch (locationNumber) {
            case LOCATION_FOR_BONUS:
                if(l < 15)
                    return BOMB;
                else return PICK;

            case LOCATION_FOR_BONUS + 1:
                if(l < 25)
                    return BOMB;
                else if (l < 30)
                    return LIGHTING;
                else return PICK;
            case LOCATION_FOR_BONUS + 2:
                if(l < 40)
                    return BOMB;
                else if (l < 55)
                    return LIGHTING;
                else if (l < 60)
                    return NAPALM;
                else  return PICK;
            case LOCATION_FOR_BONUS + 3:
                if(l < 30)
                    return BOMB;
                else if (l < 50)
                    return LIGHTING;
                else if (l < 65)
                    return NAPALM;
                else  if (l < 70)
                    return COLORBOMB;
                else return PICK;
            case LOCATION_FOR_BONUS + 4:
                if(l < 30)
                    return BOMB;
                else if (l < 40)
                    return LIGHTING;
                else if (l < 60)
                    return NAPALM;
                else if (l < 75)
                    return COLORBOMB;
                else if (l < 80)
                    return CHAINLIGHTING;
                else return PICK;
        }
        return -1;
    }

    private static void ubratLetit() {
        if(letit != null) {
            CurrentData.gameWorld.removeChild(letit);
            letit = null;
        }

    }

    private void toFyberRV() {
        Application.instance.admobAdsRVshow();
    }

    /**
     * After a helper reward, adds one random element to the level pool and flies its icon from the
     * timer button to the bar slot over 1500 ms. The next countdown is 2 minutes plus 1 minute per
     * earlier grant.
     */
    @Override
    public void applyFyberProduct() {
        super.applyFyberProduct();

        int bet = getRNDbonus();
        // Rejects -1 and HINT, so only BOMB to PICK are granted.
        if(bet < BOMB || bet > PICK) return;
        ++Bonus_amount;
        if(POKAZALI_DEDA == 1) {
            Utils.track("Bonus_start", locationNumber + "," + curScene);
        }

        if(!showElementBar) {
            showElementBar();
        }

        ++numOfElLevel[bet];
        saveLevelBonus();

        letit = elements[bet].duplicate();
        letit.setScale(1.f, 1.f, 1.f);
        ((GenaMesh) letit).setLayer(70);
        letit.setRenderingEnable(true);
        CurrentData.gameWorld.addChild(letit);
        int deltaY = getDeltaY();
        letit.setTranslation(-379, deltaY + 126, 70);
        letit.setUserID(88000000);
        NodeMover.nodesToMove.add(new NodeToPoint(letit, -379, deltaY+126, elCoordinates[bet][0],	elCoordinates[bet][1], 1500, this));
        myTimerButtonOn(2 * 60 * 1000L + (++ISPOLZ_DEDA -1) * 60 * 1000L);
    }

    /**
     * Computed once from the align-0 y minus 240 and kept in a static, so later scenes reuse it.
     */
    private int getDeltaY() {
        if(deltaY == -1) {
            CurrentData.getAlign(0, temp1F16);
            deltaY = (int)temp1F16[1] - 240;
        }
        return deltaY;
    }
    private static int deltaY = -1;

    /**
     * Always clears the level pool. On helper levels it loads "|"-separated counts; for example,
     * "0|2|0|0|0|1|0|" gives 2 BOMB and 1 NAPALM.
     */
    private static void loadLevelBonus() {


        for(int i = 0; i < numOfElLevel.length; ++i ) {
            numOfElLevel[i] = 0;
        }

        if(needBonusDed) {
            String str = HCLib.getGlobalProperty("l_" + levelNumber, null);

            if(str != null) {
                String[] s = Utils.splitString(str, '|');
                for(int i = 0; i < numOfElLevel.length; ++i ) {
                    numOfElLevel[i] = Integer.parseInt(s[i]);
                }
            }
        }
    }

    /**
     * Writes the counts in index order, each followed by "|", and saves the global properties at
     * once.
     */
    private static void saveLevelBonus() {

        if(needBonusDed) {
            String str = "";

            for(int i = 0; i < numOfElLevel.length; ++i ) {
                str += numOfElLevel[i] + "|";
            }
            HCLib.setGlobalProperty("l_" + levelNumber, str);
            HCLib.saveGlobalProperties();
        }
    }

    @Override
    public String getAtlasFileName() {
        return "cX01";
    }

    @Override
    public String getLevelFileName() {
        return "zX01";
    }

    /**
     * Returns true for six button paths: help, results continue, exit, dialog confirm and cancel,
     * and the bar toggle.
     */
    @Override
    public final boolean isInterfacePath(int path) {
        return path == 5006000 || path == 2004000 || path == 5007000 || path == 1007000 || path == 1006000 || path == 5005000;
    }
}
