package com.jalrorel.game.kingdom;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.GameSettings;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.currentdata.TaskManager;
import com.jalrorel.game.kingdom.data.gl.Appearance;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneTown;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Runs the game on the GL thread: sets up the screen, loads the main menu behind the logos, then updates and
 * draws the current level each frame.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
	/** True while the logos cover the screen; LogoDialog clears it before the last one fades. */
	public static boolean logo = true;
	/** True only while the current level is asked again to reload its textures into a new GL context. */
	public static boolean firstTime = false;
	public static boolean gl11Supported;
	public static GL10 gl10;

	/** The design width of every scene, in world units; the height follows the screen's aspect. */
	private static final float SCREEN_3D_WIDTH = 800f;

	private boolean started = false;

	public GlRenderer(Context context) {
		GameSettings.init();
		new LogoDialog().start();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl10 = gl;
		// A GL11 context reporting version 1.0 is treated as GL 1.0 only.
		gl11Supported = gl instanceof GL11 && !gl.glGetString(GL10.GL_VERSION).contains("1.0");
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0f, 0f, 0f, 1f);
		// Every new context starts with no appearance state.
		Appearance.reset();

		// onSurfaceCreated runs again after a context loss; the one-time setup runs once only.
		if (!started) {
			started = true;
			FontManager.loadFonts();
			final boolean freemium = HCLib.isFreemiumVersion();
			// the build's tables: the freemium build has its own tasks, prices and recipes
			System.arraycopy(freemium ? TaskManager.tasks_freemium : TaskManager.tasks_premium, 0,
					TaskManager.tasks, 0, TaskManager.tasks.length);
			System.arraycopy(freemium ? SceneTown.itemPrices_freemium : SceneTown.itemPrices_premium, 0,
					SceneTown.itemPrices, 0, SceneTown.itemPrices.length);
			System.arraycopy(freemium ? SceneTown.buildingPrices_freemium : SceneTown.buildingPrices_premium, 0,
					SceneTown.buildingPrices, 0, SceneTown.buildingPrices.length);
			System.arraycopy(freemium ? SceneTown.buildingProduce_freemium : SceneTown.buildingProduce_premium, 0,
					SceneTown.buildingProduce, 0, SceneTown.buildingProduce.length);
			ProfileManager.init(Profile::new, FontManager.getText(TextConstants.IDS_PLAYER_DEFAULT));
			// held until the logos are gone
			SceneProcessor.setMusic(SoundManager.S_MUSIC1);
			SceneProcessor.loadLevel(2, MainMenuScene.SCENE_MAINMENU);
		} else if (SceneProcessor.curLevel != null) {
			// a new GL context: the old texture names are gone, so the current level reloads its textures
			Texture.bSkipDeleteTextures = true;
			firstTime = true;
			SceneProcessor.loadLevel(SceneProcessor.currentScene, SceneProcessor.curLevel.curScene);
			firstTime = false;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl10 = gl;
		// World units per pixel: 1280 px wide gives 0.625, and 720 high becomes 225 half-height.
		final float scale = SCREEN_3D_WIDTH / width;
		CurrentData.halfScreenWidth = RectanglesManager.halfScreenWidth = width / 2;
		CurrentData.halfScreenHeight = RectanglesManager.halfScreenHeight = height / 2;
		CurrentData.scaleX = CurrentData.scaleY = RectanglesManager.scaleX = RectanglesManager.scaleY = scale;
		CurrentData.halfScreen3DWidth = CurrentData.halfScreenWidth * scale;
		CurrentData.halfScreen3DHeight = CurrentData.halfScreenHeight * scale;
		// The align anchors are set from the whole world size.
		CurrentData.setAlignCoordinates(2 * CurrentData.halfScreen3DWidth, 2 * CurrentData.halfScreen3DHeight);

		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-CurrentData.halfScreen3DWidth, CurrentData.halfScreen3DWidth,
				-CurrentData.halfScreen3DHeight, CurrentData.halfScreen3DHeight, 1f, 1000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl10 = gl;
		SceneProcessor.update(gl);
		NodeMover.process();
		// With no level or world yet, the frame is only cleared.
		if (SceneProcessor.curLevel != null && CurrentData.gameWorld != null) {
			GlDataManager.renderAll(gl);
		} else {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}
	}

	/** A world position (x from the centre, y down from the top) in screen pixels. */
	public static int[] glPosToScreen(int x, int y) {
		// With an 800-unit world on 1280 px, x = 0 gives (0 + 400) / 0.625 = 640.
		return new int[]{(int) ((x + CurrentData.halfScreen3DWidth) / CurrentData.scaleX), (int) (y / CurrentData.scaleY)};
	}
}
