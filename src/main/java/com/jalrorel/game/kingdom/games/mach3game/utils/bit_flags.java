/*
 * Stores up to 32 boolean flags as the bits of one int, indexed from 0.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

public class bit_flags {
        public  int	m_data;

        public bit_flags()
        {
          clear();
        }

        public void clear()  {  m_data = 0; }
        public void set(int idx, boolean flag)
        {
          if (flag)
                    m_data |= (1 << idx);
          else  	m_data &= ~(1 << idx);
        }

        public void set (int idx ) { set(idx, true); }
        /**
         * For idx 2 and m_data 5 (binary 101), the mask is 4, so get returns true.
         */
        public boolean get(int idx ) {  return ((1 << idx) & m_data) != 0; }
        public void unset(int idx ) { set(idx, false); }
}
