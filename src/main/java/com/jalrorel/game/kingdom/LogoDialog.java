/*
 * Shows a fullscreen, non-cancelable dialog that plays a sequence of logo bitmaps and then
 * dismisses itself. Each logo fades in, stays for about LOGO_TIME and fades out. A background
 * worker thread drives the sequence and hands each UI change to the UI thread through run(). The
 * runTask field works as a one-slot mailbox: the worker stores a task code, posts this Runnable,
 * and busy-waits until run() resets the field to TASK_NONE. Bitmaps come from SceneProcessor until
 * it returns null.
 */
package com.jalrorel.game.kingdom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrorel.game.kingdom.scene.SceneProcessor;

public class LogoDialog extends Dialog implements Runnable, DialogInterface.OnKeyListener, Animation.AnimationListener {

	/**
	 * Task codes for runTask. TASK_NONE (1) means the slot is free; the others work out to 0 for
	 * the worker start and 2, 3 and 4 for show, hide and dismiss.
	 */
	private final static int
			TASK_NONE = 1,
			TASK_WORKING_THREAD = TASK_NONE - 1,
			TASK_SHOW_BMP = TASK_NONE + 1,
			TASK_HIDE_BMP = TASK_SHOW_BMP + 1,
			TASK_DISMISS_DIALOG = TASK_HIDE_BMP + 1
	;

	private final static long
			ANIM_TIME = 150, // in millisec
			LOGO_TIME = 2500 // in millisec
	;

	private int runTask = TASK_NONE;

	private final AlphaAnimation anmShow = new AlphaAnimation(0, 1);
	private final AlphaAnimation anmHide = new AlphaAnimation(1, 0);
	private final LinearLayout mainLayout = new LinearLayout(Main.context);
	private final ImageView imageView = new ImageView(Main.context);

	private Bitmap nextBitmap = null;

	public LogoDialog() {
		super(Main.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// image
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		mainLayout.addView(imageView, layoutParams);
		setOnKeyListener(this);
		setCancelable(false);
		setContentView(mainLayout);
		anmShow.setDuration(ANIM_TIME);
		anmShow.setRepeatCount(0);
		anmShow.setAnimationListener(this);
		anmHide.setDuration(ANIM_TIME);
		anmHide.setRepeatCount(0);
		anmHide.setAnimationListener(this);
	}

	/**
	 * Returns once the worker thread has begun, because run() frees the slot before it enters
	 * workingThread().
	 */
	public final void start() {
		show();
		runTask(TASK_WORKING_THREAD, false);
	}

	/**
	 * Waits for any earlier task, posts the new one, then waits again until run() has finished it,
	 * so at most one task is ever pending.
	 */
	private final void runTask(int newTask, boolean bUiThread) {
		waitTask();
		runTask = newTask;
		if (bUiThread) {
			Main.context.runOnUiThread(this);
		} else {
			new Thread(this).start();
		}
		waitTask();
	}

	private final void waitTask() {
		while (runTask != TASK_NONE) SystemClock.sleep(10);
	}

	private final void workingThread() {

		while (!Main.bStarted) SystemClock.sleep(40);

		nextBitmap = SceneProcessor.getNextLogoBitmap();
		long msParam;

		// Each pass shows the bitmap fetched on the previous pass and loads the next one while
		// that one is on screen.
		while (nextBitmap != null) {
			SystemClock.sleep(75);
			runTask(TASK_SHOW_BMP, true);

			msParam = System.currentTimeMillis();
			nextBitmap = SceneProcessor.getNextLogoBitmap();
			// Time spent loading is taken off the display time. A 600 ms load leaves a 1900 ms
			// sleep, and a load over 2500 ms leaves the 1 ms minimum.
			SystemClock.sleep(Math.max(LOGO_TIME - Math.abs(System.currentTimeMillis() - msParam), 1));

			if (nextBitmap == null) {
				// Cleared before the last fade-out, so code gated on this flag, such as PopupMenu,
				// can proceed while the final logo disappears.
				GlRenderer.logo = false;
				Thread.yield();
			}

			// onAnimationEnd hides the view when the fade-out ends; polling for that keeps the
			// next fade-in from starting mid-fade.
			runTask(TASK_HIDE_BMP, true);
			while (imageView.getVisibility() == View.VISIBLE) SystemClock.sleep(5);
		}

		// Gives the last fade-out time to finish before the dialog goes away.
		SystemClock.sleep(ANIM_TIME);

		runTask(TASK_DISMISS_DIALOG, true);
	}

	@Override
	public void run() {
		try {
			switch (runTask) {
				default:
					break;

				case TASK_WORKING_THREAD:
					runTask = TASK_NONE;
					workingThread();
					break;

				case TASK_SHOW_BMP:
					// The worker replaces nextBitmap only after this task completes, so the bitmap
					// read here is the one meant to be shown.
					imageView.setImageBitmap(nextBitmap);
					imageView.setVisibility(View.VISIBLE);
					imageView.startAnimation(anmShow);
					break;

				case TASK_HIDE_BMP:
					imageView.startAnimation(anmHide);
					break;

				case TASK_DISMISS_DIALOG:
					dismiss();
					break;
			}
		} finally {
			// Frees the slot even if a task throws, so the waiting thread is not left spinning.
			runTask = TASK_NONE;
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == anmHide) {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes every key except volume up and down, which pass through so volume still works
		// while logos play.
		return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
	}

}
