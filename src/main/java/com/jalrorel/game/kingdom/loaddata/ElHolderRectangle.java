/*
 * Holds one rectangle record, which fill reads as an int id followed by eight floats, 36 bytes in
 * all; each fill reuses the same vertex array.
 */
package com.jalrorel.game.kingdom.loaddata;

import java.io.DataInputStream;
import java.io.IOException;

public class ElHolderRectangle {

    private int id;
    private float[] vertexes = new float[8];

    public int getId() {
        return id;
    }

    public float[] getVertexes() {
        return vertexes;
    }

    public void fill(DataInputStream dis) throws IOException {

        id = dis.readInt();

        for (int i = 0; i < 8; i++) {
            vertexes[i] = dis.readFloat();
        }
    }
}
