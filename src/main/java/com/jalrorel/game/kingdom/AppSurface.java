package com.jalrorel.game.kingdom;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

/**
 * The game's view. Hands every touch to the scene (BaseScene.events1); a press and release on one tap zone
 * becomes Main.lastGlow and Main.lastPath, with the zone glowing while pressed. Back goes to the popup menu or
 * the scene, Menu opens the popup menu.
 */
public class AppSurface extends GLSurfaceView {
	/** True while a finger is down. */
	public static boolean bPointerPressed = false;

	public AppSurface() {
		// Main.context must be set before the view is built.
		super(Main.context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (BaseScene.lock1) {
			// A copy, as the framework may recycle the event once this returns; lock1 guards
			// events1.
			BaseScene.events1.add(MotionEvent.obtain(event));
		}
		final BaseScene scene = SceneProcessor.curLevel;
		// Looked up at the current point for every action.
		final int path = RectanglesManager.getRectanglePath(event.getX(), event.getY());
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				bPointerPressed = true;
				if (path != -1 && scene != null) {
					Main.lastGlow = path;
					scene.glowElement(path, true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// leaving the zone pressed takes its glow away, so the release there counts for nothing
				if (Main.lastGlow != -1 && path != Main.lastGlow && scene != null) {
					scene.glowElement(Main.lastGlow, false);
				}
				break;
			case MotionEvent.ACTION_UP:
				bPointerPressed = false;
				if (path != -1) {
					Main.lastPath = path;
				} else if (Main.lastGlow != -1 && scene != null) {
					scene.glowElement(Main.lastGlow, false);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				bPointerPressed = false;
				if (Main.lastGlow != -1 && scene != null) {
					scene.glowElement(Main.lastGlow, false);
				}
				BaseScene.clearControlEvents();
				break;
		}
		// True, to keep receiving the rest of the gesture.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When the popup does not use Back, the scene gets it through Main.backKey.
				if (!PopupMenu.backPressed()) Main.backKey = true;
				return true;
			case KeyEvent.KEYCODE_MENU:
				PopupMenu.menuPressed();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
