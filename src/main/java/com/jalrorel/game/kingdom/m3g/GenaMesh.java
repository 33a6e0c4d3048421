/*
 * Turns a scene-graph leaf into something drawable: it keeps a MeshData, an Appearance and a
 * cached world matrix, and files itself in GlDataManager's lists of meshes grouped by
 * texture-indexes hash and ordered by layer. A calculate pass rebuilds renderTransform from the
 * parent's absolute transform, either with float arrays or by reading back the GL modelview
 * matrix. render then calls applyAppearance before draw, which loads that cached matrix. Drawing
 * uses vertex buffer objects when GlRenderer.gl11Supported is set and client-side FloatBuffers
 * otherwise.
 */
package com.jalrorel.game.kingdom.m3g;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.data.gl.Appearance;
import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.MeshData;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaMesh extends GenaNode implements Comparable {
	  
	protected MeshData meshData;
	/**
	 * When false the node is inert: it is never listed, its matrix is never rebuilt and it never
	 * draws.
	 */
	protected boolean realMesh;
	/**
	 * Starts as identity and is refreshed only while rendering is enabled; draw loads it directly
	 * as the current matrix.
	 */
	protected float[] renderTransform;//Contains the relative world position matrix
	/**
	 * Static scratch shared by every mesh for the local composite transform, so calculate calls
	 * must not overlap.
	 */
	private static float[] temp1F16 = new float[16];
	protected Appearance appearance;
	/**
	 * Key into GlDataManager.textureIndexesHashesMeshList; removal looks up the list under the
	 * current value, so it must not change while the mesh is listed.
	 */
	protected int textureIndexesHash;
	protected int layer;
    
    /**
     * These static fields are shared by every mesh and only hold values from the last render call.
     */
    // GL11
    protected static boolean textureCoordinatesAvailable;
    protected static FloatBuffer texture1;
    protected static FloatBuffer texture2;
    
    protected static boolean colorsCoordinateAvailable;
    protected static FloatBuffer colors;
    
    protected static int index;
	
	public GenaMesh(boolean realMesh) {
		super();		
		this.realMesh = realMesh;
		renderTransform = new float[16];
        MatrixUtils.setIndentity(renderTransform);        
        meshData = null;
        appearance = null;
        textureIndexesHash = 0;
        layer = 0;	
	}
	
	   public MeshData getMeshData() {
	        return meshData;
	    }
	   
	public void setMeshData(MeshData meshData) {
		this.meshData = meshData;
	}
	
	/**
	 * The appearance must be non-null because its hash is read at once; set it before
	 * addObject3DToMeshList, or the mesh is filed under the old hash.
	 */
	public void setAppearance(Appearance appearance) {
	    this.appearance = appearance;
	    setTextureIndexesHash(appearance.getTextureIndexesHash());
	}
	
	public Appearance getAppearance() {
        return appearance;
    }
	
	public int getTextureIndexesHash() {
        return textureIndexesHash;
    }
	
	public void setTextureIndexesHash(int textureIndexesHash) {
        this.textureIndexesHash = textureIndexesHash;
    }
	
	public void setLayer(int layer) {
	    this.layer = layer;
	}
	
	public int getLayer() {
        return layer;
    }
	
	@Override
	public void addObject3DToMeshList() {
		if (realMesh) {
			// Known hash: append only if absent and re-sort by layer, e.g. layers [2,5] plus a
			// layer-3 mesh become [2,3,5].
			if (GlDataManager.textureIndexesHashesMeshList.containsKey(textureIndexesHash)) {
				List<GenaMesh> tempList = GlDataManager.textureIndexesHashesMeshList.get(textureIndexesHash);
				if (!tempList.contains(this)) {
				    tempList.add(this);
				    Collections.sort(tempList);
				}
			} else {			    
			    // First mesh for this hash starts a new list with room for 60; a single element
			    // needs no sort.
			    List<GenaMesh> tempList = new ArrayList<GenaMesh>(60);
				tempList.add(this);
				GlDataManager.textureIndexesHashesMeshList.put(textureIndexesHash, tempList);
			}
		}
	}

	@Override
	public void removeObject3DFromMeshList() {
		if (realMesh) {
			// Relies on a list already being registered under the current hash by an earlier add.
			List<GenaMesh> tempList = GlDataManager.textureIndexesHashesMeshList.get(textureIndexesHash);
			if (tempList.contains(this)) {
				tempList.remove(this);
			}  
		}
	}
	
	@Override
	protected void calculate(float[] absoluteRenderTransform, boolean cacheChanged) {
		// While disabled, a cache change only sets renderTransChanged, so the matrix is rebuilt on
		// the first pass after re-enabling; setRenderingEnable also reports that flag to the
		// parent.
		if (renderingEnabled) {
			if (realMesh) {
    			if (renderTransChanged || cacheChanged) {
    				// The local composite transform combined with the parent's absolute matrix
    				// gives the world matrix; clearing the flag lets unchanged meshes skip this
    				// next pass.
    				getCompositeTransform(temp1F16);
    				MatrixUtils.multiplyMatrixes(temp1F16, absoluteRenderTransform, renderTransform);
    				renderTransChanged = false;
    			}
            }
		} else {
			if (cacheChanged) {
				renderTransChanged = true;				
            }
		}		
	}
	
	// GL11 
	@Override
    protected void calculate(GL11 gl, boolean cacheChanged) {
        if (renderingEnabled) {
            if (realMesh) {
                if (renderTransChanged || cacheChanged) {
                    // The composite transform is applied on top of whatever modelview the caller
                    // set up, read back into renderTransform, then popped so siblings still see
                    // the caller's matrix.
                    gl.glPushMatrix();
                    getCompositeTransform(gl);
                    gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, renderTransform, 0);
                    gl.glPopMatrix();
                    renderTransChanged = false;
                }
            }
        } else {
            if (cacheChanged) {
                renderTransChanged = true;             
            }
        }       
    }
	
	@Override
	public void render(GL10 gl) {
            // isRenderingEnabled also needs every ancestor enabled and is false for a mesh with no
            // parent, so a detached mesh never draws.
            if (this.isRenderingEnabled()) {
                if (realMesh) {
                    applyAppearance(gl);
                    draw(gl);
                }
            }
	}	
	
	protected void applyAppearance(GL10 gl) {
	    if (GlRenderer.gl11Supported) {
            GL11 gl11 = (GL11) gl;
	        appearance.setAppearance(gl, false, true);
	        // glTexCoordPointer applies to the client-active unit, so unit 0 is chosen first; with
	        // a buffer bound, the final 0 is a byte offset into that buffer.
	        gl11.glClientActiveTexture(GL11.GL_TEXTURE0);
            gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getFirstTextureCoordinatesBufferIndex());
            gl11.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0);
	    } else {
	        texture1 = meshData.getTextureCoords(1);
	        appearance.setAppearance(gl, false, true);
	        gl.glClientActiveTexture(GL10.GL_TEXTURE0);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture1);
	    }
	}
	
	protected void draw(GL10 gl) {
	    if (GlRenderer.gl11Supported) {
	        GL11 gl11 = (GL11) gl;
    		// Vertices and normals take three floats each; the element buffer stays bound so the
    		// last glDrawElements argument is an offset.
    		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getVertexCoordinatesBufferIndex());
            gl11.glVertexPointer(3, GL11.GL_FLOAT, 0, 0);
            gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getNormalsBufferIndex());
            gl11.glNormalPointer(GL11.GL_FLOAT, 0, 0);
            gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index = meshData.getIndexesBufferIndex());
		    // Replaces the current matrix outright, so calculate must have run since the last
		    // transform change.
		    gl.glLoadMatrixf(renderTransform, 0);
		    
			// Unsigned short indices limit a mesh to 65536 addressable vertices.
			gl11.glDrawElements(GL11.GL_TRIANGLES, meshData.getIndexesCount(), GL11.GL_UNSIGNED_SHORT, 0);
            
			// Unbinding returns GL to client-array mode so later draws that pass FloatBuffers are
			// not read as buffer offsets.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
	    } else {
	        FloatBuffer vertex = meshData.getPositions();
	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex);
			gl.glNormalPointer(GL10.GL_FLOAT, 0, meshData.getNormals());
			gl.glLoadMatrixf(renderTransform, 0);
			gl.glDrawElements(GL10.GL_TRIANGLES, meshData.getIndexesCount(), GL10.GL_UNSIGNED_SHORT, meshData.getIndexes());
	    }	    
	}

	@Override
    public int compareTo(Object o) {
        // Ascending by layer: layer 1 against layer 4 gives -3, so layer 1 sorts first. Comparing
        // with a non-GenaMesh throws ClassCastException.
        return this.layer-((GenaMesh)o).getLayer();
    }
	@Override
	public void animate(double time) {
		
	}
	@Override
	public GenaNode duplicate() {
		// The copy shares this mesh's MeshData and Appearance objects instead of cloning them and
		// is given no parent here.
		GenaMesh ret = new GenaMesh(realMesh);		
		ret.setMeshData(meshData);
		ret.setUserID(userID);
		ret.setTranslation3F(translation);
		ret.setOrientation(orientationMatrix);
		ret.setScale(scale[0], scale[1], scale[2]);
		if (appearance != null) {
		    ret.setAppearance(appearance);
		}
		ret.setTextureIndexesHash(textureIndexesHash);
		ret.setLayer(layer);
		return ret;
	}	
}
