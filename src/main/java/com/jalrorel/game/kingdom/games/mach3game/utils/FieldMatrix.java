/*
 * Views a flat array of field cells as a row-major grid of width by height. The array passed in is
 * used in place, and any null slot in it is replaced with a new FieldCell.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.games.mach3game.cellgame.FieldCell;

public class FieldMatrix {

	private FieldCell[] data;
	private int width;
	private int height;

	public void unset() {
		data = null;
		width = 0;
		height = 0;
	}
	public FieldMatrix() {
		unset();
	}

	public FieldMatrix(FieldCell[] _data, int _width, int _height) {
		unset();

		data = _data;
		width = _width;
		height = _height;

		for (int i = 0; i < data.length; ++i) {
			if (data[i] == null) {
				data[i] = new FieldCell();
			}
		}
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	/**
	 * The row is given first; with width 8, get(2, 3) reads index 2 * 8 + 3 = 19. No bounds are
	 * checked against width or height.
	 */
	public FieldCell get(int y, int x) {
		return data[y * width + x];
	}

}
