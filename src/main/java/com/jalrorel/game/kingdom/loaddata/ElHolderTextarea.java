/*
 * Holds one textarea record read by fill: int id, float text width and height, int text alignment,
 * three offset floats, four orientation floats, three scale floats and int align, 60 bytes in all.
 * This is the same order that TextareaImporter.load reads from a raw stream, so both import paths
 * give the same GenaTextarea values.
 */
package com.jalrorel.game.kingdom.loaddata;

import java.io.DataInputStream;
import java.io.IOException;

public class ElHolderTextarea {

    private int id;
    private float textwidth;
    private float textheight;
    private int textalign;
    private float[] offset = new float[3];
    private float[] orientation = new float[4];
    private float[] scale = new float[3];
    private int align;

    public int getAlign() {
        return align;
    }

    public int getId() {
        return id;
    }

    public float[] getOffset() {
        return offset;
    }

    public float[] getOrientation() {
        return orientation;
    }

    public float[] getScale() {
        return scale;
    }

    public int getTextalign() {
        return textalign;
    }

    public float getTextheight() {
        return textheight;
    }

    public float getTextwidth() {
        return textwidth;
    }


    /**
     * The arrays are filled in place, so array references already returned by the getters show the
     * new values after another fill.
     */
    public void fill(DataInputStream dis) throws IOException {

        id = dis.readInt();

        textwidth = dis.readFloat();
        textheight = dis.readFloat();

        textalign = dis.readInt();

        for (int i = 0; i < 3; i++) {
            offset[i] = dis.readFloat();
        }

        for (int i = 0; i < 4; i++) {
            orientation[i] = dis.readFloat();
        }

        for (int i = 0; i < 3; i++) {
            scale[i] = dis.readFloat();
        }

        align = dis.readInt();
    }
}
