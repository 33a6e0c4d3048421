package com.jalrorel.sdk.gui;

import android.app.AlertDialog;

import com.jalrorel.sdk.OnResultListener;
import com.jalrorel.sdk.android.AppCtrl;

/**
 * The SDK's dialogs, shown on the UI thread whichever thread asks.
 */
public class GUI {
	/**
	 * Shows a modal box with a title, a message and up to three buttons; the listener gets the index of the
	 * button pressed.
	 */
	public void showMessageBox(Label title, Label message, Button[] buttons, OnResultListener listener) {
		// Dialogs must be built on the UI thread. runOnUiThread runs at once when already there.
		AppCtrl.context.runOnUiThread(() -> {
			final AlertDialog.Builder builder = new AlertDialog.Builder(AppCtrl.context)
					.setTitle(title.text).setMessage(message.text).setCancelable(false);
			for (int i = 0; i < buttons.length; i++) {
				// A per-iteration copy, since the lambdas need an effectively final value.
				final Integer index = i;
				// An AlertDialog has three button slots: positive, negative and neutral, in that order.
				if (i == 0) builder.setPositiveButton(buttons[i].caption, (d, w) -> listener.onResult(index));
				else if (i == 1) builder.setNegativeButton(buttons[i].caption, (d, w) -> listener.onResult(index));
				else builder.setNeutralButton(buttons[i].caption, (d, w) -> listener.onResult(index));
			}
			// A fourth button would overwrite the neutral slot, so at most three show.
			builder.show();
		});
	}
}
