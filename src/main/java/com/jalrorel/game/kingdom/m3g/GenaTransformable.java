/*
 * Holds a node's local scale, translation and orientation and folds them into one cached 4x4
 * composite matrix, either in software or through the OpenGL ES matrix stack. Every setter,
 * accumulator and rotation goes through setComTransChanged, which raises the dirty flag and calls
 * the abstract parent hook once for each period the cache is stale. Whichever
 * getCompositeTransform variant runs next rebuilds the cache and clears the flag; while the flag
 * stays clear, both variants reuse the stored matrix. The separate transform matrix is only stored
 * and returned, and takes no part in the composite.
 */
package com.jalrorel.game.kingdom.m3g;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public abstract class GenaTransformable {
    protected float scale[];
    protected float translation[];
    protected float orientationMatrix[];
    /**
     * Result of the last composite build, valid only while comTransChanged is false.
     */
    protected float compositeTransform[];  
    
    /**
     * Dirty flag shared by both getCompositeTransform variants; whichever runs first after a
     * change clears it, so the other then reuses the cache.
     */
    protected boolean comTransChanged = false;
    private float[]  transform;
    /**
     * Set on each clean-to-dirty transition but never cleared in this class, so it starts true and
     * is left for subclasses to reset.
     */
    protected boolean renderTransChanged = true;
    
    /**
     * Scratch matrices shared by all instances and overwritten on each use, so calls that use them
     * must not interleave across threads.
     */
    private static float temp1F16[] = new float[16];
    private static float temp2F16[] = new float[16];
    
    public GenaTransformable() {
        // Scale defaults to 1 on every axis and translation to zero, so a new node's composite is
        // the identity.
        scale = new float[3];
        for (int i=0; i<3; ++i) {
            scale[i] = 1; 
        }
        translation = new float[3];
        orientationMatrix = new float[16];
        MatrixUtils.setIndentity(orientationMatrix);
        transform = new float[16];
        MatrixUtils.setIndentity(transform);
        compositeTransform = new float[16];
        MatrixUtils.setIndentity(compositeTransform);
    }
    
    public void setTransform(float[] position) {
        System.arraycopy(position, 0, transform, 0, 16);
        setComTransChanged();
    }
    
    public void setTransform(GenaTransform position) {
        position.get(transform);
        setComTransChanged();
    }
    
    /**
     * Software path: puts the offset in elements 12 to 14, the column-major translation slot
     * OpenGL uses, combines that matrix with the orientation, then applies scale only when some
     * axis differs from 1. For scale (2,1,1), temp2F16 becomes diag(2,1,1,1) and is combined with
     * the partial result, whose array is both an input and the output of that call.
     */
    protected void getCompositeTransform(float[] resultMatrix) {
        if (!comTransChanged) {
            System.arraycopy(compositeTransform, 0, resultMatrix, 0, 16);
        } else {
            GenaOurMath.setIndentity(temp1F16);
            temp1F16[12] = translation[0];
            temp1F16[13] = translation[1];
            temp1F16[14] = translation[2];
            MatrixUtils.multiplyMatrixes(orientationMatrix, temp1F16, compositeTransform);
            if (!((scale[0] == 1) && (scale[1] == 1) && (scale[2] == 1))) {
                GenaOurMath.setIndentity(temp2F16);
                temp2F16[0] = scale[0];
                temp2F16[5] = scale[1];
                temp2F16[10] = scale[2];
                MatrixUtils.multiplyMatrixesSafe(temp2F16, compositeTransform, compositeTransform);
            }
            System.arraycopy(compositeTransform, 0, resultMatrix, 0, 16);
            comTransChanged = false;
        }
    }
    
    /**
     * GL path: builds translate, then orientation, then scale on a pushed identity matrix, reads
     * it back as the modelview matrix and pops so the caller's matrix is untouched; the readback
     * matches only when the current matrix mode is modelview. The cached composite is then
     * multiplied onto the current matrix in every case, so it ends as the parent matrix times the
     * local one.
     */
    protected void getCompositeTransform(GL11 gl) { 
        if (comTransChanged) { 
            gl.glPushMatrix();
            gl.glLoadIdentity();
             
            gl.glTranslatef(translation[0], translation[1], translation[2]);
            gl.glMultMatrixf(orientationMatrix, 0);
            if( (scale[0] != 1) || (scale[1] != 1) || (scale[2] != 1) ) {
                gl.glScalef(scale[0], scale[1], scale[2]);
            }
            
            gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, compositeTransform, 0);            
            gl.glPopMatrix();
            comTransChanged = false;            
        } 
        
        gl.glMultMatrixf(compositeTransform, 0);        
    }
    
    public void getTransform(float[] result) {
        System.arraycopy(transform, 0, result, 0, 16);
    }

    public void getTransform(GenaTransform result) {
        result.set(transform);
    }    
    
    public void setScale(float x, float y, float z) {
        scale[0] = x;
        scale[1] = y;
        scale[2] = z;
        setComTransChanged();
    }
    
    public void setScale3F(float[] scaleVector) {
        System.arraycopy(scaleVector, 0, scale, 0, 3);
        setComTransChanged();
    }
    
    public void getScale(float[] result) {
        System.arraycopy(scale, 0, result, 0, 3);
    }
    
    public void setTranslation(float x, float y, float z) {
        translation[0] = x;
        translation[1] = y;
        translation[2] = z;
        setComTransChanged();
    }
    
    /**
     * Leaves z unchanged.
     */
    public void setTranslation(float x, float y) {
        translation[0] = x;
        translation[1] = y;
        setComTransChanged();
    }
    
    public void setTranslationY(float y) {        
        translation[1] = y;
        setComTransChanged();
    }
    
    public void setTranslationZ(float z) {        
        translation[2] = z;
        setComTransChanged();
    }

    public void setTranslation3F(float[] translationVector) {
        System.arraycopy(translationVector, 0, translation, 0, 3);
        setComTransChanged();
    }

    public void getTranslation(float[] result) {
        System.arraycopy(translation, 0, result, 0, 3);
    }
    
    /**
     * Multiplies rather than replaces, so a zero factor cannot later be undone through this
     * method.
     */
    public void scale(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
        setComTransChanged();
    }
        
    public void setOrientation(float[] matrix) {
        System.arraycopy(matrix, 0, orientationMatrix, 0,16);
        setComTransChanged();
    }
    
    public void setOrientation(GenaTransform matrix) {
        matrix.get(orientationMatrix);
        setComTransChanged();
    }
    
    /**
     * A zero axis has no direction, so it yields identity instead of being passed to the rotation
     * builder.
     */
    public void setOrientation(float angleDegree, float ax, float ay, float az) {
        if ((ax == 0) && (ay == 0) && (az == 0)) {
            MatrixUtils.setIndentity(orientationMatrix);
        } else {
            MatrixUtils.createOrientationMatrix(angleDegree, ax, ay, az, orientationMatrix);
        }
        setComTransChanged();
    }
    
    /**
     * Expects the angle in degrees first, then the axis x, y and z.
     */
    public void setOrientation4F(float orientation[]) {
        setOrientation(orientation[0], orientation[1], orientation[2], orientation[3]);
    }

    public void getOrientationMatrix(float[] resultMatrix) {
        System.arraycopy(orientationMatrix, 0, resultMatrix, 0, 16);
    }    
    
    public void getOrientation(float[] result4F) {
        MatrixUtils.getOrientation(orientationMatrix , result4F);
    }

    public void getOrientation(GenaTransform result) {
        result.set(orientationMatrix);
    }
    
    /**
     * A zero axis returns early without marking the transform dirty; otherwise the new rotation is
     * the left operand, placed in front of the existing orientation.
     */
    public void postRotate(float angleDegree, float ax, float ay, float az) {
        if ((ax == 0) && (ay == 0) && (az == 0)) {
            return;
        }
        MatrixUtils.createOrientationMatrix(angleDegree, ax, ay, az, temp1F16);
        MatrixUtils.multiplyMatrixesSafe(temp1F16, orientationMatrix, orientationMatrix);
        setComTransChanged();
    }
    
    /**
     * Same as postRotate except the new rotation is the right operand.
     */
    public void preRotate(float angleDegree, float ax, float ay, float az) {
        if ((ax == 0) && (ay == 0) && (az == 0)) {
            return;
        }
        MatrixUtils.createOrientationMatrix(angleDegree, ax, ay, az, temp1F16);
        MatrixUtils.multiplyMatrixesSafe(orientationMatrix,temp1F16,orientationMatrix);
        setComTransChanged();
    }
    
    /**
     * Uses a caller-supplied 16-element matrix as the right operand, with no zero-axis check.
     */
    public void preRotate(float[] matrix) {
        MatrixUtils.multiplyMatrixesSafe(orientationMatrix, matrix, orientationMatrix);
        setComTransChanged();
    }
    
    public void translate(float x, float y, float z) {
        translation[0] += x;
        translation[1] += y;
        translation[2] += z;
        setComTransChanged();
    }
    
    public void translate(float x, float y) {
        translation[0] += x;
        translation[1] += y;
        setComTransChanged();
    }
    
    /**
     * Notifies only on the clean-to-dirty transition, so ten setter calls before the next
     * composite build cause one parent notification.
     */
    private void setComTransChanged() {
        if (!comTransChanged) {
            comTransChanged = true;
            renderTransChanged = true;
            notifyParentAboutTrChanged();
        }
    }
    
    protected abstract void notifyParentAboutTrChanged();   
}
