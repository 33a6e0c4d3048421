package com.jalrorel.sdk.gui;

/**
 * A button of a message box. Only the caption is shown; the image, style and action are optional.
 */
public class Button {
	final String caption;

	/**
	 * Only the caption is kept; the other arguments are dropped.
	 */
	public Button(String caption, Object image, Object style, Object action) {
		this.caption = caption;
	}
}
