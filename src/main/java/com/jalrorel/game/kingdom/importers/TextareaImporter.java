/*
 * Builds a GenaTextarea in one of two ways: from a scene record already parsed into an
 * ElHolderTextarea, or straight from a binary stream. Both ways set the same eight properties in
 * the same order: user id, text width, text height, text alignment, translation, orientation,
 * scale and align.
 */
package com.jalrorel.game.kingdom.importers;

import com.jalrorel.game.kingdom.loaddata.ElHolderTextarea;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;

import java.io.DataInputStream;
import java.io.IOException;

public class TextareaImporter {

    /**
     * Copies each parsed field to the matching setter; relativePath is not read. The offset,
     * orientation and scale arrays go to the 3F and 4F setters as whole arrays.
     */
    public static GenaTextarea load(ElHolderTextarea elTextarea, String relativePath) {

        GenaTextarea genaTextarea = new GenaTextarea();

        genaTextarea.setUserID(elTextarea.getId());
        genaTextarea.setTextwidth(elTextarea.getTextwidth());
        genaTextarea.setTextheight(elTextarea.getTextheight());
        genaTextarea.setTextalign(elTextarea.getTextalign());
        genaTextarea.setTranslation3F(elTextarea.getOffset());
        genaTextarea.setOrientation4F(elTextarea.getOrientation());
        genaTextarea.setScale3F(elTextarea.getScale());
        genaTextarea.setAlign(elTextarea.getAlign());

        return genaTextarea;
    }

    /**
     * Reads the same layout as ElHolderTextarea.fill: int, two floats, int, three translation
     * floats, four orientation floats, three scale floats, then int align, 60 bytes in all;
     * fileName is not read. Java evaluates arguments left to right, so the grouped readFloat calls
     * pass x, y, z (and w) in stream order.
     */
    public static GenaTextarea load(DataInputStream dis, String fileName) throws IOException {

        GenaTextarea textarea = new GenaTextarea();

        textarea.setUserID(dis.readInt()); //userID

        // setTextwidth
        textarea.setTextwidth(dis.readFloat());

        // setTextheight
        textarea.setTextheight(dis.readFloat());

        // setTextalign
        textarea.setTextalign(dis.readInt());

        // setTranslation
        textarea.setTranslation(dis.readFloat(), dis.readFloat(), dis.readFloat());

        // setOrientation
        textarea.setOrientation(dis.readFloat(), dis.readFloat(), dis.readFloat(), dis.readFloat());

        // setScale
        textarea.setScale(dis.readFloat(), dis.readFloat(), dis.readFloat());

        // The last int of the record; a stream that ends before it throws EOFException to the
        // caller.
        textarea.setAlign(dis.readInt());

        return textarea;
    }
}
