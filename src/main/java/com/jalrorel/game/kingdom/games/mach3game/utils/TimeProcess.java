package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * Timer state machine driven by update(delta); events go to the optional listener.
 */
public class TimeProcess {
    public static  final int ST_RUN				=    0;   // process is running
    public static  final int ST_PAUSE			=   1;   // process is paused
    public static  final int ST_LOOP			  =   2;   // process will run in loop
    public static  final int ST_END				=   3;   // process is end - need reset
    public static  final int ST_PROCESS_LAST	=   4;

          public static  final int EVENT_START		 =   0;   // event when process start
          public static  final int EVENT_STOP        =   1;   // event when process manually stopped
          public static  final int EVENT_BEGIN		 =    2;   // event when simple cycle is started
          public static  final int EVENT_END		 =    3;   // event when simple cycle is ended
          public static  final int EVENT_UPDATE		 =    4;   // event when simple cycle is updated
          public static  final int EVENT_PAUSE		 =    5;   // event when process is paused
          public static  final int EVENT_CONTINUE	 =  6;   // event when process is continued
          public static  final int EVENT_LAST        =  7;

          /**
           * Indices are the ST_ constants and are used as bit positions in bit_flags.
           */
          public  bit_flags m_states = new bit_flags();
          // states
          public float		m_time_length;    // length of time
          public float		m_time;           // current time position

          public TimeProcessListener m_listener;

          public TimeProcess()
          {
            unset();
          }

          // event can be called on each update, and can be recived in limited amount (not cycle)
          public void on_process(float delta_time) { if (m_listener != null) m_listener.on_process_event(EVENT_UPDATE, this); }
          public void on_start_process() { if (m_listener != null) m_listener.on_process_event(EVENT_START, this); }
          public void on_stop_process() { if (m_listener != null) m_listener.on_process_event(EVENT_STOP, this); }
          public void on_end_process() {   m_states.set(ST_END); if (m_listener != null) m_listener.on_process_event(EVENT_END, this); }
          public void on_begin_process() { m_states.unset(ST_END); if (m_listener != null) m_listener.on_process_event(EVENT_BEGIN, this); }
          public void on_pause_process() { if (m_listener != null) m_listener.on_process_event(EVENT_PAUSE, this); }
          public void on_continue_prcess()  {  if (m_listener != null) m_listener.on_process_event(EVENT_CONTINUE, this); }

          /**
           * Ignored unless running and not paused. Loop example: length 100, time 90, delta 30
           * gives END, then time 20 and BEGIN. With a huge delta only one cycle is subtracted, so
           * time can stay at or above the length until the next update.
           */
          public void  update(float delta_time)
          {
            if (!m_states.get(ST_RUN) || m_states.get(ST_PAUSE) ) return;
            m_time += delta_time;
            on_process(delta_time);
            if (m_time >= m_time_length)
            {
              // ST_END is set before a looping restart clears it again, so is_end is true only for
              // a process that has stopped.
              on_end_process( );
              // check loop
              if (m_states.get(ST_LOOP) )
              {
                m_time -= m_time_length;
                on_begin_process( );
              }
              else stop( );
            }
          }

          /**
           * Also drops the listener, so a reused process has to call set_listener again.
           */
          public void unset()
          {
            m_states.clear();
            m_time_length = m_time = 0;
            m_listener = null;
          };
          // mutators
          public boolean start(float time_length, float shift )
          {
            // A non-positive length keeps the previous one; start fails if no positive length has
            // been set.
            if (time_length > 0) m_time_length = time_length;
            if (m_time_length <= 0) return false;
            m_states.set(ST_RUN);
            m_states.unset(ST_PAUSE);
            m_time = shift;
            on_start_process( );
            // A positive shift resumes partway into a cycle, so no BEGIN event is sent for it.
            if (shift <= 0) on_begin_process( );   // if start - not shifted offset - on_begin_process, if shifted - not
            return true;
          }
          public boolean start() {
        	  return start(0, 0);
          }
          public boolean start(float time_length ) {
          	  return start(time_length, 0);
          }

          public void pause() {
              if (!m_states.get(ST_RUN) )  return; // only if running
              m_states.set(ST_PAUSE);
              on_pause_process( );
          }

          public void continuee()
          {
            if (!m_states.get(ST_RUN) ||
               !m_states.get(ST_PAUSE)	)  return; // only if runned and now paused
            m_states.unset(ST_PAUSE);
            on_continue_prcess( );
          }

          public void stop()  {
            if (!m_states.get(ST_RUN) )  return; // only if running
            // Resuming first means the listener gets CONTINUE before STOP.
            if (m_states.get(ST_PAUSE) )  continuee(); // if we stopped on pause state? we can perform post on_continue
            m_states.unset(ST_RUN);
            on_stop_process( );
          }

          // accessors
          public void set_loop(boolean flag)  {  m_states.set(ST_LOOP, flag);  }
          public boolean is_loop() {  return m_states.get(ST_LOOP); }
          public boolean is_pause() {  return m_states.get(ST_PAUSE);  }
          public boolean is_end() {  return m_states.get(ST_END);  }
          public void add_time_length(float time) {
        	  m_time_length += time;
          }
          public void offset_time_position( float time ) {
        	  m_time += time;
          }
          public void set_listener(TimeProcessListener listener) {
            m_listener = listener;
          }

          public float  get_time( ) { return m_time; }
          public float  get_time_length( ) { return m_time_length; }
          /**
           * Divides by zero when the length is 0, for example after unset.
           */
          public float  get_time_ratio( ) { return m_time / m_time_length; }
          public float  get_time_delta( ) { return m_time_length - m_time; }
          public void set_time_length( float time  ) { m_time_length = time; }

          public boolean is_run( ) { return m_states.get(ST_RUN); }

}
