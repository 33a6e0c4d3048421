/*
 * Camera node that turns its own translation and orientation into a view transform. When
 * comTransChanged is set, it moves its parent by the negated camera position and inverts the
 * orientation, either writing the result into a float matrix or loading it straight into GL.
 * Scale, animation, rendering and mesh-list hooks do nothing, and scale always reads as 1.
 * duplicate returns null, so GenaGroup.duplicate leaves cameras out of copied groups.
 */
package com.jalrorel.game.kingdom.m3g;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaCamera extends GenaNode {

    /**
     * Static scratch buffers shared by every camera: 16 floats for the orientation matrix, 3 for
     * the translation, and one transform used for inversion.
     */
    private static float[] genaCameraTemp1 = new float[16];
    private static float[] genaCameraTemp2 = new float[3];
    private static GenaTransform genaCameraTemp3 = new GenaTransform();

    @Override
    public GenaNode duplicate() {
        return null;
    }

    /**
     * Returns true only when comTransChanged was set; it then writes the inverted orientation into
     * outCameraCompTranform and clears the flag. Otherwise the output array is left untouched and
     * false is returned. A parent node is required.
     */
    protected boolean calculateCamera(float[] outCameraCompTranform) {

        boolean result = false;

        if (comTransChanged) {
            this.getTranslation(genaCameraTemp2);
            this.getOrientationMatrix(genaCameraTemp1);

            // мир сдвигается в сторону, противоположную камере
            this.parent.setTranslation(-genaCameraTemp2[0], -genaCameraTemp2[1], -genaCameraTemp2[2]);

            genaCameraTemp3.set(genaCameraTemp1);
            genaCameraTemp3.invert();
            genaCameraTemp3.get(outCameraCompTranform);

            comTransChanged = false;
            result = true;
        }
        return result;
    }

    /**
     * GL11 variant: inverts the orientation in place with MatrixUtils.invertSafe and loads it as
     * the current GL matrix instead of returning it.
     */
    protected boolean calculateCamera(GL11 gl) {

        boolean result = false;

        if (comTransChanged) {

            this.getTranslation(genaCameraTemp2);
            this.getOrientationMatrix(genaCameraTemp1);
            this.parent.setTranslation(-genaCameraTemp2[0], -genaCameraTemp2[1], -genaCameraTemp2[2]);

            MatrixUtils.invertSafe(genaCameraTemp1, genaCameraTemp1);
            gl.glLoadMatrixf(genaCameraTemp1, 0);


            comTransChanged = false;
            result = true;
        }
        return result;
    }

    @Override
    protected void render(GL10 gl) {
    }

    @Override
    protected void calculate(float[] parentCompTrans, boolean isParentChanged) {
    }

    @Override
    protected void calculate(GL11 gl, boolean isParentChanged) {
    }

    @Override
    public void addObject3DToMeshList() {
    }

    @Override
    public void removeObject3DFromMeshList() {
    }

    @Override
    public void animate(double deltaTime) {
    }

    @Override
    public void scale(float scaleX, float scaleY, float scaleZ) {
    }

    @Override
    public void setScale(float sx, float sy, float sz) {
    }

    @Override
    public void getScale(float[] outScale) {
        // Cameras report unit scale because scale and setScale ignore their arguments.
        outScale[0] = 1;
        outScale[1] = 1;
        outScale[2] = 1;
    }
}
