/*
 * Adds constant acceleration along the direction of travel to the straight-line mover, and
 * computes position in closed form from the start point and elapsed time. MoveTo picks a start
 * velocity so the point still lands on the target exactly at the duration. MoveTo2 instead derives
 * the duration from an initial speed and an acceleration, then calls MoveTo. on_process replaces
 * the parent step without calling it and raises EVENT_UPDATE itself.
 */
package com.jalrorel.game.kingdom.games.mach3game.animations;

import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;

public class RapidMover2d extends Mover2d
{
	//--------------------------------------------------------

	Vector2f m_Acceleration;

	/**
	 * A single static scratch array shared by every instance, which MoveTo reuses to normalize the
	 * direction.
	 */
	static float[] temp1 = new float[2];

	//--------------------------------------------------------

	public RapidMover2d()
	{
		unset();
	}

	//--------------------------------------------------------

	public void unset()
	{
		super.unset();
		// m_Acceleration has no initializer, and Mover2d's constructor already dispatches to this
		// override, so that first call creates it and the later call only re-zeroes it.
		if (m_Acceleration == null)
			m_Acceleration = new Vector2f();
		m_Acceleration.set(0.f, 0.f);
	}

	//--------------------------------------------------------

    public void on_process(float time)
    {
    	// Position is rebuilt each step from m_StartPos and the elapsed m_time, so step sizes add
    	// no accumulated error.
    	m_Position.x = m_StartPos.x + m_Velocity.x * m_time + 0.5f * m_Acceleration.x * m_time * m_time;
    	m_Position.y = m_StartPos.y + m_Velocity.y * m_time + 0.5f * m_Acceleration.y * m_time * m_time;
        if (m_listener != null)
        	m_listener.on_process_event(EVENT_UPDATE, this);
    }

    //--------------------------------------------------------

    public void on_stop_process()
    {
    	m_Position.x = m_TargetPos.x;
    	m_Position.y = m_TargetPos.y;
        super.on_stop_process();
    }

    //--------------------------------------------------------

    //reset timer and start moving from the current position to the new one
	public void MoveTo( float x, float y, float duration, float acceleration )
	{
	    m_StartPos.x = m_Position.x;
	    m_StartPos.y = m_Position.y;

		m_TargetPos.x = x;
		m_TargetPos.y = y;

	    float dx = m_TargetPos.x-m_Position.x;
		float dy = m_TargetPos.y-m_Position.y;

	    m_Velocity.x = dx / duration;
	    m_Velocity.y = dy / duration;

	    if (acceleration != 0.f)
	    {
	   		float []dir = temp1;
	   		dir[0] = dx;
	   		dir[1] = dy;

	   		Vector2f.normalize(dir);
	   		float nx = dir[0];
	   		float ny = dir[1];

	   		m_Acceleration.x = nx*acceleration;
	   		m_Acceleration.y = ny*acceleration;

		    // Lowering the start velocity by half the acceleration times the duration keeps the
		    // end point on target: dx 10, duration 2 and acceleration 4 give velocity 1, and 1*2 +
		    // 0.5*4*2*2 = 10.
		    m_Velocity.x -= m_Acceleration.x * duration*0.5f;
		    m_Velocity.y -= m_Acceleration.y * duration*0.5f;
		} 
		else
		{
			m_Acceleration.set(0f,0f);
		}

	    super.start(duration);
	}

	//--------------------------------------------------------

	public void MoveTo2( float x, float y, float velocity, float acceleration )
	{
	    float length = Vector2f.length(x-m_Position.x, y-m_Position.y);

	    float duration = 0.f;

	    if (acceleration == 0.f)
	      duration = length / Math.abs(velocity);
	    else
	    {
	        float inv_a = 1.f/acceleration;

	    //todo: check abs of velocity
	        // arrival time is a root of a*t*t + 2*velocity*t - 2*length = 0
	        float D = velocity*velocity + 2.f*acceleration*length;
	     	// A negative D needs a negative acceleration and means the point would stop before
	     	// covering the distance, so no move is started.
	     	if (D < 0.f)
	     		return;
	     	else if (D == 0.f)
	            duration = -velocity*inv_a;
	        else if (D > 0.f)
	        {
	            D = (float)Math.sqrt((double)D);
	            // Example: velocity 2, acceleration 2 and length 4 give D = 20 and duration (-2 +
	            // 4.47)/2, about 1.24; if this root is negative, the other one is used.
	            duration = (-velocity+D)*inv_a;
	            if (duration < 0.f)
		            duration = (-velocity-D)*inv_a;
	        }
	    }
	    
	    // MoveTo recomputes velocity from this duration, so the velocity argument here only
	    // decides how long the move takes.
	    MoveTo(x, y, duration, acceleration);
	}

	//--------------------------------------------------------
}
