/*
 * Wraps one 16-float matrix with in-place operations from MatrixUtils. Each operation builds its
 * factor in a static scratch matrix shared by every instance and then multiplies into mainArray,
 * so calls on different transforms must not interleave. Scale sits on entries 0, 5 and 10 and
 * translation on 12, 13 and 14, the OpenGL column-major layout.
 */
package com.jalrorel.game.kingdom.m3g;

public class GenaTransform
{
    /**
     * Scratch factor matrix; its contents matter only within one call.
     */
    private static float[] temp1F16 = new float[16];
    
    private float[] mainArray;
    
    public GenaTransform()
    {
        mainArray = new float[16];
        MatrixUtils.setIndentity(mainArray);
    }
    
    /**
     * Copies the source's values; later changes to either side do not affect the other.
     */
    public GenaTransform(GenaTransform source)
    {
        mainArray = new float[16];
        source.get(mainArray);
    }
    
    /**
     * Copies all 16 values into matrix, which must hold at least 16.
     */
    public void get(float[] matrix)
    {
        System.arraycopy(mainArray, 0, matrix, 0, 16);
    }
    
    public float get(int i)
    {
        return mainArray[i];
    }
    
    public void set(int i, float val)
    {
        mainArray[i] = val;
    }
    
    public void setIdentity()
    {
        MatrixUtils.setIndentity(mainArray);
    }
    
    public void set(float[] matrix)
    {
        System.arraycopy(matrix, 0, mainArray, 0, 16);
    }
    
    public void set(GenaTransform transform)
    {
        // Copies the values from transform, the same as setTransform.
        transform.get(mainArray);
    }
    
    public void setTransform(GenaTransform trans)
    {
        trans.get(mainArray);
        
    }
    
    public void postMultiply(GenaTransform trans)
    {
        trans.get(temp1F16);
        
        // mainArray is both input and output, relying on the Safe multiply.
        MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
    }
    
    public void postScale(float f, float g, float h)
    {
        MatrixUtils.setIndentity(temp1F16);
        
        temp1F16[0] = f;
        temp1F16[5] = g;
        // Identity with the three factors on the diagonal.
        temp1F16[10] = h;
        
        MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
    }
    
    public void postTranslate(float f, float g, float h)
    {
        MatrixUtils.setIndentity(temp1F16);
        
        temp1F16[12] = f;
        temp1F16[13] = g;
        // Identity with the offset in the last column.
        temp1F16[14] = h;
        
        MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
    }
    
    public void setByRotate(float angle, float x, float y, float z)
    {
        MatrixUtils.createOrientationMatrix(angle, x, y, z, mainArray);
    }
    
    public void setByRotateByEulerAngles(float xAngle, float yAngle, float zAngle)
    {
        MatrixUtils.createOrientationMatrixByEulerAngles(xAngle, yAngle, zAngle, mainArray);
    }
    
    public void postRotate(float angle, float x, float y, float z)
    {
        MatrixUtils.createOrientationMatrix(angle, x, y, z, temp1F16);
        
        // The rotation is the first operand here, while postScale and postTranslate put mainArray
        // first.
        MatrixUtils.multiplyMatrixesSafe(temp1F16, mainArray, mainArray);
    }
    
    public void preRotate(float angle, float x, float y, float z)
    {
        MatrixUtils.createOrientationMatrix(angle, x, y, z, temp1F16);
        
        MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
    }
    
    public void postRotate4F(float[] angle4F)
    {
        // Element 0 is the angle, 1 to 3 the axis.
        postRotate(angle4F[0], angle4F[1], angle4F[2], angle4F[3]);
    }
    
    public void postRotateByEulerAngles(float xAngle, float yAngle, float zAngle) {
        MatrixUtils.createOrientationMatrixByEulerAngles(xAngle, yAngle, zAngle, temp1F16);
        MatrixUtils.multiplyMatrixesSafe(temp1F16, mainArray, mainArray);
    }
    
    public void preRotateByEulerAngles(float xAngle, float yAngle, float zAngle) {
        MatrixUtils.createOrientationMatrixByEulerAngles(xAngle, yAngle, zAngle, temp1F16);
        MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
    }
    
    public void transform(float[] vector)
    {
        // Multiplies the vector in place.
        MatrixUtils.multiplyMatrixesOnVecSafe(vector, mainArray, vector);
    }
    
    public void invert()
    {
        MatrixUtils.invertSafe(mainArray, mainArray);
    }
    
}
