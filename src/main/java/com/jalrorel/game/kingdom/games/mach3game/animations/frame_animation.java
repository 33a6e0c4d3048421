/*
 * Advances an integer frame index through a frame count over a duration on the TimeProcess timer,
 * optionally looping, and forces the last frame when the process ends.
 */
package com.jalrorel.game.kingdom.games.mach3game.animations;

import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;

public class frame_animation extends TimeProcess
{
	int m_frame;
	int m_frame_count;
	float m_frame_speed;

    public void on_process(float time)
    {
    	// Example: 10 frames over 2 gives speed 5, so elapsed time 1.3 yields frame 6 after the
    	// cast truncates.
    	m_frame = (int)(m_frame_speed * m_time);
    }

	public void on_start_process()
	{
		m_frame_speed = m_frame_count / m_time_length;
		m_frame = 0;
        super.on_start_process();
    }

	public void on_end_process()
	{
		m_frame = m_frame_count-1;
        super.on_end_process();
	}

    public boolean start(int frame_count, float duration, boolean loop)
    {
		// A count of 0 or less keeps the earlier count, and start fails if no positive count was
		// ever set.
		if (frame_count > 0)
			m_frame_count = frame_count;
		if (m_frame_count <= 0)
			return false;
		m_states.set(ST_LOOP, loop);
    	return super.start(duration);
    }

	public int get_frame()
	{
		return m_frame;
	}

	public void set_frame(int frame)
	{
		m_frame = frame;
	}

	public int get_frame_count()
	{
		return m_frame_count;
	}

	public void set_frame_count(int frame_count)
	{
		m_frame_count = frame_count;
	}
}
