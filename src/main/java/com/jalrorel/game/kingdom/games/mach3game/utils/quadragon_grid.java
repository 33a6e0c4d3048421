/*
 * Maps pixels to cells of a plain square grid and back, and walks it in four directions with one
 * offset table shared by all cells. Sizes come from the quadragon cell, whose bound stays zero
 * until set_cell_edge runs, so that call must come before world2grid divides by it.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class quadragon_grid implements grid_base {

  public static final int n_north = 0;
  public static final int n_east = 1;
  public static final int n_south = 2;
  public static final int n_west = 3;
  public static final int n_count = 4;

  final Point[] neighbors = new Point[4];
  quadragon cell;

  public quadragon_grid() {

    cell = new quadragon();
    fill_neighbors();
  }

  public void set_cell_edge(int edge) {
    cell.set_edge(edge);
  }
  public Point get_cell_bound() {
   return cell.get_bound();
  }

  public Point world2grid(int x, int y) {
    Point pos = new Point();
    int size_x = cell.get_bound().x;
    int size_y = cell.get_bound().y;
    // Integer division picks the cell: with edge 64, pixel (130, 200) gives cell (2, 3).
    pos.x = x / size_x;
    pos.y = y / size_y;
    return pos;
  }

  public Point grid2world(int x, int y) {
    Point pos = new Point();
    int size_x = cell.get_bound().x;
    int size_y = cell.get_bound().y;
    // Cell centre: with edge 64, cell (2, 3) maps to (160, 224).
    pos.x = size_x / 2 + size_x * x;
    pos.y = size_y / 2 + size_y * y;
    return pos;
  }

  public boolean is_neighbor(Point first, Point second) {
     int dx = second.x - first.x;
     int dy = second.y - first.y;
     int dxa = Math.abs(dx);

    // Only the four side neighbors count: one axis differs by exactly 1 and the other by 0, so
    // diagonals and the cell itself are rejected.
    if (dxa == 1) {
      return dy == 0;
   }
    int dya = Math.abs(dy);
    return (dya == 1) && (dx == 0);
  }

  public Point get_neighbor(int x, int y, int direction) {
    return new Point(x + neighbors[direction].x, y + neighbors[direction].y);
  }

  public Point[] get_neighbors(int x, int y) {
    // Returns the same shared offset table for every cell, so callers must not change its Points.
    return (neighbors);
  }

  public void move(Point point, int direction, int steps) {
    int i = 0;
    while (i < steps) {
      point.x += neighbors[direction].x;
      point.y += neighbors[direction].y;
      ++i;
    }
  }

  public Point get_south() {
    return (new Point(0, 1));
  }

  public Point get_north() {
    return (new Point(0, -1));
  }

  public Point get_west() {
    return (new Point(-1, 0));
  }

  public Point get_east() {
    return (new Point(1, 0));
  }

  public Point get_south_east(int x, int y) {
    // Diagonal offsets are the same for every cell, so x and y are unused.
    return (new Point(1, 1));
  }

  public Point get_north_east(int x, int y) {
    return (new Point(1, -1));
  }

  public Point get_south_west(int x, int y) {
    return (new Point(-1, 1));
  }

  public Point get_north_west(int x, int y) {
    return (new Point(-1, -1));
  }

  protected void fill_neighbors() {
    neighbors[0] = new Point(0, -1);
    neighbors[1] = new Point(1, 0);
    neighbors[2] = new Point(0, 1);
    neighbors[3] = new Point(-1, 0);
  }

  public int get_neighbor_count() {
    return n_count;
  }

}
