package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * Receives a TimeProcess's events (TimeProcess.EVENT_*).
 */
public interface TimeProcessListener {
	/**
	 * event is one of TimeProcess.EVENT_*; process is the one sending it.
	 */
	void on_process_event(int event, TimeProcess process);
}
