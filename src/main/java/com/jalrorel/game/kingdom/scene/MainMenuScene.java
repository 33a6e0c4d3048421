/*
 * Runs the game's main menu as one loaded level and switches between its screens by showing and
 * hiding node ids and redrawing text areas. The screens are the main menu, options, profiles, an
 * achievements carousel, a custom message dialog, a buy dialog, two dead-end screens and a yes/no
 * query. initScene prepares the screen for a scene constant and records it in curScene.
 * processPressed then routes taps by curScene, but processMyQuery takes every tap first while a
 * query is open, and onBack maps the back key onto each screen's close button. Work that finishes
 * elsewhere comes back through shared state. The profile-name dialog writes the static
 * lastProfileNameEnter, which update consumes. The server and purchase callbacks fill the header
 * and text fields and open the custom dialog, which returns to dialogScene. The carousel shares
 * listShift, maxLineWidth and lastText with processMotionEvent, and lastText also holds the buy
 * dialog's product position.
 */
package com.jalrorel.game.kingdom.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.GameSettings;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.Appearance;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.OnResultListener;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.YourCraftProfile;
import com.jalrorel.sdk.gui.Button;
import com.jalrorel.sdk.gui.Label;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements OnResultListener so that the offer confirmation message box opened from the buy
 * dialog reports the chosen button to onResult.
 */
public class MainMenuScene extends BaseScene implements OnResultListener {
    /**
     * Scene constants 0 to 8 are the values passed to initScene and held in curScene, and each one
     * also indexes its row in sceneData.
     */
    public static final int SCENE_MAINMENU = 0;
    public static final int SCENE_MAINMENU_ACHIEVMENTS = 3;
    private static final int SCENE_MAINMENU_PROFILES = 2;

    /**
     * Used by initSubmenu to centre the submenu vertically: Y = SUB_MENU_H + (1 - visibleCount) *
     * SUB_MENU_SPACE / 2, so three visible buttons give 200 + (-2 * 80 / 2) = 120.
     */
    public static final int SUB_MENU_H = 200;
    public static final int SUB_MENU_SPACE = 80;

    /**
     * Written on the UI thread by the new-profile dialog and read on the GL thread in update while
     * the profiles screen is current; null means no name is pending, and a blank entry also leaves
     * it null.
     */
    public static String lastProfileNameEnter = null;
    /**
     * When set, the next update re-prepares texture index 2 and clears the flag.
     */
    public static boolean needRedrawTexture2 = false;
    public static final int SCENE_MAINMENU_OPTIONS = 1;
    public static final int SCENE_MAINMENU_BUYDIALOG = 5;
    public static final int SCENE_MAINMENU_DEAD_END = 6;
    public static final int SCENE_MAINMENU_DEAD_END_2_aka_DEFENCE_ANDROID_CRC = 7;
    public static final int SCENE_MAINMENU_CUSTOMDIALOG = 4;
    public static final int SCENE_MY_QUERY = 8;
    /**
     * Holds a product id taken from PRODUCTS_ORDER, not its position. Being static, it keeps the
     * last product shown across visits to the buy dialog, and setCurrentProduct2Buy can preset it.
     */
    private static int currentProduct2Buy = Profile.PRODUCTS_ORDER[0];
    private static final int    SOCIAL_TYPE_Vkontakte = 0;
    private static final int    SOCIAL_TYPE_Facebook  = 1;
    private static final int    SOCIAL_TYPE_Twitter   = 2;
    /**
     * All three arrays are indexed by the SOCIAL_TYPE constants. SOCIAL_TO_EXNET gives the network
     * id passed to Profile, SOCIAL_BUTTONS the nodes shown or hidden in initScene, and
     * SOCIAL_BUTTONS_TAPS the tap ids matched in processPressed.
     */
    private static final int[]  SOCIAL_TO_EXNET       = new int[] {0,1,2};
    private static final int[]  SOCIAL_BUTTONS        = new int[] {18000000, 16000000, 17000000};
    private static final int[]  SOCIAL_BUTTONS_TAPS   = new int[] {18002000, 16002000, 17002000};

    /**
     * Identify which yes/no question is open in the query screen; while myQuery is anything but
     * MY_QUERY_NONE, processMyQuery consumes every tap.
     */
    private static final byte MY_QUERY_NONE = 0;
    private static final byte MY_QUERY_EXIT = 1;
    private static final byte MY_QUERY_DELETE_PROFILE = 2;
    private static final byte MY_QUERY_TO_MOREGAME = 3;

    /**
     * Base width of one achievement icon in the carousel. Each icon takes HEITH * scale of the
     * line, and its centre sits 1.5 * HEITH before the midpoint of its span.
     */
    public static int HEITH = 68;

    /**
     * Captured once from nodes 9001000 and 9002000 the first time the achievements screen opens,
     * then assigned to every icon according to its unlocked state.
     */
    public Appearance unlockedAppearance;
    public Appearance lockedAppearance;

    /**
     * Title shown by the custom dialog. Callers set it, often to an empty string, before the
     * dialog opens.
     */
    private String header;

    /**
     * Body of the custom dialog. The default texts 126/127 are loaded only while this is still
     * null, so after any caller assigns it, even "", the defaults are no longer used.
     */
    private String text;

    /**
     * Passed to BaseScene.processDefenceTick in place of whatever keys this scene receives.
     */
    public static final String[] EMPTY_KEYS = {"BUILD1"};

    /**
     * Screen the custom dialog returns to when closed, and the one onEndPurchase restores when the
     * purchase ends with no response text.
     */
    private int dialogScene = 0;
    private byte myQuery = MY_QUERY_NONE;
    /**
     * Screen to restore when the yes/no query is dismissed through hideMyQuery.
     */
    private int myQueryPrevScene = 0;

    /**
     * When non-null, entries 0 and 1 are the SceneProcessor.loadLevel arguments used to leave the
     * achievements or buy screen. Entry 2 is a product id to preselect in the buy dialog, with -1
     * meaning none; it is reset to -1 once used. The whole array is cleared when the player goes
     * back.
     */
    public static int[] achievmentsFromMap = null;

    /**
     * One-shot guards for tuneMainMenuScene and forRolik. Both shift node translations relative to
     * their current values, so a second run would move the nodes again.
     */
    private boolean tuneMainMenuScene_processed = false;
    private boolean forRolik_processed = false;

    /**
     * Registers the tap sound, the atlases loaded on start, per-scene node data, text bindings and
     * glowing buttons. It then saves the current profile.
     */
    public MainMenuScene() {
        sounds.clear();
        sounds.add("btn_down.ogg");
        loadSounds();
        atlasIndexesToLoadOnStart = new int[][] {
                {1, 2, 3, 4, 5, 6}
        };
        // Holds one row per scene constant 0 to 8 in the same order. Each row is a flat list of
        // pairs: a node id followed by a 0 or 1 value read by BaseScene.
        sceneData = new int[][]{{
                12000000,1, 11000000,1,13000000,0,8000000,0,6000000,0,7000000,0,1000000,0,4000000,0,2000000,0, 3000000,0,4000000,0,5000000,0,        
                },{
                8000000,0,7000000,0,6003000,0,1000000,0,2000000,0,6000000,1
                },{
                8000000,0,6000000,0,1000000,0,2000000,0,7000000,1,7005000,0,7006000,0,7008000,0,7007000,0,
                },{
                13000000,0,8000000,0,6000000,0,4000000,0,5000000,0,5000000,0,12000000,0,11000000,0,2000000,0,7000000,0,1000000,0,1000000,0,2000000,0,3000000,1,
                },{
                5000000,1,8000000,0,7000000,0,6003000,0,1000000,0,2000000,0,6000000,0,3000000,0,4000000,0,
                },{
                4000000,1,8000000,0,7000000,0,6003000,0,1000000,0,2000000,0,6000000,0,12000000,0,11000000,0,13000000,0,6000000,0,7000000,0,1000000,0,2000000,0,3000000,0,5000000,0
                },{
                5000000,1,8000000,0,7000000,0,6003000,0,1000000,0,2000000,0,6000000,0,3000000,0,4000000,0
                },{
                5000000,1,8000000,0,7000000,0,6003000,0,1000000,0,2000000,0,6000000,0,3000000,0,4000000,0
                },{
                8000000,1,6000000,0,1000000,0,2000000,0,7000000,0,7005000,0,7006000,0,7008000,0,7007000,0
                },};
        // Triples of text-area node id, text index and a 0/1 value. The profile-name field 7017000
        // carries -2 and gets its text from code in initScene and update instead.
        levelText = new int[]
                      {
                         12015000, 9,0,
                         12012000, 119,0,
                         12014000, 113,0,
                         12013000, 114,0,
                         12016000, 24,1,
                         12017000, 25,1,
                         
                         7019000, 23,0,
                         7017000, -2,0,
                         7016000, 26,0,
                         7018000, 27,0,
                         7021000, 123,0,
                         7020000, 2,0,
                         
                         8010000, 114,0,
                         8008000, 3,0,
                         8009000, 2,0,
                         
                         6021000, 113,0,
                         6025000, 132,0,
                         6027000, 131,0,
                         6028000, 133,0,
                         6023000, 134,0,
                         6022000, 0,1,
                         6026000, 2,0,
                         
                         4017000, 776,1, //desc
                         4018000, 775,1, //movie
                         4014000, 14,0,
                         };             
            // In each pair, the first id is the one processPressed receives for that button, for
            // example 12010000 for continue and 7012000 for next profile.
            glowButtons = new int[][]{
                    {12010000, 12002000},
                    {12007000, 12003000},
                    {12009000, 12005000},
                    {12008000, 12004000},
                    {7010000,  7005000},
                    {7011000,  7008000},
                    {7013000,  7007000},
                    {7015000,  7006000},
                    {6017000,  6003000},
                    {7012000, 7002000},
                    {7014000, 7001000},
                    {13014000, 13008000},
                    {13015000, 13009000},
                    {13016000, 13010000},
                    {13017000, 13011000},
                    {13018000, 13012000},
                    {13019000, 13013000},
                    {4010000,  4006000},
                    {4011000,  4007000},

                    {8006000, 8004000},
                    {8007000, 8003000},
            };
            // Any exception from saving is printed and swallowed so the menu still builds; when no
            // profile exists yet, nothing is saved.
            try {
                if(Profile.curProfile != null){
                    Profile.curProfile.save();
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
    }

    /**
     * Builds the requested screen on top of the base setup. curScene is assigned only after the
     * switch, so inside the cases it still names the previous screen.
     */
    @Override
    public void initScene(int curScene, GL10 gl) {
        super.initScene(curScene, gl);
        // Node 10000000 and all achievement icons are hidden up front, so no icon from the
        // carousel remains visible on other screens.
        find(10000000).setRenderingEnable(false);
        {
            //hide achv
            int id = 9000000;
            // Achievement icons are nodes 9001000 through 9043000, one per achievement index 0 to
            // 42, spaced 1000 apart.
            for(int i=0; i < 43;i++){
                GenaNode node = find(id + (i+1)*1000);
                node.setRenderingEnable(false);
            }
        }

        switch (curScene) {
            case SCENE_MAINMENU:
                {
                    // Adjusts the layout for wide screens, only on the first entry to this screen.
                    tuneMainMenuScene();
                    redrawText(12016000,FontManager.getText(24),1);
                    int[] btnsSoc = SOCIAL_BUTTONS;
                    // Each social button is visible only when the profile reports a URL for its
                    // network, and processPressed checks the same condition before opening it.
                    find(btnsSoc[SOCIAL_TYPE_Vkontakte]).setRenderingEnable(Profile.curProfile.isExternalNetworkURLAvailable(SOCIAL_TO_EXNET[SOCIAL_TYPE_Vkontakte]));
                    find(btnsSoc[SOCIAL_TYPE_Facebook] ).setRenderingEnable(Profile.curProfile.isExternalNetworkURLAvailable(SOCIAL_TO_EXNET[SOCIAL_TYPE_Facebook] ));
                    find(btnsSoc[SOCIAL_TYPE_Twitter]  ).setRenderingEnable(Profile.curProfile.isExternalNetworkURLAvailable(SOCIAL_TO_EXNET[SOCIAL_TYPE_Twitter]  ));
                    // Nodes 20000000 and 19000000 are always hidden on this screen; a tap on
                    // 19002000 is ignored in processPressed.
                    find(20000000).setRenderingEnable(false);
                    find(19000000).setRenderingEnable(false);
                }
                break;
            case SCENE_MAINMENU_OPTIONS:
                // The check marks mirror the profile flags; processPressed toggles the flags and
                // these nodes together.
                find(6010000).setRenderingEnable(Profile.curProfile.isMusicOn);
                find(6009000).setRenderingEnable(Profile.curProfile.isSoundOn);
                find(6011000).setRenderingEnable(Profile.curProfile.isVibraOn);
                find(6012000).setRenderingEnable(Profile.curProfile.isHintsOn);
                // With several localizations, the selected one is shown as "< name >" between the
                // arrow buttons; otherwise the slot shows the version string.
                if (Strings.isMultilang()) {
                    redrawText(6020000,"< "+Strings.getLocalizationsFull()[Strings.getActiveLocalizationIndex()] + " >",0);
                } else {
                    redrawText(6020000,GameSettings.strVersionPROVID,0);
                }
                break;
            case SCENE_MAINMENU_PROFILES:
                // Shows the active profile's name; update and the next/previous handlers redraw it
                // after each switch.
                redrawText(7017000, Profile.curProfile.getProfileName(), 0);
                break;
            case SCENE_MAINMENU_ACHIEVMENTS:
                {
                // Recomputes achievement states before they are read below, so the icons and
                // counts reflect the current profile.
                Profile.curProfile.recalcAchievments();
                // The sync button and its label, 3005000 and 3002000, appear only when the
                // achievements feature is supported; processPressed rejects the tap otherwise.
                if (YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_ACHIEVEMENTS)) {
                    find(3005000).setRenderingEnable(true);
                    find(3002000).setRenderingEnable(true);
                } else {
                    find(3005000).setRenderingEnable(false);
                    find(3002000).setRenderingEnable(false);
                }
                redrawText(3006000, FontManager.getText(21)+" : "+Profile.curProfile.getScores(), 0);
                redrawText(3008000, FontManager.getText(732),1);

                    // Both appearances are read once and reused on every later visit.
                    if (unlockedAppearance == null) {
                        unlockedAppearance = ((GenaMesh)find(9001000)).getAppearance();
                        lockedAppearance = ((GenaMesh)find(9002000)).getAppearance();
                    }
                {
                    // Lays out the carousel from position 0. Scale is 3 - 2 * sqrt(|x| / 400),
                    // clamped at 0.2, where x is where the icon's span starts: 3 at x = 0, 1 at x
                    // = 400, and the 0.2 floor from about x = 863. For example, the first icon
                    // starts at 0 with scale 3, spans 204, and centres at 102 - 102 = 0. The next
                    // starts at 204 with scale about 1.57 and centres near 155.
                    int totalCount = 0;
                    int unlockedCount = 0;
                    float startXPosition = 0f;
                    //show unlocked achievements
                    for(int j=0; j<43;j++){
                        // Skipped achievements are excluded from the counts and take no space in
                        // the line. They stay hidden because all icons were hidden at the top.
                        if(Profile.isSkipAchievement(j)){
                            continue;
                        }
                        totalCount ++;
                        GenaNode node1 = find(9000000 + (j+1)*1000);
                        if(Profile.curProfile.getAchievement(j)){
                            // Only unlocked achievements count toward the shown total.
                            unlockedCount++;
                            ((GenaMesh)node1).setAppearance(unlockedAppearance);
                        } else {
                            ((GenaMesh)node1).setAppearance(lockedAppearance);
                        }
                        float scale = 3 - 2 * (float)Math.sqrt(Math.abs(startXPosition) / (400f));
                        if(scale < 0.2f){
                            scale = 0.2f;
                        }

                        startXPosition += ( (float)HEITH * scale/2);
                        float tx = startXPosition - HEITH*1.5f;
                        startXPosition += ( (float)HEITH * scale/2);
                        // Only icons whose centre lies within ±434, that is 400 plus half of
                        // HEITH, are shown and scaled; the rest are hidden.
                        if(tx < 400 + HEITH/2 && tx > -400 - HEITH/2){
                            node1.setTranslation(tx, 0f);

                            node1.setRenderingEnable(true);
                            node1.setScale(scale, scale, 1);
                        }else{
                            node1.setRenderingEnable(false);
                        }
                        // After the loop this holds the line's full length minus three quarters of
                        // HEITH. processMotionEvent uses it as the furthest the list may scroll
                        // left.
                        MainMenuScene.maxLineWidth = startXPosition - ((float)HEITH * 3f/4f);
                    }
                    // When arriving for a newly won award, the list is scrolled to it. The code
                    // sums the spans of all non-skipped achievements before lastAward, starting at
                    // -34, then negates the sum and adds 34 to get listShift. With lastAward 0
                    // nothing is summed and listShift becomes 68.
                    if(Profile.curProfile.goToAchievmentScreen == 1 && Profile.curProfile.lastAward != -1){
                        float position = (-HEITH/2);
                        for(int j=0; j<Profile.curProfile.lastAward;j++){
                            if(Profile.isSkipAchievement(j)){
                                continue;
                            }
                            //scroll
                            float scale = 3 - 2 * (float)Math.sqrt(Math.abs(position) / (400f));
                            // Same scale curve and 0.2 floor as the layout pass, so the sum
                            // matches the spans used when drawing.
                            if(scale < 0.2f){
                                scale = 0.2f;
                            }
                            position += ( (float)HEITH * scale/2);
                            position += ( (float)HEITH * scale/2);
                        }
                        position = -position;
                        listShift = position + HEITH/2;
                        float shift = listShift;
                        // Redoes the layout starting from the new listShift instead of 0, so the
                        // chosen award lands near the centre.
                        for(int j=0; j<43;j++){
                            if(Profile.isSkipAchievement(j)){
                                continue;
                            }
                            GenaNode node1 = find(9000000 + (j+1)*1000);

                            float scale = 3f - 2f * (float)Math.sqrt(Math.abs(shift) / 400f);
                            if(scale < 0.2f){
                                scale = 0.2f;
                            }
                            shift += ( (float)HEITH * scale/2);
                            float tx = shift - HEITH*1.5f;
                            shift += ( (float)HEITH * scale/2);
                            if(tx < 400 + HEITH/2 && tx > -400 - HEITH/2){
                                node1.setTranslation(tx, 0f);

                                node1.setRenderingEnable(true);
                                node1.setScale(scale, scale, 1);
                            }else{
                                node1.setRenderingEnable(false);
                            }

                        }
                    // Achievement descriptions are text ids 732 plus the achievement index, the
                    // same mapping processMotionEvent uses while dragging.
                    redrawText(3008000, FontManager.getText(Profile.curProfile.lastAward + 732), 1);
                    }
                    // Shows the count as unlocked/total, for example "12/40", with skipped
                    // achievements left out of both numbers.
                    redrawText(3007000, FontManager.getText(119)+" : "+unlockedCount+"/"+totalCount, 0);
                }
                Utils.track("\\awards");
                }
                break;
            case SCENE_MAINMENU_CUSTOMDIALOG:
                // The dialog shares the scene with the achievement nodes, so they are hidden again
                // here.
                for(int i=0; i < 43;i++){
                    find(9000000 + (i+1)*1000).setRenderingEnable(false);
                }
                // Falls back to texts 126/127 only when no caller has set the body yet.
                if (this.text == null) {
                    header = FontManager.getText(126);
                    text = FontManager.getText(127);
                }
                redrawText(5004000, header, 0);
                redrawText(5005000, text, 1);
                break;
            case SCENE_MAINMENU_BUYDIALOG:
                // Moves the 4018000 text down once for this scene instance.
                forRolik();
                // A product preselected through achievmentsFromMap takes priority and is consumed;
                // otherwise the dialog resumes at the remembered product. getProductOrder turns
                // the product id into its position in PRODUCTS_ORDER.
                if ((achievmentsFromMap != null) && achievmentsFromMap[2] > -1) {
                    lastText = Profile.getProductOrder(achievmentsFromMap[2]);
                    achievmentsFromMap[2] = -1;
                } else {
                    lastText = Profile.getProductOrder(currentProduct2Buy);
                }
                //find next buyable
                while (!isAviableToBay(Profile.PRODUCTS_ORDER[lastText])) {
                    // Steps forward through the 25 positions, wrapping 24 to 0, until a product
                    // the profile can buy is reached; the start position is kept if it is already
                    // buyable.
                    lastText = (++lastText) % 25;
                }
                currentProduct2Buy = Profile.PRODUCTS_ORDER[lastText];
                checkBuyButton(currentProduct2Buy);
                checkOfferButton(currentProduct2Buy);
                redrawText(4017000, Profile.getProductDescription(currentProduct2Buy), 1);
                // The 4018000 text is 852 while the DISABLE_AD_PROP global property is false and
                // 775 once it is true. The same choice is repeated after each next or previous
                // step.
                if (!HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false)) {
                    redrawText(4018000, FontManager.getText(852), 1);
                } else {
                    redrawText(4018000, FontManager.getText(775), 1);
                }
            break;
            case SCENE_MAINMENU_DEAD_END: case SCENE_MAINMENU_DEAD_END_2_aka_DEFENCE_ANDROID_CRC:
                // Creates the six-slot parameter array on first use and fills the title and
                // message with texts 126/127. Slots 2 and 3 stay null unless set elsewhere, and
                // while either is null the SMS panel is not used.
                if (GameSettings.defenceSMSParams == null) {
                    GameSettings.defenceSMSParams = new String[6];
                    GameSettings.defenceSMSParams[0] = FontManager.getText(126);    // message header
                    GameSettings.defenceSMSParams[1] = FontManager.getText(127);    // message
                }
                // With SMS parameters present, panel 8000000 shows the message and waits for
                // 8007000. Without them, the message is shown in the dialog text areas and only
                // the close buttons act.
                if (isDefenceSMSEnabled()) {
                    find(8000000).setRenderingEnable(true);
                    redrawText(8010000, GameSettings.defenceSMSParams[1], 1);
                } else {
                    redrawText(5004000, GameSettings.defenceSMSParams[0], 0);
                    redrawText(5005000, GameSettings.defenceSMSParams[1], 1);
                }
                break;
        }
        this.curScene = curScene;
    }
    
    /**
     * Runs once per instance. On screens whose half-width to half-height ratio exceeds 1.6, node
     * 11000000 moves up by 10, and node 12000000 moves down by 42 above a ratio of 1.7, otherwise
     * by 15. A 16:9 ratio of about 1.78 gives 42 and 5:3 of about 1.67 gives 15, while exactly 1.6
     * changes nothing.
     */
    private final void tuneMainMenuScene() {
        if (tuneMainMenuScene_processed) return;
        tuneMainMenuScene_processed = true;
        
        double aspectRatio = CurrentData.halfScreen3DWidth / CurrentData.halfScreen3DHeight;
    
        if (aspectRatio > 1.6) {
            float[] pos = new float[3];
            GenaNode node = find(11000000);
            node.getTranslation(pos);
            pos[1] += 10;
            node.setTranslation3F(pos);
            node = find(12000000);
            node.getTranslation(pos);
            pos[1] -= aspectRatio > 1.7 ? 42 : 15;
            node.setTranslation3F(pos);
        }
    }
    
    /**
     * Lowers node 4018000 by 50 units only on the first buy-dialog entry, since the shift is
     * relative to the node's current position.
     */
    private final void forRolik() {
        if (forRolik_processed) return;
        forRolik_processed = true;
        float[] pos = new float[3];
        GenaNode node = find(4018000);
        node.getTranslation(pos);
        pos[1] -= 50;
        node.setTranslation3F(pos);
    }
    
    @Override
    public void update(GL10 gl) {
        // The texture is re-prepared here because this runs with the GL handle, which the code
        // that sets the flag may not have.
        if (needRedrawTexture2) {
            Texture.prepareGLTexture(gl, 2);
            needRedrawTexture2 = false;
        }
        // Creates the profile named in the dialog. The current profile is saved first so its edits
        // are kept, then the music is set to follow the new current profile, unless
        // GlRenderer.logo is set. Clearing the name afterwards keeps the profile from being
        // created twice.
        if (curScene == SCENE_MAINMENU_PROFILES) {
            if (lastProfileNameEnter != null) {
                Profile.curProfile.save();
                ProfileManager.newProfile(lastProfileNameEnter);
            
                if (Profile.curProfile.isMusicOn) {
                    if (!GlRenderer.logo) SoundManager.playCurrenMusic();
                } else {
                    SoundManager.pauseMusic();
                }
                redrawText(7017000, Profile.curProfile.getProfileName(), 0);
                lastProfileNameEnter = null;
            }
        }
        super.update(gl);
    }
    
    @Override
    public void processPressed(int pressedNodeId, GL10 gl) {
        // While a yes/no query is open, it consumes the tap and no screen handler runs.
        if (processMyQuery(pressedNodeId, gl)) {
            return;
        }
        switch (curScene) {
            case SCENE_MAINMENU_OPTIONS:
                // The options screen saves the profile only when it is left through 6017000, which
                // onBack also triggers; the toggles below change only the in-memory flags.
                if (pressedNodeId == 6017000) {
                    Profile.curProfile.save();
                    initScene(SCENE_MAINMENU, gl);
                } else if (pressedNodeId == 6016000) {
                    // Turning music off pauses all sound through pauseAll, while turning it on
                    // resumes only the current music.
                    Profile.curProfile.isMusicOn = !Profile.curProfile.isMusicOn;
                    if(!Profile.curProfile.isMusicOn) {
                        SoundManager.pauseAll();
                    } else {
                        SoundManager.playCurrenMusic();
                    }
                    find(6010000).setRenderingEnable(Profile.curProfile.isMusicOn);
                } else if (pressedNodeId == 6018000) {
                    Profile.curProfile.isSoundOn = !Profile.curProfile.isSoundOn;
                    find(6009000).setRenderingEnable(Profile.curProfile.isSoundOn);
                } else if (pressedNodeId == 6019000) {
                    Profile.curProfile.isVibraOn = !Profile.curProfile.isVibraOn;
                    find(6011000).setRenderingEnable(Profile.curProfile.isVibraOn);
                } else if (pressedNodeId == 6014000) {
                    // After the language changes, the text bindings are reloaded and the same
                    // screen is rebuilt so every redrawn label uses the new language; with a
                    // single localization the arrows do nothing.
                    if (Strings.isMultilang()) {
                        Strings.activateNextLocalization();
                        initTextForLevel();
                        initScene(this.curScene, gl);
                    }
                } else if (pressedNodeId == 6015000) {
                    if (Strings.isMultilang()) {
                        Strings.activatePrevLocalization();
                    initTextForLevel();
                            initScene(this.curScene, gl);
                    }
                } else if (pressedNodeId == 6013000) {
                    Profile.curProfile.isHintsOn = !Profile.curProfile.isHintsOn;
                    find(6012000).setRenderingEnable(Profile.curProfile.isHintsOn);
                }
                break;
            case SCENE_MAINMENU_PROFILES:
                if (pressedNodeId == 7013000) {
                    initScene(SCENE_MAINMENU, gl);
                } else if (pressedNodeId == 7010000) {
                    // The dialog is built on the Android UI thread because views cannot be created
                    // on the GL thread. The name is limited to 10 characters with the platform
                    // username filter, and the result is handed back through lastProfileNameEnter.
                    Main.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alert = new AlertDialog.Builder(Main.context);
                            final EditText input = new EditText(Main.context);
                            input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10),new LoginFilter.UsernameFilterGeneric()});
                            alert.setView(input);
                            alert.setTitle(FontManager.getText(28));
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // A blank or whitespace-only entry creates no profile; other
                                    // input is stored untrimmed.
                                    if(input.getText().toString().trim().length() == 0){
                                        lastProfileNameEnter = null;
                                    }else{
                                        lastProfileNameEnter = input.getText().toString();
                                    }
                                }
                            });
                            alert.show();
                        }
                    });

                } else if (pressedNodeId == 7012000) {
                    // Saves the outgoing profile before switching, then makes the music and the
                    // shown name follow the newly active one.
                    Profile.curProfile.save();
                    ProfileManager.activateNext();
                            if (Profile.curProfile.isMusicOn) {
                                if (!GlRenderer.logo) SoundManager.playCurrenMusic();
                            } else {
                                SoundManager.pauseMusic();
                            }
                            redrawText(7017000, Profile.curProfile.getProfileName(), 0);
                            break;
                } else if (pressedNodeId == 7014000) {
                    Profile.curProfile.save();
                    ProfileManager.activatePrev();
                            if (Profile.curProfile.isMusicOn) {
                                if (!GlRenderer.logo) SoundManager.playCurrenMusic();
                            } else {
                                SoundManager.pauseMusic();
                            }
                            redrawText(7017000, Profile.curProfile.getProfileName(), 0);

                } else if (pressedNodeId == 7011000) {
                    // The last remaining profile cannot be deleted; onMyQueryChoose checks the
                    // count again before deleting.
                    if (ProfileManager.getProfileQty() > 1) {
                        showMyQuery(FontManager.getText(29), MY_QUERY_DELETE_PROFILE, gl);
                    }
                }
                break;
            case SCENE_MAINMENU_ACHIEVMENTS:
                if (pressedNodeId  == 3004000) {
                    // When opened from a level, leaving sets goToAchievmentScreen to 2, reloads
                    // that level, clears the return data and saves.
                    if (achievmentsFromMap != null) {
                        Profile.curProfile.goToAchievmentScreen = 2;
                        SceneProcessor.loadLevel(achievmentsFromMap[0], achievmentsFromMap[1]);
                        achievmentsFromMap = null;
                        Profile.curProfile.save();
                    } else {
                        initScene(SCENE_MAINMENU, gl);
                    }
                } else if (pressedNodeId  == 3005000) {
                    if (!YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_ACHIEVEMENTS)) {
                        break;
                    }
                    // Blank header and text mean the custom dialog that opens later shows only the
                    // sync result from onEndYourCraftAction, which then returns here via
                    // dialogScene.
                    dialogScene = curScene;
                    text = "";
                    header = "";
                    Profile.curProfile.syncAchievementsAsync(null);
                } else {
                    // Taps on anything else, including the carousel, play no tap sound.
                    bIgnoreTapSound = true;
                }
                break;
            case SCENE_MAINMENU_CUSTOMDIALOG:
                if (pressedNodeId == 5003000) {
                    // Returns to whichever screen opened the dialog.
                    initScene(dialogScene, gl);
                }
                break;
            case SCENE_MAINMENU_BUYDIALOG:
                if (pressedNodeId == 4009000) {
                    if (achievmentsFromMap != null) {
                        SceneProcessor.loadLevel(achievmentsFromMap[0], achievmentsFromMap[1]);
                        achievmentsFromMap = null;
                    } else {
                        initScene(SCENE_MAINMENU, gl);
                    }
                } else if (pressedNodeId  == 4012000) {
                    // Node 4004000 is hidden first; checkBuyButton shows it again only if the next
                    // product is supported.
                    find(4004000).setRenderingEnable(false);
                    // The do-while moves at least one position before testing, so pressing next
                    // always leaves the current product.
                    do {
                        lastText = (++lastText) % 25;
                    } while (!isAviableToBay(Profile.PRODUCTS_ORDER[lastText]));
                    currentProduct2Buy = Profile.PRODUCTS_ORDER[lastText];
                    checkBuyButton(currentProduct2Buy);
                    checkOfferButton(currentProduct2Buy);
                    redrawText(4017000, Profile.getProductDescription(currentProduct2Buy), 1);
                    if (!HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false)) {
                        redrawText(4018000, FontManager.getText(852), 1);
                    } else {
                        redrawText(4018000, FontManager.getText(775), 1);
                    }
                } else if (pressedNodeId  == 4013000) {
                    do {
                        // Adding 25 before the modulo wraps position 0 back to 24 instead of
                        // giving -1.
                        lastText = (--lastText + 25) % 25;
                    } while (!isAviableToBay(Profile.PRODUCTS_ORDER[lastText]));
                    currentProduct2Buy = Profile.PRODUCTS_ORDER[lastText];
                    checkBuyButton(currentProduct2Buy);
                    checkOfferButton(currentProduct2Buy);
                    redrawText(4017000, Profile.getProductDescription(currentProduct2Buy), 1);
                    if (!HCLib.getGlobalProperty(Profile.DISABLE_AD_PROP, false)) {
                        redrawText(4018000, FontManager.getText(852), 1);
                    } else {
                        redrawText(4018000, FontManager.getText(775), 1);
                    }
                } else if (pressedNodeId  == 4010000) {
                    // The second argument to startMonetizationAsynch is false for a plain purchase
                    // and true for an offer. The result comes back through onEndPurchase, which
                    // uses dialogScene and this header.
                    dialogScene = curScene;
                    text = "";
                    header = FontManager.getText(14);                      // Purchase
                    Profile.startMonetizationAsynch(currentProduct2Buy, false);
                } else if (pressedNodeId  == 4011000) {
                    // Offers whose PRODUCT_TO_OFFER entry is 1 first ask for confirmation in a
                    // message box with OK and Cancel, and onResult starts the purchase. Other
                    // offers start at once.
                    if (Profile.PRODUCT_TO_OFFER[currentProduct2Buy] == 1) {
                        Button[] buttons = new Button[] {
                                new Button(Strings.getProperty(Strings.TXT_OK), null, null, null),
                                new Button(Strings.getProperty(Strings.TXT_CANCEL), null, null, null),
                        };
                        HCLib.getGUI().showMessageBox(new Label(FontManager.getText(849)), 
                                                      new Label(FontManager.getText(850)), 
                                                      buttons, this);
                    } else {
                        dialogScene = curScene;
                        text = "";
                        header = FontManager.getText(14);                      // Purchase
                        Profile.startMonetizationAsynch(currentProduct2Buy, true);
                    }
                } else if (pressedNodeId  == 8006000) {
                    find(8000000).setRenderingEnable(false);
                } 
                break;
            case SCENE_MAINMENU:
                // While the submenu is open, any tap closes it first. Only its six slot buttons
                // then act, mapped to slot index by (id - 13014000) / 1000, so 13016000 becomes
                // slot 2.
                if(isSubmenu){
                    enableSubmenu(false);
                    if(pressedNodeId == 13014000 ||
                        pressedNodeId == 13015000 ||
                        pressedNodeId == 13016000 ||
                        pressedNodeId == 13017000 ||
                        pressedNodeId == 13018000 ||
                        pressedNodeId == 13019000
                            ){
                        pessSubmenu((pressedNodeId-13014000)/1000, gl);
                    }else{
                        bIgnoreTapSound = true;
                    }
                } else if(pressedNodeId == 10002000) {
                    bIgnoreTapSound = true;
                }else if (pressedNodeId == 12009000) {
                    initScene(SCENE_MAINMENU_OPTIONS, gl);
                } else if (pressedNodeId == 12011000) {
                    initScene(SCENE_MAINMENU_PROFILES, gl);
                } else if (pressedNodeId == 12010000) {
                    // With no current task (-1), continue starts the story intro level; otherwise
                    // it loads level 3 at the current task.
                    if(Profile.curProfile.currentTask == -1){
                        SceneProcessor.loadLevel(5, SceneStory.INTRO);
                    }else{
                        SceneProcessor.loadLevel(3, Profile.curProfile.currentTask + 0);
                    }
                } else if (pressedNodeId  == 15002000) {  //exit
                    showMyQuery(FontManager.getText(118), MY_QUERY_EXIT, gl);
                } else if (pressedNodeId == 12008000) { //help
                    SceneProcessor.loadLevel(11, HelpScene.SCENE_HELP);
                    Utils.track("\\Help\\main");
                    Utils.track("\\OverallHelp");
                } else if (pressedNodeId == 12007000) {
                    initScene(SCENE_MAINMENU_ACHIEVMENTS, gl);//achievments
                } else if (pressedNodeId == 14002000) { //expant submenu
                    enableSubmenu(true);
                } else if (pressedNodeId == 19002000) {
                } else {
                    // Opens a social link only when the tapped id matches and the profile still
                    // has a URL for that network; two of the three networks are also tracked.
                    for(int i=0; i<SOCIAL_BUTTONS_TAPS.length; i++){
                        boolean exnetFlag = Profile.curProfile.isExternalNetworkURLAvailable(SOCIAL_TO_EXNET[i]);
                        if (pressedNodeId == SOCIAL_BUTTONS_TAPS[i] && exnetFlag) {
                            Profile.curProfile.openExternalNetworkURL(SOCIAL_TO_EXNET[i]);
                            if (i == SOCIAL_TYPE_Facebook){
                                Utils.track("\\facebook");
                            }
                            else if (i == SOCIAL_TYPE_Twitter){
                                Utils.track("\\twitter");
                            }
                            break;
                        }
                    }
                }
                break; 
            case SCENE_MAINMENU_DEAD_END: case SCENE_MAINMENU_DEAD_END_2_aka_DEFENCE_ANDROID_CRC:
                // The SMS is sent only when its parameters exist. Text 793 is shown when sendSMS
                // returns true and 794 otherwise, and panel 8000000 is hidden either way.
                if ((pressedNodeId == 8007000 && isDefenceSMSEnabled())) {
                    find(8000000).setRenderingEnable(false);
                    redrawText(5005000, FontManager.getText(
                            Utils.sendSMS(
                                GameSettings.defenceSMSParams[2], 
                                GameSettings.defenceSMSParams[3])
                            ? 793 : 794), 1);
                } else if (pressedNodeId  == 5003000 || pressedNodeId  == 8006000) {
                    // Both close buttons on the dead-end screens shut the application down.
                    HCLib.destroy();
                }
                break;
        }
    }
    
    @Override
    public void onEndYourCraftAction(int actionCode, String errorMessage, Object data) {
        // Results with an error message are dropped, and no dialog is shown.
        if (errorMessage != null) return;
        String txtToCustomDialog = null;
        switch(actionCode) {
            case YourCraftProfile.ACTION_SCORES:
                txtToCustomDialog = FontManager.getText(793);
                // A server account opens the scores page and reports success with text 793.
                // Otherwise the returned table is formatted into the dialog body.
                if (YourCraftProfile.isServerAccount()) {
                    Profile.curProfile.openScoresURL("scores", 0, 3, 3, 2);
                    Profile.curProfile.recalcAchievments();
                    Profile.curProfile.save();
                } else {
                    if (data != null) {
                        try {
                            // Each row is expected to hold at least four strings. A wrong data
                            // type or a short row throws, which is caught and replaces the body
                            // with text 794.
                            String[][] serverResponce = (String[][])data;
                            String currText = " | ";
                            for (int i=0; i<serverResponce.length; i++) {
                                for (int j=0; j<serverResponce[i].length; j++) {
                                    currText += serverResponce[i][j] + " [|] ";
                                }
                            }
                            txtToCustomDialog = "";
                            float txtWidth = ((GenaTextarea)find(5005000)).getTextWidth();
                            for (int i=0; i<serverResponce.length; i++) {
                                // Rows whose column 1 equals "empty", in any case, are left out. A
                                // non-blank column 3 puts "> " before the line.
                                if ("empty".equalsIgnoreCase(serverResponce[i][1])) continue;
                                String currLine = serverResponce[i][3];
                                String prefix;
                                if (currLine != null && currLine.trim().length() > 0) {
                                    prefix = ">" + " ";
                                } else {
                                    prefix = "";
                                }
                                currLine = prefix + serverResponce[i][0]+ ". " + serverResponce[i][1]+ serverResponce[i][2];
                                // pad the line with dots up to the text area width
                                int dotsCount = (int)(txtWidth - FontManager.textWidth(currLine, 0, currLine.length())) / 
                                    FontManager.textWidth(".", 0, 1);
                                // Pads between column 1 and column 2 to fill the text area, using
                                // (areaWidth - lineWidth) / dotWidth minus one dots. For an area
                                // of 400, a line of 250 and a dot of 5, that gives 30 - 1 = 29
                                // dots.
                                String dots = "";
                                for (int j=0; j<dotsCount-1; j++) {
                                    dots += ".";
                                }
                                txtToCustomDialog += prefix
                                                    + serverResponce[i][0] + ". " + serverResponce[i][1]
                                                    + dots + serverResponce[i][2] + "\n";
                            }
                            Profile.curProfile.recalcAchievments();
                            Profile.curProfile.save();
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtToCustomDialog = FontManager.getText(794);
                        }
                    }
                }
                break;
            case YourCraftProfile.ACTION_SYNCH_ACHEIVEMENTS:
                // A null result opens no dialog; a non-null one recalculates, saves and reports
                // 793.
                if (data != null) {
                    try {
                        Profile.curProfile.recalcAchievments();
                        Profile.curProfile.save();
                        txtToCustomDialog = FontManager.getText(793);
                    } catch (Exception e) {
                        e.printStackTrace();
                        txtToCustomDialog = FontManager.getText(794);
                    }
                }
                break;
        }
        // The custom dialog keeps whatever header the caller set and returns to dialogScene when
        // closed.
        if (txtToCustomDialog != null) {
            text = txtToCustomDialog;
            initScene(SCENE_MAINMENU_CUSTOMDIALOG, GlRenderer.gl10);
        }
    }
    
    @Override
    public void onEndPurchase(String serverResponce) {
        // Response text from the purchase is shown in the custom dialog; with none, the buy or
        // other originating screen is simply rebuilt.
        if (serverResponce != null) {
            text = serverResponce;
            initScene(SCENE_MAINMENU_CUSTOMDIALOG, GlRenderer.gl10);
        } else {
            initScene(dialogScene, GlRenderer.gl10);
        }
    }
    
    /**
     * SMS mode needs both the destination and the message, slots 2 and 3, to be set.
     */
    private final boolean isDefenceSMSEnabled() {
        return (GameSettings.defenceSMSParams != null
                        && GameSettings.defenceSMSParams[2] != null
                        && GameSettings.defenceSMSParams[3] != null);
    }
    /**
     * Opening the submenu rebuilds its slots before showing it. While it is open, the five main
     * buttons are hidden so their taps cannot reach processPressed.
     */
    private final void enableSubmenu(boolean enable){
        GenaNode submenu = find(13000000);
        if(enable){
            initSubmenu();
        }
        submenu.setRenderingEnable(enable);
        find(12007000).setRenderingEnable(!enable); //achivments
        find(12010000).setRenderingEnable(!enable); //continue
        find(12009000).setRenderingEnable(!enable); //options
        find(12008000).setRenderingEnable(!enable); //how to
        find(12011000).setRenderingEnable(!enable); //profiles
        isSubmenu = enable;
    }
    private boolean isSubmenu;
    private float lastX;
    private float lastY;
    @Override
    public void processMotionEvent(){
        // Only the newest event decides whether a touch right of 300 scaled units closes the
        // submenu.
        MotionEvent ev = events.get(events.size()-1);
        if(curScene == SCENE_MAINMENU ){
            if(isSubmenu && ev.getX() > 300f/RectanglesManager.scaleX){
                enableSubmenu(false);
            }
        }
        if(curScene == SCENE_MAINMENU_ACHIEVMENTS){

            // Every queued event is replayed in order so a fast drag is not lost. ACTION_DOWN sets
            // the anchor and each ACTION_MOVE scrolls by the x distance from it.
            for (int i = 0; i < events.size(); i++) {
                MotionEvent ev_ = events.get(i);
                if(ev_.getAction() == MotionEvent.ACTION_DOWN){
                    lastX = ev_.getX();
                    lastY = ev_.getY();
                }else if(ev_.getAction() == MotionEvent.ACTION_MOVE){
                    // The drag is multiplied by the scale at the current shift, so the list moves
                    // faster near the centre. At shift 0 the scale is 3, so a 10-pixel drag with
                    // scaleX 1.5 moves it by 45.
                    float scale = 3 - 2 * (float)Math.sqrt(Math.abs(listShift) / (400f));
                    if(scale < 0.2f){
                        scale = 0.2f;
                    }
                    listShift += ( (ev_.getX()-lastX) * RectanglesManager.scaleX * scale);
                    // The shift is kept between -maxLineWidth and 0, so the first icon cannot be
                    // dragged right of its resting place nor the line beyond its end.
                    if(listShift > 0f){
                        listShift = 0f;
                    }else if(listShift < -maxLineWidth){
                                listShift =  -maxLineWidth;
            }
                    lastX = ev_.getX();
                    lastY = ev_.getY();

                    float position = listShift;
                    int nearestPage = 0;
                    // The icon with the largest scale, that is the one nearest the centre, is
                    // chosen as the current page. Starting at 0.2 with a strict comparison, icons
                    // at the floor never win and ties keep the first.
                    float lscale = 0.2f;
                    for(int j=0; j<43;j++){
                        if(Profile.isSkipAchievement(j)){
                            continue;
                        }
                        GenaNode node = find(9000000 + (j+1)*1000);

                        scale = 3 - 2 * (float)Math.sqrt(Math.abs(position) / (400f));
                        if(scale < 0.2f){
                            scale = 0.2f;
                        }
                        if(scale>lscale){
                            nearestPage = j;
                            lscale = scale;
                        }
                        position += ( (float)HEITH * scale/2);
                        float tx = position - HEITH*1.5f;
                        position += ( (float)HEITH * scale/2);
                        if(tx < 400 + HEITH/2 && tx > -400 - HEITH/2){
                            node.setTranslation(tx, 0f);

                            node.setRenderingEnable(true);
                            node.setScale(scale, scale, 1);
                        }else{
                            node.setRenderingEnable(false);
                        }

                    }
                    // The description is redrawn only when the centred achievement changes.
                    if(lastText != nearestPage){
                        redrawText(3008000, FontManager.getText(nearestPage + 732),1);
                        lastText = nearestPage;
                    }
                }

            }
        }
    }
    private float listShift = 0;
    private int lastText = 0;
    public static float maxLineWidth;
    /**
     * Fills the submenu slots top to bottom. Slot 0 is always shown, followed by support,
     * discussion, scores, more games and purchase, each only when its condition holds. Slot n uses
     * label 13020000 + n*1000, tap 13014000 + n*1000 and frame 13001000 + n*1000. pessSubmenu
     * tests the same conditions in the same order, so slot indices match.
     */
    public void initSubmenu(){
        // In the demo version, or when HCLib.isDefUp() is true, YourCraftProfile is reset first,
        // so the feature checks below see its reset state.
        if (HCLib.isDemoVersion()) {
            YourCraftProfile.reset();
        } else if (HCLib.isDefUp()) {
            YourCraftProfile.reset();
        }
        int buttonPos = 1;
        redrawText(13020000, FontManager.getText(126),0);
        find(13014000).setRenderingEnable(true);
        find(13001000).setRenderingEnable(true);
        if (Profile.curProfile.isSupportURLAvailable() && !HCLib.isDefUp()) {
            redrawText(13021000, FontManager.getText(124),0);
            find(13015000).setRenderingEnable(true);
            find(13002000).setRenderingEnable(true);
            ++buttonPos;
        }
        if (YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_DISCUSSION)) {
            redrawText(buttonPos*1000+13020000, FontManager.getText(125),0);
            find(buttonPos*1000+13014000).setRenderingEnable(true);
            find(buttonPos*1000+13001000).setRenderingEnable(true);
            ++buttonPos;
        }
        if (YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_SCORES)) {
            redrawText(buttonPos*1000+13020000, FontManager.getText(116),0);
            find(buttonPos*1000+13014000).setRenderingEnable(true);
            find(buttonPos*1000+13001000).setRenderingEnable(true);
            ++buttonPos;
        }

        if (Profile.curProfile.isMoreGamesURLAvailable()) {
            redrawText(buttonPos*1000+13020000, FontManager.getText(122),0);
            find(buttonPos*1000+13014000).setRenderingEnable(true);
            find(buttonPos*1000+13001000).setRenderingEnable(true);
            ++buttonPos;
        }

        if (Profile.isMonetizationSupported()) {
            redrawText(buttonPos*1000+13020000, FontManager.getText(14),0);
            find(buttonPos*1000+13014000).setRenderingEnable(true);
            find(buttonPos*1000+13001000).setRenderingEnable(true);
            ++buttonPos;
        }

        // buttonPos equals the number of visible slots here, and the menu is centred by it.
        find(13000000).setTranslationY(SUB_MENU_H + (1-buttonPos)*SUB_MENU_SPACE/2);

        //hide other buttons
        for(; buttonPos < 6; ++buttonPos){
            // Clears the unused slots up to the sixth, since 1 fixed plus 5 optional buttons is
            // the most there can be.
            redrawText(buttonPos*1000+13020000, "", 0);
            find(buttonPos*1000+13014000).setRenderingEnable(false);
            find(buttonPos*1000+13001000).setRenderingEnable(false);
        }
    }
    /**
     * Maps a slot index back to its action by advancing currId once per visible slot, under the
     * same conditions as initSubmenu. Any change to one method's order or conditions must be made
     * in the other.
     */
    public void pessSubmenu(int id, GL10 gl) {
        if (HCLib.isDemoVersion()) {
            YourCraftProfile.reset();
        } else if (HCLib.isDefUp()) {
            YourCraftProfile.reset();
        }
        int currId = 0;
        if(id == currId++){
            // Slot 0 opens the custom dialog with texts 126/127 and returns to the main menu.
            text = FontManager.getText(127);
            header = FontManager.getText(126);
            dialogScene = SCENE_MAINMENU;
            initScene(SCENE_MAINMENU_CUSTOMDIALOG, gl);
        } 
        if (Profile.curProfile.isSupportURLAvailable()&& !HCLib.isDefUp()) {
            if(id == currId++){
                // Opening support waits one second and then shuts the application down.
                Profile.curProfile.openSupportURL();
                SystemClock.sleep(1000);
                HCLib.destroy();

            } 
        }
        if (YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_DISCUSSION)) {
            if(id == currId++){
                Profile.curProfile.openDiscussionURL();
            } 
        }
        if (YourCraftProfile.isFeatureSupported(YourCraftProfile.FEATURE_SCORES)) {
            if(id == currId++){
                // With a server account and a scores URL, an unsent positive score is submitted;
                // otherwise the scores page opens. Without them, the score is submitted with "get"
                // or the table is fetched directly. Either way the result reaches
                // onEndYourCraftAction, and the blank texts keep the dialog from falling back to
                // its defaults.
                if (YourCraftProfile.isServerAccount() && Profile.curProfile.isScoresURLAvailable()) {
                    if (!Profile.curProfile.isScoreSubmitted("scores") && Profile.curProfile.getScores() > 0) {
                        dialogScene = SCENE_MAINMENU;
                        text = "";  // submit scores
                        header = "";
                        Profile.curProfile.submitServerScoresAsync("scores", null);
                    } else {
                        Profile.curProfile.openScoresURL("scores", 0, 3, 3, 2);
                    }
                } else {
                    dialogScene = SCENE_MAINMENU;
                    text = "";  // get scores
                    header = "";
                    if (!Profile.curProfile.isScoreSubmitted("scores") && Profile.curProfile.getScores() > 0) {
                        dialogScene = SCENE_MAINMENU;
                        text = "";  // submit scores
                        header = "";
                        Profile.curProfile.submitServerScoresAsync("scores", "get");
                    } else {
                        Profile.curProfile.getServerScoresAsync("scores", 0, 3, 3, 2, null);
                    }
                }
            } 
        }
        if (Profile.curProfile.isMoreGamesURLAvailable()) {
            if(id == currId++){
                showMyQuery(Strings.getProperty("HC-T-MOREGAMES"), MY_QUERY_TO_MOREGAME, gl);
            } 
        }
        if (Profile.isMonetizationSupported()) {
            if(id == currId++){
                initScene(SCENE_MAINMENU_BUYDIALOG, gl);
    }
        }
    }
    
    private boolean isAviableToBay(int productIndex) {
        // Takes a product id, not a position in PRODUCTS_ORDER.
        return Profile.curProfile.canBuyProduct(productIndex);
    }
    
    @Override
    public void onBack(GL10 gl) {
        // An open query is answered "no" by the back key.
        if (processMyQuery(8006000, gl)) {
            return;
        }
        switch (curScene) {
            // Back first closes the submenu and only otherwise asks whether to exit; other screens
            // map back to their close button. The dead-end screens have no case, so back does
            // nothing there.
            case SCENE_MAINMENU:
                if(isSubmenu){
                    enableSubmenu(false);
                } else {
                    processPressed(15002000, gl);
                }
                break;
            case SCENE_MAINMENU_ACHIEVMENTS:
                processPressed(3004000, gl);
                break;
            case SCENE_MAINMENU_BUYDIALOG:
                processPressed(4009000, gl);
                break;
            case SCENE_MAINMENU_OPTIONS:
                processPressed(6017000, gl);
                break;
            case SCENE_MAINMENU_CUSTOMDIALOG:
                processPressed(5003000, gl);
                break;
            case SCENE_MAINMENU_PROFILES:
                processPressed(7013000, gl);
                break;
        }
    }

    @Override
    public final boolean isInterfacePath(int id) {
        // Only the achievements back and sync buttons are reported as interface ids, and only
        // while that screen is current.
        if (curScene == SCENE_MAINMENU_ACHIEVMENTS) {
            if (id == 3004000 || id == 3005000) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void processDefenceTick(String [] encriptionKeys) {
        // Ignores the keys passed in and always forwards EMPTY_KEYS.
        super.processDefenceTick(EMPTY_KEYS);
    }
    
    public final static void setCurrentProduct2Buy(int i2b) {
        // Takes a product id and is used the next time the buy dialog opens without a preselection
        // from achievmentsFromMap.
        currentProduct2Buy = i2b;
    }
    
    private final void showMyQuery(String message, byte action, GL10 gl) {
        // Remembers the action and the screen to return to before switching. The message is drawn
        // after initScene, which has no case for the query scene.
        myQuery = action;
        myQueryPrevScene = curScene;
        initScene(SCENE_MY_QUERY, gl);
        redrawText(8010000, message, 1);
    }
    private final void hideMyQuery(GL10 gl) {
        myQuery = MY_QUERY_NONE;
        // Clears the query before rebuilding the previous screen so that processMyQuery stops
        // intercepting taps.
        initScene(myQueryPrevScene, gl);
    }

    private final boolean processMyQuery(int id, GL10 gl) {
        boolean eventProcessed = false;
        if (myQuery != MY_QUERY_NONE) {
            // 8007000 answers yes and 8006000 answers no; any other tap is swallowed without
            // sound.
            if (id == 8007000 || id  == 8006000) {
                onMyQueryChoose(id == 8007000, gl);
            } else {
                bIgnoreTapSound = true;
            }
            eventProcessed = true;
        }
        return eventProcessed;
    }
    private final void onMyQueryChoose(boolean _yes, GL10 gl) {
        switch (myQuery) {
            case MY_QUERY_EXIT: {
                if (_yes) {
                    HCLib.destroy();
                } else {
                    hideMyQuery(gl);
                }
                break;
            }
            // Deletion is rechecked against the profile count. After deleting, the music follows
            // the newly active profile, and the query closes whatever the answer.
            case MY_QUERY_DELETE_PROFILE: {
                if (_yes) {
                    if (ProfileManager.getProfileQty() > 1) {
                        ProfileManager.deleteActiveProfile();
                            if (Profile.curProfile.isMusicOn) {
                                if (!GlRenderer.logo) SoundManager.playCurrenMusic();
                            } else {
                                SoundManager.pauseMusic();
                            }
                        }
                    }
                hideMyQuery(gl);
                break;
            }
            case MY_QUERY_TO_MOREGAME: {
                // Yes opens the more-games URL without closing the query; only no returns to the
                // previous screen.
                if (_yes) {
                    Profile.curProfile.openMoreGamesURL();
                } else {
                    hideMyQuery(gl);
                }
                break;
            }
        }
    }
    
    private final void checkBuyButton(int productIndex) {
        // The buy button, its frame and the label 14 are shown only for a valid product id that
        // Profile reports as supported; otherwise the label is cleared.
        boolean isOn = (productIndex > -1 && Profile.isProductSupported(productIndex));
        find(4004000).setRenderingEnable(isOn);
        find(4010000).setRenderingEnable(isOn);
        redrawText(4014000, isOn ? FontManager.getText(14) : "", 0);
    }
    private final void checkOfferButton(int productIndex) {
        // The index check comes first so PRODUCT_TO_OFFER is never read at -1. An offer is shown
        // only when the product has an entry above -1 and its earning id is supported.
        boolean isOn = (productIndex > -1 && Profile.PRODUCT_TO_OFFER[productIndex] > -1 && Profile.isEariningIDSupported(Profile.PRODUCT_TO_OFFER[productIndex]));
        find(4005000).setRenderingEnable(isOn);
        find(4011000).setRenderingEnable(isOn);
        redrawText(4015000, isOn ? FontManager.getText(849) : "", 0);
    }

    @Override
    public void onResult(Object arg) {
        try {
            // The button index follows the array built in processPressed, so 0 is OK; anything
            // else, including Cancel, starts nothing. A non-Integer argument throws, and the
            // exception is printed.
            int code = ((Integer)arg).intValue();
            if (code == 0) {
                dialogScene = curScene;
                text = "";
                header = FontManager.getText(14);                      // Purchase
                Profile.startMonetizationAsynch(currentProduct2Buy, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public String getAtlasFileName(){return "cM01";}
    @Override
    public String getLevelFileName(){return "zM01";}
}
