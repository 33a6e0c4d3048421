/*
 * Keeps a four-corner hit area in the scene graph. Corners are set in local 2D coordinates, and
 * each calculate pass carries them through the node's composite transform and the parent transform
 * (or the GL modelview) into afterCalculation. contains then tests a point against those stored
 * corners, so calculate must run after a transform change before hit tests match it. The node
 * draws and animates nothing; it only joins or leaves RectanglesManager.rectangles.
 */
package com.jalrorel.game.kingdom.m3g;

import com.jalrorel.game.kingdom.data.gl.RectanglesManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaRectangle extends GenaNode
{
    /**
     * Scratch arrays shared by every instance; their contents matter only within one call.
     */
    private static float[] temp1F16 = new float[16];
    private static float[] temp2F4 = new float[4];
    
    /**
     * Corner 0 is A, 1 is B, 2 is C, 3 is D: A–B and C–D are opposite edges running the same way,
     * A–C and B–D the other pair.
     */
    private static float[] AB = new float[2];
    private static float[] CD = new float[2];
    private static float[] AC = new float[2];
    private static float[] BD = new float[2];
    
    private static float[] AE = new float[2];
    private static float[] CE = new float[2];
    private static float[] BE = new float[2];
    
    private float[][] vertexArray;
    
    /**
     * Transformed corners from the last calculate pass; contains reads only these.
     */
    private float[][] afterCalculation;
    
    private float[] renderTransform;
    
    private int pathId;
    
    public GenaRectangle()
    {
        vertexArray = new float[4][2];
        
        afterCalculation = new float[4][2];
        renderTransform = new float[16];
    }
    
    /**
     * Copies the first two entries of pos into corner order (0 to 3); pos itself is not kept.
     */
    public void setVertex(int order, float[] pos)
    {
        System.arraycopy(pos, 0, vertexArray[order], 0, 2);
    }
    
    /**
     * IDs 5, 20 and 100 on the node, parent and grandparent give 125; a missing ancestor adds
     * nothing.
     */
    private void setPathId()
    {
        this.pathId = userID;
        
        if (parent != null)
        {
            this.pathId += parent.getUserID();
            
            if (parent.getParent() != null)
            {
                this.pathId += parent.getParent().getUserID();
            }
        }
    }
    
    public int getPathId()
    {
        return pathId;
    }
    
    @Override
    public void addObject3DToMeshList()
    {
        // The path ID is computed on insertion, so it reflects the parents at that moment.
        setPathId();
        // this path is kept at the front of the rectangle list
        if (pathId == 3003000)
        {
            RectanglesManager.rectangles.add(0, this);
        }
        else
        {
            RectanglesManager.rectangles.add(this);
        }
    }
    
    @Override
    public void removeObject3DFromMeshList()
    {
        RectanglesManager.rectangles.remove(this);
    }
    
    @Override
    protected void render(GL10 gl)
    {
        
    }
    
    @Override
    public void animate(double deltaTime)
    {
        
    }
    
    /**
     * Inside means on opposite sides of A–B and C–D, and also of A–C and B–D, each pair checked by
     * an XOR. With A(0,0), B(1,0), C(0,1), D(1,1) and point (0.5,0.5): A–B false, C–D true, A–C
     * true, B–D false, so both XORs hold. A zero cross product reads as false, so a point on A–B
     * counts as inside and one on C–D does not.
     */
    public boolean contains(float x, float y)
    {
        boolean contains = false;
        
        if (isRenderingEnabled())
        {
            AB[0] = afterCalculation[1][0] - afterCalculation[0][0];
            AB[1] = afterCalculation[1][1] - afterCalculation[0][1];
            
            CD[0] = afterCalculation[3][0] - afterCalculation[2][0];
            CD[1] = afterCalculation[3][1] - afterCalculation[2][1];
            
            AC[0] = afterCalculation[2][0] - afterCalculation[0][0];
            AC[1] = afterCalculation[2][1] - afterCalculation[0][1];
            
            BD[0] = afterCalculation[3][0] - afterCalculation[1][0];
            BD[1] = afterCalculation[3][1] - afterCalculation[1][1];
            
            AE[0] = x - afterCalculation[0][0];
            AE[1] = y - afterCalculation[0][1];
            
            CE[0] = x - afterCalculation[2][0];
            CE[1] = y - afterCalculation[2][1];
            
            BE[0] = x - afterCalculation[1][0];
            BE[1] = y - afterCalculation[1][1];
            
            contains = rightTurn(AB, AE) ^ rightTurn(CD, CE) && rightTurn(
                AC, AE) ^ rightTurn(BD, BE);
        }
        
        return contains;
    }
    
    @Override
    protected void calculate(float[] parentTransform, boolean path)
    {
        if (this.isRenderingEnabled())
        {
            if (renderTransChanged || path)
            {
                getCompositeTransform(temp1F16);
                
                MatrixUtils.multiplyMatrixes(temp1F16, parentTransform,
                    renderTransform);
                
                for (int i = 0; i < 4; i++)
                {
                    // Each corner becomes (x, y, 0, 1) so the translation applies; the resulting z
                    // is dropped.
                    temp2F4[0] = vertexArray[i][0];
                    temp2F4[1] = vertexArray[i][1];
                    temp2F4[2] = 0;
                    temp2F4[3] = 1;
                    
                    MatrixUtils.multiplyMatrixesOnVecSafe(temp2F4,
                        renderTransform, temp2F4);
                    
                    afterCalculation[i][0] = temp2F4[0];
                    afterCalculation[i][1] = temp2F4[1];
                }
                
                renderTransChanged = false;
            }
        }
        else
        {
            // While disabled the corners are not refreshed, so a forced pass is remembered and
            // redone once the node is enabled.
            if (path)
            {
                renderTransChanged = true;
            }
        }
    }
    
    @Override
    protected void calculate(GL11 gl11, boolean path)
    {
        if (this.isRenderingEnabled())
        {
            if (renderTransChanged || path)
            {
                // The composite transform goes on the GL stack only to read back the modelview;
                // the pop restores the stack for later nodes.
                gl11.glPushMatrix();
                getCompositeTransform(gl11);
                gl11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, renderTransform, 0);
                gl11.glPopMatrix();
                
                for (int i = 0; i < 4; i++)
                {
                    temp2F4[0] = vertexArray[i][0];
                    temp2F4[1] = vertexArray[i][1];
                    temp2F4[2] = 0;
                    temp2F4[3] = 1;
                    
                    MatrixUtils.multiplyMatrixesOnVecSafe(temp2F4,
                        renderTransform, temp2F4);
                    
                    afterCalculation[i][0] = temp2F4[0];
                    afterCalculation[i][1] = temp2F4[1];
                }
                
                renderTransChanged = false;
            }
        }
        else
        {
            if (path)
            {
                renderTransChanged = true;
            }
        }
    }
    
    /**
     * Sign of the 2D cross product of edge and point vector.
     */
    private boolean rightTurn(float[] AB, float[] AE)
    {
        return AB[1] * AE[0] - AB[0] * AE[1] > 0;
    }
    
    @Override
    public GenaNode duplicate()
    {
        // The copy gets corners and userID only, not transform, parent or path ID.
        GenaRectangle rect = new GenaRectangle();
        
        for (int i = 0; i < 4; i++)
        {
            rect.setVertex(i, vertexArray[i]);
        }
        
        rect.setUserID(userID);
        
        return rect;
    }
    
}
