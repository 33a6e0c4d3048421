package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;

/** What the player sees of the match-3 field, for the tests. */
public class FieldProbe {
	/** The rows top first, apart by '/': a cell is its plates and its element (a.. the colours, '_' none). */
	public static String grid() {
		final Field field = MachGameStarter.game.mMach3Field;
		final StringBuilder out = new StringBuilder();
		for (int y = 0; y < field.GetHeight(); y++) {
			for (int x = 0; x < field.GetWidth(); x++) {
				final FieldCell cell = field.GetCellFast(x, y);
				final FieldElement element = cell.GetElement();
				// Two rows of two cells with id 0, colours 0 and 1 on top, empty below: "0a 0b/0_
				// 0_".
				out.append(x > 0 ? " " : y > 0 ? "/" : "").append(cell.getId())
						.append(element == null ? '_' : (char) ('a' + element.GetId()));
			}
		}
		return out.toString();
	}

	/** How many cells the hint shows now. */
	public static int hinted() {
		final MMach3Field field = (MMach3Field) MachGameStarter.game.mMach3Field;
		// 0 while the hint timer is not running, even if a hint group is still held.
		return field.m_HintTimer.is_run() ? field.m_HintGroup.size() : 0;
	}
}
