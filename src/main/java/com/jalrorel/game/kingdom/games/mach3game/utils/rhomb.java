/*
 * Computes the pixel sizes of a diamond cell from its edge; each size derives from triangle, which
 * is the edge times sqrt(2)/2 rounded to the nearest integer.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class rhomb {

  int edge;
  Point triangle = new Point();
  Point bound = new Point();
  Point eff_bound = new Point();

  rhomb() {
  }

  rhomb(int edge) {
    set_edge(edge);
  }

  void set_edge(int new_edge) {
    edge = new_edge;
    // Edge 100 gives triangle 71, bound 142 by 142, and eff_bound 71 by 142, a column step of half
    // a diamond.
    triangle.x = (int) (edge * 0.707106781186547524400844362105 + 0.5);  //  sqrt(2)/2
    triangle.y = (int) (edge * 0.707106781186547524400844362105 + 0.5);
    bound.x = triangle.x << 1;
    bound.y = triangle.y << 1;
    eff_bound.x = bound.x >> 1;     //   * 0.5
    eff_bound.y = bound.y;
  }

  int get_edge() {return edge;}
  Point get_triangle() {return triangle;}
  Point get_bound() {return bound;}
  Point get_eff_bound() {return eff_bound;}
}
