/*
 * Runs one hidden-object level: a pannable picture of item pairs, a list of categories to find,
 * hint pickups and a timed end screen with a score. Touch input flows through processMotionEvent
 * for dragging and miss counting, and through processPressed for button and item hits.
 * processPressed hands found items to processObject, which updates the category list and ends the
 * game when nothing is left. update runs every frame: it expires hints, miss lockouts and the
 * bonus character, and draws the result panel. Much of the state is static, so it is shared by all
 * instances and must be reset in initScene.
 */
package com.jalrorel.game.kingdom.scene;

import android.view.MotionEvent;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.BuildingsSceneChooser;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.games.mach3game.MachHintManager;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.ISpyHintEffect;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.NodeMoverListaner;
import com.jalrorel.game.kingdom.util.NodeToPoint;
import com.jalrorel.game.kingdom.util.OurMath;
import com.jalrorel.game.kingdom.util.StarEffectManager;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;
import com.jalrorel.sdk.android.Application;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Implements NodeMoverListaner so that items flying off the picture call onArrived when they reach
 * their target point.
 */
public class SceneISpy
  extends BaseScene
  implements NodeMoverListaner
{
  public static final int DED_DIALG = 10;
  private static final int HINT_CD = 5000;
  /**
   * Number of bonus hints granted in this level; it is reset by the constructor and reported when
   * a bonus level ends.
   */
  private static int HOG_bonus_amount;
  /**
   * Count of misses in this level, reported alongside HOG_bonus_amount when a bonus level is
   * finished.
   */
  private static int HOG_miss_amount;
  /**
   * Sub-scene index from which the bonus character is active (subScene 3 and above).
   */
  private static final int LOCATION_FOR_BONUS = 3;
  /**
   * Delay of 180000 ms between bonus character offers.
   */
  private static final long MIN3 = 180000L;
  /**
   * Cap on bonuses per level; once POLUCHILI_BONUS reaches it, the three-minute timer no longer
   * raises the offer.
   */
  private static final int MOGU_BONUS = 4;
  /**
   * Bonuses received in the current level. While it is above zero, misses no longer trigger the
   * character.
   */
  private static int POLUCHILI_BONUS;
  private static final long SEK5 = 5000L;
  /**
   * Items found per category, indexed like objects. A category is complete when this equals
   * objects[i].length / 2.
   */
  private static int[] collected;
  /**
   * Default translation of dialog node 1000000, captured on the first bonus dialog. It is restored
   * before every later dialog because the bonus dialog moves the node.
   */
  static float[] dialog_params;
  /**
   * Copy of dialog_params shifted by +85 x and -60 y, used to place the bonus dialog.
   */
  static float[] dialog_params_DED;
  /**
   * Live duplicate of etoMagIshod while the bonus dialog is shown; null otherwise. update uses the
   * null check to decide whether to animate or time it out.
   */
  private static GenaGroup etoMag;
  /**
   * Template node loaded in initScene for bonus levels; dedOnOff duplicates it.
   */
  public static GenaNode etoMagIshod;
  /**
   * Pending request to show the bonus dialog. update consumes it once no overlay is open.
   */
  private static boolean kDedu;
  /**
   * Total item pairs in categories 1 and up, recomputed by processObject and used for scoring.
   */
  private static int maxObjects;
  private static boolean needBonusDed;
  /**
   * Current scene's categories. Each row holds pairs: even index is the tappable hidden node, the
   * next index is the node that flies away or is highlighted. Row 0 holds hint pickups.
   */
  public static int[][] objects;
  /**
   * Time the bonus dialog opened; update closes it 10000 ms later.
   */
  private static long timeDeda;
  /**
   * Wall-clock time at which the bonus offer fires next; 0 when not armed.
   */
  private static long timeToDedDial;
  /**
   * Game times of the last finds, at most 4, used for the fast-collect achievement.
   */
  public final ArrayList<Long> timeOfFlare = new ArrayList(4);
  
  /**
   * Per scene, text IDs for categories 1 and up in reverse order: category i reads
   * names[names.length - i].
   */
  public static int[][] ALL_names = { { 241, 238, 237, 235, 236, 240, 239 }, { 243, 244, 245, 246, 247 }, { 249, 250, 251, 252, 253 }, { 260, 256, 259, 255, 257, 258 }, { 262, 263, 265, 266, 267, 264 }, { 269, 270, 271, 272, 274, 273, 275 }, { 279, 280, 277, 278 }, { 282, 283, 284, 285, 286, 287, 288, 289, 290, 291 } };
  /**
   * Per scene, the category rows assigned to objects; the outer index is the curScene passed to
   * the constructor.
   */
  public static int[][][] ALL_objects = { { { 5016000, 5001000, 5017000, 5002000, 5014000, 5003000, 5015000, 5004000 }, { 5024000, 5011000 }, { 5023000, 5010000 }, { 5022000, 5009000 }, { 5021000, 5008000 }, { 5020000, 5007000 }, { 5019000, 5006000 }, { 5018000, 5005000 } }, { { 5057000, 5001000, 5055000, 5002000, 5056000, 5003000 }, { 5067000, 5018000, 5066000, 5017000, 5065000, 5016000, 5064000, 5015000, 5063000, 5014000 }, { 5077000, 5047000, 5076000, 5046000, 5075000, 5045000, 5074000, 5044000, 5073000, 5043000 }, { 5082000, 5052000, 5081000, 5051000, 5080000, 5050000, 5079000, 5049000, 5078000, 5048000 }, { 5062000, 5013000, 5061000, 5012000, 5060000, 5011000, 5059000, 5010000, 5058000, 5009000 }, { 5072000, 5033000, 5071000, 5032000, 5070000, 5031000, 5069000, 5030000, 5068000, 5029000 } }, { { 5043000, 5001000, 5041000, 5003000, 5042000, 5002000 }, { 5048000, 5008000, 5047000, 5007000, 5046000, 5006000, 5045000, 5005000, 5044000, 5004000 }, { 5058000, 5018000, 5057000, 5017000, 5056000, 5016000, 5055000, 5015000, 5054000, 5014000 }, { 5053000, 5013000, 5052000, 5012000, 5051000, 5011000, 5050000, 5010000, 5049000, 5009000 }, { 5068000, 5028000, 5067000, 5027000, 5066000, 5026000, 5065000, 5025000, 5064000, 5024000 }, { 5063000, 5023000, 5062000, 5022000, 5061000, 5021000, 5060000, 5020000, 5059000, 5019000 } }, { { 5066000, 5002000, 5065000, 5003000, 5064000, 5001000 }, { 5101000, 5061000, 5100000, 5060000, 5099000, 5059000, 5098000, 5058000, 5097000, 5057000 }, { 5096000, 5047000, 5095000, 5046000, 5094000, 5045000, 5093000, 5044000, 5092000, 5043000 }, { 5076000, 5013000, 5075000, 5012000, 5074000, 5011000, 5073000, 5010000, 5072000, 5009000 }, { 5091000, 5037000, 5090000, 5036000, 5089000, 5035000, 5088000, 5034000, 5087000, 5033000 }, { 5071000, 5005000, 5070000, 5008000, 5069000, 5007000, 5068000, 5006000, 5067000, 5004000 }, { 5086000, 5021000, 5084000, 5017000, 5081000, 5023000, 5083000, 5019000, 5085000, 5022000, 5080000, 5020000, 5079000, 5018000, 5082000, 5016000, 5078000, 5015000, 5077000, 5014000 } }, { { 5056000, 5001000, 5057000, 5003000, 5058000, 5002000 }, { 5088000, 5053000, 5087000, 5052000, 5086000, 5051000, 5085000, 5050000, 5084000, 5049000 }, { 5083000, 5038000, 5082000, 5037000, 5081000, 5036000, 5080000, 5035000, 5079000, 5034000 }, { 5078000, 5026000, 5077000, 5028000, 5076000, 5027000, 5075000, 5025000, 5074000, 5024000 }, { 5073000, 5023000, 5072000, 5022000, 5071000, 5021000, 5070000, 5020000, 5069000, 5019000 }, { 5068000, 5013000, 5067000, 5012000, 5066000, 5011000, 5065000, 5010000, 5064000, 5009000 }, { 5063000, 5008000, 5062000, 5007000, 5061000, 5006000, 5060000, 5005000, 5059000, 5004000 } }, { { 5057000, 5001000, 5058000, 5002000, 5056000, 5003000 }, { 5083000, 5038000, 5082000, 5037000, 5081000, 5036000, 5080000, 5035000, 5079000, 5034000 }, { 5073000, 5023000, 5072000, 5022000, 5071000, 5021000, 5070000, 5020000, 5069000, 5019000 }, { 5063000, 5013000, 5062000, 5012000, 5061000, 5011000, 5060000, 5010000, 5059000, 5009000 }, { 5078000, 5033000, 5077000, 5032000, 5076000, 5031000, 5075000, 5030000, 5074000, 5029000 }, { 5093000, 5048000, 5092000, 5047000, 5091000, 5046000, 5090000, 5045000, 5089000, 5044000 }, { 5088000, 5043000, 5087000, 5042000, 5086000, 5041000, 5085000, 5040000, 5084000, 5039000 }, { 5068000, 5018000, 5067000, 5017000, 5066000, 5016000, 5065000, 5015000, 5064000, 5014000 } }, { { 5057000, 5002000, 5058000, 5003000, 5056000, 5001000 }, { 5072000, 5022000, 5069000, 5019000, 5073000, 5023000, 5071000, 5021000, 5070000, 5020000 }, { 5063000, 5008000, 5062000, 5007000, 5061000, 5006000, 5060000, 5005000, 5059000, 5004000 }, { 5087000, 5039000, 5086000, 5038000, 5085000, 5037000, 5084000, 5036000, 5083000, 5035000, 5082000, 5034000, 5081000, 5033000, 5080000, 5032000, 5079000, 5031000, 5078000, 5030000, 5077000, 5029000, 5088000, 5040000, 5076000, 5028000, 5075000, 5027000, 5074000, 5026000 }, { 5068000, 5013000, 5067000, 5012000, 5066000, 5011000, 5065000, 5010000, 5064000, 5009000 } }, { { 5105000, 5003000, 5104000, 5001000, 5106000, 5002000 }, { 5123000, 5030000, 5125000, 5032000, 5126000, 5033000, 5124000, 5031000, 5122000, 5029000 }, { 5138000, 5058000, 5141000, 5061000, 5140000, 5060000, 5139000, 5059000, 5137000, 5057000 }, { 5131000, 5043000, 5130000, 5042000, 5129000, 5041000, 5128000, 5040000, 5127000, 5039000 }, { 5121000, 5023000, 5120000, 5022000, 5119000, 5021000, 5118000, 5020000, 5117000, 5019000 }, { 5111000, 5013000, 5110000, 5012000, 5109000, 5011000, 5108000, 5010000, 5107000, 5009000 }, { 5151000, 5071000, 5150000, 5070000, 5149000, 5069000, 5148000, 5068000, 5147000, 5067000 }, { 5136000, 5052000, 5135000, 5051000, 5134000, 5050000, 5133000, 5049000, 5132000, 5048000 }, { 5146000, 5066000, 5145000, 5065000, 5144000, 5064000, 5143000, 5063000, 5142000, 5062000 }, { 5156000, 5101000, 5155000, 5100000, 5154000, 5099000, 5153000, 5098000, 5152000, 5097000 }, { 5116000, 5018000, 5115000, 5017000, 5114000, 5016000, 5113000, 5015000, 5112000, 5014000 } } };
  public static int[] names = new int[0];
  /**
   * Number of categories listed at once: 3, or 1 when subScene is 0.
   */
  private static int objToFindCount = 3;
  /**
   * Next time updateDed may re-roll the character's visible parts.
   */
  private static long dedTalkTime = 0L;
  private float dragX;
  private float dragY;
  private int queryDialogPath;
  private boolean swap;
  private String timeString;

  /**
   * Text nodes for the category list. With a single listed category only textArea[1] is used.
   */
  public static int[] textArea = { 3012000, 3013000, 3014000, 3015000 };
  /**
   * Start time of the active hint; 0 means none. update clears it after 5000 ms, which re-enables
   * the hint button.
   */
  private long hintTime = 0L;
  /**
   * Accumulated pan of world node 5000000. curY is kept in screen direction and negated when
   * applied.
   */
  private float curX = 0.0F;
  private float curY = 0.0F;

  /**
   * Misses in this level, shown on the result panel and used in scoring.
   */
  private final XInt missclick = new XInt(0);
  /**
   * End of the miss lockout in wall-clock ms; 0 when taps are accepted.
   */
  private long timeToWait = 0L;
  /**
   * Times of recent misses, at most 4, read by checkForWait.
   */
  private final ArrayList<Long> missclickTime = new ArrayList(3);
  /**
   * Set by a drag so that the following release is not counted as a miss.
   */
  private boolean move = false;
  private boolean hintUses = false;
  /**
   * Zoom of the world node, set per screen width in initScene; it also widens the pan bounds.
   */
  private float scale = 2.0F;
  /**
   * Level-local copy of the profile resources; index 14 is the hint count. It is written back to
   * the profile only when the level is completed.
   */
  private final XInt[] resources = XInt.createArray(34, 0);
  private final XInt hints_collected = new XInt(0);
  /**
   * Set on an item hit so that playTapSound plays the hit sound once.
   */
  private boolean found = false;
  private final XInt score = new XInt(0);
  /**
   * Armed by update each frame and disarmed by processPressed, so a release counts as a miss only
   * when no path was pressed.
   */
  private boolean bCheck4Missclick = false;
  private boolean bMissclick = false;
  private boolean bPathPressed = false;

  /**
   * Selects the scene's item and name tables by curScene and resets the static miss and bonus
   * counters. These tables must be set before initScene, which sizes collected from objects.
   */
  public SceneISpy(int curScene)
  {
    this.sounds.clear();
    this.sounds.add("btn_down.ogg");
    this.sounds.add("ispy_hit.ogg");
    this.sounds.add("ispy_miss.ogg");
    this.sounds.add("ispy_remove_item.ogg");
    this.sounds.add("level_win.ogg");
    this.sounds.add("level_start.ogg");
    loadSounds();
    this.atlasIndexesToLoadOnStart = new int[][] { { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 }, { 1, 2, 3, 4, 5 } };
    this.sceneData = new int[][] { { 1000000, 0, 2000000, 0, 6000000, 0 } };
    this.glowButtons = new int[][] { { 3008000, 3002000 }, { 3007000, 3001000 }, { 3009000, 3003000 }, { 1006000, 1001000 }, { 1007000, 1002000 } };
    this.levelText = new int[] { 3010000, 114, 0, 1011000, 229, 1, 1009000, 2, 0, 1008000, 3, 0, 6003000, 338, 2, 6004000, 337, 2, 6005000, 339, 2, 6006000, 322, 2, 6007000, 321, 2, 6008000, 341, 0 };
    objects = ALL_objects[curScene];
    names = ALL_names[curScene];
    this.curScene = curScene;
    HOG_miss_amount = 0;
    HOG_bonus_amount = 0;
  }

  /**
   * Grants one bonus hint to both the profile and the local copy, so the hint survives whether or
   * not the level is finished. It counts toward the MOGU_BONUS cap.
   */
  public void applyFyberProduct()
  {
    super.applyFyberProduct();
    HOG_bonus_amount += 1;
    Profile.curProfile.resources[14].add(1);
    this.resources[14].add(1);
    setHints();
    POLUCHILI_BONUS += 1;
  }

  /**
   * Recognises the help, leave, hint and exit buttons.
   */
  public final boolean isInterfacePath(int pathID)
  {
    return (pathID == 3007000) || (pathID == 2004000) || (pathID == 3008000) || (pathID == 3009000);
  }

  public String getAtlasFileName()
  {
    return "cI0" + this.curScene;
  }

  public String getLevelFileName()
  {
    return "zI0" + this.curScene;
  }

  /**
   * Chains the tutorial hints: after hint n, hint n+1 follows in 500 ms for n up to 2 and in 5000
   * ms for n 3 and 4; no hint follows after 5. After hints 0 and 2 the world pans to the target of
   * the next hint's description.
   */
  public void hintRemoved(int hintIndex)
  {
    if (this.gameEnd)
      return;
    int delay = hintIndex > 2 ? 5000 : 500;
    if (hintIndex < 5)
      addHint(hintIndex + 1, delay);
    if (hintIndex == 0)
      setUpWorldForHint(this.hintDescription[1][3]);
    if (hintIndex == 2)
      setUpWorldForHint(this.hintDescription[3][3]);
  }

  public void initScene(int subScene, GL10 gl)
  {
    // Works on a copy of the profile resources so that hints spent in an abandoned level are not
    // saved.
    XInt.copyArray(Profile.curProfile.resources, this.resources);
    this.hints_collected.set(0);
    setExitButtonID(3009000);
    this.timeToWait = 0L;
    this.missclick.set(0);
    this.hintUses = false;
    // Set before super.initScene, then lowered to 1 for sub-scene 0 afterwards.
    objToFindCount = 3;
    super.initScene(subScene, gl);
    if (subScene == 0)
    {
      objToFindCount = 1;
    }
    // Must precede processObject(-1), which reads collected to build the initial list and hide
    // categories not yet listed.
    collected = new int[objects.length];
    processObject(-1);
    setHints();
    // Wide screens use scale 1; narrower ones derive scale from the half width.
    if (RectanglesManager.halfScreenWidth >= 400)
    {
      this.scale = 1.0F;
    }
    else
    {
      this.scale = (1.25F - (RectanglesManager.halfScreenWidth - 160) / 480);
    }
    // Node 4002000 is the lockout cursor; it stays hidden until update sees timeToWait set.
    find(4002000).setRenderingEnable(false);
    find(4002000).setScale(2.0F, 2.0F, 1.0F);
    GenaNode worldNode = find(5000000);
    float f = this.scale;
    worldNode.setScale(f, f, 1.0F);
    find(5000000).setTranslation(this.curX, this.curY);
    GenaTimer.reset();
    if (subScene == 0)
      addHint(0, 1000);
    SoundManager.playSound("level_start.ogg");
    // Bonus levels arm the first offer three minutes ahead and load the character template, with
    // ObjectImporter.chtoEto set to 1 around the load and restored to -1.
    needBonusDed = subScene >= LOCATION_FOR_BONUS;
    kDedu = false;
    timeToDedDial = 0L;
    if (needBonusDed)
    {
      timeToDedDial = System.currentTimeMillis() + MIN3;
      ObjectImporter.chtoEto = 1;
      etoMagIshod = ObjectImporter.load(0, "oS03", "ispy/");
      ObjectImporter.chtoEto = -1;
    }
    POLUCHILI_BONUS = 0;
  }

  /**
   * Called when a NodeToPoint finishes: the found item vanishes at the list position.
   */
  public void onArrived(GenaNode node)
  {
    node.setRenderingEnable(false);
    SoundManager.playSound("ispy_remove_item.ogg");
  }

  /**
   * Back closes, in this order, the help overlay, an open dialog (as a cancel), or else opens the
   * exit dialog.
   */
  public void onBack(GL10 gl)
  {
    if (this.isTutorial)
    {
      this.isTutorial = false;
      find(6000000).setRenderingEnable(false);
      return;
    }
    if (this.showQurey)
    {
      processPressed(1006000, gl);
      return;
    }
    processPressed(3009000, gl);
  }

  /**
   * Refreshes the hint counter after a purchase. The timer stays paused if a dialog is still open;
   * otherwise it resumes.
   */
  public void onEndPurchase(String sku)
  {
    setHints();
    if (!this.showQurey)
      GenaTimer.endPause();
  }

  /**
   * During a lockout no tap sound plays. A hit plays once and clears found. An armed miss check
   * plays the miss sound. Any other tap uses the base sound.
   */
  public void playTapSound(int pathID)
  {
    if (timeToWait != 0L)
      return;
    if (found)
    {
      SoundManager.playSound("ispy_hit.ogg");
      found = false;
      return;
    }
    if (bCheck4Missclick)
    {
      SoundManager.playSound("ispy_miss.ogg");
      return;
    }
    super.playTapSound(pathID);
  }

  public void processApplyProduct(int productID)
  {
    super.processApplyProduct(productID);
    if (productID == 0)
    {
      // Product 0 adds 25 hints to the local copy.
      this.resources[14].add(25);
      setHints();
    }
    else if (productID == 6)
    {
      Main.openMenu();
      setHints();
    }
  }

  /**
   * Pans the picture, counts misses on release and moves the cursor nodes to the pointer.
   */
  public void processMotionEvent()
  {
    // swap is set when help opens, so the touch batch that opened it is skipped instead of closing
    // it.
    if (this.swap)
    {
      this.swap = false;
      return;
    }
    if (this.showQurey)
    {
      this.move = false;
      return;
    }
    for (MotionEvent event : events)
    {
      switch (event.getAction())
      {
      default:
        break;
      case MotionEvent.ACTION_DOWN:
        this.dragX = event.getX();
        this.dragY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        this.move = true;
        // Pan limit is 400*scale - halfScreenWidth*scaleX. For example, scale 1, scaleX 0.5 and
        // half width 400 give (800 - 400) * 0.5 = 200, so curX stays within ±200.
        float maxX = (400.0F / RectanglesManager.scaleX * this.scale - RectanglesManager.halfScreenWidth) * RectanglesManager.scaleX;
        float maxY = (300.0F / RectanglesManager.scaleY * this.scale - RectanglesManager.halfScreenHeight) * RectanglesManager.scaleY;
        // Each axis rejects a step that would leave the bounds rather than clamping it, so the
        // picture stops short of the edge.
        if ((this.curX + event.getX() - this.dragX < maxX) && (this.curX + event.getX() - this.dragX > -maxX))
          this.curX += event.getX() - this.dragX;
        if ((this.curY + event.getY() - this.dragY < maxY) && (this.curY + event.getY() - this.dragY > -maxY))
          this.curY += event.getY() - this.dragY;
        this.dragX = event.getX();
        this.dragY = event.getY();
        find(5000000).setTranslation(this.curX, -this.curY);
        break;
      case MotionEvent.ACTION_UP:
        if (this.isTutorial)
        {
          this.isTutorial = false;
          find(6000000).setRenderingEnable(false);
          this.move = false;
          return;
        }
        // A release counts as a miss only when armed, the game is running, the pointer is below
        // the top strip (35 / scaleY) and no drag happened.
        if ((this.bCheck4Missclick) && (!this.gameEnd) && (event.getY() > 35.0F / RectanglesManager.scaleY) && (!this.move))
        {
          if (this.timeToWait == 0L)
          {
            this.bMissclick = true;
            this.missclick.add(1);
            HOG_miss_amount += 1;
            // Without a bonus yet, the 1st, 10th, 30th and 50th misses in a bonus level request
            // the character.
            if ((needBonusDed) && (POLUCHILI_BONUS == 0) && ((this.missclick.get() == 1) || (this.missclick.get() == 10) || (this.missclick.get() == 30) || (this.missclick.get() == 50)))
              kDedu = true;
          }
          checkForWait();
        }
        this.move = false;
        break;
      }
      // Converts screen pixels to centred world coordinates with Y flipped, so both cursors sit
      // under the finger.
      find(4001000).setTranslation((event.getX() - RectanglesManager.halfScreenWidth) * RectanglesManager.scaleX, (-event.getY() + RectanglesManager.halfScreenHeight) * RectanglesManager.scaleY);
      find(4002000).setTranslation((event.getX() - RectanglesManager.halfScreenWidth) * RectanglesManager.scaleX, (-event.getY() + RectanglesManager.halfScreenHeight) * RectanglesManager.scaleY);
    }
  }

  public void processPressed(int objectID, GL10 gl)
  {  
    // bPathPressed tells update that this tap hit a path, which suppresses the miss sound.
    this.bPathPressed = true;
    this.bCheck4Missclick = false;
    // While a dialog is up, only its confirm (1007000) and cancel (1006000) buttons act; other
    // taps are silenced.
    if ((this.showQurey) && (objectID != 1007000) && (objectID != 1006000))
    {
      bIgnoreTapSound = true;
      return;
    }
    if (objectID == 3007000)
    {
      this.isTutorial = true;
      this.swap = true;
      find(6000000).setRenderingEnable(true);
      pauseHint();
      Utils.track("\\Help\\level");
      Utils.track("\\OverallHelp");
    }
    else if (objectID == 2004000)
    {
      // Leaving scene 0 goes to a story scene; other scenes return to the building chooser.
      if (this.curScene == 0)
        SceneProcessor.loadLevel(5, SceneStory.STORY11);
      else
        BuildingsSceneChooser.findLevelAndScene(-1, 7, this.curScene);
    }
    else if (objectID == 3008000)
    {
        if (!this.gameEnd)
        {
          if (this.resources[14].get() > 0)
          {
              // Only one hint runs at a time; hintTime blocks another for 5000 ms. Node 3004000 is
              // shown while a hint is active.
              if (this.hintTime == 0L)
              {
                this.hintTime = System.currentTimeMillis();
                this.resources[14].sub(1);
                this.hintUses = true;
                setHints();
                find(3004000).setRenderingEnable(true);
                Utils.track("\\UsedHint\\LevelHog" + (1 + this.curScene));
                // Point the camera at the first still visible item
                for (int i = 1; i < objects.length; i++)
                {
                  for (int j = 0; j < objects[i].length; j += 2)
                  {
                      if ((find(objects[i][j]) != null) && (find(objects[i][(1 + j)]) != null) && (find(objects[i][j]).isRenderingEnabled()))
                      {
                        setUpWorldForHint(objects[i][(j + 1)]);
                        GenaNode hintNode = find(objects[i][(j + 1)]);
                        if (hintNode != null)
                          NodeMover.nodesToMove.add(new ISpyHintEffect(hintNode));
                        // Setting i past the end together with break leaves both loops after the
                        // first match.
                        i = objects.length;
                        break;
                      }
                  }
                }
              }
          }
          else if (Profile.isProductSupported(0))
          showQueryDialog(0);
        }
    } else if (objectID == 3009000)
    {
      showQueryDialog(objectID);
    } else if (objectID == 1007000)
    {
      hideQueryDialog(objectID, gl);
    } else if (objectID == 1006000)
    {
      hideQueryDialog(objectID, gl);
    } else {
      // A tap during the lockout only adds another miss time and keeps the lock logic going.
      if (this.timeToWait != 0L)
      {
        checkForWait();
        return;
      }
      this.found = false;
      this.bCheck4Missclick = true;
      // Counts incomplete categories scanned so far. A category i of 1 or more is tappable only
      // while fewer than objToFindCount incomplete ones precede it, matching the list drawn by
      // processObject. With objToFindCount 3 and categories 1 and 2 done, category 5 sees 2 and is
      // tappable, but category 6 sees 3 and is not.
      int shownCategories = 0;
      for (int i = 0; i < objects.length; i++)
      {
        for (int j = 0; j < objects[i].length; j += 2)
        {
          int hiddenID = objects[i][j];
          // Category 0 holds hint pickups, the others are only clickable while listed
          if ((objectID == hiddenID) && ((i == 0) || (shownCategories < objToFindCount)))
          {
            find(hiddenID).setRenderingEnable(false);
            GenaNode foundNode = this.find(objects[i][1 + j]);
            if (foundNode != null)
            {
              if (i == 0) {
                this.hints_collected.add(1);
              }
              long timeNow = GenaTimer.getGameTime();
              // With 4 earlier finds stored, this fifth find within 30000 game-time units of the
              // oldest earns the fast-collect achievement; the oldest time is then dropped.
              if (this.timeOfFlare.size() == 4)
              {
                if (timeNow - this.timeOfFlare.get(0).longValue() <= 30000L)
                {
                  Profile.curProfile.hogSpeedCollect = true;
                  Profile.curProfile.recalcAchievments();
                }
                this.timeOfFlare.remove(0);
              }
              this.timeOfFlare.add(timeNow);
              StarEffectManager.add(foundNode);
              // Reads the world translation from elements 12 and 13 of the matrix, then reparents
              // the node to the game world on layer 99 at that position, so it flies above the
              // picture. The node must be a GenaMesh.
              float[] transform = new float[16];
              foundNode.getTransformTo(CurrentData.gameWorld, transform);
              foundNode.getParent().removeChild(foundNode);
              ((GenaMesh)foundNode).setLayer(99);
              CurrentData.gameWorld.addChild(foundNode);
              foundNode.setTranslation(transform[12], transform[13], 99.0F);
              if (i != 0){
                // Category items fly to (-350, 220); hint pickups fly to (0, 220) and add a hint
                // to the local count.
                NodeMover.nodesToMove.add(new NodeToPoint(foundNode, transform[12], transform[13], -350.0F, 220.0F, 1000, this));
              } else {
                NodeMover.nodesToMove.add(new NodeToPoint(foundNode, transform[12], transform[13], 0.0F, 220.0F, 1000, this));
                this.resources[14].add(1);
                if (this.hintTime == 0L){
                  this.hintTime = 0L;
                  setHints();
                }
                redrawText(3011000, "" + this.resources[14], 0);
                Utils.track("\\FoundHint\\LevelHog" + (1 + this.curScene));
              }
              found = true;
              move = false;
              bCheck4Missclick = false;
              // Clears pending control events and returns at once, so the same tap cannot match a
              // second item or count as a miss.
              this.clearControlEvents();
              processObject(i);
              return;
            }
          }
        }
        if ((collected[i] < objects[i].length / 2) && (i != 0))
          shownCategories++;
      }
    }
    move = false;
  }

  /**
   * objectID -1 only redraws the list. Otherwise it credits one find to that category; barier is
   * true when this find completes it.
   */
  private void processObject(int objectID)
  {
    int showedObjs = 0;
    boolean barier = (objectID != -1) && (++collected[objectID] == objects[objectID].length / 2);
    for (int i = 1; i < objects.length; i++){
        for (int j = 0; j < objects[i].length; j+= 2){
            // After a category completes, the incomplete category that lands in the last list slot
            // has its items revealed. Categories past the list have their items hidden.
            if ((barier) && (showedObjs == -1 + objToFindCount) && (collected[i] < objects[i].length / 2)){
                find(objects[i][j]).setRenderingEnable(true);
            }
            if (showedObjs >= objToFindCount){
                find(objects[i][j]).setRenderingEnable(false);
            }
        }
        if (collected[i] < objects[i].length / 2){
            if (showedObjs < objToFindCount){
                int textAreaID;
                int numOfObjectsLeft;
                // Text areas take list slots in order; a single-slot list draws in textArea[1].
                if (objToFindCount == 1){
                    textAreaID = textArea[(showedObjs + 1)];
                } else{
                    textAreaID = textArea[showedObjs];
                }
                numOfObjectsLeft = objects[i].length / 2 - collected[i];
                // Label is the category name and the remaining count, e.g. 10 entries with 3 found
                // gives "(2)".
                redrawText(textAreaID, FontManager.getText(names[(names.length - i)]) + " (" + numOfObjectsLeft + ")", 0);
                showedObjs++;
            }
        }
    }
    int sumAllItems = 0;
    int sumAllCollected = 0;
    for (int i = 1; i < objects.length; i++){
        sumAllItems += objects[i].length / 2;
        // Collected counts are summed negatively, so sumAllItems + sumAllCollected is the number
        // of items still to find.
        sumAllCollected -= collected[i];
    }
    maxObjects = sumAllItems;
    if (sumAllItems + sumAllCollected == 0){
        gameEnd = true;
        find(3007000).setRenderingEnable(false);
        if (needBonusDed){
            Utils.track("HOG_miss_amount", this.curScene + "," + HOG_miss_amount);
            Utils.track("HOG_bonus_amount", this.curScene + "," + HOG_bonus_amount);
        }
        // Completion is the only point where the local resources are saved to the profile.
        XInt.copyArray(resources, Profile.curProfile.resources);
        Profile.curProfile.hogHintCollected.add(hints_collected.get());
        if (!hintUses){
            Profile.curProfile.noHintUsedInHog = true;
        }
        score.set(0);
        // Score has three parts. Time: (maxObjects - gameTime/10000) * 10 when positive. Accuracy:
        // (maxObjects - 4*misses) * 20 when positive. Base: maxObjects * 20. For 40 items, game
        // time 150000 and 5 misses, that is 250 + 400 + 800 = 1450.
        if (maxObjects - ((int)GenaTimer.getGameTime() / 10000) > 0){
            score.add((maxObjects - ((int)GenaTimer.getGameTime() / 10000)) * 10);
        }
        if (missclick.get() <= 3){
            Profile.curProfile.hogAccurateCollect = true;
        }
        Profile.curProfile.recalcAchievments();
        if (maxObjects - (missclick.get() * 4) > 0){
            score.add((maxObjects - (missclick.get() * 4)) * 20);
        }
        score.add(maxObjects * 20);
        Profile.curProfile.addScores(score.get());
        Profile.curProfile.recalcAchievments();
        timeString = GenaTimer.getTime();
        SoundManager.playSound("level_win.ogg");
    }
    redrawText(3016000, FontManager.getText(224) + " " + (sumAllItems + sumAllCollected), 0);
    // Clears the text areas left unused when fewer categories remain than objToFindCount; a single
    // listed category uses the second text area.
    for (int i = showedObjs; i < objToFindCount; i++) {
        redrawText(textArea[objToFindCount == 1 ? i + 1 : i], "", 0);
    }
}

  /**
   * Opens the shared dialog node 1000000, pauses the game timer and records the type in
   * queryDialogPath, which hideQueryDialog reads. Types: 3009000 exit, 0 hint pack, -10 product 6
   * offer, DED_DIALG bonus character.
   */
  public void showQueryDialog(int dialogType)
  {
    // Exiting is not offered after the level is completed.
    if ((dialogType == 3009000) && (this.gameEnd))
      return;
    this.timeToWait = 0L;
    this.queryDialogPath = dialogType;
    this.showQurey = true;
    pauseHint();
    // Restores the default position, since a previous bonus dialog may have shifted the node.
    if (dialog_params != null)
      find(1000000).setTranslation3F(dialog_params);
    find(1000000).setRenderingEnable(true);
    GenaTimer.startPause();
    if (dialogType == 3009000)
    {
      find(1011000).setRenderingEnable(true);
      find(1010000).setRenderingEnable(false);
      redrawText(1011000, FontManager.getText(229), 1);
      redrawText(1009000, FontManager.getText(2), 0);
    }
    else if (dialogType == 0)
    {
      find(1011000).setRenderingEnable(false);
      find(1010000).setRenderingEnable(true);
      redrawText(1010000, Profile.getProductDescription(0) + "\n" + FontManager.getText(775), 1);
      redrawText(1009000, FontManager.getText(14), 0);
    }
    else if (this.queryDialogPath == -10)
    {
      find(1011000).setRenderingEnable(false);
      find(1010000).setRenderingEnable(true);
      redrawText(1010000, Profile.getProductDescription(6) + "\n" + FontManager.getText(775), 1);
      redrawText(1009000, FontManager.getText(14), 0);
    }
    else if (dialogType == DED_DIALG)
    {
      // The bonus character's dialog sits shifted beside the character
      if (dialog_params == null)
      {
        dialog_params = new float[3];
        dialog_params_DED = new float[3];
        GenaNode dialogNode = find(1000000);
        dialogNode.getTranslation(dialog_params);
        dialogNode.getTranslation(dialog_params_DED);
        dialog_params_DED[0] += 85.0F;
        dialog_params_DED[1] -= 60.0F;
      }
      find(1000000).setTranslation3F(dialog_params_DED);
      find(1005000).setRenderingEnable(false);
      find(1011000).setRenderingEnable(false);
      find(1010000).setRenderingEnable(true);
      redrawText(1010000, FontManager.getText(856), 1);
      redrawText(1009000, FontManager.getText(4), 0);
      redrawText(1008000, FontManager.getText(5), 0);
      dedOnOff(true);
      timeDeda = System.currentTimeMillis();
    }
  }

  /**
   * 1007000 confirms and 1006000 cancels the dialog named by queryDialogPath.
   */
  public void hideQueryDialog(int dialogType, GL10 gl)
  {
    if (dialogType == 1007000)
    {
      if (this.queryDialogPath == 3009000)
      {
        this.gameEnd = false;
        find(1000000).setRenderingEnable(false);
        this.showQurey = false;
        if (this.curScene == 0)
        {
          SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU);
          return;
        }
        BuildingsSceneChooser.findLevelAndScene(-2, 7, this.curScene);
        return;
      }
      // Purchases start asynchronously and leave the timer paused; onEndPurchase resumes it.
      if (this.queryDialogPath == 0)
      {
          Profile.startMonetizationAsynch(0, false);
        find(1000000).setRenderingEnable(false);
        this.showQurey = false;
        return;
      }
      if (this.queryDialogPath == -10)
      {
          Profile.startMonetizationAsynch(6, false);
        find(1000000).setRenderingEnable(false);
        this.showQurey = false;
        return;
      }
      if (this.queryDialogPath == DED_DIALG)
      {
        dedOnOff(false);
        find(1000000).setRenderingEnable(false);
        this.showQurey = false;
        GenaTimer.endPause();
        // Confirming the bonus starts a rewarded video through Application.instance.
        toFyberRV();
      }
    }
    else if (dialogType == 1006000)
    {
      if (this.queryDialogPath == DED_DIALG)
        dedOnOff(false);
      find(1000000).setRenderingEnable(false);
      this.showQurey = false;
      GenaTimer.endPause();
    }
  }

  /**
   * Per-frame driver: bonus offers, the bonus dialog timeout, the result panel, the clock, hint
   * expiry and the miss lockout, followed by the base update.
   */
  public void update(GL10 gl)
  {
    StarEffectManager.process();
    if (Main.cheat)
    {
      removeHints();
      this.gameEnd = true;
      Main.cheat = false;
    }
    if (needBonusDed)
    {
      if (POLUCHILI_BONUS < MOGU_BONUS)
      {
        // Bonus offer timer; it stops re-arming once MOGU_BONUS bonuses were received.
        if ((timeToDedDial != 0L) && (timeToDedDial < System.currentTimeMillis()))
        {
          kDedu = true;
          timeToDedDial = 0L;
        }
      }
      // The offer waits for no overlay and a running game. With a network and a video ad ready it
      // opens and re-arms three minutes ahead. With a network but no ad it retries in 500 ms.
      // Without a network kDedu stays set and is re-checked every frame.
      if ((kDedu) && (!this.isTutorial) && (!this.showQurey) && (!this.gameEnd))
      {
        if ((Main.haveNetworkConnection()) && (Application.instance.admobAdsIsVideo()))
        {
          kDedu = false;
          timeToDedDial = System.currentTimeMillis() + MIN3;
          showQueryDialog(DED_DIALG);
        }
        else if (Main.haveNetworkConnection())
        {
          kDedu = false;
          timeToDedDial = System.currentTimeMillis() + 500L;
        }
      }
      if (etoMag != null)
      {
        // The bonus dialog closes by itself 10000 ms after opening if not answered.
        if (timeDeda + SEK5 + SEK5 < System.currentTimeMillis())
        {
          dedOnOff(false);
          find(1000000).setRenderingEnable(false);
          this.showQurey = false;
          GenaTimer.endPause();
        }
        else
        {
          updateDed();
        }
      }
    }
    // The result panel is redrawn every frame once the game has ended.
    if (this.gameEnd)
    {
      find(2000000).setRenderingEnable(true);
      redrawText(2008000, FontManager.getText(139), 2);
      redrawText(2011000, FontManager.getText(140), 2);
      redrawText(2012000, this.timeString, 2);
      redrawText(2009000, FontManager.getText(142), 2);
      redrawText(2010000, "" + this.missclick, 2);
      redrawText(2005000, FontManager.getText(149), 2);
      redrawText(2006000, "" + this.score, 2);
      redrawText(2007000, FontManager.getText(20), 1);
    }
    if ((!this.gameEnd) && (!this.showQurey) && (!this.isTutorial))
      redrawText(3017000, FontManager.getText(225) + " " + GenaTimer.getTime(), 0);
    if ((this.hintTime != 0L) && (System.currentTimeMillis() - this.hintTime > 5000L))
    {
      this.hintTime = 0L;
      setHints();
    }
    // While the lockout runs, the lockout cursor replaces the normal one; at expiry they swap back
    // and taps are accepted again.
    if (this.timeToWait != 0L)
    {
      if (System.currentTimeMillis() > this.timeToWait)
      {
        this.timeToWait = 0L;
        find(4002000).setRenderingEnable(false);
        find(4001000).setRenderingEnable(true);
      }
      else
      {
        find(4002000).setRenderingEnable(true);
        find(4001000).setRenderingEnable(false);
      }
    }
    // These flags are reset before super.update and read after it, so the miss sound plays only
    // when bMissclick was set and bPathPressed was not set in between.
    this.bCheck4Missclick = true;
    this.bMissclick = false;
    this.bPathPressed = false;
    super.update(gl);
    if ((this.bMissclick) && (!this.bPathPressed))
      SoundManager.playSound("ispy_miss.ogg");
  }

  /**
   * The counter is blank for fewer than 2 hints. Node 3004000 is shown only when no hints remain.
   */
  private void setHints()
  {
    if (this.resources[14].get() < 2)
      redrawText(3011000, "", 0);
    else
      redrawText(3011000, "" + this.resources[14], 0);
    find(3004000).setRenderingEnable(false);
    if (this.resources[14].get() <= 0)
      find(3004000).setRenderingEnable(true);
  }

  /**
   * Pans so the node moves toward the screen centre. Its world x is subtracted and its y added to
   * curY, because curY is applied negated. The result is clamped to the drag bounds; errors are
   * printed and ignored.
   */
  private void setUpWorldForHint(int hiddenObjID)
  {
    try
    {
      GenaNode hiddenNode = find(hiddenObjID);
      if (hiddenNode != null)
      {
        float[] transform = new float[16];
        hiddenNode.getTransformTo(CurrentData.gameWorld, transform);
        float dx = -transform[12];
        float dy = transform[13];
        float maxX = (400.0F / RectanglesManager.scaleX * this.scale - RectanglesManager.halfScreenWidth) * RectanglesManager.scaleX;
        float maxY = (300.0F / RectanglesManager.scaleY * this.scale - RectanglesManager.halfScreenHeight) * RectanglesManager.scaleY;
        this.curX = (dx + this.curX);
        this.curY = (dy + this.curY);
        this.curX = Math.max(-maxX, Math.min(maxX, this.curX));
        this.curY = Math.max(-maxY, Math.min(maxY, this.curY));
        find(5000000).setTranslation(this.curX, -this.curY);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Too many misses in a short time lock tapping for a moment
  private void checkForWait()
  {
    // No lockout while help or a dialog is open.
    if ((this.isTutorial) || (this.showQurey))
    {
      this.timeToWait = 0L;
      return;
    }
    synchronized (this.missclickTime)
    {
      long now = System.currentTimeMillis();
      // After four misses are stored, each new miss drops the oldest; if that oldest miss was less
      // than 3000 ms ago, five misses fell within 3 s and taps are locked for 1500 ms.
      if (this.missclickTime.size() < 4)
      {
        this.missclickTime.add(System.currentTimeMillis());
      }
      else
      {
        if (now - this.missclickTime.remove(0).longValue() < 3000L)
          this.timeToWait = (1500L + System.currentTimeMillis());
        this.missclickTime.add(now);
      }
    }
  }

  /**
   * on ends any match hint and places a fresh copy of the template at (-400, -300) on layer 99
   * with only child 0 visible; off removes it and nulls etoMag. Turning it on needs etoMagIshod,
   * which is loaded only on bonus levels.
   */
  private void dedOnOff(boolean on)
  {
    if (on)
    {
      MachHintManager.endHint();
      etoMag = (GenaGroup)etoMagIshod.duplicate();
      CurrentData.gameWorld.addChild(etoMag);
      etoMag.setTranslation(-400.0F, -300.0F, 99.0F);
      etoMag.setScale(1.0F, 1.0F, 1.0F);
      etoMag.getChild(1).setRenderingEnable(false);
      etoMag.getChild(2).setRenderingEnable(false);
      etoMag.getChild(0).setRenderingEnable(true);
      return;
    }
    CurrentData.gameWorld.removeChild(etoMag);
    etoMag = null;
  }

  private void updateDed()
  {
    // Every 110 to 209 ms the parts are re-rolled: child 2 shows with 51 of 100 rolls, child 1
    // with 21 of 100, and child 0 always.
    if (System.currentTimeMillis() > dedTalkTime)
    {
      etoMag.getChild(2).setRenderingEnable(OurMath.rnd.nextInt(100) <= 50);
      etoMag.getChild(0).setRenderingEnable(OurMath.rnd.nextInt(100) <= 100);
      etoMag.getChild(1).setRenderingEnable(OurMath.rnd.nextInt(100) <= 20);
      dedTalkTime = System.currentTimeMillis() + 110L + OurMath.rnd.nextInt(100);
    }
  }

  private void toFyberRV()
  {
    Application.instance.admobAdsRVshow();
  }
}
