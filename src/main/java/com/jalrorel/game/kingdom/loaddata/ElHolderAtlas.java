/*
 * Parses an atlas description from a binary stream. The stream starts with a header of (type,
 * count) pairs, followed by the sections in header order. Type 30 is the sizes section and type 31
 * the subimage list; other codes read no section bytes. fill reads the header before the
 * components because the section loops take their counts from it.
 */
package com.jalrorel.game.kingdom.loaddata;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ElHolderAtlas {

    private int numOfDiffTypes;
    /**
     * Even slots hold type codes and odd slots hold the counts, so this array has numOfDiffTypes*2
     * entries.
     */
    private int[] headerData;
    private int numOfSizes;
    private int width;
    private int height;
    private int numOfSubimages;
    private List<Subimage> subimages = new ArrayList<Subimage>();

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public List<Subimage> getSubimages() {
        return subimages;
    }


    public void fill(DataInputStream dis) throws IOException {
        fillHeader(dis);
        fillComponents(dis);
    }

    /**
     * If a type code appears twice, the later count is kept.
     */
    private void fillHeader(DataInputStream dis) throws IOException {

        numOfDiffTypes = dis.readInt();

        headerData = new int[numOfDiffTypes * 2];

        for (int i = 0; i < headerData.length; i++) {
            headerData[i] = dis.readInt();
        }

        for (int i = 0; i < headerData.length; i += 2) {
            switch (headerData[i]) {
                case 30: // sizes
                    numOfSizes = headerData[i + 1];
                    break;
                case 31: // subimages
                    numOfSubimages = headerData[i + 1];
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Walks the same pairs as fillHeader, so the sections must appear in the stream in the order
     * the header lists them.
     */
    private void fillComponents(DataInputStream dis) throws IOException {

        for (int i = 0; i < headerData.length; i += 2) {
            switch (headerData[i]) {
                case 30: // sizes
                    fillSizes(dis);
                    break;
                case 31: // subimages
                    fillSubimages(dis);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each entry overwrites width and height, so only the last pair read is kept; with a count of
     * 0 both stay 0.
     */
    private void fillSizes(DataInputStream dis) throws IOException {
        for (int i = 0; i < numOfSizes; i++) {
            width = dis.readInt();
            height = dis.readInt();
        }
    }

    /**
     * Subimages are appended, so calling fill again on the same holder adds to the existing list.
     */
    private void fillSubimages(DataInputStream dis) throws IOException {
        for (int i = 0; i < numOfSubimages; i++) {
            Subimage im = new Subimage();
            im.fill(dis);
            subimages.add(im);
        }
    }

    public class Subimage {

        private int index;
        private int fileNameLength;
        private String fileName;
        private int offsetX;
        private int offsetY;

        public String getFileName() {
            return fileName;
        }

        public int getIndex() {
            return index;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }


        /**
         * Entry layout: int index, int name length n, n two-byte chars, then int offsetX and int
         * offsetY. For example, n=5 takes 4+4+10+8 = 26 bytes.
         */
        protected void fill(DataInputStream dis) throws IOException {

            index = dis.readInt();
            fileNameLength = dis.readInt();

            // A negative length makes this constructor throw NegativeArraySizeException.
            StringBuilder sb = new StringBuilder(fileNameLength);

            for (int i = 0; i < fileNameLength; i++) {
                sb.append(dis.readChar());
            }

            fileName = sb.toString();

            offsetX = dis.readInt();
            offsetY = dis.readInt();
        }
    }
}
