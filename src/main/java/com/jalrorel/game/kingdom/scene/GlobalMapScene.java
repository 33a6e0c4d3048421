/*
 * Runs the world-map screen: it puts the Lora group on a path node of the current region, pans and
 * animates the map, and turns taps into pending loads of town, building, story or match-3 scenes.
 * initScene picks the region and fills in default location and target paths. Each update frame
 * then centers the camera, queues Lora's walk through NodeMover, checks level completion through
 * TaskManager, and loads levelToLoad/sceneToLoad through SceneProcessor once the move queue is
 * empty. processPressed sends taps either to map selection (a first tap highlights a path, a
 * second tap on it enters) or to the open dialog: tasks, inventory, level complete or legend.
 * Static fields keep Lora's paths, the hint state and the arrival flags across scene instances,
 * and reset() restores them.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.currentdata.TaskManager;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.MachHintManager;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.LoraMover;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.NodeToCenterOn;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every node is reached by its integer path through the inherited find(). Visibility is toggled
 * with setRenderingEnable instead of adding or removing nodes, so the whole map graph stays loaded
 * while dialogs open and close.
 */
public class GlobalMapScene extends BaseScene
{

	/**
	 * Spacing of item icons in scene units. The task hint row steps by itemWidth (60), and the
	 * inventory grid steps by itemWidth-4 (56) across and itemHeight (84) down.
	 */
	private int 		itemWidth 			= 60; 
	private int 		itemHeight 			= 84;
	
	/**
	 * Node whose visibility tells the two uses of the legend dialog apart: it is shown for the
	 * real legend and hidden for the continue question, and the yes handler in processPressed
	 * branches on it.
	 */
	private final static int legendDialog_icons = 4007000;
	private final static int legendDialog_full_text = 4014000;
	
	/**
	 * Tap path of the town button. It is an interface path, and enterMinigame maps it to level 10
	 * with the town scene without moving Lora.
	 */
	private final static int goToMinigame = 1013000; 
	private final static int legendDialogTapZone_yes = 4008000; 
	private final static int legendDialogTapZone_no = 4009000;
	/**
	 * Highlight node now shown on the map. It is hidden before the next one is shown, so at most
	 * one highlight set by this class is visible.
	 */
	private GenaNode selectedNode;
	private boolean questWindow;
	/**
	 * Scratch buffer that initScene fills from the location path node before placing Lora there.
	 */
	private float[] loraTranslation = new float[3];
	/**
	 * Static rotation counter used by processPlay. It is shared by all regions and never reset, so
	 * the next resource spot depends on earlier presses in any region. Example: counter at 4 in
	 * region 2 becomes 5, and 5 % 2 = 1 picks 2072000.
	 */
	private static int counter;
	/**
	 * Array from TaskManager.getTexts. Index 0 holds the header text id. For each j from 1, index
	 * 2j holds a task text id and index 2j+1 holds a value that must be 0 for a tap on that row to
	 * open its resource hint.
	 */
	private int[] tasks;
	/**
	 * Vertical layout of the task resource hint. These are static, and reset() restores the same
	 * values. For task row i the panel sits at hintY + (i-1)*hintYShift, so row 2 gives 108 - 68 =
	 * 40. Its icons sit a further hintYElementShift lower, giving 40 - 76 = -36.
	 */
	private static int hintY = 108;
	private static int hintYShift = -68;
	private static int hintYElementShift = -76;
	/**
	 * Last path tapped while no dialog was open. processPressed compares it with the next tap to
	 * spot a second tap on the same place.
	 */
	private int selectedTabPath = -1;

	/**
	 * Inventory paging. marketShift is the first visible item, stepped in tens. marketMax is the
	 * number of positive resources from that item on. marketOffetX/Y is the grid origin.
	 * marketCurrent is the slot whose name is shown when the window opens, and it is 0 in every
	 * shown use.
	 */
	private int marketShift = 0;
	private int marketMax = 0;
	private int marketOffetX = -168;
	private int marketOffetY = 85;
	private int marketCurrent = 0;

	
	private boolean inventarWindow;
	/**
	 * Pointer position at the last drag step, used by moveScene to compute the next delta.
	 */
	private float startX;
	private float startY;
	/**
	 * Pending scene load. Both values must differ from -1, and update performs the load only once
	 * NodeMover has no queued moves, so Lora finishes walking before the screen changes.
	 */
	private int levelToLoad = -1;
	private int sceneToLoad = -1;
	
	/**
	 * Lora group moved once from the game world under the map node 2000000 so that it pans with
	 * the map.
	 */
	private GenaGroup lora;
	
	/** Индекс сцены */
	public static int currentScene;
	
	/** Флаг нужно ли показывать hint с заданиями */
	public static boolean showTasks;

	/**
	 * Region indices 0 to 6. They are the value passed to initScene and stored in currentScene and
	 * curScene, and they select the cases of every per-region switch.
	 */
	public static final int REGION_1_SCENE = 0, REGION_2_SCENE = 1, REGION_3_SCENE = 2, REGION_4_SCENE = 3, REGION_5_SCENE = 4,
	REGION_6_SCENE = 5, REGION_7_SCENE = 6;
	/**
	 * Four task rows held in parallel arrays. Tap zone j opens the hint for task j+1, and row j-1
	 * shows task j's text next to checkbox node j-1.
	 */
	private final static int[] taskTextArea = {10014000,10015000,10016000,10017000};
	private final static int[] taskTapZones = {10010000,10011000,10012000,10013000};
	private static int[] taskCheckBoxBody = {10004000,10005000,10006000,10007000};
	/**
	 * Count labels under the task hint icons, one per resource pair of the hinted task, placed in
	 * the same order as the icons.
	 */
	private static int[] hintTexts = {11002000,11003000,11004000,11005000,11006000,11007000,11008000};
	/**
	 * One icon node per resource index: items[r] is drawn for resource r in both the task hint and
	 * the inventory grid. It holds 34 entries.
	 */
	private static int[] items = {
		3033000,3029000,3004000,3010000,3007000,3013000,3006000,3016000,3018000,
		3002000,3015000,3012000,3001000,3009000,3025000,3028000,3022000,3026000,3027000,3024000,3023000,
		3032000,3008000,3017000,3005000,3019000,3020000,3014000,3021000,3034000,3031000,3011000,3030000,
		3003000};
	
	/**
	 * Ten count labels for the inventory grid of two rows of five, with tap zones in the same
	 * order in marketTapzones.
	 */
	public static final int[] marketTexArea = {8022000,8023000,8024000,8025000,8026000,8027000,8028000,8029000,8030000,8021000};
	private final static int[] marketTapzones = {8010000,8011000,8012000,8013000,8014000,8015000,8016000,8017000,8018000,8009000};
	
	/**
	 * Interface and map tap nodes hidden by hideTapZones whenever a dialog opens, so taps cannot
	 * reach the map behind it. hideObjects(curScene) is called on every dialog close.
	 */
	private static int[] tapsToHide = {
		1012000,
		1010000,
		1009000,
		1013000,
		1011000,
		2067000,
		2068000,
		2069000,
		2070000,
		2071000,
		2072000,
		2073000,
		2074000,
		2075000,
		2076000,
		2077000,
		2078000,
		2079000,
		2080000,
		2081000,
		2082000,
		2083000,
		2084000,
		2085000,
		2086000,
		2087000,
		2088000,
		2089000,
		2090000,
		2091000,
		2092000,
		2093000,
		2094000,
		2113000,
		2095000,
		2096000,
		2097000,
		2098000,
		2099000,
		2100000,
		2101000,
		2102000,
		2103000,
		2104000,
		2105000,
		2106000,
		2107000,
		2108000,
		2109000,
		2110000,
		2111000,
		2112000, 
		6005000
	};
	/** Флаг перемещения сцены */
	private boolean moving;
	/**
	 * Scratch buffer for the map node translation during drags.
	 */
	private float[] currentSceneTranslation = new float[3];
	/**
	 * Pan limits computed in the constructor. moveScene clamps the map translation to plus or
	 * minus these values, and the camera moves in update receive them too.
	 */
	private float globalMapWidthBorder;
	private float globalMapHeightBorder;
	
	/** Путь где нужно встать Лоре */
	private static int loraLocationPath = -1;
	
	/** Путь куда нужно переместить Лору */
	private static int loraTargetPath = -1;
	
	/**
	 * While false, the next frame with an empty move queue snaps the camera onto Lora's location
	 * path.
	 */
	private boolean centeredOnLora;
	
	/** Произошло ли перемещение Лоры */
	private boolean movedToLocation;
	
	/**
	 * Set from outside this class and by the legend purchase path to ask update for the arrival
	 * check of the current region.
	 */
	public static boolean justArrived;
	/**
	 * Dialog flags. processPressed and onBack test them in the order quest, inventory, level
	 * complete, legend when no map tap applies.
	 */
	private boolean legendDialog;
	private boolean levelComleteDialog;
	
	/** Флаг - нужно ли обновить состояние сцены (для проверки выполненного уровня) */
	public static boolean bForceRecheckLevelComplete = false;
	
	/**
	 * Time in milliseconds when the flying text or a task hint was shown. update clears both 2000
	 * ms later, and 0 means nothing is pending.
	 */
	private static long hintTime;
	/**
	 * Maps the saved match-3 progress level id to the map path that resumes it. Example: level id
	 * 3 gives 2076000, which enterMinigame loads as "level3-0-0".
	 */
	private final static int[] M3LEVEL_2_PATHID = {
		 2069000
		,2071000
		,2072000
		,2076000
		,2075000
		,2080000
		,2094000
		,2082000
		,2081000
		,2083000
		,2088000
		,2087000
		,2090000
		,2091000
		,2093000
		,2113000
		,2096000
		,2095000
		,2100000
		,2097000
		,2102000
		,2109000
		,2111000
		,2108000
		,2104000
		,2107000
		,2103000
		,2106000 
	};
	
	/**
	 * Sets up the scene's static tables before the base class uses them: the sound list, atlas
	 * index rows, per-region node tables, text slots and glow button pairs. It then computes the
	 * pan limits and saves the profile.
	 */
	public GlobalMapScene()
	{
		// The inherited sound list is cleared so loadSounds loads only the map sounds added below.
		sounds.clear();
		sounds.add("btn_down.ogg");
		sounds.add("map_dragon.ogg");
		sounds.add("map_hydra.ogg");
		sounds.add("map_klaus.ogg");
		sounds.add("map_plant.ogg");
		sounds.add("map_res00.ogg");
		sounds.add("map_res01.ogg");
		sounds.add("map_res04.ogg");
		sounds.add("map_res05.ogg");
		sounds.add("map_town.ogg");
		sounds.add("map_witch.ogg");
		sounds.add("map_wiz.ogg");
		sounds.add("region_complete.ogg");
		loadSounds();
		
		// Eight rows of atlas indices. initScene replaces row 6 with the longer list once the
		// region 7 story counter reaches 2.
		atlasIndexesToLoadOnStart = new int[][]{{1, 2, 10, 11, 12}, {1, 2, 10, 11, 12}, {1, 2, 10, 11, 4, 12},
				{1, 2, 10, 11, 4, 5, 12}, {1, 2, 10, 11, 4, 5, 6, 12}, {1, 2, 10, 11, 4, 5, 6, 7, 12},
				{1, 2, 10, 11, 4, 5, 6, 7, 8, 12}, {1, 2, 10, 11, 4, 5, 6, 7, 8, 9, 12}};
		
		// One row per region, each a flat list of pairs: a node path and a 0 or 1 flag for that
		// region's node setup.
		sceneData = new int[][]{{1006000, 1, 1013000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1,
				2003000, 0, 2004000, 0, 2005000, 0, 2006000, 0, 2007000, 1, 2002000, 0, 2008000, 0, 2010000, 0, 2012000,
				0, 2014000, 0, 2016000, 0, 2018000, 0, 2009000, 1, 2011000, 1, 2013000, 1, 2015000, 1, 2017000, 1,
				2019000, 1, 2020000, 0, 2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000,
				0, 2028000, 0, 2029000, 0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0,
				2036000, 0, 2037000, 0, 2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000,
				0, 2045000, 0, 2046000, 0, 2047000, 0, 2066000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2051000, 0,
				2052000, 0, 2053000, 0, 2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000,
				0, 2061000, 0, 2062000, 0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1,
				2070000, 0, 2071000, 0, 2072000, 0, 2073000, 0, 2074000, 0, 2075000, 0, 2076000, 0, 2077000, 0, 2078000,
				0, 2079000, 0, 2080000, 0, 2081000, 0, 2082000, 0, 2083000, 0, 2084000, 0, 2085000, 0, 2086000, 0,
				2087000, 0, 2088000, 0, 2089000, 0, 2090000, 0, 2091000, 0, 2092000, 0, 2093000, 0, 2094000, 0, 2113000,
				0, 2095000, 0, 2096000, 0, 2097000, 0, 2098000, 0, 2099000, 0, 2100000, 0, 2101000, 0, 2102000, 0,
				2103000, 0, 2104000, 0, 2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000,
				0, 2112000, 0, 6008000, 1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1,
				6013000, 1, 6009000, 1, 6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000,
				1, 1009000, 1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 0, 2004000, 0,
				2005000, 0, 2006000, 0, 2007000, 1, 2002000, 0, 2008000, 1, 2010000, 0, 2012000, 0, 2014000, 0, 2016000,
				0, 2018000, 0, 2009000, 0, 2011000, 1, 2013000, 1, 2015000, 1, 2017000, 1, 2019000, 1, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2066000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 1,
				2072000, 1, 2073000, 1, 2074000, 0, 2075000, 0, 2076000, 0, 2077000, 0, 2078000, 0, 2079000, 0, 2080000,
				0, 2081000, 0, 2082000, 0, 2083000, 0, 2084000, 0, 2085000, 0, 2086000, 0, 2087000, 0, 2088000, 0,
				2089000, 0, 2090000, 0, 2091000, 0, 2092000, 0, 2093000, 0, 2094000, 0, 2113000, 0, 2095000, 0, 2096000,
				0, 2097000, 0, 2098000, 0, 2099000, 0, 2100000, 0, 2101000, 0, 2102000, 0, 2103000, 0, 2104000, 0,
				2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000, 0, 2112000, 0, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 0, 2004000, 0,
				2005000, 0, 2006000, 1, 2007000, 1, 2002000, 0, 2008000, 1, 2010000, 1, 2012000, 0, 2014000, 0, 2016000,
				0, 2018000, 0, 2009000, 0, 2011000, 0, 2013000, 1, 2015000, 1, 2017000, 1, 2019000, 1, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2066000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 1,
				2072000, 1, 2073000, 1, 2074000, 1, 2075000, 1, 2076000, 1, 2077000, 1, 2078000, 1, 2079000, 0, 2080000,
				1, 2081000, 0, 2082000, 0, 2083000, 0, 2084000, 0, 2085000, 0, 2086000, 0, 2087000, 0, 2088000, 0,
				2089000, 0, 2090000, 0, 2091000, 0, 2092000, 0, 2093000, 0, 2094000, 0, 2113000, 0, 2095000, 0, 2096000,
				0, 2097000, 0, 2098000, 0, 2099000, 0, 2100000, 0, 2101000, 0, 2102000, 0, 2103000, 0, 2104000, 0,
				2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000, 0, 2112000, 0, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 0, 2004000, 1,
				2005000, 0, 2006000, 0, 2007000, 1, 2002000, 0, 2008000, 1, 2010000, 1, 2012000, 1, 2014000, 0, 2016000,
				0, 2018000, 0, 2009000, 0, 2011000, 0, 2013000, 0, 2015000, 1, 2017000, 1, 2019000, 1, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2066000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 0,
				2072000, 1, 2073000, 1, 2074000, 1, 2075000, 1, 2076000, 1, 2077000, 0, 2078000, 1, 2079000, 1, 2080000,
				1, 2081000, 1, 2082000, 1, 2083000, 1, 2084000, 1, 2085000, 1, 2086000, 0, 2087000, 0, 2088000, 0,
				2089000, 0, 2090000, 0, 2091000, 0, 2092000, 0, 2093000, 0, 2094000, 1, 2113000, 0, 2095000, 0, 2096000,
				0, 2097000, 0, 2098000, 0, 2099000, 0, 2100000, 0, 2101000, 0, 2102000, 0, 2103000, 0, 2104000, 0,
				2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000, 0, 2112000, 0, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 1, 2004000, 0,
				2005000, 0, 2006000, 0, 2007000, 1, 2002000, 0, 2008000, 1, 2010000, 1, 2012000, 1, 2014000, 1, 2016000,
				0, 2018000, 0, 2009000, 0, 2011000, 0, 2013000, 0, 2015000, 0, 2017000, 1, 2019000, 1, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2066000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 1,
				2072000, 1, 2073000, 1, 2074000, 1, 2075000, 1, 2076000, 1, 2077000, 0, 2078000, 1, 2079000, 1, 2080000,
				1, 2081000, 1, 2082000, 1, 2083000, 1, 2084000, 0, 2085000, 1, 2086000, 1, 2087000, 1, 2088000, 1,
				2089000, 1, 2090000, 1, 2091000, 1, 2092000, 1, 2093000, 1, 2094000, 1, 2113000, 0, 2095000, 0, 2096000,
				0, 2097000, 0, 2098000, 0, 2099000, 0, 2100000, 0, 2101000, 0, 2102000, 0, 2103000, 0, 2104000, 0,
				2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000, 0, 2112000, 0, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 0, 2004000, 0,
				2005000, 1, 2006000, 0, 2007000, 1, 2002000, 0, 2008000, 1, 2010000, 1, 2012000, 1, 2014000, 1, 2016000,
				1, 2018000, 0, 2009000, 0, 2011000, 0, 2013000, 0, 2015000, 0, 2017000, 0, 2019000, 1, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2066000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 1,
				2072000, 1, 2073000, 1, 2074000, 1, 2075000, 1, 2076000, 1, 2077000, 0, 2078000, 1, 2079000, 1, 2080000,
				1, 2081000, 1, 2082000, 1, 2083000, 1, 2084000, 0, 2085000, 1, 2086000, 1, 2087000, 1, 2088000, 1,
				2089000, 0, 2090000, 1, 2091000, 1, 2092000, 1, 2093000, 1, 2094000, 1, 2113000, 1, 2095000, 1, 2096000,
				1, 2097000, 1, 2098000, 1, 2099000, 1, 2100000, 1, 2101000, 1, 2102000, 1, 2103000, 0, 2104000, 0,
				2105000, 0, 2106000, 0, 2107000, 0, 2108000, 0, 2109000, 0, 2110000, 0, 2111000, 0, 2112000, 0, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1},
				{1006000, 0, 11000000, 0, 8000000, 0, 3000000, 0, 9000000, 0, 2000000, 1, 2003000, 0, 2004000, 0,
				2005000, 0, 2006000, 0, 2007000, 1, 2002000, 1, 2008000, 1, 2010000, 1, 2012000, 1, 2014000, 1, 2016000,
				1, 2018000, 1, 2009000, 0, 2011000, 0, 2013000, 0, 2015000, 0, 2017000, 0, 2019000, 0, 2020000, 0,
				2021000, 0, 2022000, 0, 2023000, 0, 2024000, 0, 2025000, 0, 2026000, 0, 2027000, 0, 2028000, 0, 2029000,
				0, 2030000, 0, 2031000, 0, 2032000, 0, 2033000, 0, 2034000, 0, 2035000, 0, 2036000, 0, 2037000, 0,
				2038000, 0, 2039000, 0, 2040000, 0, 2041000, 0, 2042000, 0, 2043000, 0, 2044000, 0, 2045000, 0, 2046000,
				0, 2047000, 0, 2066000, 0, 2048000, 0, 2049000, 0, 2050000, 0, 2051000, 0, 2052000, 0, 2053000, 0,
				2054000, 0, 2055000, 0, 2056000, 0, 2057000, 0, 2058000, 0, 2059000, 0, 2060000, 0, 2061000, 0, 2062000,
				0, 2063000, 0, 2064000, 0, 2065000, 0, 2067000, 1, 2068000, 1, 2069000, 1, 2070000, 1, 2071000, 1,
				2072000, 1, 2073000, 1, 2074000, 1, 2075000, 1, 2076000, 1, 2077000, 0, 2078000, 1, 2079000, 1, 2080000,
				1, 2081000, 1, 2082000, 1, 2083000, 1, 2084000, 0, 2085000, 1, 2086000, 1, 2087000, 1, 2088000, 1,
				2089000, 0, 2090000, 1, 2091000, 1, 2092000, 1, 2093000, 1, 2094000, 1, 2113000, 1, 2095000, 1, 2096000,
				1, 2097000, 1, 2098000, 1, 2099000, 0, 2100000, 1, 2101000, 1, 2102000, 1, 2103000, 1, 2104000, 1,
				2105000, 1, 2106000, 1, 2107000, 1, 2108000, 1, 2109000, 1, 2110000, 1, 2111000, 1, 2112000, 1, 6008000,
				1, 6010000, 1, 6012000, 1, 6015000, 1, 6011000, 1, 6019000, 1, 6017000, 1, 6013000, 1, 6009000, 1,
				6016000, 1, 6014000, 1, 6018000, 1, 6007000, 1, 6006000, 1, 1012000, 1, 1010000, 1, 1009000, 1, 1013000,
				1, 1011000, 1, 1014000, 1, 1015000, 1, 10000000, 0, 4000000, 0, 6005000, 1}};
		
		// Triples of text node path, text id and a third value passed to the base class.
		levelText = new int[]{1014000, 8, 0, 1015000, 9, 0, 9005000, 174, 1, 9004000, 20, 1, 10018000, 16, 0, 8032000,
				16, 0, 4012000, 14, 0, 4013000, 16, 0};
		
		// Pairs of a tap path and a second node path that the base class links for button glow.
		glowButtons = new int[][]{{1010000, 1001000}, {1011000, 1002000}, {8008000, 8003000}, {8019000, 8001000},
				{8020000, 8002000}, {10009000, 10001000}, {1009000, 1007000}, {1012000, 1008000}, {4008000, 4002000},
				{4009000, 4001000}};
		
		// Example: with halfScreen3DWidth at 400, the map can shift 400 units each way. The height
		// limit gets an extra 33 units.
		globalMapWidthBorder = 800.0F - CurrentData.halfScreen3DWidth;
		globalMapHeightBorder = 600.0F - CurrentData.halfScreen3DHeight + 33.0F;
		
		// A failed save only prints the stack trace, so building the scene still completes. The
		// save is skipped when no profile is loaded.
		try {
			if (Profile.curProfile != null) {
				Profile.curProfile.save();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the static map state back to the start of a game. counter, levelXML and
	 * bForceRecheckLevelComplete are not touched.
	 */
	public static final void reset(){
		currentScene = REGION_1_SCENE;
		loraLocationPath = -1;
		loraTargetPath = -1;
		justArrived = false;
		showTasks = false;
		hintTime = 0;
		hintY = 108;
		hintYShift = -68;
		hintYElementShift = -76;
	}	
	
	/**
	 * Name of the match-3 level chosen by the last enterMinigame call. It is set to "" for targets
	 * that are not match-3 levels.
	 */
	public static String levelXML="";
	public int getLoraLocationPath() {
		return loraLocationPath;
	}

	/**
	 * Instance setter for a static field, so the value is shared by every GlobalMapScene instance.
	 */
	public void setLoraLocationPath(int loraLocationPath) {
		GlobalMapScene.loraLocationPath = loraLocationPath;
	}

	
	/**
	 * Prepares the map for region indexToload. It swaps the atlas row and initializes the base
	 * scene, then refreshes the header, tasks and achievements, attaches Lora once and fills
	 * default paths. Finally it places Lora and clears the flags that make update center and move
	 * her.
	 */
	@Override
	public void initScene(int indexToload, GL10 gl)
	{
		// The flying text node starts hidden.
		find (7000000).setRenderingEnable(false);
		// Runs before super.initScene so the longer atlas list is already in place during the base
		// setup.
		if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R7Story ].get() == 2 ) {
			
			atlasIndexesToLoadOnStart[ 6 ] = new int[] {1, 2, 10, 11, 4, 5, 6, 7, 8, 9, 12};
		}
		
		super.initScene(indexToload, gl);
		
		redrawHeader();
        
		// Task and region state are set before the completion checks that update runs later.
		TaskManager.setNextTask(indexToload);
					
		currentScene = indexToload;
		Profile.curProfile.recalcAchievments();
		MachGameStarter.getCurrentGameProgressLevel(true);
		
		
		// The buy nodes are shown only when monetization is supported.
		find( 6002000 ).setRenderingEnable( Profile.isMonetizationSupported() );
		find( 6004000 ).setRenderingEnable( Profile.isMonetizationSupported() );
		
		// Done once per instance: the group is detached from the game world and re-added under the
		// map, then its child parts are hidden.
		if(lora == null){
			lora = (GenaGroup)CurrentData.gameWorld.find(5000000);
			CurrentData.gameWorld.removeChild(lora);
			((GenaGroup)find(2000000)).addChild(lora);
			lora.find(1000).setRenderingEnable(false);
			lora.find(2000).setRenderingEnable(false);
			lora.find(3000).setRenderingEnable(false);
			lora.find(5000).setRenderingEnable(false);
			lora.find(6000).setRenderingEnable(false);
			lora.find(4000).setRenderingEnable(false);
			lora.find(8000).setRenderingEnable(false);
			lora.find(9000).setRenderingEnable(false);
			
			lora.find(11000).setRenderingEnable(false);
			lora.find(12000).setRenderingEnable(false);
			lora.find(10000).setRenderingEnable(false);
		}
		
		// Once the region 7 story counter is 2, these three map nodes stay hidden.
		if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R7Story ].get() == 2 ) {
			find( 2105000 ).setRenderingEnable( false );
			find( 2058000 ).setRenderingEnable( false );
			find( 2002000 ).setRenderingEnable( false );
		}
		
		// Each region fills only paths still at -1 with its town path, so a location or target
		// kept from an earlier visit survives. Example: the first entry to region 4 sets both to
		// 2032000.
		switch(indexToload){
		case REGION_1_SCENE: 
			if(loraLocationPath == -1)
				loraLocationPath = 2020000;
			if(loraTargetPath == -1)
				loraTargetPath = 2020000;
			break;
		case REGION_2_SCENE:
			if(loraLocationPath == -1)
				loraLocationPath = 2023000;
			if(loraTargetPath == -1)
				loraTargetPath = 2023000;
			break;
		case REGION_3_SCENE:
			// Region 3 calls HCLib.demoEnd whenever HCLib.isDefUp returns false.
			if( !HCLib.isDefUp() )
				HCLib.demoEnd();
			
			if(loraLocationPath == -1)
				loraLocationPath = 2027000;
			if(loraTargetPath == -1)
				loraTargetPath = 2027000;		
			break;
		case REGION_4_SCENE:
			if(loraLocationPath == -1)
				loraLocationPath = 2032000;
			if(loraTargetPath == -1)
				loraTargetPath = 2032000;
			break;
		case REGION_5_SCENE:
			if(loraLocationPath == -1)
				loraLocationPath = 2045000;
			if(loraTargetPath == -1)
				loraTargetPath = 2045000;
			break;
		case REGION_6_SCENE:
			if(loraLocationPath == -1)
				loraLocationPath = 2051000;
			if(loraTargetPath == -1)
				loraTargetPath = 2051000;
			break;
		case REGION_7_SCENE:
			if(loraLocationPath == -1)
				loraLocationPath = 2065000;
			if(loraTargetPath == -1)
				loraTargetPath = 2065000;
			break;
		}
		// Lora's x and y are copied from the location node, and her z is left unchanged.
		find(loraLocationPath).getTranslation(loraTranslation);
		
		lora.setTranslation(loraTranslation[0],loraTranslation[1]);
		
		// Clearing both flags makes the next update frames snap to Lora and then run the move to
		// loraTargetPath.
		centeredOnLora = false;
		movedToLocation = false;
		curScene = indexToload;
		
		Profile.curProfile.save();
	}

	/**
	 * Per-frame logic in a fixed order: hint timeout, camera and Lora moves, the arrival
	 * completion check, the pending load, and the first-visit town entry, then the base update.
	 */
	@Override
	public void update(GL10 gl)
	{
	      // hide hint after timeout
          if(hintTime != 0 && System.currentTimeMillis() - hintTime > 2000){
        	  for(int i = 0; i < hintTexts.length;i++){
          	      redrawText(hintTexts[i], "", 0);
        	  }
        	  for(int i = 0; i < items.length;i++){
        		  find(items[i]).setRenderingEnable(false);
        	  }
        	  find(11000000).setRenderingEnable(false);
        	  find(7000000).setRenderingEnable(false);
        	  redrawText(7002000, "", 0);
        	  
        	  hintTime = 0;
          }
          
          /** Переключить показ FLYING_TEXT */
          if(!NodeMover.nodesToMove.isEmpty() || moving){
        	  // The flying text is hidden while anything animates or the user drags, so it never
        	  // floats away from its node.
        	  find(7000000).setRenderingEnable(false);
        	  redrawText(7002000, "", 0);
          }
          
          if(!centeredOnLora && NodeMover.nodesToMove.isEmpty()){
  			  // A one-time instant jump of the camera to Lora's current path, done only when no
  			  // move is queued.
  			  new NodeToCenterOn(loraLocationPath, globalMapWidthBorder, globalMapHeightBorder).moveFast();
  			  centeredOnLora = true;
  		  }
          
          if(!movedToLocation && NodeMover.nodesToMove.isEmpty()){
        	  // The camera move toward the target is queued first. The Lora walk follows only when
        	  // the paths differ, so it runs after the camera move.
        	  NodeMover.nodesToMove.add(new NodeToCenterOn(loraTargetPath, globalMapWidthBorder, globalMapHeightBorder));
        	  if(loraLocationPath != loraTargetPath)
        		  NodeMover.nodesToMove.add(new LoraMover(lora, loraTargetPath));
        	  // The location is updated right away, so later checks in this and following frames
        	  // already see the destination while the walk animates.
        	  loraLocationPath = loraTargetPath;
        	  movedToLocation = true;
          }
          
          // While the completion dialog is open, a forced recheck is dropped so the dialog is not
          // requested again.
          if( levelComleteDialog )
        	  bForceRecheckLevelComplete = false;
          
          // происходит при первом попадании на карту после завершения миссии
          if( bForceRecheckLevelComplete || (justArrived && NodeMover.nodesToMove.isEmpty() && Profile.curProfile.timesBeen[ BuildingsSceneChooser.R7Story ].get() != 2 && ((loraLocationPath == 2020000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R1Town].get() == 1)
    			|| (loraLocationPath == 2023000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R2Town].get() == 1)
    			|| (loraLocationPath == 2027000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Town].get() == 1)
    			|| (loraLocationPath == 2032000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Town].get() == 1)
    			|| (loraLocationPath == 2045000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R5Town].get() == 1)
    			|| (loraLocationPath == 2051000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R6Town].get() == 1)
    			|| (loraLocationPath == 2065000 && Profile.curProfile.timesBeen[BuildingsSceneChooser.R7Town].get() == 1))))
          {
        	  bForceRecheckLevelComplete = false;
        	  // A completed level sets showTasks, so the branch below is entered even when
        	  // processTasks returns false. processTasks is still called first on every pass.
        	  if(TaskManager.isLevelCompleted())
					showTasks = true;
        	  if(TaskManager.processTasks() || showTasks)
        	  {
        		  // No tasks or completion dialog are shown once the whole game is completed.
        		  if(!Profile.curProfile.bGameCompleted)
        		  {
            		  if(!TaskManager.isLevelCompleted()){
            			  showTasks();
      					// Region 1 adds hint 7 once, while hints[7] is still false.
      					if(currentScene == REGION_1_SCENE && !Profile.curProfile.hints[7]){
      						addHint(7);
      					}
      				} else{
      					showTasks = false;
      					// Each region shows the completion dialog with its own title text, 175
      					// plus the region index. Example: region index 2 gives text 177.
      					switch(curScene){
      					case REGION_1_SCENE:
      						MachHintManager.closeFirstLevelMach3GameHints();
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(175), 2);
      						break;
      					case REGION_2_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(176), 2);
      						break;
      					case REGION_3_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(177), 2);
      						break;
      					case REGION_4_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(178), 2);
      						break;
      					case REGION_5_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(179), 2);
      						break;
      					case REGION_6_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(180), 2);
      						break;
      					case REGION_7_SCENE:
      						showLevelCompleteDialog();
      						redrawText(9006000, FontManager.getText(181), 2);
      						break;
      					}
      				}
        		  }
        		  
        	  } else if( currentScene == REGION_2_SCENE ) {
        		  // происходит при первом посещении 2 сцены карты
        		  if( Profile.curProfile.resources[ 0 ].get() > 20 && Profile.curProfile.resources[ 1 ].get() > 10 ) {
        			  
        			  addHint(39, 100);
        		  }
        	  }
        	  // All arrival flags are cleared and the profile saved, so the check runs once per
        	  // arrival.
        	  showTasks = false;
        	  Profile.curProfile.save();
        	  
        	  justArrived = false;
          }
          
          // Loads only after queued animations finish. The return path is then set so the next
          // entry to the map walks Lora back to her region's town. The return skips the base
          // update for this frame.
          if(levelToLoad != -1 && sceneToLoad != -1 && NodeMover.nodesToMove.isEmpty()){
        	  SceneProcessor.loadLevel(levelToLoad, sceneToLoad);
        	  loraTargetPath = findPathToReturn(loraLocationPath);
        	  return;
          }
          
          // On a first visit the town counter is 0. It is set to -10, the marker that makes
          // enterMinigame's town case pick a building scene, so that scene loads once moves
          // finish.
          switch(curScene){
          case REGION_1_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R1Town].get() == 0){ 
  	  			Profile.curProfile.timesBeen[BuildingsSceneChooser.R1Town].set(-10);
  	  			enterMinigame(2067000);
  	  	  	}
        	  break;
          case REGION_2_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R2Town].get() == 0){ 
			  Profile.curProfile.timesBeen[BuildingsSceneChooser.R2Town].set(-10);
			  enterMinigame(2070000);
        	  }
        	  break;
          case REGION_3_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Town].get() == 0){ 
        		  Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Town].set(-10);
        		  enterMinigame(2074000);
        	  }
        	  break;
          case REGION_4_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Town].get() == 0){ 
        		  Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Town].set(-10);
        		  enterMinigame(2079000);
        	  }
        	  break;
          case REGION_5_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R5Town].get() == 0){ 
        		  Profile.curProfile.timesBeen[BuildingsSceneChooser.R5Town].set(-10);
        		  enterMinigame(2092000);
        	  }
        	  break;
          case REGION_6_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R6Town].get() == 0){ 
        		  Profile.curProfile.timesBeen[BuildingsSceneChooser.R6Town].set(-10);
        		  enterMinigame(2098000);
        	  }
        	  break;
          case REGION_7_SCENE:
        	  if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R7Town].get() == 0){ 
        		  Profile.curProfile.timesBeen[BuildingsSceneChooser.R7Town].set(-10);
        		  enterMinigame(2112000);
        	  }
        	  break;
          default:
        	  break;
          }
          
          super.update(gl);
		
	}
	
	/**
	 * Picks what the play button starts. A saved match-3 game in range resumes first. Otherwise
	 * the region's story spot, then its tower spot, comes first while its counter is 0, and after
	 * that the resource spots rotate by counter.
	 */
	private void processPlay() 
	{
		final int levelId = MachGameStarter.getCurrentGameProgressLevel( false );
	
		// Level ids outside the table fall through to the per-region choice.
		if( levelId >= 0 && levelId < M3LEVEL_2_PATHID.length )
		{
			enterMinigame( M3LEVEL_2_PATHID[ levelId ] );
			return;
		}

		switch( curScene ) {

		// S1
		case REGION_1_SCENE: 
			// Region 1 has no story check and, after the tower, always plays 2069000.
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R1Tower ].get() == 0 ) {
				enterMinigame( 2068000 );
				
			} else {
				
				enterMinigame( 2069000 );
			}
			
			break;
			
		// S2
		case REGION_2_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R2Tower ].get() == 0 ) {
				
				enterMinigame( 2073000 );
				
			} else {
				
				// Two resource spots rotate here. Later regions rotate through three to seven
				// spots with the modulus equal to their count.
				switch( ( ++counter ) % 2 )
				{
				case 0:
					enterMinigame( 2071000 ); // level2-0-0
					break;
					
				case 1:
					enterMinigame( 2072000 ); // level2-1-0
					break;
				}
			}
			
			break;

		// S3
		case REGION_3_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R3Story ].get() == 0 ) {
				
				enterMinigame( 2077000 );
				
			} else if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R3Tower ].get() == 0 ) {
				
				enterMinigame( 2078000 );
				
			} else {
				
				switch( ( ++counter ) % 3 )
				{
				case 0:
					enterMinigame( 2076000 ); // level3-0-0
					break;
					
				case 1:
					enterMinigame( 2075000 ); // level3-1-0
					break;
					
				case 2:
					enterMinigame( 2080000 ); // level3-2-0
					break;
				}				
			}
			
			break;

		// S4
		case REGION_4_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R4Story ].get() == 0 ) {
				
				enterMinigame( 2084000 );
				
			} else if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R4Tower ].get() == 0 ) {
				
				enterMinigame( 2085000 );
				
			} else {
			
				switch( ( ++counter ) % 4 )
				{
				case 0:
					enterMinigame( 2094000 ); // Level4-0-0
					break;
					
				case 1:
					enterMinigame( 2082000 ); // Level4-1-0
					break;
					
				case 2:
					enterMinigame( 2081000 ); // Level4-2-0
					break;
					
				case 3:
					enterMinigame( 2083000 ); // Level4-3-0
					break;
				}
			}
			break;

		// S5
		case REGION_5_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R5Story ].get() == 0 ) {
				
				enterMinigame( 2089000 );
				
			} else if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R5Tower ].get() == 0 ) {
				
				enterMinigame( 2086000 );
				
			} else {
			
				// Example: counter at 7 becomes 8, and 8 % 5 = 3 enters 2091000.
				switch( ( ++counter ) % 5 )
				{
				case 0:
					enterMinigame( 2088000 ); // Level5-0-0
					break;
					
				case 1:
					enterMinigame( 2087000 ); // Level5-1-0
					break;
					
				case 2:
					enterMinigame( 2090000 ); // Level5-2-0
					break;

				case 3:
					enterMinigame( 2091000 ); // Level5-3-0
					break;
					
				case 4:
					enterMinigame( 2093000 ); // Level5-4-0
					break;					
				}			
			}
			break;

		// S6
		case REGION_6_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R6Story ].get() == 0 ) {
				
				enterMinigame( 2099000 );
				
			} else if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R6Tower ].get() == 0 ) {

				enterMinigame( 2101000 );
				
			} else {
				
				switch( ( ++counter ) % 6 )
				{
				case 0:
					enterMinigame( 2102000 ); // level6-5-0
					break;
					
				case 1:
					enterMinigame( 2096000 ); // level6-1-0
					break;
					
				case 2:
					enterMinigame( 2095000 ); // level6-2-0
					break;

				case 3:
					enterMinigame( 2100000 ); // level6-3-0
					break;					
					
				case 4:
					enterMinigame( 2097000 ); // level6-4-0
					break;
					
				case 5:
					enterMinigame( 2113000 ); // level6-0-0
					break;
				}
			}
			break;
			
		// S7
		case REGION_7_SCENE:
			
			if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R7Story ].get() == 0 ) {
				
				enterMinigame( 2105000 );
				
			} else if( Profile.curProfile.timesBeen[ BuildingsSceneChooser.R7Tower ].get() == 0 ) {
				
				enterMinigame( 2110000 );
				
			} else {
				
				switch( ( ++counter ) % 7 )
				{
				case 0:
					enterMinigame( 2109000 ); // level7-0-0
					break;
					
				case 1:					
					enterMinigame( 2111000 ); // level7-1-0
					break;
					
				case 2:
					enterMinigame( 2108000 ); // level7-2-0
					break;

				case 3:
					enterMinigame( 2104000 ); // level7-3-0
					break;
					
				case 4:
					enterMinigame( 2107000 ); // level7-4-0
					break;
					
				case 5:
					enterMinigame( 2103000 ); // level7-5-0
					break;
					
				case 6:
					enterMinigame( 2106000 ); // level7-6-0
					break;
				}
			}
			break;	
		}
	
	}

	/**
	 * Dispatches a tap. With no dialog open it handles interface buttons and, from a town path,
	 * map selection. Otherwise it passes the tap to whichever dialog flag is set first in the
	 * order quest, inventory, level complete, legend.
	 */
	@Override
	public void processPressed(int tabPath, GL10 gl)
	{
		// Each interface button works only when no move is queued, so a tap during a walk does
		// nothing here.
		if( !questWindow && !inventarWindow && !levelComleteDialog && !legendDialog ) {

                        if( tabPath == 1010000 && NodeMover.nodesToMove.isEmpty() ) {
                            // The main menu is queued as a pending load, so update loads it after
                            // any moves finish.
                            levelToLoad = 2; 
                            sceneToLoad = MainMenuScene.SCENE_MAINMENU; 
                        } else if( tabPath == 1011000 && NodeMover.nodesToMove.isEmpty() ) {

                            processPlay();

                        } else if( tabPath == 1012000 && NodeMover.nodesToMove.isEmpty() ) {

                            // With the game completed the tasks button does nothing, and
                            // bIgnoreTapSound is set instead.
                            if( !Profile.curProfile.bGameCompleted )
                                showTasks();
                            else
                                bIgnoreTapSound = true;
                        } else if( tabPath == 1009000 && NodeMover.nodesToMove.isEmpty() ) {

                            // The inventory always opens on its first page.
                            marketShift = 0;
                            showInvertar();

                        } else if( tabPath == 6005000 && NodeMover.nodesToMove.isEmpty() ) {

                            showLegendDialog();

                        } else if( tabPath == 6004000 && NodeMover.nodesToMove.isEmpty() ) {

                            // find to buy rubies
                            int productID = Profile.getCoinsProductID();
                            if( productID < 0 ) {
                                
                                productID = 0;
                            }
                            
                            MainMenuScene.achievmentsFromMap = new int[]{3, curScene, productID};
                            SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG); 

                        } else if((loraLocationPath == 2020000 
                                   || loraLocationPath == 2023000 
                                   || loraLocationPath == 2027000 
                                   || loraLocationPath == 2032000 
                                   || loraLocationPath == 2045000 
                                   || loraLocationPath == 2051000 
                                   || loraLocationPath == 2065000)
                                && NodeMover.nodesToMove.isEmpty()) {

                            if( tabPath == goToMinigame && NodeMover.nodesToMove.isEmpty()) {
                                 
                                enterMinigame( tabPath );
                                
                            } else if(selectedTabPath == tabPath){
                                boolean finishedLevelsScene = ( selectedTabPath == 2067000 
                                        || selectedTabPath == 2070000 
                                        || selectedTabPath == 2074000 
                                        || selectedTabPath == 2079000 
                                        || selectedTabPath == 2092000 
                                        || selectedTabPath == 2098000 
                                        || selectedTabPath == 2112000 );

                                final int levelId = MachGameStarter.getCurrentGameProgressLevel( false );

                                if( finishedLevelsScene || levelId < 0 || levelId >= M3LEVEL_2_PATHID.length || selectedTabPath == M3LEVEL_2_PATHID[ levelId ] ) {

                                    enterMinigame( selectedTabPath );

                                } else {

                                    showContinueQuestion();
                                }

                            } else {

                                if(selectedNode != null)
                                        selectedNode.setRenderingEnable(false);

                                selectedNode = findNodeToSelect(tabPath);
                                if(selectedNode != null)
                                    selectedNode.setRenderingEnable(true);

                            }
                        }

                        // Updated after every dialog-free tap, including interface and ignored
                        // ones, so entering needs two taps on the same path in a row.
                        selectedTabPath = tabPath;
                    } else{
			if(questWindow){
				if(tabPath == 10009000){
					hideTasks();
					// Region 1 adds hint 12 after closing tasks when hints[11] is set and the
					// tower is unvisited.
					if(currentScene == REGION_1_SCENE && Profile.curProfile.hints[11] && Profile.curProfile.timesBeen[BuildingsSceneChooser.R1Tower].get() == 0){
						addHint(12, 100);
					}
				}else{
					// Row j covers task j+1, and only rows whose value at 2(j+1)+1 is 0 respond.
					// Example: tasks of length 8 give j = 0 to 2, and a tap on 10011000 checks
					// tasks[5] and hints task 2.
					for(int j = 0; j < tasks.length/2-1;j++){
						
						if(taskTapZones[j] == tabPath && tasks[(j+1)*2+1] == 0){
			        		 enableTaskHint(j + 1);
			        		 break;
						} 
					}
				}
			} else if(inventarWindow){
				if(tabPath == 8008000){
					hideInventar();
				} else if(tabPath == 8019000){
					// The next page opens only when more than ten items remain from the current
					// shift. Example: with 23 items, marketMax goes 23, 13, 3, so two page turns
					// are possible.
					if(marketMax > 10){
						marketShift += 10;  
						showInvertar();
					}
				} else if(tabPath == 8020000){
					if(marketShift > 0){
						marketShift -= 10;  
						showInvertar();
					}
				} else{
					// Tapping a slot shows the name of the item drawn in that slot.
					for(int j = 0; j < marketTapzones.length;j++){
						if(tabPath == marketTapzones[j]){
							redrawText(8031000, getText(j), 0);
							break;
						}
					}
				}
			} else if(levelComleteDialog){
				// Only 9003000 closes the completion dialog, and closing it queues the region's
				// story scene.
				if(tabPath == 9003000){
					hideLevelCompleteDialog();
				}				
			} else if(legendDialog){
				if(tabPath == legendDialogTapZone_no) {
					hideLegendDialog();
				} else if(tabPath == legendDialogTapZone_yes) {
					// In legend mode, yes opens the buy dialog with product index 3 and sets
					// justArrived so the completion check runs on return. In question mode, yes
					// deletes the saved match-3 game and enters the path that opened the question,
					// which selectedTabPath still holds because dialog taps do not change it.
					if( find(legendDialog_icons).isRenderingEnabled()) {
						// purchase resources
						MainMenuScene.achievmentsFromMap = new int[]{3, curScene, 3};
						SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU_BUYDIALOG);
						
						justArrived = true;
						
					} else {
						MachGameStarter.deleteCurrentGameProgress( Profile.curProfile.getRMSID() );
						hideLegendDialog();						
						enterMinigame( selectedTabPath );
					}
				}
			}
			}
	}

	/**
	 * Fills the task panel: header text from tasks[0], then one row per task from index 1 up to
	 * tasks.length/2 - 1, with all four rows cleared first. Example: length 8 fills three rows.
	 */
	private void showTasks(){
		questWindow = true;
		tasks = TaskManager.getTexts();
		
		find(10000000).setRenderingEnable(true);
		redrawText(10019000, FontManager.getText(tasks[0]),1);		
		for(int b = 0; b < taskCheckBoxBody.length; b++){
			find(taskCheckBoxBody[b]).setRenderingEnable(false);
			redrawText(taskTextArea[b], "", 2);
		}		
		int j;
		for(j = 1; j < tasks.length/2;j++){
			redrawText(taskTextArea[j - 1], FontManager.getText(tasks[j*2]),2);				
			find(taskCheckBoxBody[j-1]).setRenderingEnable(true);
		}
		hideTapZones();
		
	}
	
	/**
	 * Shows the resource cost of task i, counted from 1. The resource list holds pairs of required
	 * amount and resource index. A null or empty list leaves any existing hint untouched.
	 */
	private void enableTaskHint(int i){
		int[] taskResouces = TaskManager.getResourses(tasks[i*2]);
		if(taskResouces == null || taskResouces.length == 0)
			return;
		hintTime = System.currentTimeMillis();
		for(int j = 0; j < hintTexts.length;j++){
      	      redrawText(hintTexts[j], "", 0);
    	}
		for(int j = 0; j < items.length;j++){
    		  find(items[j]).setRenderingEnable(false);
    	}
		find(3000000).setRenderingEnable(true);
		// Centers the icon row. Example: 3 pairs give 3*60/2 - 30 = 60, so the icons sit at x =
		// -60, 0 and 60.
		int xScrollShift = (taskResouces.length/2) * itemWidth/2 - itemWidth/2;
		for(int j = 0; j < taskResouces.length/2;j++){
			find(items[taskResouces[j*2+1]]).setRenderingEnable(true);
			find(items[taskResouces[j*2+1]]).setTranslation(itemWidth*j-xScrollShift,hintY + hintYElementShift + (i-1)*hintYShift);
			
			// The amount uses text style 3 when the profile holds less than required and style 0
			// otherwise.
			redrawText(hintTexts[j], "" + taskResouces[j*2], Profile.curProfile.resources[taskResouces[j*2+1]].get()<taskResouces[j*2]?3 : 0);
			find(hintTexts[j]).setTranslation(itemWidth*j-xScrollShift,-106);
		}
		find(11000000).setRenderingEnable(true);
		find(11000000).setTranslation(0, hintY + (i-1)*hintYShift);
		
	}
	
	/**
	 * Closing tasks cancels the hint timer, restores scene objects and starts each region's first
	 * follow-up hint. Regions 1 to 3 continue the chain in hintRemoved.
	 */
	private void hideTasks(){
		this.questWindow = false;		
		find(3000000).setRenderingEnable(false);
		find(10000000).setRenderingEnable(false);
		find(11000000).setRenderingEnable(false);
		hintTime = 0;
		hideObjects(curScene);
		
		switch( currentScene )
		{
			case REGION_1_SCENE:
				addHint( 9, 1000 );
				break;
			case REGION_2_SCENE:
				addHint( 36, 1000 );
				break;
			case REGION_3_SCENE:
				addHint( 40, 1000 );
				break;			
		}
	}
	
	/**
	 * Builds one inventory page. Resources from index 14 up fill slots in order, and the counter q
	 * starts at -marketShift, so earlier items fall before slot 0. Only positive counts advance q.
	 */
	private void showInvertar(){
		// The same item icons serve the task hint, so an active hint is cleared before the grid
		// reuses them.
		if(!inventarWindow && hintTime != 0){
			for(int j = 0; j < hintTexts.length;j++){
	      	      redrawText(hintTexts[j], "", 0);
	    	}
			for(int j = 0; j < items.length;j++){
	    		  find(items[j]).setRenderingEnable(false);
	    	}
			find(11000000).setRenderingEnable(false);
			find(7000000).setRenderingEnable(false);
			redrawText(7002000, "", 0);
			
			hintTime = 0;
		}
		inventarWindow = true;
		find(8000000).setRenderingEnable(true);
		find(3000000).setRenderingEnable(true);
		XInt[] aRes = Profile.curProfile.resources;
		for(int j = 0; j < items.length;j++){
  		  find(items[j]).setRenderingEnable(false);
  		  if(j < marketTexArea.length)
  		    redrawText(marketTexArea[j], "", 0);
  	    }

		int q = -marketShift;
		for(int i = 14; i < aRes.length;i++){
			if(aRes[i].get() != 0 && q < marketTexArea.length && q >= 0){
				redrawText(marketTexArea[q], "" + aRes[i] , 0);	
				find(items[i]).setRenderingEnable(true);
				// Slot q sits at column q%5 and row q/5. Example: q = 6 gives x = -168 + 56 = -112
				// and y = 85 - 84 = 1.
				find(items[i]).setTranslation(marketOffetX + (q%5)*(itemWidth-4),marketOffetY - (q/5)*itemHeight);
			}
			if(aRes[i].get() > 0)
				q++;
			
		}
		redrawText(8031000, getText( marketCurrent ), 0);
		marketMax = q;
		
		
		hideTapZones();
	}

	/**
	 * Finds the name of the j-th visible inventory slot by the same walk as showInvertar. Resource
	 * i maps to text 45 + i - 14, so resource 16 gives text 47. It returns "" when no positive
	 * resource lands on slot j.
	 */
	public String getText(int j){
		XInt[] aRes = Profile.curProfile.resources;
		int q = -marketShift;
		for(int i = 14; i < aRes.length;i++){
			if(aRes[i].get() > 0){
				if(q == j){
					return FontManager.getText(45 + i - 14);
				}
				q++;				
			}
		}
		return "";
	}
	private void hideInventar(){
		this.inventarWindow = false;		
		find(8000000).setRenderingEnable(false);
		find(3000000).setRenderingEnable(false);
		hideObjects(curScene);
	}	

    /**
     * Opens the legend dialog in legend mode: two text columns built from fixed text ids, the
     * icons shown, and buy buttons only when a main or producing resources product exists.
     */
    private void showLegendDialog() {
    	
        legendDialog = true;

        find( 4000000 ).setRenderingEnable( true );
        hideTapZones();

        String text = FontManager.getText( 31 ) + "\n";
        text += FontManager.getText( 32 ) + "\n";
        text += FontManager.getText( 34 ) + "\n";
        text += FontManager.getText( 33 ) + "\n";
        text += FontManager.getText( 35 ) + "\n";
        text += FontManager.getText( 36 ) + "\n";
        text += FontManager.getText( 37 );
        redrawText( 4010000, text, 1 );
        
        text = FontManager.getText( 39 ) + "\n";
        text += FontManager.getText( 40 ) + "\n";
        text += FontManager.getText( 41 ) + "\n";
        text += FontManager.getText( 44 ) + "\n";
        text += FontManager.getText( 42 ) + "\n";
        text += FontManager.getText( 43 ) + "\n";
        text += FontManager.getText( 38 ) + "\n";
        redrawText( 4011000, text, 1 );
        
        find( 4010000 ).setRenderingEnable( true );
        find( 4011000 ).setRenderingEnable( true );
        find( legendDialog_icons ).setRenderingEnable( true );

        find( legendDialog_full_text ).setRenderingEnable( false );

        final boolean showBuyButtons = Profile.getMainResourcesProductID() > -1 || Profile.getProducingResourcesProductID() > -1;
        
        redrawText( 4012000, FontManager.getText( 14 ), 0 );
        find( 4012000 ).setRenderingEnable( showBuyButtons );
        find( legendDialogTapZone_yes ).setRenderingEnable( showBuyButtons );
        find( 4005000 ).setRenderingEnable( showBuyButtons );
        
        redrawText( 4013000, FontManager.getText( 16 ), 0 );
   	}

    /**
     * Reuses the legend dialog as a yes/no question. Hiding the icons switches the yes tap in
     * processPressed to the delete-and-enter branch. Both buttons are always shown here.
     */
    private void showContinueQuestion() {

    	showLegendDialog();

        find( 4010000 ).setRenderingEnable( false );
        find( 4011000 ).setRenderingEnable( false );
        find( legendDialog_icons ).setRenderingEnable( false );

        redrawText( legendDialog_full_text, FontManager.getText( 837 ), 1 );
        find( legendDialog_full_text ).setRenderingEnable( true );

        redrawText( 4012000, FontManager.getText( 2 ), 0 );
        find( 4012000 ).setRenderingEnable( true );
        find( legendDialogTapZone_yes ).setRenderingEnable( true );

        find( 4005000 ).setRenderingEnable( true );
        redrawText( 4013000, FontManager.getText( 3 ), 0 );

    }
    
	private void hideLegendDialog(){
		legendDialog = false;
		hideObjects(curScene);
	}	

	private void showLevelCompleteDialog(){
		// The dialog can be requested again by later checks, so tracking and the sound happen only
		// on the first open. Tracking runs while currentTask is below 6 and sends stage number
		// currentTask + 2.
		boolean playSound = !levelComleteDialog;
		if( !levelComleteDialog && Profile.curProfile.currentTask < 6 )
		    Utils.track( "\\StartStage" + (Profile.curProfile.currentTask + 1 + 1));
		levelComleteDialog = true;
		find(9000000).setRenderingEnable(true);		
		hideTapZones();	
		
		if ( !HCLib.isDefUp() )
		    HCLib.demoEnd();
                
                if ( playSound)
                    SoundManager.playSound("region_complete.ogg");
		
	}

	/**
	 * Closing the completion dialog queues the region's story scene with level 5, and update loads
	 * it once moves finish.
	 */
	private void hideLevelCompleteDialog(){
		levelComleteDialog = false;
		find(9000000).setRenderingEnable(false);
		hideObjects(curScene);
		
		switch( curScene )
		{
			case REGION_1_SCENE:
		        levelToLoad = 5; 
		        sceneToLoad = SceneStory.STORY13; 
				break;
			case REGION_2_SCENE:
		        levelToLoad = 5; 
		        sceneToLoad = SceneStory.STORY22; 
				break;
			case REGION_3_SCENE:
		        levelToLoad = 5; 
		        sceneToLoad = SceneStory.STORY34; 
				break;
			case REGION_4_SCENE:
		        levelToLoad = 5; 
		        sceneToLoad = SceneStory.STORY45; 
				break;
			case REGION_5_SCENE:
		        levelToLoad = 5; 
		        sceneToLoad = SceneStory.STORY54; 
				break;
			case REGION_6_SCENE:
		         levelToLoad = 5; 
		         sceneToLoad = SceneStory.STORY64; 
				break;
			case REGION_7_SCENE:
		         levelToLoad = 5; 
		         sceneToLoad = SceneStory.STORY73; 
				break;
		}
	}

	/**
	 * Nodes absent from this scene are skipped.
	 */
	private void hideTapZones(){
		for(int i = 0; i < tapsToHide.length; i++){
			GenaNode node = find(tapsToHide[i]);
			if(node != null){
				node.setRenderingEnable(false);
			}
		}
	}
    
	/**
	 * Maps a map tap to its highlight node, places the flying text over that node and plays its
	 * sound. For each case here the node path equals the loraTargetPath that enterMinigame sets
	 * for the same tap. Unknown paths return null with no hint or sound.
	 */
	private GenaNode findNodeToSelect(int tabPath) {
		
		int index = -1;
		
		switch(tabPath){
		//////////island - 1/////////////////
		case 2067000: 
			placeHint(2020000, 158);
			SoundManager.playSound("map_town.ogg");
			index= 2020000;
			break;
		case 2068000: 
			index= 2021000;
			placeHint(2021000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2069000: 
			index = 2022000;
			placeHint(2022000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		//////////island - 2/////////////////
		case 2070000: 
			placeHint(2023000, 159);
			SoundManager.playSound("map_town.ogg");
			index = 2023000;
			break;
		case 2071000: 
			index = 2024000;
			placeHint(2024000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		case 2072000: 
			index = 2025000;
			placeHint(2025000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2073000: 
			index = 2026000;
			placeHint(2026000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		//////////island - 3/////////////////
		case 2074000: 
			placeHint(2027000, 160);
			SoundManager.playSound("map_town.ogg");
			index = 2027000;
			break;
		case 2075000: 
			index = 2028000;
			placeHint(2028000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2076000: 
			index = 2029000;
			placeHint(2029000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		case 2077000: 
			placeHint(2030000, 165);
			SoundManager.playSound("map_klaus.ogg");
			index= 2030000;
			break;
		case 2078000: 
			index= 2031000;
			placeHint(2031000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2080000: 
			index = 2033000;
			placeHint(2033000, 152);
			SoundManager.playSound("map_res01.ogg");
			break;
		//////////island - 4/////////////////
		case 2079000: 
			placeHint(2032000, 161);
			SoundManager.playSound("map_town.ogg");
			index = 2032000;
			break;
		case 2084000: 
			placeHint(2037000, 166);
			SoundManager.playSound("map_hydra.ogg");
			index= 2037000;
			break;
		case 2085000: 
			index= 2038000;
			placeHint(2038000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2086000: 
			index= 2039000;
			placeHint(2039000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2094000: 
			index = 2047000;
			placeHint(2047000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		case 2082000: 
			index = 2035000;
			placeHint(2035000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2081000: 
			index = 2034000;
			placeHint(2034000, 152);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2083000: 
			index = 2036000;
			placeHint(2036000, 153);
			SoundManager.playSound("map_res01.ogg");
			break;
		//////////island - 5/////////////////
		case 2092000: 
			placeHint(2045000, 162);
			SoundManager.playSound("map_town.ogg");
			index = 2045000;
			break;
		case 2089000: 
			placeHint(2042000, 167);
			SoundManager.playSound("map_dragon.ogg");
			index= 2042000;
			break;
		case 2087000: 
			index = 2040000;
			placeHint(2040000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2090000: 
			index = 2043000;
			placeHint(2043000, 152);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2091000: 
			index = 2044000;
			placeHint(2044000, 153);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2088000: 
			index = 2041000;
			placeHint(2041000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		case 2093000: 
			index = 2046000;
			placeHint(2046000, 154);
			SoundManager.playSound("map_res04.ogg");
			break;			
		//////////island - 6/////////////////
		case 2098000: 
			placeHint(2051000, 163);
			SoundManager.playSound("map_town.ogg");
			index = 2051000;
			break;
		case 2099000: 
			placeHint(2052000, 168);
			SoundManager.playSound("map_plant.ogg");
			index= 2052000;
			break;
		case 2101000: 
			index= 2054000;
			placeHint(2054000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2096000: 
			index = 2049000;
			placeHint(2049000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2095000: 
			index = 2048000;
			placeHint(2048000, 152);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2100000: 
			index = 2053000;
			placeHint(2053000, 153);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2097000: 
			index = 2050000;
			placeHint(2050000, 154);
			SoundManager.playSound("map_res04.ogg");
			break;
		case 2113000: 
			index = 2066000;
			placeHint(2066000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		//////////island - 7/////////////////
		case 2105000: 
			placeHint(2058000, 169);
			SoundManager.playSound("map_witch.ogg");
			index= 2058000;
			break;
		case 2110000: 
			index= 2063000;
			placeHint(2063000, 157);
			SoundManager.playSound("map_wiz.ogg");
			break;
		case 2112000: 
			placeHint(2065000, 164);
			SoundManager.playSound("map_town.ogg");
			index = 2065000;
			break;
		case 2109000: 
			index = 2062000;
			placeHint(2062000, 150);
			SoundManager.playSound("map_res00.ogg");
			break;
		case 2111000: 
			index = 2064000;
			placeHint(2064000, 151);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2108000: 
			index = 2061000;
			placeHint(2061000, 152);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2104000: 
			index = 2057000;
			placeHint(2057000, 153);
			SoundManager.playSound("map_res01.ogg");
			break;
		case 2107000: 
			index = 2060000;
			placeHint(2060000, 154);
			SoundManager.playSound("map_res04.ogg");
			break;
		case 2103000: 
			index = 2056000;
			placeHint(2056000, 155);
			SoundManager.playSound("map_res05.ogg");
			break;
		case 2102000: 
			index = 2055000;
			placeHint(2055000, 155);
			SoundManager.playSound("map_res05.ogg");
			break;
		case 2106000: 
			placeHint(2059000, 156);
			SoundManager.playSound("map_res01.ogg");
			index = 2059000;
			break;
		
		}
		if(index == -1)
			return null;
		return find(index);
		
	}

	/**
	 * Sets the pending load and Lora's target for a tap path. Town targets go to the building
	 * scene chooser. Story and tower spots get level and scene from BuildingsSceneChooser, and
	 * resource spots get a match-3 level name with level 4. Unknown paths leave nothing to load.
	 */
	private void  enterMinigame(int tabPath){
		
		// Everything pending is cleared first, and both flags are reset so update recenters the
		// camera and walks Lora to the new target.
		levelXML = "";
		levelToLoad = -1;
		sceneToLoad = -1;
		centeredOnLora = false;
		movedToLocation = false;
		
		switch(tabPath){
		case goToMinigame: 
	        levelToLoad = 10; 
	        sceneToLoad = SceneTown.SCENE_TOWN;
	        break;
		case 2067000: 
			// A town loads a scene only while its counter is the first-visit marker -10. Otherwise
			// the tap just walks Lora back to the town.
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R1Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2067000, 3, 0);
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene; 
			} 
			loraTargetPath = 2020000;
			break;
		case 2068000: 
			BuildingsSceneChooser.findLevelAndScene(2068000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2021000;
			break;
		case 2069000: 
			levelXML = "level1-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD;
			loraTargetPath = 2022000;
			break;
		case 2070000: 
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R2Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2070000, 3, 0);
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene; 
			} 
			loraTargetPath = 2023000;
			break;
		case 2071000: 
			levelXML = "level2-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2024000;
			break;
		case 2072000: 
			levelXML = "level2-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE; 
			loraTargetPath = 2025000;
			break;
		case 2073000: 
			BuildingsSceneChooser.findLevelAndScene(2073000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2026000;
			break;
		case 2074000: 
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R3Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2074000, 3, 0);
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene; 
			} 
			loraTargetPath = 2027000;
			break;
		case 2075000: 
			levelXML = "level3-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE;
			loraTargetPath = 2028000;
			break;
		case 2076000: 
			levelXML = "level3-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2029000;
			break;
		case 2077000: 
			BuildingsSceneChooser.findLevelAndScene(2077000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2030000;
			break;
		case 2078000: 
			BuildingsSceneChooser.findLevelAndScene(2078000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2031000;
			break;
		case 2080000: 
			levelXML = "level3-2-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_COAL; 
			loraTargetPath = 2033000;
			break;
		case 2079000: 
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R4Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2079000, 3, 0);
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene; 
			} 
			loraTargetPath = 2032000;
			break;
		case 2082000: 
			levelXML = "level4-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE; 
			loraTargetPath = 2035000;
			break;
		case 2081000: 
			levelXML = "level4-2-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_COAL; 
			loraTargetPath = 2034000;
			break;
		case 2094000: 
			levelXML = "level4-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2047000;
			break;
		case 2083000: 
			levelXML = "level4-3-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_IRON; 
			loraTargetPath = 2036000;
			break;
		case 2084000: 
			BuildingsSceneChooser.findLevelAndScene(2084000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2037000;
			break;
		case 2085000: 
			BuildingsSceneChooser.findLevelAndScene(2085000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2038000;
			break;
		case 2086000: 
			BuildingsSceneChooser.findLevelAndScene(2086000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2039000;
			break;
		case 2092000: 
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R5Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2092000, 3, 0);
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene;
			} 
			loraTargetPath = 2045000;
			break;
		case 2087000: 
			levelXML = "level5-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE; 
			loraTargetPath = 2040000;
			break;
		case 2088000: 
			levelXML = "level5-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2041000;
			break;
		case 2089000: 
			BuildingsSceneChooser.findLevelAndScene(2089000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2042000;
			break;
		case 2090000: 
			levelXML = "level5-2-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_COAL; 
			loraTargetPath = 2043000;
			break;
		case 2091000: 
			levelXML = "level5-3-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_IRON; 
			loraTargetPath = 2044000;
			break;
		case 2093000: 
			levelXML = "level5-4-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_GRAIN; 
			loraTargetPath = 2046000;
			break;
		case 2098000: 
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R6Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2098000, 3, 0); 
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene;
			} 
			loraTargetPath = 2051000;
			break;
		case 2100000: 
			levelXML = "level6-3-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_IRON; 
			loraTargetPath = 2053000;
			break;
		case 2102000: 
			levelXML = "level6-5-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_MERCURY; 
			loraTargetPath = 2055000;
			break;
		case 2113000: 
			levelXML = "level6-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2066000;
			break;
		case 2101000: 
			BuildingsSceneChooser.findLevelAndScene(2101000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2054000;
			break;
		case 2096000: 
			levelXML = "level6-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE; 
			loraTargetPath = 2049000;
			break;
		case 2095000: 
			levelXML = "level6-2-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_COAL; 
			loraTargetPath = 2048000;
			break;
		case 2097000: 
			levelXML = "level6-4-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_GRAIN; 
			loraTargetPath = 2050000;
			break;
		case 2099000: 
			BuildingsSceneChooser.findLevelAndScene(2099000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2052000;
			break;
		case 2105000: 
			BuildingsSceneChooser.findLevelAndScene(2105000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene; 
			loraTargetPath = 2058000;
			break;
		case 2110000: 
			BuildingsSceneChooser.findLevelAndScene(2110000, 3, 0);
	        levelToLoad = BuildingsSceneChooser.newLevel; 
	        sceneToLoad = BuildingsSceneChooser.newScene;
	        loraTargetPath = 2063000;
			break;
		case 2112000:
			if(Profile.curProfile.timesBeen[BuildingsSceneChooser.R7Town].get() == -10){
				BuildingsSceneChooser.findLevelAndScene(2112000, 3, 0); 
		        levelToLoad = BuildingsSceneChooser.newLevel; 
		        sceneToLoad = BuildingsSceneChooser.newScene;
			} 
			loraTargetPath = 2065000;
			break;
		case 2109000: //level7-0-0
			levelXML = "level7-0-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_WOOD; 
			loraTargetPath = 2062000;
			break;
		case 2111000: //level7-1-0
			levelXML = "level7-1-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_STONE; 
			loraTargetPath = 2064000;
			break;
		case 2108000: //level7-2-0
			levelXML = "level7-2-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_COAL; 
			loraTargetPath = 2061000;
			break;
		case 2104000: //level7-3-0
			levelXML = "level7-3-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_IRON; 
			loraTargetPath = 2057000;
			break;
		case 2107000: //level7-4-0
			levelXML = "level7-4-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_GRAIN; 
			loraTargetPath = 2060000;
			break;
		case 2103000: //level7-5-0
			levelXML = "level7-5-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_MERCURY; 
			loraTargetPath = 2056000;
			break;
		case 2106000: //level7-6-0
			levelXML = "level7-6-0";
	        levelToLoad = 4; 
	        sceneToLoad = MachGameStarter.SCENE_GOLD; 
			loraTargetPath = 2059000;
			break;

		}
	}

	/**
	 * Handles the queued touch events. Release ends a drag and move events pan the map. Down is
	 * not handled, so the first move of a drag only records the start point.
	 */
	@Override
	public void processMotionEvent()
	{
		for(MotionEvent event : events)
		{			
		  if (event.getAction() == MotionEvent.ACTION_UP)
		  {
			  moving = false;
		  }
		  else if(event.getAction() == MotionEvent.ACTION_MOVE){
			  moveScene(event);
          }
		}
	}

	/**
	 * Pans only while no camera or Lora move is queued. The screen delta is scaled to scene units,
	 * with y negated because screen y grows downward. Example: dragging x from 100 to 110 with
	 * scaleX at 1.5 shifts the map by 15.
	 */
	private void moveScene(MotionEvent event) {
		if(NodeMover.nodesToMove.isEmpty()){
			if(moving){
				  GenaNode sceneNode = find(2000000);
				  float x = (event.getX() - startX );
				  float y = (startY - event.getY() );
				  x *= RectanglesManager.scaleX;
				  y *= RectanglesManager.scaleY;
				  sceneNode.getTranslation(currentSceneTranslation);
				  currentSceneTranslation[0] += x;
				  currentSceneTranslation[1] += y;

				  // Each axis is clamped to plus or minus its border so the map edges stay on
				  // screen.
				  if(currentSceneTranslation[0] > 0 && currentSceneTranslation[0] > globalMapWidthBorder){
					  currentSceneTranslation[0] = globalMapWidthBorder;
				  } else if(currentSceneTranslation[0] < -globalMapWidthBorder){
					  currentSceneTranslation[0] = -globalMapWidthBorder;
				  }
				  if(currentSceneTranslation[1] > 0 && currentSceneTranslation[1] > globalMapHeightBorder){
					  currentSceneTranslation[1] = globalMapHeightBorder;
				  } else if(currentSceneTranslation[1] < -globalMapHeightBorder){
					  currentSceneTranslation[1] = -globalMapHeightBorder;
				  }
				  
				  sceneNode.setTranslation3F(currentSceneTranslation);
				  startX = event.getX();
				  startY = event.getY();
			 } else {
				  startX = event.getX();
				  startY = event.getY();
				  moving = true;				 
			 }
		}
	}

	/**
	 * Writes each header label from one resource count, each label tied to a fixed resource index.
	 */
	private void redrawHeader(){
		redrawText(6006000,"" + Profile.curProfile.resources[12],0);
		redrawText(6007000,"" + Profile.curProfile.resources[9],0);
		redrawText(6008000,"" + Profile.curProfile.resources[2],0);
		redrawText(6009000,"" + Profile.curProfile.resources[6],0);
		redrawText(6010000,"" + Profile.curProfile.resources[4],0);
		redrawText(6011000,"" + Profile.curProfile.resources[13],0);
		redrawText(6012000,"" + Profile.curProfile.resources[3],0);
		redrawText(6013000,"" + Profile.curProfile.resources[11],0);
		redrawText(6014000,"" + Profile.curProfile.resources[5],0);
		redrawText(6015000,"" + Profile.curProfile.resources[10],0);
		redrawText(6016000,"" + Profile.curProfile.resources[7],0);
		redrawText(6017000,"" + Profile.curProfile.resources[8],0);
		redrawText(6018000,"" + Profile.curProfile.resources[1],0);
		redrawText(6019000,"" + Profile.curProfile.resources[0],0);
	}
	
	/**
	 * Shows the flying text over a node and starts the 2000 ms timeout in update. Elements 12 and
	 * 13 of the 4x4 transform to the game world hold its x and y translation.
	 */
	private void placeHint(int nodeIndex, int textIndex){
		hintTime = System.currentTimeMillis();
		float[] transl = new float[16];
		find(nodeIndex).getTransformTo(CurrentData.gameWorld, transl);
		
		find(7000000).setRenderingEnable(true);
		find(7000000).setTranslation(transl[12],transl[13]);
		redrawText(7002000, FontManager.getText(textIndex) , 0);
	}
	
    /**
     * Chains tutorial hints: 7 leads to 8, 9 to 10 to 11, and 36 to 37 to 38.
     */
    @Override
    public void hintRemoved( int hintId ) 
    {
        switch( hintId )
        {
            case 7:
                addHint( 8, 1000 );
                break;
                
            case 9:
                addHint( 10, 2000 );
                break;
                
            case 10: 
               addHint( 11, 100 );
               break;

            case 36:
                addHint( 37, 1000 );
                break;
                
            case 37:
                addHint( 38, 1000 );
                break;
        }
    }   

    /**
     * Back acts as the close tap of the dialog found first in the order quest, inventory, level
     * complete, legend. With none open it acts as the main-menu button. bForceRemoveHint is set
     * first in every case.
     */
    @Override
    public void onBack(GL10 gl) 
    {
    	bForceRemoveHint = true;
    	
		if( !questWindow && !inventarWindow && !levelComleteDialog && !legendDialog ) 
		{
			processPressed(1010000, gl);
			
		} 
		else if( questWindow ) 
		{
			processPressed(10009000, gl);
			
		} 
		else if( inventarWindow ) 
		{
			processPressed(8008000, gl);
			
		} 
		else if( levelComleteDialog ) 
		{
			processPressed(9003000, gl);
			
		} 
		else if( legendDialog ) 
		{
			processPressed(legendDialogTapZone_no, gl);
		}
    }

    @Override
    public  void  processApplyProduct(int productID) 
    {
    	super.processApplyProduct(productID);

    	// A purchase may complete the level, so the next update runs the completion check even
    	// without an arrival.
    	bForceRecheckLevelComplete = true;
    }
    
    @Override
    public boolean isPriorityTap( int tabpath )
    {
    	return isInterfacePath( tabpath );
    }
    
	/**
	 * Maps a spot Lora stands on to its region's town path. Example: 2047000 gives 2032000, the
	 * region 4 town. Town paths and unknown paths give -1, which initScene then replaces with the
	 * region's town path.
	 */
	private int findPathToReturn(int loraLocationPath) {
		int loraTargetPath = -1;
		switch(loraLocationPath){
		case 2021000:
		case 2022000:
			loraTargetPath = 2020000;
		break;
		
		case 2024000:
		case 2025000:
		case 2026000:
			loraTargetPath = 2023000;
		break;
		
		case 2028000:
		case 2029000:
		case 2030000:
		case 2031000:
		case 2033000:
			loraTargetPath = 2027000;
		break;
		
		case 2034000:
		case 2035000:
		case 2036000:
		case 2037000:
		case 2038000:
		case 2047000:
			loraTargetPath = 2032000;
		break;
		
		case 2039000:
		case 2040000:
		case 2041000:
		case 2042000:
		case 2043000:
		case 2044000:
		case 2046000:
			loraTargetPath = 2045000;
		break;
		
		case 2048000:
		case 2049000:
		case 2050000:
		case 2052000:
		case 2053000:
		case 2054000:
		case 2055000:
		case 2066000:
			loraTargetPath = 2051000;
		break;
		
		case 2056000:
		case 2057000:
		case 2058000:
		case 2059000:
		case 2060000:
		case 2061000:
		case 2062000:
		case 2063000:
		case 2064000:
			loraTargetPath = 2065000;
		break;
		}
		return loraTargetPath;
	}

	@Override
	public String getAtlasFileName()
	{
		return "cG01";
	}

	@Override
	public String getLevelFileName()
	{
		return "zG01";
	}

	/**
	 * Seven paths count as interface buttons, and isPriorityTap reports exactly these.
	 */
	@Override
	public final boolean isInterfacePath(int nodePath)
	{
		return nodePath == 1010000 ||
				nodePath == 1011000 ||
				nodePath == 1012000 ||
				nodePath == 1009000 ||
				nodePath == 6005000 ||
				nodePath == goToMinigame ||
				nodePath == 6004000;
	}
}
