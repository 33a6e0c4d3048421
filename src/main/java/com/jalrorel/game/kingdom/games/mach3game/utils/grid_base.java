/*
 * Declares what a match-3 grid shape supplies: converting between grid cells and world points,
 * finding and walking neighbours by direction, and giving the compass directions.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

/**
 * The cell grid of a match-3 field: square, hexagon or rhomb.
 */
public interface grid_base {
  void set_cell_edge(int edge);
  Point grid2world(int x, int y);
  Point world2grid(int x, int y);
  boolean is_neighbor(Point a, Point b);
  Point get_neighbor(int x, int y, int dir);
  Point[] get_neighbors(int x, int y);
  int get_neighbor_count();
  void move(Point p, int dir, int steps);
  Point get_south();
  Point get_north();
  Point get_east();
  Point get_west();
  Point get_south_east(int x, int y);
  Point get_south_west(int x, int y);
}
