/*
 * Maps pixels to cells of a grid of diamonds standing on a corner, where odd columns sit half a
 * diamond lower, and moves across it in four diagonal directions. Offsets depend on column parity,
 * so each lookup indexes the offset table with x & 1. Sizes come from the rhomb cell, so
 * set_cell_edge has to run before world2grid; until then eff_bound is zero and the division throws
 * ArithmeticException.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class rhomb_grid implements grid_base {

  public static final int n_north_east = 0;
  public static final int n_south_east = 1;
  public static final int n_south_west = 2;
  public static final int n_north_west = 3;
  public static final int n_count = 4;

  /**
   * Diagonal offsets, with column parity as the first index and an n_ constant as the second.
   */
  Point[][] neighbors = new Point[2][4];
  rhomb cell;

  public rhomb_grid() {
    cell = new rhomb();
    fill_neighbors();
  }

  public void set_cell_edge(int edge) {
    cell.set_edge(edge);
  }

  public Point get_cell_bound() {
   return cell.get_bound();
  }

  public Point world2grid(int world_x, int world_y) {
    Point pos = new Point();
    pos.x = world_x / cell.get_eff_bound().x;
    pos.y =  world_y / cell.get_eff_bound().y;
    world_x -= pos.x * cell.get_eff_bound().x;   // the rest
    world_y -= pos.y * cell.get_eff_bound().y;
    final int tri_x = cell.get_triangle().x;
    final int tri_y = cell.get_triangle().y;
    // Uses the same diagonal tests as the hexagon grid: with triangle 71, pixel (80, 10) first
    // lands in rectangle column 1 with remainder (9, 10), and h1 710 exceeds h2 639, so the point
    // belongs to cell (0, 0).
    final int h1 = tri_x * world_y;
    final int h2 = tri_y * world_x;
    final int S3 = tri_x * tri_y;
    if ((pos.x & 1) != 0) {

      if (world_y < cell.get_triangle().y) {

        if (h1 - h2 > 0) {
          --pos.x;      // 0 quadrant
        } else {
          --pos.y;      // 1 quadrant
        }
      } else {
        if (h1 + h2 - S3 * 2 < 0) {
          --pos.x;        // 2 quadrant
        }
      }
    } else {
      if (S3 - h1 - h2 > 0) {
        --pos.x;      // 0 quadrant
        --pos.y;
      }
      if (h2 + S3 - h1 < 0) {
        --pos.x;   // 1 quadrant
      }
    }
    return pos;
  }

  public Point grid2world(int x, int y) {
    Point pos = new Point();
    // With edge 100, cell (1, 0) is centred at (142, 142) and cell (0, 0) at (71, 71).
    pos.x = (cell.get_bound().x >> 1) + cell.get_eff_bound().x * x;
    pos.y = (cell.get_bound().y >> 1) + (cell.get_eff_bound().y >> 1) * ((y << 1) + (x & 1));
    return pos;
  }

  public boolean is_neighbor(Point first, Point second) {
    int dx = second.x - first.x;
    int dy = second.y - first.y;

    // The same row with dx in -1..1 is accepted, the cell itself included; after that, only the
    // diagonal row below (odd columns) or above (even columns) is accepted.
    if (dx >= -1 && dx <= 1 && dy == 0) {
          return true;
       }

    if ((first.x & 1) != 0) {  //  If odd column then
      if (dx == -1 && dy == 1) {return true;}
      if (dx == 1 && dy == 1) {return true;}
    } else {              //  If even column then
      if (dx == -1 && dy == -1) {return true;}
      if (dx == 1 && dy == -1) {return true;}
    }
    return false;
  }

  public Point get_neighbor(int x, int y, int direction) {
    final int odd = x & 1;
    return new Point(neighbors[odd][direction].x + x, neighbors[odd][direction].y + y);
  }

  public Point[] get_neighbors(int x, int y) {
    return neighbors[x & 1];
  }

  public void move(Point point, int direction, int steps) {
    int i = 0;
    while (i < steps) {
      // y is updated before x, so both reads of point.x & 1 see the column the step starts from;
      // swapping the lines would take the x offset from the new column.
      point.y += neighbors[point.x & 1][direction].y;
      point.x += neighbors[point.x & 1][direction].x;
      ++i;
    }
  }

  public Point get_south() {
    return new Point(0, 1);
  }

  public Point get_north() {
    return new Point(0, -1);
  }

  public Point get_west() {
    // East and west jump two columns, so the parity, and with it the offset row, stay the same.
    return new Point(-2, 0);
  }

  public Point get_east() {
    return new Point(2, 0);
  }

  public Point get_south_east(int x, int y) {
    // Returns a relative offset from the shared table, not a cell; y is unused.
    return neighbors[x & 1][n_south_east];
  }

  public Point get_north_east(int x, int y) {
      return neighbors[x & 1][n_north_east];
  }

  public Point get_south_west(int x, int y) {
      return neighbors[x & 1][n_south_west];
  }

  public Point get_north_west(int x, int y) {
    return neighbors[x & 1][n_north_west];
  }

  void fill_neighbors() {
    neighbors[0][0] = new Point(1, -1);
    neighbors[0][1] = new Point(1, 0);
    neighbors[0][2] = new Point(-1, 0);
    neighbors[0][3] = new Point(-1, -1);

    neighbors[1][0] = new Point(1, 0);
    neighbors[1][1] = new Point(1, 1);
    neighbors[1][2] = new Point(-1, 1);
    neighbors[1][3] = new Point(-1, 0);
  }

  public int get_neighbor_count() { {return n_count;} }

}
