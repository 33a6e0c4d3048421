package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.util.OurMath;

import java.util.ArrayList;

/**
 * Weighted random choice over ids. Each add extends a running range by its weight.
 */
public class probabilities {

  private int m_last_index  = 0;
  private ArrayList<segment> m_segments = new ArrayList<>();

    public  probabilities() {
    }

    /**
     * A zero weight makes an empty segment that is never chosen. A negative weight shrinks the
     * total.
     */
    public boolean add(final int id, final int probability) {
      final int begin = m_last_index;
      final int end = begin + probability;
      m_segments.add(new segment(begin, end, id));
      m_last_index = end;
      return true;
    }

    void clear() {
      m_last_index = 0;
      m_segments.clear();
    }

    int count() {
       return m_segments.size();
    }

    public boolean is_empty() {
      return m_segments.isEmpty();
    }

    /**
     * The segments are half-open, so each value falls in exactly one of them. The result is 0 when
     * nothing matches, for example when the set is empty.
     */
    public int generate() {
      final int tmp = OurMath.random(m_last_index);    //  Генерация случайного числа в интервале
      for (segment it: m_segments) {
        if (it.is_include(tmp)) {                      // определим сегмент, в котором содержится сгенерированное число
          return it.getId();                          // Функция возвращает уникальное значение соответсвующее найденному сегменту.
        }
      }
      return 0;
    }
}
