package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * A swap pattern over a 2x4 window of cells: data masks the cells (bit i + 4*row), from and to are
 * the window indices (column = index & 3, row = index >> 2) of the swap it hints.
 */
public class stencil {
  /**
   * Bit i + 4*row, e.g. row 1 and column 2 is bit 6.
   */
  public int data;
  public int from;
  public int to;
}
