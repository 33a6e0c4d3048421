/*
 * Derives the integer sizes of a hexagon from its edge length and caches them as Points.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;

public class hexagon {
        int	edge;
        Point triangle = new Point();
        Point bound = new Point();
        Point eff_bound = new Point();

        hexagon() {};

        hexagon(int edge)
        {
          set_edge(edge);
        };

        void set_edge(int aEdge)
        {
          edge = aEdge;
          // Half the edge, rounded down for an odd edge, so edge 21 gives 10.
          triangle.x = edge >> 1;
          // Height of each of the six triangles: edge times sqrt(3)/2, rounded to the nearest
          // integer by adding 0.5 before truncating.
          triangle.y = (int) (0.8660254037844386*edge + 0.5);

          // Edge 20 gives bound (40, 34) and eff_bound (30, 34), where eff_bound adds only half an
          // edge.
          bound.x = edge + (triangle.x << 1);
          bound.y = triangle.y << 1;;

          eff_bound.x = edge + triangle.x;
          eff_bound.y = bound.y;
        };

        int get_edge()
        {
          return edge;
        };

        Point get_triangle()
        {
          return triangle;
        };

        Point get_bound()
        {
          return bound;
        };

        Point get_eff_bound()
        {
          return eff_bound;
        };
}
