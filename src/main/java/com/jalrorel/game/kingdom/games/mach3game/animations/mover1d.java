/*
 * Moves one float at constant velocity from its current value to an end value over a duration.
 * move_to sets the begin value, end value and velocity, then starts the timer. Each step
 * recomputes the value as begin plus velocity times elapsed time, and on end it is set to the end
 * value exactly.
 */
package com.jalrorel.game.kingdom.games.mach3game.animations;

import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;

public class mover1d extends TimeProcess
{
	float m_position;
	float m_velocity;
    float m_begin_pos;
    float m_end_pos;

	mover1d()
	{
		unset();
	}

	public void unset()
	{
		m_position = 0.f;
		m_begin_pos = 0.f;
		m_end_pos = 0.f;
		m_velocity = 0.f;
	}

    public void on_process(float time)
    {
    	super.on_process(time);
        m_position = m_begin_pos + m_velocity * get_time();
    }

    //!stop and set to end position
    public void on_end_process()
    {
    	m_position = m_end_pos;
        super.on_end_process();
    }

    void set_position(float position)
    {
    	m_position = position;
    }

    float get_position()
    {
        return m_position;
    }

    float get_velocity()
    {
    	return m_velocity;
    }

    float get_begin_position()
    {
        return m_begin_pos;
    }

    float get_end_position()
    {
        return m_end_pos;
    }

    //!reset timer and start moving from the current position to the new one
    void move_to(float end_pos, float duration)
    {
        m_begin_pos = m_position;
        m_end_pos = end_pos;
        // Example: from 2 to 10 over 4 gives velocity 2, so elapsed time 1.5 yields 5.
        m_velocity = (end_pos - m_begin_pos) / duration;
    	super.start(duration);
    }
}
