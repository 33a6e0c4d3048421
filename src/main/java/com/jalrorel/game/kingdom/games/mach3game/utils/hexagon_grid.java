/*
 * Maps between pixel positions and column/row cells of a hexagon grid whose odd columns sit half a
 * cell lower than even ones, and walks that grid in six directions. Each neighbor lookup picks a
 * row of the offset table by column parity (x & 1), since the same direction means a different row
 * delta in even and odd columns. The pixel conversions read their sizes from the cell object,
 * which set_cell_edge changes.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class hexagon_grid implements grid_base {

  public static final int n_north = 0;
  public static final int n_north_east = 1;
  public static final int n_south_east = 2;
  public static final int n_south = 3;
  public static final int n_south_west = 4;
  public static final int n_north_west = 5;
  public static final int n_count = 6;

  /**
   * Offsets to the six neighbors. The first index is column parity (0 even, 1 odd) and the second
   * is an n_ direction constant; the table is filled once in the constructor and shared by all
   * callers.
   */
  final Point[][] neighbors = new Point[2][6];
  hexagon cell;

  public hexagon_grid() {
    cell = new hexagon();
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
    // A coarse first guess: which rectangle of the cell's effective size holds the point.
    pos.x = world_x / cell.get_eff_bound().x;
    pos.y = world_y / cell.get_eff_bound().y;

    world_x -= pos.x * cell.get_eff_bound().x;   // the rest
    world_y -= pos.y * cell.get_eff_bound().y;
    final int tri_x = cell.get_triangle().x;
    final int tri_y = cell.get_triangle().y;
    // With u = world_x / tri_x and v = world_y / tri_y inside the rectangle, h1 and h2 are v and u
    // scaled by S3, so the tests below compare the point with diagonal lines without dividing.
    final int h1 = tri_x * world_y;
    final int h2 = tri_y * world_x;
    final int S3 = tri_x * tri_y;
    // In an odd rectangle column, the upper part (v < 1) goes to the left column when v > u and to
    // the row above otherwise; the lower part goes left when u + v < 2.
    if ((pos.x & 1) != 0) {
      if (world_y < cell.get_triangle().y) {
        if (h1 - h2 > 0) {
          --pos.x;                   // 0 quadrant
        } else {
          --pos.y;                   // 1 quadrant
        }
      } else {
        if (h1 + h2 - S3 * 2 < 0) {
          --pos.x;                   // 2 quadrant
        }
      }
    } else {
      // In an even rectangle column, the corner where u + v < 1 moves up and left, and the corner
      // where v - u > 1 moves left; both tests run, but with u >= 0 they cannot both hold.
      if (S3 - h1 - h2 > 0) {
        --pos.x;                    // 0 quadrant
        --pos.y;
      }
      if (h2 + S3 - h1 < 0) {
        --pos.x;                    // 1 quadrant
      }
    }
    return pos;
  }

  public Point grid2world(int x, int y) {
    Point pos = new Point();

    // Returns the cell centre: half the bound plus one effective width per column, and vertically
    // half an effective height per step of 2*y + parity, which places odd columns half a row
    // lower.
    pos.x = (cell.get_bound().x >> 1) + cell.get_eff_bound().x * x;
    pos.y = (cell.get_bound().y >> 1) + (cell.get_eff_bound().y >> 1) * ((y << 1) + (x & 1));
    return pos;
  }

  public boolean is_neighbor(Point first, Point second) {
    // An odd column accepts dx in -1..1 with dy 0 or 1, or exactly (0, -1); the even branch
    // mirrors this with dy -1 or 0 and (0, 1), matching the offset table.
    int dx = second.x - first.x;
    int dy = second.y - first.y;

    if ((first.x & 1) != 0) {  //  If odd column then
      if (dx < -1 || dx > 1 || dy < 0 || dy > 1) {
        if (dx != 0 || dy != -1) {
          return false;
        }
      }

    } else {              //  If even column then
      if (dx < -1 || dx > 1 || dy < -1 || dy > 0) {
        if (dx != 0 || dy != 1) {
          return false;
        }
      }
    }
    return true;
  }

  public Point get_neighbor(int x, int y, int direction) {
    final int odd = x & 1;     // Если чётная колонка то 0, в противном случае 1
    return new Point(neighbors[odd][direction].x + x, neighbors[odd][direction].y + y);
  }

  public Point[] get_neighbors(int x, int y) {
    // Returns the shared offset row itself, not absolute cells, so callers add x and y and must
    // not change its Points.
    return (neighbors[x & 1]);
  }

  public void move(Point point, int direction, int steps) {
    // Parity is read again on each step because every sideways step flips the column: from (0, 0),
    // two steps south-east go to (1, 0) and then to (2, 1).
    for (int i = 0; i < steps; i++) {
      int column = point.x & 1;
      point.x += neighbors[column][direction].x;
      point.y += neighbors[column][direction].y;
    }
  }

  public Point get_south() {
    return new Point(0, 1);
  }

  public Point get_north() {
    return new Point(0, -1);
  }

  public Point get_west() {
    // A horizontal step spans two columns, so the column parity and the row offsets stay the same
    // in any column.
    return new Point(-2, 0);
  }

  public Point get_east() {
    return new Point(2, 0);
  }

  public Point get_south_east(int x, int y) {
    // Returns the relative offset for the column of x; y is not used.
    return (neighbors[x & 1][n_south_east]);
  }

  public Point get_north_east(int x, int y) {
    return (neighbors[x & 1][n_north_east]);
  }

  public Point get_south_west(int x, int y) {
    return (neighbors[x & 1][n_south_west]);
  }

  public Point get_north_west(int x, int y) {
    return (neighbors[x & 1][n_north_west]);
  }

  void fill_neighbors() {
    neighbors[0][0] = new Point(0, -1);
    neighbors[0][1] = new Point(1, -1);
    neighbors[0][2] = new Point(1, 0);
    neighbors[0][3] = new Point(0, 1);
    neighbors[0][4] = new Point(-1, 0);
    neighbors[0][5] = new Point(-1, -1);

    neighbors[1][0] = new Point(0, -1);
    neighbors[1][1] = new Point(1, 0);
    neighbors[1][2] = new Point(1, 1);
    neighbors[1][3] = new Point(0, 1);
    neighbors[1][4] = new Point(-1, 1);
    neighbors[1][5] = new Point(-1, 0);
  }

  public int get_neighbor_count() {
    return n_count;
  }

}
