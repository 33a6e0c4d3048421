/*
 * Loads texture records from resources and caches each one by index in GlDataManager.textureMap,
 * so any later request for that index returns the cached Texture. The two-argument load reads a
 * packed file once into static fields: a count, a header of (index, size) pairs, and one byte
 * block holding all records. It then walks the header to find a record's byte offset and parses
 * that record from the block. The three-argument load instead reads one record from the file at
 * relativePath plus fileName. reset drops the packed data so the next two-argument load reads a
 * file again.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TextureImporter {

    /**
     * These fields are shared by every call and hold the packed file's contents until reset: the
     * record count, the header pairs and the concatenated record bytes.
     */
    private static int numOfTexturesInFile;
    private static byte[] data;
    private static int[] header;
    private static String path;
    /**
     * Set only once fillData has read the whole file. After a failed read it stays false, so the
     * next call tries to read the file again.
     */
    private static boolean dataFilled;
    public static boolean packed;

    /**
     * fileName is used only on the first call after startup or reset; later calls read the
     * buffered data whatever name they pass.
     */
    public static Texture load(int textureIndex, String fileName) {

        if (!dataFilled) {
            fillData(fileName);
        }

        // The cache is checked after fillData, so the first call loads the packed file even when
        // the index is already cached.
        if (GlDataManager.textureMap.containsKey(textureIndex)) {
            return GlDataManager.textureMap.get(textureIndex);
        }

        int offset = 0;

        // header holds (index, size) pairs; sum sizes until the wanted index
        for (int i = 0; i < numOfTexturesInFile * 2; i++) {
            // Example: for header {7,32, 3,32, 9,32} and textureIndex 9, the sizes 32 and 32 are
            // added before index 9 matches at i=4, giving offset 64. An index that is not in the
            // header adds every size, so the offset lands at the end of data.
            if (i % 2 == 0) {
                if (header[i] == textureIndex) {
                    break;
                }
            } else {
                offset += header[i];
            }
        }

        // Each call wraps the whole byte block in a new stream, so the skip in fillTexture counts
        // from the start of data.
        Texture tex = fillTexture(new DataInputStream(new ByteArrayInputStream(data)), offset);

        GlDataManager.textureMap.put(textureIndex, tex);

        return tex;
    }

    /**
     * Reads a single unpacked record. This path reads the 4-char name without storing it, and it
     * caches the Texture even after an IOException, with only the fields set before the failure.
     */
    public static Texture load(int textureIndex, String fileName, String relativePath) {

        if (GlDataManager.textureMap.containsKey(textureIndex)) {
            return GlDataManager.textureMap.get(textureIndex);
        }

        DataInputStream stream;
        Texture texture = new Texture();

        path = relativePath + fileName;

        try {
            stream = new DataInputStream(new BufferedInputStream(Utils.getResourceAsStream(path)));

            texture.setIndex(stream.readInt());          // index
            // Each readChar takes two bytes, so this skips 8 bytes.
            for(int i = 0; i < 4; i++){
                stream.readChar();                       // 4-char name, skipped here
            }
            texture.setBitmapFomat(stream.readInt());    // bitmapFomat
            texture.setMinifyingFilter(stream.readInt()); // minifyingFilter
            texture.setMagnificationFilter(stream.readInt()); // magnificationFilter
            texture.setWrapS(stream.readInt());          // wrapS
            texture.setWrapT(stream.readInt());          // wrapT

            stream.close();

        }catch (IOException e) {
            Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", e);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, e);
        }

        GlDataManager.textureMap.put(textureIndex, texture);

        return texture;
    }

    /**
     * Reads the count, then count*2 header ints, and adds up the sizes at odd positions. It then
     * reads exactly that many bytes; for example, three sizes of 32 give a 96-byte data array. A
     * short file makes readFully throw EOFException, which the catch handles, leaving dataFilled
     * false.
     */
    private static void fillData(String fileName) {
        DataInputStream stream;
        path = fileName;
        int dataSize = 0;

        try {
            stream = new DataInputStream(new BufferedInputStream(Utils.getResourceAsStream(path)));

            numOfTexturesInFile = stream.readInt();

            header = new int[numOfTexturesInFile * 2];

            for (int i = 0; i < numOfTexturesInFile * 2; i++) {
                header[i] = stream.readInt();
                if (1 == i % 2) {
                    dataSize += header[i];
                }
            }

            data = new byte[dataSize];

            stream.readFully(data);

            stream.close();

            dataFilled = true;

        }catch (IOException e) {
            Log.v("ddd", "class=TextureImporter\nmethod=Load\nexception=IOException", e);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Record layout: int index, four two-byte chars, then five ints, 32 bytes in all.
     */
    private static Texture fillTexture(DataInputStream stream, int offset) {

        StringBuilder sb;
        Texture texture = new Texture();

        try {

            // On an in-memory stream, skip moves straight to the record start.
            stream.skip(offset);

            texture.setIndex(stream.readInt());               // index

            sb = new StringBuilder(4);
            for (int i = 0; i < 4; i++) {
                sb.append(stream.readChar());
            }

            texture.setBitmap(sb.toString());

            texture.setBitmapFomat(stream.readInt());         // bitmapFomat
            texture.setMinifyingFilter(stream.readInt());     // minifyingFilter
            texture.setMagnificationFilter(stream.readInt()); // magnificationFilter
            texture.setWrapS(stream.readInt());               // wrapS
            texture.setWrapT(stream.readInt());               // wrapT

            stream.close();

        } catch (IOException e) {
            Log.v("ddd", "class=TextureImporter\nmethod=Load\nexception=IOException", e);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, e);
        }

        return texture;
    }

    /**
     * The texture cache, numOfTexturesInFile and packed are left as they are.
     */
    public static void reset() {
        dataFilled = false;
        header = null;
        data = null;
    }
}
