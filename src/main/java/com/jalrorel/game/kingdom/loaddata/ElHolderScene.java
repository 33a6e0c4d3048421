/*
 * Parses a scene from a binary stream into lists of mesh, object, rectangle and textarea records.
 * The stream starts with a type count and that many (type, count) pairs. fillHeader stores the
 * counts, then fillComponents reads each section in the order the header lists them, so that order
 * must match the order of the sections in the stream. Type 20 is a single index int, 33 meshes, 34
 * objects, 35 rectangles and 36 textareas; any other code reads nothing. relativePath is only
 * stored for callers; parsing never reads it.
 */
package com.jalrorel.game.kingdom.loaddata;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ElHolderScene {

    private int numOfDiffTypes;
    private int[] headerData;
    private int numOfMeshes;
    private int numOfObjects;
    private int numOfRectangles;
    private int numOfTextareas;
    private int numOfIndexes;
    /**
     * fillIndex reads one int into this field whatever numOfIndexes holds, and no getter exposes
     * it.
     */
    private int index;

    private List<ElHolderSceneMesh> meshes = new ArrayList<ElHolderSceneMesh>();
    private List<ElHolderSceneObject> objects = new ArrayList<ElHolderSceneObject>();
    private List<ElHolderRectangle> rectangles = new ArrayList<ElHolderRectangle>();
    private List<ElHolderTextarea> textareas = new ArrayList<ElHolderTextarea>();

    private String relativePath;

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    /**
     * These getters return the live lists as raw List types, so callers must cast the elements.
     */
    public List getMeshes() {
        return meshes;
    }

    public List getObjects() {
        return objects;
    }

    public List getRectangles() {
        return rectangles;
    }

    public List getTextareas() {
        return textareas;
    }

    /**
     * The lists are never cleared, so a second fill appends to the records already parsed.
     */
    public void fill(DataInputStream dis) throws IOException {
        fillHeader(dis);
        fillComponents(dis);
    }

    private void fillHeader(DataInputStream dis) throws IOException {

        numOfDiffTypes = dis.readInt();

        headerData = new int[numOfDiffTypes * 2];

        for (int i = 0; i < headerData.length; i++) {
            headerData[i] = dis.readInt();
        }

        // Example: numOfDiffTypes 2 with pairs {33,2, 36,1} sets numOfMeshes to 2 and
        // numOfTextareas to 1; fillComponents then reads two meshes, then one textarea.
        for (int i = 0; i < headerData.length; i += 2) {

            switch (headerData[i]) {

                case 20: // index
                    numOfIndexes = headerData[i + 1];
                    break;

                case 33: // meshes
                    numOfMeshes = headerData[i + 1];
                    break;

                case 34: // objects
                    numOfObjects = headerData[i + 1];
                    break;

                case 35: // rectangles
                    numOfRectangles = headerData[i + 1];
                    break;

                case 36: // textareas
                    numOfTextareas = headerData[i + 1];
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * This pass needs the counts that fillHeader stored, so it must run after it.
     */
    private void fillComponents(DataInputStream dis) throws IOException {

        for (int i = 0; i < headerData.length; i += 2) {

            switch (headerData[i]) {

                case 20: // index
                    fillIndex(dis);
                    break;

                case 33: // meshes
                    fillMeshes(dis);
                    break;

                case 34: // objects
                    fillObjects(dis);
                    break;

                case 35: // rectangles
                    fillRectangles(dis);
                    break;

                case 36: // textareas
                    fillTextareas(dis);
                    break;

                default:
                    break;
            }
        }

    }

    private void fillIndex(DataInputStream dis) throws IOException {
        index = dis.readInt();
    }

    /**
     * Each record gets a fresh holder, so the list entries are distinct objects.
     */
    private void fillMeshes(DataInputStream dis) throws IOException {

        ElHolderSceneMesh mesh;

        for (int i = 0; i < numOfMeshes; i++) {
            mesh = new ElHolderSceneMesh();
            mesh.fill(dis);
            meshes.add(mesh);
        }
    }

    private void fillObjects(DataInputStream dis) throws IOException {

        ElHolderSceneObject object;

        for (int i = 0; i < numOfObjects; i++) {
            object = new ElHolderSceneObject();
            object.fill(dis);
            objects.add(object);
        }
    }

    private void fillRectangles(DataInputStream dis) throws IOException {

        ElHolderRectangle rectangle;

        for (int i = 0; i < numOfRectangles; i++) {
            rectangle = new ElHolderRectangle();
            rectangle.fill(dis);
            rectangles.add(rectangle);
        }
    }

    private void fillTextareas(DataInputStream dis) throws IOException {

        ElHolderTextarea textarea;

        for (int i = 0; i < numOfTextareas; i++) {
            textarea = new ElHolderTextarea();
            textarea.fill(dis);
            textareas.add(textarea);
        }
    }

    /**
     * Record layout: id, mesh-data index, 4-char name, three offset, four orientation and three
     * scale floats, appearance index, 4-char name, layer and align. That is 4+4+8+40+4+8+4+4 = 76
     * bytes.
     */
    public class ElHolderSceneMesh {

        private int id;
        private int meshdataIndex;
        private String meshdataFileName;
        private float[] offset = new float[3];
        private float[] orientation = new float[4];
        private float[] scale = new float[3];
        private int appearanceIndex;
        private String appearanceFileName;
        private int layer;
        private int align;

        protected ElHolderSceneMesh() {
        }

        public int getAlign() {
            return align;
        }

        public String getAppearanceFileName() {
            return appearanceFileName;
        }

        public int getAppearanceIndex() {
            return appearanceIndex;
        }

        public int getId() {
            return id;
        }

        public int getLayer() {
            return layer;
        }

        public String getMeshdataFileName() {
            return meshdataFileName;
        }

        public int getMeshdataIndex() {
            return meshdataIndex;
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


        protected void fill(DataInputStream dis) throws IOException {

            int fileNameLength;
            StringBuilder sb;

            id = dis.readInt();
            meshdataIndex = dis.readInt();

            // Names are a fixed four two-byte chars, not length-prefixed as in atlas subimages.
            fileNameLength = 4;

            sb = new StringBuilder(fileNameLength);

            for (int i = 0; i < fileNameLength; i++) {
                sb.append(dis.readChar());
            }

            meshdataFileName = sb.toString();

            for (int i = 0; i < 3; i++) {
                offset[i] = dis.readFloat();
            }

            for (int i = 0; i < 4; i++) {
                orientation[i] = dis.readFloat();
            }

            for (int i = 0; i < 3; i++) {
                scale[i] = dis.readFloat();
            }

            appearanceIndex = dis.readInt();

            // Empties the builder so the appearance name does not start with the mesh-data name;
            // toString has already copied the first name into its own String.
            sb.delete(0, fileNameLength);

            fileNameLength = 4;

            for (int i = 0; i < fileNameLength; i++) {
                sb.append(dis.readChar());
            }

            appearanceFileName = sb.toString();

            layer = dis.readInt();
            align = dis.readInt();
        }
    }

    /**
     * Record layout: id, index, 4-char name, three offset, four orientation and three scale
     * floats, then align. That is 4+4+8+40+4 = 60 bytes.
     */
    public class ElHolderSceneObject {

        private int id;
        private int index;
        private String fileName;
        private float[] offset = new float[3];
        private float[] orientation = new float[4];
        private float[] scale = new float[3];
        private int align;

        protected ElHolderSceneObject() {
        }

        public int getAlign() {
            return align;
        }

        public String getFileName() {
            return fileName;
        }

        public int getId() {
            return id;
        }

        public int getIndex() {
            return index;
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


        protected void fill(DataInputStream dis) throws IOException {

            int fileNameLength;
            StringBuilder sb;

            id = dis.readInt();
            index = dis.readInt();

            fileNameLength = 4;

            sb = new StringBuilder(fileNameLength);

            for (int i = 0; i < fileNameLength; i++) {
                sb.append(dis.readChar());
            }

            fileName = sb.toString();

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

}
