/*
 * Drives a child mover1d through an array of path points in order, giving each segment an equal
 * share of the total duration and optionally looping back to the first point. update forwards time
 * to the child before running this process's own timer. When the child reports EVENT_STOP at its
 * end, on_process_event moves the index on, starts the next segment and offsets its time by the
 * child's last time delta. set_path must come before move, which refuses an empty path.
 */
package com.jalrorel.game.kingdom.games.mach3game.animations;

import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcessListener;

public class path_mover1d extends TimeProcess implements TimeProcessListener
{
	public path_mover1d()
	{
		unset();
	}

	public void unset()
	{
		super.unset();
		// m_mover has no initializer, so the first unset creates it.
		if (m_mover == null)
			m_mover = new mover1d();
		m_mover.unset();
		m_path_points = null;
		m_path_point_count = 0;
		m_path_point_index = 0;
		m_listener = null;
	}

	public void on_process_event(int event, TimeProcess sender)
	{
		// Only the child mover's EVENT_STOP event at its end advances to the next point.
		if (sender != m_mover)
			return;

		if (event != EVENT_STOP)
			return;

		if (!m_mover.is_end())
			return;

		m_path_point_index++;

		float time = m_mover.get_time_delta();
					
		// Past the last point, the index wraps to 0 when looping; otherwise the child stays at the
		// last point and no new segment starts.
		if (m_path_point_index >= m_path_point_count)	// end of m_path_points 
			if (is_loop())
				m_path_point_index = 0;					// loop of m_path_points
			else
	  	  		return;

		// Reusing the child's time length gives every segment the same duration as the first.
		m_mover.move_to(m_path_points[m_path_point_index], m_mover.get_time_length());//reset

		m_mover.offset_time_position(-time);
	}

	public void update(float time)
	{
		m_mover.update(time);

		super.update(time);
	}

	public void on_start_process()
	{
		m_path_point_index = 0;
		m_mover.set_listener(this);
		// Example: 4 points over 8 gives 2 per segment; the first segment runs from the child's
		// current position to point 0.
		m_mover.move_to(m_path_points[m_path_point_index], m_time_length / m_path_point_count);
		super.on_start_process();
	}

	public void on_stop_process()
	{
		super.on_stop_process();
		m_mover.stop();  	
	}

	public void on_pause_process()
	{
		super.on_pause_process();
		m_mover.pause();   
	}

	public float get_position()
	{
		return m_mover.get_position();
	}

	public void set_position(float position)
	{
		m_mover.set_position(position);
	}

	public void set_path(float []path_points, int path_point_count)
	{
		m_path_points = path_points;
		m_path_point_count = path_point_count;
	}

	//! move between points with constant time for each segment
	public boolean move(float duration)
	{
		if (m_path_points == null || m_path_point_count == 0)
			return false;

		return super.start(duration);
	}

	public mover1d m_mover;

	public TimeProcessListener m_listener;

	public float [] m_path_points;
	public int m_path_point_count; 

	public int m_path_point_index; 
}
