/*
 * Turns a string into a textured, per-letter mesh placed in the scene. setText stores the string,
 * optionally wraps it with FontManager.parseText, and asks LetterMeshManager and GenaLetterMesh to
 * lay out the letters. generateBuffers then turns the arrays into native buffers, with every
 * vertex already multiplied by textAreaRenderTransform, so each transform change in calculate
 * rebuilds them. When GL11 is supported the same data goes into four buffer objects per textarea,
 * whose IDs sit in a static list that clear and reset walk.
 */
package com.jalrorel.game.kingdom.m3g;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.data.gl.LetterMeshManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

public class GenaTextarea extends GenaGroup
{
    /**
     * Slots in indexInGLBuffer for the vertex, normal, texture and index buffer names.
     */
    public static final int VERTEX_ID = 0;
    public static final int NORMAL_ID = 1;
    public static final int TEXTURES_ID = 2;
    public static final int INDEX_ID = 3;
    
    protected int textalign;
    protected float textwidth;
    protected float textheight;
    
    protected String text;
    
    protected float[] textAreaRenderTransform = new float[16];
    
    public short[] indexesArray;
    
    public float[] normalArray;
    
    public float[] texturesArray;
    
    public FloatBuffer vertexBuffer;
    /**
     * Result of FontManager.parseText, filled only while needParse is on.
     */
    public short[] parsed;
    
    public FloatBuffer normalBuffer;
    public FloatBuffer texturesBuffer;
    public ShortBuffer indexesBuffer;
    
    public float[] vertexArray;
    protected int app;
    
    protected boolean needParse = false;
    
    private int scroll;
    
    /**
     * Left, top, right, bottom around the origin, set from width and height in setText.
     */
    protected int rect[] = new int[4];
    public int[] indexInGLBuffer;
    
    /**
     * Every ID array handed to glGenBuffers so far, shared by all textareas; clear deletes them
     * together.
     */
    private static ArrayList<int[]> VBOBuffers = new ArrayList<int[]>();
    
    public void setTextalign(int textalign)
    {
        this.textalign = textalign;
    }
    
    public void setTextheight(float textheight)
    {
        // Heights above 35 make setText run FontManager.parseText on the next text change.
        this.needParse = textheight > 35;
        this.textheight = textheight;
    }
    
    public void setTextwidth(float textwidth)
    {
        this.textwidth = textwidth;
    }
    
    public int getScroll()
    {
        return scroll;
    }
    
    public void setScroll(int scroll)
    {
        // Changing the scroll redraws the letters and rebuilds the buffers straight away.
        this.scroll = scroll;
        
        GenaLetterMesh.drawWord(this);
        generateBuffers();
    }
    
    protected static float[] tempF16 = new float[16];
    /**
     * Set by generateBuffers under GL11 to show the buffer objects no longer match the data.
     */
    public boolean regenGL11Buffer = false;
    
    @Override
    protected void calculate(GL11 gl, boolean path)
    {
        if (this.isRenderingEnabled())
        {
            // Also reacts to a child's transform change, since the baked vertices depend on the
            // whole composite transform.
            if (path || this.renderTransChanged || this.childComTrChanged)
            {
                gl.glPushMatrix();
                getCompositeTransform(gl);
                // The matrix is read after the composite transform is applied and before the pop,
                // so the stack is left as it was.
                gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, textAreaRenderTransform, 0);
                this.childComTrChanged = false;
                this.renderTransChanged = false;
                gl.glPopMatrix();
                generateBuffers();
            }
        }
    }
    
    @Override
    protected void calculate(float[] parentTransform, boolean path)
    {
        if (this.isRenderingEnabled())
        {
            if (path || this.renderTransChanged || this.childComTrChanged)
            {
                getCompositeTransform(tempF16);
                
                MatrixUtils
                    .multiplyMatrixes(tempF16, parentTransform, textAreaRenderTransform);
                this.childComTrChanged = false;
                this.renderTransChanged = false;
                generateBuffers();
            }
        }
    }
    
    public void setText(String text, int app)
    {
        // Null-safe comparison: null against null counts as unchanged, so nothing is rebuilt.
        boolean changed = (text == null ? text == this.text
            : text.equals(this.text)) == false;
        // app is stored even when the text is unchanged.
        this.app = app;
        
        if (changed)
        {
            this.text = text;
            
            if (needParse)
            {
                // The cast comes before negation and division: width 201 and height 50 give {-100,
                // -25, 100, 25}.
                rect = new int[] { -(int)textwidth / 2, -(int)textheight / 2,
                    (int)textwidth / 2, (int)textheight / 2 };
                // A null text is parsed as an empty string of length 0.
                parsed = FontManager.parseText(text == null ? "" : text, 0,
                    text == null ? 0 : text.length(), (int)textwidth);
                scroll = 0;
            }
            
            LetterMeshManager.setText(this);
            
            // Buffers are rebuilt after drawWord so they come from the arrays it leaves.
            GenaLetterMesh.drawWord(this);
            generateBuffers();
            
        }
    }
    
    public String getText()
    {
        return text;
    }
    
    @Override
    public GenaNode duplicate()
    {
        // The text is not copied, so the duplicate has no geometry until setText is called on it.
        GenaTextarea textarea = new GenaTextarea();
        
        textarea.setUserID(userID);
        textarea.setTranslation3F(translation);
        textarea.setOrientation(orientationMatrix);
        textarea.setScale(scale[0], scale[1], scale[2]);
        textarea.setTextalign(textalign);
        textarea.setTextheight(textheight);
        textarea.setTextwidth(textwidth);
        
        return textarea;
    }
    
    public float getTextWidth()
    {
        return textwidth;
    }
    
    /**
     * Five letters give 90 vertex floats, 90 normal floats, 60 texture floats and 30 indexes.
     */
    public void createArrays(int textLength)
    {
        // setting vertex array (size is equal to 3 * 6 * textLength (for every
        // letter
        // six vertices are used to render it)
        vertexArray = new float[6 * 3 * textLength];
        
        // setting normal array (equal to vertex array)
        this.normalArray = new float[vertexArray.length];
        
        // setting texture array (size is equal to 2 * 6 * textLength (for every
        // letter
        // six vertices are used to render it)
        texturesArray = new float[6 * 2 * textLength];
        
        // setting indexes array
        indexesArray = new short[6 * textLength];
        // Indexes run 0, 1, 2 and so on, so each vertex is drawn once in array order.
        for (short i = 0; i < indexesArray.length; i++)
        {
            indexesArray[i] = i;
        }
        
        // fill normal array
        for (int i = 0; i < normalArray.length / 3; i++)
        {
            // Every normal is (0, 0, 1), facing +Z.
            normalArray[i * 3 + 0] = 0;
            normalArray[i * 3 + 1] = 0;
            normalArray[i * 3 + 2] = 1;
        }
        
    }
    
    public void generateBuffers()
    {
        // Before createArrays has run there is nothing to build, so the call does nothing.
        if (this.normalArray == null || this.texturesArray == null
            || indexesArray == null || this.vertexArray == null)
        {
            return;
        }
        else
        {
            if (GlRenderer.gl11Supported)
            {
                regenGL11Buffer = true;
            }
            
            // create normal direct buffer
            normalBuffer = null;
            normalBuffer = wrapDirect(normalArray);
            
            // create textures direct buffer
            texturesBuffer = null;
            texturesBuffer = wrapDirect(texturesArray);
            
            // create polygon buffer
            indexesBuffer = null;
            // Indexes are wrapped, not copied into a direct buffer.
            indexesBuffer = ShortBuffer.wrap(indexesArray);
            
            // Four bytes per float, in native order as GL reads client memory.
            ByteBuffer vbb = ByteBuffer.allocateDirect(vertexArray.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            
            // fill vertex buffer with transformed vertices
            for (int i = 0; i < vertexArray.length / 3; i++)
            {
                // Each vertex is extended with w = 1 so translation applies, transformed, and only
                // x, y, z are written.
                float[] vertex = new float[4];
                System.arraycopy(vertexArray, i * 3, vertex, 0, 3);
                vertex[3] = 1;
                
                MatrixUtils.multiplyMatrixesOnVecSafe(vertex,
                    textAreaRenderTransform, vertex);
                
                vertexBuffer.put(vertex, 0, 3);
            }
            
            // Rewound so readers start at the first vertex.
            vertexBuffer.position(0);
        }
        
    }
    
    /**
     * Copies data into a direct native-order buffer and rewinds it to position 0.
     */
    private final static FloatBuffer wrapDirect(float[] data)
    {
        ByteBuffer vbb = ByteBuffer.allocateDirect(data.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = vbb.asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        
        return buffer;
    }
    
    public void regenGL11Buffers(GL11 gl11)
    {
        // ArrayList.contains compares arrays by identity, so this holds only if this textarea's
        // own array is still registered; after clear it is not, and a fresh array is made instead
        // of deleting the same names twice.
        if (indexInGLBuffer != null
            && VBOBuffers.contains(indexInGLBuffer))
        {
            gl11.glDeleteBuffers(4, indexInGLBuffer, 0);
        }
        else
        {
            indexInGLBuffer = new int[4];
        }
        
        // Needs generateBuffers to have run first, as every buffer below is read.
        gl11.glGenBuffers(4, indexInGLBuffer, 0);
        
        if (!VBOBuffers.contains(indexInGLBuffer))
        {
            VBOBuffers.add(indexInGLBuffer);
        }
        
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, indexInGLBuffer[VERTEX_ID]);
        // Sizes are in bytes: floats take 4, the short indexes 2.
        gl11.glBufferData(GL11.GL_ARRAY_BUFFER, vertexBuffer.capacity() * 4,
            vertexBuffer, GL11.GL_STATIC_DRAW);
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, indexInGLBuffer[NORMAL_ID]);
        gl11.glBufferData(GL11.GL_ARRAY_BUFFER, normalBuffer.capacity() * 4,
            normalBuffer, GL11.GL_STATIC_DRAW);
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, indexInGLBuffer[TEXTURES_ID]);
        gl11.glBufferData(GL11.GL_ARRAY_BUFFER, texturesBuffer.capacity() * 4,
            texturesBuffer, GL11.GL_STATIC_DRAW);
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

        gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexInGLBuffer[INDEX_ID]);
        gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER,
            indexesBuffer.capacity() * 2, indexesBuffer, GL11.GL_STATIC_DRAW);
        gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);

        regenGL11Buffer = false;
    }
    
    public static void clear(GL11 gl11)
    {
        // After this loop, registered IDs are deleted, and the list empties so later regenerations
        // start fresh.
        for (int[] VBOBuffer : VBOBuffers)
        {
            if (VBOBuffer != null)
            {
                gl11.glDeleteBuffers(4, VBOBuffer, 0);
            }
        }
        VBOBuffers.clear();
    }
    
    public static void reset(GL11 gl11)
    {
        // Uploads buffer objects again for every textarea LetterMeshManager reports.
        for (GenaTextarea genaTextarea : LetterMeshManager.getWords())
        {
            genaTextarea.regenGL11Buffers(gl11);
        }
    }
}
