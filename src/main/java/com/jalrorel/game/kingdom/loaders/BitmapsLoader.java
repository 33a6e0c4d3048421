/*
 * Builds one atlas-sized ARGB_8888 bitmap by decoding chosen subimage files from the images/
 * resource folder and drawing each at its atlas offset. GameLoader uses it to compose the scene
 * picture and the global-map item pictures.
 */
package com.jalrorel.game.kingdom.loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import com.jalrorel.game.kingdom.loaddata.ElHolderAtlas;
import com.jalrorel.sdk.Utils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BitmapsLoader {

    public static Bitmap load(ElHolderAtlas atlas, List indexesToLoad) {

        Bitmap finalBitmap = Bitmap.createBitmap(atlas.getWidth(), atlas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(finalBitmap);
        for (ElHolderAtlas.Subimage subimage : atlas.getSubimages()) {

            // Subimages whose index is not in indexesToLoad are skipped and leave their area of
            // the canvas undrawn.
            if (indexesToLoad.contains(subimage.getIndex())) {

                Bitmap bitmap = loadBitmap(subimage.getFileName());
                bitmapCanvas.drawBitmap(bitmap, subimage.getOffsetX(), subimage.getOffsetY(), null);
                // Each source bitmap is recycled right after drawing, then a GC hint and a 30 ms
                // pause follow, so only one decoded file is held at a time.
                bitmap.recycle();

                System.gc();
                try {
                    Thread.sleep(30);
                } catch (Exception ignored) {
                }
            }

        }
        System.gc();
        return finalBitmap;
    }

    public static Bitmap loadBitmap(String fileName) {
        Log.v(fileName, fileName);
        fileName = "images/" + fileName;
        try {
            return BitmapFactory.decodeStream(Utils.getResourceAsStream(fileName));
        } catch (Exception ex) {
            Log.v("MyLog", "class BitmapsLoader in method loadBitmap got IOException");
            Logger.getLogger(GameLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only when decoding throws; the exception is logged and the caller gets null.
        return null;
    }
}
