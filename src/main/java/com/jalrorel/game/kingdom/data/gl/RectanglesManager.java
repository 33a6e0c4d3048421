package com.jalrorel.game.kingdom.data.gl;

import com.jalrorel.game.kingdom.m3g.GenaRectangle;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The class processes all rectangles properties.
 *
 */
public class RectanglesManager {

    public static List<GenaRectangle> rectangles = new ArrayList<GenaRectangle>();
    public static int halfScreenWidth;
    public static int halfScreenHeight;
    public static float scaleX;
    public static float scaleY;
    private static float relativeScreenX; // current screen X relative to the center of the screen
    private static float relativeScreenY; // current screen Y relative to the center of the screen
    private static float absoluteWorldX;  // relativeScreenX * scaleX
    private static float absoluteWorldY;  // relativeScreenY * scaleY

    /**
     * A tap is converted from screen pixels (origin at the top left, y pointing down) to world
     * units centred on the screen with y pointing up. For example, on a 480x320 screen with a
     * scale of 1, the point (240, 0) becomes (0, 160).
     */
    public static int getRectanglePath(float x, float y) {
        relativeScreenX = x - halfScreenWidth;
        relativeScreenY = halfScreenHeight - y;
        absoluteWorldX = relativeScreenX * scaleX;
        absoluteWorldY = relativeScreenY * scaleY;
        BaseScene scene = SceneProcessor.curLevel;
        int subLevel = -1;

        // Without a scene, the first hit wins. Otherwise, later hits replace earlier ones until a
        // priority path is found, so if no hit is a priority path the last containing rectangle is
        // returned. If nothing contains the point, -1 is returned.
        for (GenaRectangle rectangle : rectangles) {
            if (rectangle.contains(absoluteWorldX, absoluteWorldY)) {
                subLevel = rectangle.getPathId();
                if (scene == null || scene.isPriorityTap(subLevel)) {
                    break;
                }
            }
        }
        return subLevel;
    }

    public static void clear() {
        rectangles.clear();
    }

}
