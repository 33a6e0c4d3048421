package com.jalrorel.sdk.gui;

/**
 * A text of a message box.
 */
public class Label {
	/**
	 * Read directly by GUI in the same package.
	 */
	final String text;

	public Label(String text) {
		this.text = text;
	}
}
