/*
 * Texture holds the GL filter and wrap settings for one bitmap file, plus its slot in a shared
 * static IntBuffer of GL texture names. loadTextures creates one name for each entry in
 * GlDataManager.textureMap, uploads each bitmap from LoadData with that texture's settings, and
 * stores the slot back into the Texture. putTexuture and prepareGLTexture later bind by that slot,
 * so loadTextures must run first.
 */
package com.jalrorel.game.kingdom.data.gl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;

import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	private int numInTexturesBuffer;
	private String bitmap;
	private int bitmapFomat;
	private int index;
	private int minifyingFilter;
	private int magnificationFilter;
	private int wrapS;
	private int wrapT;
	
	public static IntBuffer texturesBuffer;
	/**
	 * Number of names made by the last loadTextures call, so the next call deletes exactly that
	 * many.
	 */
	private static int numOfPreviousTextures = 0;
	
	/**
	 * When set, the next reload keeps the old names instead of deleting them, and then clears
	 * itself, so only one reload is affected.
	 */
	public static boolean bSkipDeleteTextures = false;
	
	public static void loadTextures(GL10 gl) throws IOException{
		if (texturesBuffer!=null && texturesBuffer.hasRemaining()){
			//need to delete previous textures
			if (bSkipDeleteTextures){
				bSkipDeleteTextures = false;
			}else{
				gl.glDeleteTextures(numOfPreviousTextures, texturesBuffer);
			}
		}
		numOfPreviousTextures = GlDataManager.textureMap.size();
		texturesBuffer = IntBuffer.allocate(numOfPreviousTextures);

		gl.glGenTextures(GlDataManager.textureMap.size(), texturesBuffer);
		int numInTexturesBuffer = 0;
		
		// Slots are handed out as 0, 1, 2 in the map's key iteration order; three entries get
		// slots 0, 1 and 2.
		for (Integer fileId : GlDataManager.textureMap.keySet()) {
			Texture curTexture = GlDataManager.textureMap.get(fileId);
			Bitmap bmp = LoadData.getBitmap(fileId); 
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texturesBuffer.get(numInTexturesBuffer));
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, 
            		GL10.GL_TEXTURE_MIN_FILTER, curTexture.getMinifyingFilter());  
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, 
            		GL10.GL_TEXTURE_MAG_FILTER, curTexture.getMagnificationFilter());
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, curTexture.getWrapS());
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, curTexture.getWrapT());
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);           
            // the bitmap of file 2 is kept while the main menu is shown
            if ( fileId != 2 || !(SceneProcessor.curLevel instanceof MainMenuScene)){
            	bmp.recycle();
            }
			curTexture.setNumInTexturesBuffer(numInTexturesBuffer);
			numInTexturesBuffer++;
		}
	}
	
	/**
	 * Re-uploads the file's bitmap into its existing texture at offset 0,0 with texSubImage2D, so
	 * the texture must already exist from loadTextures.
	 */
	public static void prepareGLTexture(GL10 gl, Integer fileId){
		
		int numInTexturesBuffer = GlDataManager.textureMap.get(fileId).getNumInTexturesBuffer();
		Bitmap bmp = LoadData.getBitmap(fileId);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texturesBuffer.get(numInTexturesBuffer));
        GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bmp);
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public int getIndex(){
		return index;
	}
	

	public int getNumInTexturesBuffer() {
		return numInTexturesBuffer;
	}

	public void setNumInTexturesBuffer(int numInTexturesBuffer) {
		this.numInTexturesBuffer = numInTexturesBuffer;
	}
	
	public void setBitmap(String bitmap){
		this.bitmap = bitmap;
	}
	
	public String getBitmap(){
		return bitmap;
	}
	
	public void setBitmapFomat(int bitmapFomat){
		this.bitmapFomat = bitmapFomat;
	}
	
	public int getBitmapFomat(){
		return bitmapFomat;
	}
	
	public void setMinifyingFilter(int minifyingFilter){
		this.minifyingFilter = minifyingFilter;
	}
	
	public int getMinifyingFilter(){
		return minifyingFilter;
	}
	
	public void setMagnificationFilter(int magnificationFilter){
		this.magnificationFilter = magnificationFilter;
	}
	
	public int getMagnificationFilter(){
		return magnificationFilter;
	}
	
	public void setWrapS(int wrapS){
		this.wrapS = wrapS;
	}
	
	public int getWrapS(){
		return wrapS;
	}
	
	public void setWrapT(int wrapT){
		this.wrapT = wrapT;
	}
	
	public int getWrapT(){
		return wrapT;
	}
	
	/**
	 * Binds this texture's GL name for drawing; the slot is set only by loadTextures.
	 */
	public void putTexuture(GL10 gl){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texturesBuffer.get(getNumInTexturesBuffer()));
	}
	
}
