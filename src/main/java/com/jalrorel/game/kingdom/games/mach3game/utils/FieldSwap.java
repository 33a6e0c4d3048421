/*
 * Records a pair of field cells to be swapped, plus a boolean flag. Unset clears only the cells,
 * so bArrow keeps its last value; after the no-argument constructor it is false.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.games.mach3game.cellgame.FieldCell;

public class FieldSwap {

	public FieldCell pCell_0;
	public FieldCell pCell_1;
	public boolean bArrow;

	public FieldSwap() {
		Unset();
	}

	public FieldSwap(FieldCell _pCell_0, FieldCell _pCell_1, boolean _bArrow) {
		Set(_pCell_0, _pCell_1, _bArrow);
	}

	public void Set(FieldCell _pCell_0, FieldCell _pCell_1, boolean _bArrow) {
		pCell_0 = _pCell_0;
		pCell_1 = _pCell_1;
		bArrow = _bArrow;
	}

	public void Unset() {
		pCell_0 = null;
		pCell_1 = null;
	}
}
