/*
 * Moves a 2D point in a straight line at constant velocity from where it is to a target over a
 * given duration, on the TimeProcess timer. MoveTo saves the start, sets velocity to the
 * displacement divided by the duration and starts the timer. Each on_process step adds velocity
 * times the step time to the position, and on_stop_process puts the position exactly on the
 * target.
 */
package com.jalrorel.game.kingdom.games.mach3game.animations;

import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;

public class Mover2d extends TimeProcess
{
	//--------------------------------------------------------

	Vector2f m_Velocity = new Vector2f();
	Vector2f m_TargetPos = new Vector2f();
	Vector2f m_StartPos = new Vector2f();
	Vector2f m_Position = new Vector2f();

	//--------------------------------------------------------

	public Mover2d()
	{
		unset();
	}

	//--------------------------------------------------------

	public void unset()
	{
		super.unset();
		// If unset runs while a field is still null, the vector is created here; otherwise the
		// existing object is zeroed in place.
		if (m_Velocity == null)
			m_Velocity = new Vector2f();
		m_Velocity.set(0.f, 0.f);

		if (m_TargetPos == null)
			m_TargetPos = new Vector2f();
		m_TargetPos.set(0.f, 0.f);

		if (m_Position == null)
			m_Position = new Vector2f();
		m_Position.set(0.f, 0.f);
	}

	//--------------------------------------------------------

    public void on_process(float time)
    {
        // Position advances by velocity times the step time from the start position, so it
        // follows the path toward the target.
        m_Position.x += m_Velocity.x * time;
        m_Position.y += m_Velocity.y * time;
        super.on_process(time);
    }

    //--------------------------------------------------------

    public void on_stop_process()
    {
    	// Summing per-step increments can end short of or past the target, so the final position
    	// is set straight to it.
    	m_Position.setVector2F(m_TargetPos);
        super.on_stop_process();
    }

    //--------------------------------------------------------

    //set mover position
    public void SetPosition(float x, float y)
    {
    	m_Position.x = x;
    	m_Position.y = y;
    }

    //--------------------------------------------------------

    //get mover position
    public Vector2f GetPosition()
    {
        // Returns the live field, so a caller that changes the returned vector moves this mover.
        return m_Position;
    }

    //--------------------------------------------------------

    //reset timer and start moving from the current position to the new one
    public void MoveTo(float x, float y, float duration)
    {
    	m_StartPos.setVector2F(m_Position);
    	m_TargetPos.x = x;
    	m_TargetPos.y = y;
    	m_Velocity.x = m_TargetPos.x - m_Position.x;
    	m_Velocity.y = m_TargetPos.y - m_Position.y;
    	// Example: from (0,0) to (10,20) with duration 2 gives velocity (5,10); a duration of 0
    	// gives infinite or NaN components.
    	m_Velocity.x /= duration;
    	m_Velocity.y /= duration;
        super.start(duration);
    }

    //--------------------------------------------------------
}
