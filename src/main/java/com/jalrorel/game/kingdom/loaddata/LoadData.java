/*
 * Keeps static scene and atlas lists and bitmaps shared across the process, and maps a bitmap
 * index to a bitmap. Index 1 decodes the font resource on every call, 2 and 3 return stored
 * bitmaps, and any other index gives null. clear recycles the scene bitmap and empties both lists.
 */
package com.jalrorel.game.kingdom.loaddata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

public class LoadData {

    public static List<ElHolderAtlas> atlases = new ArrayList<ElHolderAtlas>(2);
    public static List<ElHolderScene> scenes = new ArrayList<ElHolderScene>(1);

    public static Bitmap sceneBitmap;
    public static Bitmap globalmapItemsBitmap;

    /**
     * For index 1, any exception while opening or decoding gives null, and decodeStream itself
     * returns null for data it cannot decode.
     */
    public static Bitmap getBitmap(int bitmapIndex) {
        switch (bitmapIndex) {
            case 1: { // font
                String fullPath = "font/fntN";
                Bitmap result;
                DataInputStream stream;
                try {
                    stream = new DataInputStream(new BufferedInputStream(Utils.getResourceAsStream(fullPath)));
                    result = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    result = null;
                }
                return result;
            }
            case 2: { // scene atlas
                return sceneBitmap;
            }
            case 3: { // global map atlas
                return globalmapItemsBitmap;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Only sceneBitmap is recycled. The reference stays set, so the isRecycled check keeps a
     * second clear from recycling it again; globalmapItemsBitmap is left alone.
     */
    public static void clear() {
        if (sceneBitmap != null && !sceneBitmap.isRecycled()) {
            sceneBitmap.recycle();
        }

        atlases.clear();
        scenes.clear();
    }
}
