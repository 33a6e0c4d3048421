/*
 * Holds one id-tagged integer range; probabilities lays such ranges end to end and scans them to
 * map a random number to an id.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * Half-open integer range [begin, end) tagged with an id, stored in a 3-element array indexed by
 * constants.
 */
public class segment {

  /**
   * The no-argument constructor leaves all three values zero, giving an empty range with id 0.
   */
  int[] segmentArray = new int[3];
  private static final int begin = 0;
  private static final int end   = 1;
  private static final int id    = 2;
  private static final int count = 3;

  public segment(){
  }

  public int getId(){
    return segmentArray[segment.id];
  }

  public segment(final int minimum,final int maximum, final int id) {
    set(minimum, maximum, id);
  }

  private void set(final int minimum,final int maximum, final int id) {
    this.segmentArray[segment.begin]= minimum;
    this.segmentArray[segment.end] = maximum;
    this.segmentArray[segment.id]   = id;
  }

  private int length()    { return this.segmentArray[segment.end] - this.segmentArray[segment.begin]; }
  private boolean is_point()  { return this.segmentArray[segment.end] == this.segmentArray[segment.begin]; }
  /**
   * A segment whose end equals its begin, or lies below it, includes no value.
   */
  public boolean is_include(final int n)    { if (this.is_point()) return false;
    return (this.segmentArray[segment.begin] <= n && n < this.segmentArray[segment.end]);     }
}
