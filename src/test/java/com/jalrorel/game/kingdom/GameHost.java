package com.jalrorel.game.kingdom;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.currentdata.TaskManager;
import com.jalrorel.game.kingdom.m3g.GenaRectangle;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.host.GLStandIn;
import com.jalrorel.sdk.android.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part around the program under Robolectric, and no more: starts the Activity, plays the GL
 * thread (the renderer's surface calls, then one onDrawFrame per frame, with the GL stand-in) while the UI
 * thread runs its queue, and hands taps, drags and keys to the Activity as a player's finger and keys would.
 * The game keeps its own time on the wall clock, so waits are bounded in real time.
 */
public class GameHost {
	/**
	 * Density mdpi makes one dp one pixel, so this is an 800x480 landscape screen and every test's
	 * tap points are its pixels.
	 */
	public static final String SCREEN = "w800dp-h480dp-land-mdpi";
	/**
	 * Each frame moves the main looper's clock on by 16 ms, about 60 frames a second of event
	 * time.
	 */
	private static final long FRAME_MS = 16;

	public final ActivityController<Application> controller;
	public final Application activity;
	public final AppSurface surface;
	public final GL10 gl = GLStandIn.create();
	public final GlRenderer renderer;

	public GameHost() {
		RuntimeEnvironment.setQualifiers(SCREEN);
		// the host's media: every sound the game opens plays for a tenth of a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// setup() takes the Activity through create, start and resume, so its content view exists
		// before the surface is looked up.
		controller = Robolectric.buildActivity(Application.class).setup();
		activity = controller.get();
		// The game's surface must be the first child of the content view, or this cast fails.
		surface = (AppSurface) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The renderer is read from the surface's private field mRenderer, so renaming that field
		// breaks every test.
		renderer = ReflectionHelpers.getField(surface, "mRenderer");
		surfaceCreated();
	}

	/** What the GL thread gets when a surface (and a new GL context) comes. */
	public void surfaceCreated() {
		// No EGLConfig is passed, so the renderer must not need one.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, surface.getWidth(), surface.getHeight());
	}

	public void frame() {
		renderer.onDrawFrame(gl);
		// Runs what the UI thread has due within the next 16 ms of looper time; touch event times
		// come from this same clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		SystemClock.sleep(0);
		try {
			// A real pause moves the wall clock, by which the game times itself, at least 2 ms a
			// frame.
			Thread.sleep(2);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** Plays frames until the condition holds; fails after the given seconds of wall time. */
	public void until(String what, double seconds, BooleanSupplier condition) {
		// Example: 1.5 seconds gives a limit 1500 ms from now.
		final long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			// The condition is checked before each frame, so one that already holds plays no frame
			// at all.
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			frame();
		}
	}

	/** Plays frames until the logos are gone, no level is loading and no dialog of the game covers the screen. */
	public void settle() {
		// levelToLoad is -1 only while no level change is pending.
		until("the game to settle", 60, () -> !GlRenderer.logo && SceneProcessor.curLevel != null
				&& ReflectionHelpers.<Integer>getStaticField(SceneProcessor.class, "levelToLoad") == -1
				&& !showing(SceneProcessor.d) && !showing(SceneProcessor.pd) && !showing(ShadowDialog.getLatestDialog()));
		// A few more frames let anything the last change started take effect.
		frames(3);
	}

	private static boolean showing(Dialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void drag(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private long downTime;

	private void touch(int action, float x, float y) {
		final long now = SystemClock.uptimeMillis();
		// MOVE and UP reuse the time of the last DOWN, so press must come before drag and release.
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// Every touch plays a frame, so the game handles it before the next touch arrives.
		frame();
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/**
	 * From the main menu of a started host, gets to the map in the given region (0-6) as a returning player would:
	 * makes the current player one who has read the intro, arrived in every region up to this one and finished the
	 * towers and stories of the regions before it (timesBeen), with this region's tasks open and the achievements
	 * that this state earns already seen; then taps Play and plays until the map stands still, Lora at the hub. The
	 * map's state that an earlier test in this JVM may have left (a walk under way, Lora's place) is dropped first,
	 * as a new process would start without it.
	 */
	public void openMap(int region) {
		NodeMover.nodesToMove.clear();
		GlobalMapScene.reset();
		final Profile player = Profile.curProfile;
		player.currentTask = region;
		player.completed = new boolean[TaskManager.tasks[region].length];
		for (int story = 0; story <= 2; story++) player.readStory[story] = 1;
		// The index of the last timesBeen counter for each region; region 3, for example, sets
		// counters 0 to 7.
		final int hub = new int[] {0, 2, 4, 7, 10, 13, 16}[region];
		for (int counter = 0; counter <= hub; counter++) player.timesBeen[counter].set(1);
		final int award = player.lastAward;
		player.recalcAchievments();
		player.goToAchievmentScreen = 2;
		player.save();
		// If the recalculation earned a new award, its bubble takes taps for a while; hints are
		// dropped and 600 ms of wall time are waited out before Play.
		if (player.lastAward != award) {
			SceneProcessor.curLevel.removeHints();
			final long end = System.currentTimeMillis() + 600;
			until("the award bubble to pass", 5, () -> System.currentTimeMillis() > end);
		}
		tap(155, 165);
		until("the map to stand still", 60, () -> SceneProcessor.curLevel instanceof GlobalMapScene
				&& NodeMover.nodesToMove.isEmpty());
		settle();
	}

	/**
	 * On the map standing still, taps the given node (its tap rectangle's id, e.g. 2069000 for region 1's wood) twice
	 * where the map shows it, the first tap selecting it and the second entering it, then plays while Lora walks there
	 * until the level that the node leads to has loaded and settled.
	 */
	public void enterMapNode(int node) {
		final float[][] corners = ReflectionHelpers.getField((GenaRectangle) BaseScene.find(node), "afterCalculation");
		// World origin is the screen centre and world y points up; the tap is the midpoint of
		// corners 0 and 3, e.g. x -50 and 50 give screen x 400.
		final float x = 400 + (corners[0][0] + corners[3][0]) / 2, y = 240 - (corners[0][1] + corners[3][1]) / 2;
		if (x < 0 || x > 800 || y < 0 || y > 480) throw new AssertionError("node " + node + " is off the screen");
		// Kept so that the wait ends when any other level replaces the map.
		final BaseScene map = SceneProcessor.curLevel;
		tap(x, y);
		tap(x, y);
		until("the level of node " + node, 60, () -> SceneProcessor.curLevel != map);
		settle();
	}
}
