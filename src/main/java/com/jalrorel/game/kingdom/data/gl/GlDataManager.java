/*
 * Uploads every registered mesh's vertex data into GPU buffer objects and draws the scene each
 * frame. prepareBuffers runs only with GL11 support: it deletes the buffer names from the previous
 * run, zeroes the counters, then counts how many meshes use each kind of data. It asks GL for that
 * many names per kind and hands them out in the meshes' iteration order, storing each name back in
 * its MeshData. renderAll sets shared GL state, lets the game world update, then draws the mesh
 * lists stored under keys 2, 3 and 1 before the letter meshes. The public static maps are the
 * shared registry that other code fills and clear() empties.
 */
package com.jalrorel.game.kingdom.data.gl;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaLetterMesh;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.util.GenaTimer;

import java.nio.Buffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The class manages rendering and data buffers of all meshes.
 *
 */
public class GlDataManager {

    /**
     * Bytes per float and per short, used to turn buffer element counts into the byte sizes
     * glBufferData expects.
     */
    private static final int FLOAT_SIZE = 4;
    private static final int SHORT_ZIZE = 2;

    /**
     * Snapshot of meshDataMap's values taken in generateBuffers; both passes there iterate it, so
     * the counting pass and the upload pass see the meshes in the same order.
     */
    private static Collection<MeshData> meshDatas;

    /**
     * These maps hold the loaded scene data shared with other classes; clear() empties all four
     * but leaves GPU buffers and their counts untouched.
     */
    public static Map<Integer, MeshData> meshDataMap = new HashMap<Integer, MeshData>(90);
    public static Map<Integer, Appearance> appearancesMap = new HashMap<Integer, Appearance>(80);
    public static Map<Integer, Texture> textureMap = new HashMap<Integer, Texture>(20);
    public static Map<Integer, List<GenaMesh>> textureIndexesHashesMeshList = new HashMap<Integer, List<GenaMesh>>(50);

    /**
     * How many buffers of each kind the last generateBuffers created; releaseHardwareBuffers reads
     * them before reset() zeroes them, so they must survive until the next prepareBuffers.
     */
    private static int numOfVertexCoordinatesBuffers;
    private static int numOfIndexBuffers;
    private static int numOfNormalBuffers;
    private static int numOfColorBuffers;
    private static int numOfFirstTextureCoordinatesBuffers;
    private static int numOfSecondTextureCoordinatesBuffers;

    /**
     * GL buffer names from glGenBuffers, one array per data kind, sized by the counts above; an
     * array is only replaced when its kind is counted again.
     */
    private static int[] vertexBufferArray;
    private static int[] indexBufferArray;
    private static int[] normalBufferArray;
    private static int[] colorBufferArray;
    private static int[] firstTextureBufferArray;
    private static int[] secondTextureBufferArray;

    /**
     * Next unused slot in each name array; each mesh that uses a kind takes that slot and advances
     * the counter, so after generation each counter equals its matching count.
     */
    private static int vertexCoordinatesBufferIndexCounter;
    private static int indexesBufferIndexCounter;
    private static int normalsBufferIndexCounter;
    private static int colorsBufferIndexCounter;
    private static int firstTextureCoordinatesBufferIndexCounter;
    private static int secondTextureCoordinatesBufferIndexCounter;

    /**
     * Scratch values reused for every upload; after generation they hold whatever the last mesh
     * set.
     */
    private static int index;
    private static int size;
    private static Buffer vertexCoordinatesBuffer;
    private static Buffer indexesBuffer;
    private static Buffer normalsBuffer;
    private static Buffer colorsBuffer;
    private static Buffer firstTextureCoordinatesBuffer;
    private static Buffer secondTextureCoordinatesBuffer;

    /**
     * Method creates hardware objects (buffers) in Gpu memory for all meshes data.
     */
    public static void prepareBuffers(GL10 gl) {
        // Without GL11 support nothing is released or generated.
        if (GlRenderer.gl11Supported) {
            GL11 gl11 = (GL11) gl;
            // Order matters: the release needs the counts from the previous run, and reset must
            // zero them before generateBuffers counts again, or the counts and slot counters would
            // keep growing.
            releaseHardwareBuffers(gl11);
            reset();
            generateBuffers(gl11);
        }
    }

    private static void generateBuffers(GL11 gl) {
        meshDatas = meshDataMap.values();
        for (MeshData meshData : meshDatas) {
            // First pass: count meshes per data kind so one glGenBuffers call per kind can
            // allocate all names.
            if (meshData.isUseVertexCoordinates()) {
                numOfVertexCoordinatesBuffers++;
            }
            if (meshData.isUseIndexes()) {
                numOfIndexBuffers++;
            }
            if (meshData.isUseNormals()) {
                numOfNormalBuffers++;
            }
            if (meshData.isUseColors()) {
                numOfColorBuffers++;
            }
            if (meshData.isUseFirstTexture()) {
                numOfFirstTextureCoordinatesBuffers++;
            }
            if (meshData.isUseSecondTexture()) {
                numOfSecondTextureCoordinatesBuffers++;
            }
        }

        // A kind no mesh uses gets no array and no GL call.
        if (numOfVertexCoordinatesBuffers > 0) {
            vertexBufferArray = new int[numOfVertexCoordinatesBuffers];
            gl.glGenBuffers(numOfVertexCoordinatesBuffers, vertexBufferArray, 0);
        }
        if (numOfIndexBuffers > 0) {
            indexBufferArray = new int[numOfIndexBuffers];
            gl.glGenBuffers(numOfIndexBuffers, indexBufferArray, 0);
        }
        if (numOfNormalBuffers > 0) {
            normalBufferArray = new int[numOfNormalBuffers];
            gl.glGenBuffers(numOfNormalBuffers, normalBufferArray, 0);
        }
        if (numOfColorBuffers > 0) {
            colorBufferArray = new int[numOfColorBuffers];
            gl.glGenBuffers(numOfColorBuffers, colorBufferArray, 0);
        }
        if (numOfFirstTextureCoordinatesBuffers > 0) {
            firstTextureBufferArray = new int[numOfFirstTextureCoordinatesBuffers];
            gl.glGenBuffers(numOfFirstTextureCoordinatesBuffers, firstTextureBufferArray, 0);
        }
        if (numOfSecondTextureCoordinatesBuffers > 0) {
            secondTextureBufferArray = new int[numOfSecondTextureCoordinatesBuffers];
            gl.glGenBuffers(numOfSecondTextureCoordinatesBuffers, secondTextureBufferArray, 0);
        }

        // Second pass, in the same order as the first, so each counter stops exactly at the end of
        // its array.
        for (MeshData meshData : meshDatas) {
            //generate buffer objects for all
            if (meshData.isUseVertexCoordinates()) {
                index = vertexBufferArray[vertexCoordinatesBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index);
                vertexCoordinatesBuffer = meshData.getPositions();
                // Capacity counts floats, so a mesh with 3 vertices has 9 position floats and
                // uploads 9 * 4 = 36 bytes; GL_STATIC_DRAW tells GL the data is written once.
                size = vertexCoordinatesBuffer.capacity() * FLOAT_SIZE;
                gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, vertexCoordinatesBuffer, GL11.GL_STATIC_DRAW);
                meshData.setVertexCoordinatesBufferIndex(index);
                vertexCoordinatesBufferIndexCounter++;
            }

            if (meshData.isUseNormals()) {
                index = normalBufferArray[normalsBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index);
                normalsBuffer = meshData.getNormals();
                size = normalsBuffer.capacity() * FLOAT_SIZE;
                gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, normalsBuffer, GL11.GL_STATIC_DRAW);
                meshData.setNormalsBufferIndex(index);
                normalsBufferIndexCounter++;
            }

            if (meshData.isUseColors()) {
                index = colorBufferArray[colorsBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index);
                colorsBuffer = meshData.getColors();
                size = colorsBuffer.capacity() * FLOAT_SIZE;
                gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, colorsBuffer, GL11.GL_STATIC_DRAW);
                meshData.setColorsBufferIndex(index);
                colorsBufferIndexCounter++;
            }

            if (meshData.isUseFirstTexture()) {
                index = firstTextureBufferArray[firstTextureCoordinatesBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index);
                // This getter numbers the sets 1 and 2, while setTextureCoords numbers them 0 and
                // 1.
                firstTextureCoordinatesBuffer = meshData.getTextureCoords(1);
                size = firstTextureCoordinatesBuffer.capacity() * FLOAT_SIZE;
                gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, firstTextureCoordinatesBuffer, GL11.GL_STATIC_DRAW);
                meshData.setFirstTextureCoordinatesBufferIndex(index);
                firstTextureCoordinatesBufferIndexCounter++;
            }
            if (meshData.isUseSecondTexture()) {
                index = secondTextureBufferArray[secondTextureCoordinatesBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index);
                secondTextureCoordinatesBuffer = meshData.getTextureCoords(2);
                size = secondTextureCoordinatesBuffer.capacity() * FLOAT_SIZE;
                gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, secondTextureCoordinatesBuffer, GL11.GL_STATIC_DRAW);
                meshData.setSecondTextureCoordinatesBufferIndex(index);
                secondTextureCoordinatesBufferIndexCounter++;
            }
            // Unbinding the array buffer ends this mesh's array uploads; while a buffer is bound,
            // GL reads pointer arguments as offsets into it.
            gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            if (meshData.isUseIndexes()) {
                index = indexBufferArray[indexesBufferIndexCounter];
                gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index);
                indexesBuffer = meshData.getIndexes();
                // Indexes are shorts, so 3 indexes upload 3 * 2 = 6 bytes to the element array
                // buffer, which is unbound again right after.
                size = indexesBuffer.capacity() * SHORT_ZIZE;
                gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, size, indexesBuffer, GL11.GL_STATIC_DRAW);
                meshData.setIndexesBufferIndex(index);
                indexesBufferIndexCounter++;
                gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
            }

        }
    }

    /**
     * Deletes only as many names per kind as the previous generation recorded; on the first call
     * all counts are zero and nothing is deleted.
     */
    private static void releaseHardwareBuffers(GL11 gl) {
        if (numOfVertexCoordinatesBuffers > 0) {
            gl.glDeleteBuffers(numOfVertexCoordinatesBuffers, vertexBufferArray, 0);
        }
        if (numOfIndexBuffers > 0) {
            gl.glDeleteBuffers(numOfIndexBuffers, indexBufferArray, 0);
        }
        if (numOfNormalBuffers > 0) {
            gl.glDeleteBuffers(numOfNormalBuffers, normalBufferArray, 0);
        }
        if (numOfColorBuffers > 0) {
            gl.glDeleteBuffers(numOfColorBuffers, colorBufferArray, 0);
        }
        if (numOfFirstTextureCoordinatesBuffers > 0) {
            gl.glDeleteBuffers(numOfFirstTextureCoordinatesBuffers, firstTextureBufferArray, 0);
        }
        if (numOfSecondTextureCoordinatesBuffers > 0) {
            gl.glDeleteBuffers(numOfSecondTextureCoordinatesBuffers, secondTextureBufferArray, 0);
        }
        System.gc();
    }

    /**
     * Method performs rendering of all meshes.
     */
    public static void renderAll(GL10 gl) {
        GenaTimer.processTime(false);

        // Clears color and depth each frame before any mesh is drawn; the state set below (texture
        // unit 0 with texture coordinate arrays, face culling, depth test, blending on, lighting
        // off) stays in place for every mesh drawn afterwards.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        //enable textures and arrays
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glClientActiveTexture(GL10.GL_TEXTURE0);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_LIGHTING);


        // Have GL11 Extensions
        if (GlRenderer.gl11Supported) {
            // The world update runs before any drawing, and receives the GL11 context when it is
            // available.
            CurrentData.gameWorld.calculate((GL11) gl);
        } else {
            // Not using GL11 Extensions
            CurrentData.gameWorld.calculate();
        }

        //render mesh groups in order: 2, 3, 1
        for (GenaMesh mesh : textureIndexesHashesMeshList.get(2)) {
            mesh.render(gl);
        }

        List<GenaMesh> skyTreesMesh = textureIndexesHashesMeshList.get(3);
        // Groups 3 and 1 are skipped when nothing was registered under their key.
        if (skyTreesMesh != null) {
            for (GenaMesh genaMesh : skyTreesMesh) {
                genaMesh.render(gl);
            }
        }

        List<GenaMesh> housesMesh = textureIndexesHashesMeshList.get(1);
        if (housesMesh != null) {
            for (GenaMesh genaMesh : housesMesh) {
                genaMesh.render(gl);
            }
        }

        // Letter meshes are drawn last, after all mesh groups.
        GenaLetterMesh.renderAll(gl);

        // Leaves no buffer bound at the end of the frame, so later client-side array calls are not
        // read as buffer offsets.
        if (GlRenderer.gl11Supported) {
            GL11 gl11 = (GL11) gl;
            gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
        }
    }

    /**
     * Empties the four shared maps only; GPU buffer names and their counts stay, so the next
     * prepareBuffers still deletes them.
     */
    public static void clear() {
        meshDataMap.clear();
        appearancesMap.clear();
        textureMap.clear();
        textureIndexesHashesMeshList.clear();
    }

    /**
     * Zeroes the per-kind counts and slot counters; the name arrays themselves are left in place.
     */
    private static void reset() {
        numOfVertexCoordinatesBuffers = 0;
        numOfIndexBuffers = 0;
        numOfNormalBuffers = 0;
        numOfColorBuffers = 0;
        numOfFirstTextureCoordinatesBuffers = 0;
        numOfSecondTextureCoordinatesBuffers = 0;

        vertexCoordinatesBufferIndexCounter = 0;
        indexesBufferIndexCounter = 0;
        normalsBufferIndexCounter = 0;
        colorsBufferIndexCounter = 0;
        firstTextureCoordinatesBufferIndexCounter = 0;
        secondTextureCoordinatesBufferIndexCounter = 0;

    }

}
