/*
 * Acts as the scene-graph root: each frame it combines the active camera's matrix with the world's
 * own composite and passes the result to its children, either as float arrays or through the
 * OpenGL ES matrix stack. Work is skipped unless the camera moved, the world transform changed or
 * a child reported a change, and the combined matrix is cached between frames.
 */
package com.jalrorel.game.kingdom.m3g;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaWorld extends GenaGroup {
    private GenaCamera camera;
    private float[] genaWorldCompositeTransform = new float[16];
    /**
     * Combined camera and world matrix, kept between frames and reused when neither the camera nor
     * the world transform changed.
     */
    private float[] cameraWorldCompositeTransform = new float[16];   
    private boolean cameraMoved;
    private boolean comTransWasChanged;
    private boolean inWorldToRender = false;
    
    private static float[] temp1F16 = new float[16];
    
    /**
     * An active camera must be set before this runs, since the camera is used without a null
     * check.
     */
    public void calculate() {
        if (isRenderingEnabled() == false) {
            return;
        }
        cameraMoved = camera.calculateCamera(temp1F16);
        // Captured before getCompositeTransform clears comTransChanged; reading the field
        // afterwards would hide the world change from the children.
        comTransWasChanged = comTransChanged;
        if (cameraMoved || comTransWasChanged) {
            getCompositeTransform(genaWorldCompositeTransform);
            MatrixUtils.multiplyMatrixes(genaWorldCompositeTransform, temp1F16, cameraWorldCompositeTransform);
        }
        if (cameraMoved || comTransWasChanged || childComTrChanged) {
            for (int i=0; i<size; ++i) {
                // The second argument tells each child whether the matrix it receives differs from
                // the previous frame.
                getChild(i).calculate(cameraWorldCompositeTransform, (comTransWasChanged || cameraMoved));
            }
            childComTrChanged = false;
        }
    }    
    
    public void calculate(GL11 gl) {
        if (isRenderingEnabled() == false) {
            return;
        }
        cameraMoved = camera.calculateCamera(gl);
        comTransWasChanged = comTransChanged;
        if (cameraMoved || comTransWasChanged) {
            getCompositeTransform(gl);
            // The modelview now holds the camera result multiplied by the world composite; saving
            // it lets unchanged frames restore it with one load.
            gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, cameraWorldCompositeTransform, 0);
        } else {
            // Restores the cached matrix so the children still start from the combined camera and
            // world matrix.
            gl.glLoadMatrixf(cameraWorldCompositeTransform, 0);
        }
        if (cameraMoved || comTransWasChanged || childComTrChanged) {
            for (int i=0; i<size; ++i) {
                getChild(i).calculate(gl, (comTransWasChanged || cameraMoved));
            }
            childComTrChanged = false;
        }
    }    
    
    public void getCameraWorldCompositeTransform(float[] outCameraWorldCompositeTransform) {
        System.arraycopy(cameraWorldCompositeTransform, 0, outCameraWorldCompositeTransform, 0, 16);
    }
    
    public void setActiveCamera(GenaCamera cameraToSet) {
        camera = cameraToSet;
        camera.setParent(this);
    }
    
    public GenaCamera getActiveCamera() {
        return camera;
    }
    
    @Override
    public boolean isParentRenderingEnabled() {
        return true;    // World node can't be disabled
    }
    
    @Override
    protected void notifyParentAboutTrChanged() {
    }

    @Override
    protected boolean isInWorldToRender() {
        return inWorldToRender;
    }

    public void setIsInWorldToRender(boolean isInWorldToRender) {
        this.inWorldToRender = isInWorldToRender;
    }
    
    @Override
    public void setChildComTrChanged(boolean isChildComTrChanged) {
        // Stores the value as given, so passing false also clears the flag.
        childComTrChanged = isChildComTrChanged;
    }
}
