/*
 * Holds one mesh's vertex data as native-order direct buffers, plus flags saying which kinds are
 * present and the GL buffer names assigned to them. Each setter that takes a float array allocates
 * a fresh buffer, copies the values in, rewinds it and sets the matching use flag. setPositions
 * also builds a sequential index buffer. GlDataManager reads the flags and buffers to upload the
 * data and stores the resulting buffer names back through the index setters.
 */
package com.jalrorel.game.kingdom.data.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The class processes data of single mesh.
 *
 */
public class MeshData {

    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    public int index;
    private FloatBuffer positions; //vertex coordinates
    private ShortBuffer indexes; //indexes array
    private FloatBuffer normals;
    private FloatBuffer colors;
    private FloatBuffer textureCoords1;
    private FloatBuffer textureCoords2;
    /**
     * GL buffer names set by GlDataManager after upload; they stay zero until then.
     */
    private int vertexCoordinatesBufferIndex;
    private int indexesBufferIndex;
    private int normalsBufferIndex;
    private int colorsBufferIndex;
    private int firstTextureCoordinatesBufferIndex;
    private int secondTextureCoordinatesBufferIndex;
    /**
     * Set true by the matching data setter or directly through the flag setters; only the flag
     * setters can turn them back to false.
     */
    private boolean useVertexCoordinates;
    private boolean useIndexes;
    private boolean useNormals;
    private boolean useColors;
    private boolean useFirstTexture;
    private boolean useSecondTexture;
    /**
     * Number of entries in the index buffer, equal to the vertex count that setPositions derived.
     */
    private int indexesCount;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getColorsBufferIndex() {
        return colorsBufferIndex;
    }

    public void setColorsBufferIndex(int colorsBufferIndex) {
        this.colorsBufferIndex = colorsBufferIndex;
    }

    public int getIndexesBufferIndex() {
        return indexesBufferIndex;
    }

    public void setIndexesBufferIndex(int indexesBufferIndex) {
        this.indexesBufferIndex = indexesBufferIndex;
    }

    public int getNormalsBufferIndex() {
        return normalsBufferIndex;
    }

    public void setNormalsBufferIndex(int normalsBufferIndex) {
        this.normalsBufferIndex = normalsBufferIndex;
    }

    public int getFirstTextureCoordinatesBufferIndex() {
        return firstTextureCoordinatesBufferIndex;
    }

    public void setFirstTextureCoordinatesBufferIndex(int firstTextureCoordinatesBufferIndex) {
        this.firstTextureCoordinatesBufferIndex = firstTextureCoordinatesBufferIndex;
    }

    public int getSecondTextureCoordinatesBufferIndex() {
        return secondTextureCoordinatesBufferIndex;
    }

    public void setSecondTextureCoordinatesBufferIndex(int secondTextureCoordinatesBufferIndex) {
        this.secondTextureCoordinatesBufferIndex = secondTextureCoordinatesBufferIndex;
    }

    public boolean isUseColors() {
        return useColors;
    }

    public void setUseColors(boolean useColors) {
        this.useColors = useColors;
    }

    public boolean isUseFirstTexture() {
        return useFirstTexture;
    }

    public void setUseFirstTexture(boolean useFirstTexture) {
        this.useFirstTexture = useFirstTexture;
    }

    public boolean isUseIndexes() {
        return useIndexes;
    }

    public void setUseIndexes(boolean useIndexes) {
        this.useIndexes = useIndexes;
    }

    public boolean isUseNormals() {
        return useNormals;
    }

    public void setUseNormals(boolean useNormals) {
        this.useNormals = useNormals;
    }

    public boolean isUseSecondTexture() {
        return useSecondTexture;
    }

    public void setUseSecondTexture(boolean useSecondTexture) {
        this.useSecondTexture = useSecondTexture;
    }

    public boolean isUseVertexCoordinates() {
        return useVertexCoordinates;
    }

    public void setUseVertexCoordinates(boolean useVertexCoordinates) {
        this.useVertexCoordinates = useVertexCoordinates;
    }

    public int getVertexCoordinatesBufferIndex() {
        return vertexCoordinatesBufferIndex;
    }

    public void setVertexCoordinatesBufferIndex(int vertexCoordinatesBufferIndex) {
        this.vertexCoordinatesBufferIndex = vertexCoordinatesBufferIndex;
    }

    public int getIndexesCount() {
        return indexesCount;
    }

    public FloatBuffer getPositions() {
        return positions;
    }

    /**
     * Positions are read as x, y, z triples: 9 floats give 3 vertices and indexes 0, 1, 2. Integer
     * division drops a trailing remainder, so 10 floats also give 3.
     */
    public void setPositions(float[] positions) {
        useVertexCoordinates = true;
        // Four bytes per float; the buffer is direct and native-order so GL can read the memory.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positions.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.positions = byteBuffer.asFloatBuffer();
        this.positions.put(positions);
        ((Buffer) this.positions).position(0);
        // Every call rebuilds the index buffer and replaces any earlier one, so the indexes always
        // name each vertex once, in stored order.
        setIndexes(positions.length / 3);
    }

    /**
     * Indexes are shorts, so a mesh with more than 32767 vertices wraps to negative values. The
     * loop counter is an int, and each value is cast to short when stored.
     */
    private void setIndexes(int length) {
        short[] indexes = new short[length];
        setUseIndexes(true);
        indexesCount = length;

        for (int i = 0; i < length; i++) {
            indexes[i] = (short) i;
        }

        // Two bytes per short, so 3 indexes take 6 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.indexes = byteBuffer.asShortBuffer();
        this.indexes.put(indexes);
        ((Buffer) this.indexes).position(0);
    }

    public ShortBuffer getIndexes() {
        return indexes;
    }

    public FloatBuffer getNormals() {
        return normals;
    }

    /**
     * Unlike setPositions, this and setColors store the values without checking their count
     * against the vertex count.
     */
    public void setNormals(float[] normals) {
        setUseNormals(true);
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(normals.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.normals = byteBuffer.asFloatBuffer();
        this.normals.put(normals);
        ((Buffer) this.normals).position(0);
    }

    public FloatBuffer getColors() {
        return colors;
    }

    public void setColors(float[] colors) {
        setUseColors(true);
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(colors.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.colors = byteBuffer.asFloatBuffer();
        this.colors.put(colors);
        ((Buffer) this.colors).position(0);
    }

    /**
     * Returns the first set for 1 and the second set for any other value, so 0 returns the second
     * set.
     */
    public FloatBuffer getTextureCoords(int index) {
        if (index == 1) {
            return textureCoords1;
        } else {
            return textureCoords2;
        }
    }

    /**
     * Slots here are 0 for the first set and 1 for the second, one lower than getTextureCoords
     * expects; any other index stores nothing and sets no flag.
     */
    public void setTextureCoords(int index, float[] texCoords) {
        switch (index) {
            case 0: {
                useFirstTexture = true;
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
                byteBuffer.order(ByteOrder.nativeOrder());
                this.textureCoords1 = byteBuffer.asFloatBuffer();
                this.textureCoords1.put(texCoords);
                ((Buffer) this.textureCoords1).position(0);
                break;
            }
            case 1: {
                useSecondTexture = true;
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);
                byteBuffer.order(ByteOrder.nativeOrder());
                this.textureCoords2 = byteBuffer.asFloatBuffer();
                this.textureCoords2.put(texCoords);
                ((Buffer) this.textureCoords2).position(0);
                break;
            }
        }
    }

}
