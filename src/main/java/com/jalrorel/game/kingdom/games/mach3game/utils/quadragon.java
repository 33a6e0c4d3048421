/*
 * Square cell whose bound is the edge in both axes; only set_edge fills bound, because the int
 * constructor stores edge alone.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class quadragon {

  int edge;
  Point bound = new Point();

  public quadragon() {
  }

  public quadragon(int edge) {
    this.edge = edge;
  }

  void set_edge(int edge) {
    this.edge = edge;
    bound.x = edge;
    bound.y = edge;
  }

  int get_edge() {
    return edge;
  }

  Point get_bound() {
    return bound;
  }

}
