package com.jalrorel.game.kingdom.games.mach3game.cellgame;

/**
 * Receives what happens on a match-3 field: element, plate, field and spell events.
 */
public interface Mach3FieldListener {
	/**
	 * nEventType names the event; pElement is the element it concerns.
	 */
	void Mach3ElementEvent(int nEventType, FieldElement pElement);

	void Mach3PlateEvent(int nEventType, FieldCell pCell);

	void Mach3Event(int nEventType, int nValue);

	void Mach3SpellEvent(int nEventType, int nSpellType, FieldElement pElement);
}
