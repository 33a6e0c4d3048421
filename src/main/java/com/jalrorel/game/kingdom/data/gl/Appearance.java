/*
 * Wraps a set of OpenGL ES 1.x render settings (material colors, blending, culling, depth test,
 * lighting and textures) and applies them to a GL10 context. It keeps a copy of the last applied
 * GL state in static fields, so a GL call is made only when a value differs from that copy.
 * Callers configure an instance through its setters and then call setAppearance, which returns at
 * once when this instance's index is the last one applied. Otherwise it pushes the blending color
 * and factors, then the first texture unit's binding and environment mode. The static
 * setBlendingColor and setBlendingFactors change the shared state directly and clear currentIndex,
 * so the next setAppearance applies again. reset puts the cache back to its starting values, and
 * the static initializer runs it once when the class loads.
 */
package com.jalrorel.game.kingdom.data.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Appearance {
	/**
	 * Static mirror of GL state shared by every instance; each setCurrent method compares against
	 * these before calling GL and updates them afterwards.
	 */
	public static boolean currentCulling, currentVertexColor, currentUseLighting, currentBlending, currentDepthTest;
	/**
	 * currentIndex of -1 means no appearance is recorded as applied. The -1 blending factors match
	 * no GL enum, so the first comparison always issues glBlendFunc.
	 */
	public static int currentNumOfTextures, currentBlendingSrcFactor = -1, currentBlendingDstFactor = -1, currentIndex = -1;
	public static int[] currentTextureIndexes, currentTextureEnvironments;
	public static float[] currentMaterialAmbientColor, currentMaterialDiffuseColor, currentMaterialSpecularColor, currentMaterialEmissionColor, currentBlendingColor;
	public static float currentMaterialShininess;

	/**
	 * Puts the whole cache back to its starting values. Any GL state set before this call is then
	 * treated as unknown or default and is pushed again on the next change.
	 */
	public static void reset() {
		currentIndex = -1;
		currentCulling = false;
		currentVertexColor = false;
		currentUseLighting = false;
		currentNumOfTextures = 0;
		currentMaterialAmbientColor = new float[4];
		currentMaterialDiffuseColor = new float[4];
		currentMaterialSpecularColor = new float[4];
		currentMaterialEmissionColor = new float[4];
		// Shininess -1 makes the first setCurrentMaterialShininess call differ and send the value.
		currentMaterialShininess = -1;
		currentBlending = false;
		currentBlendingSrcFactor = -1;
		currentBlendingDstFactor = -1;
		currentBlendingColor = new float[4];
		// Two slots, one per texture unit (GL_TEXTURE0 and GL_TEXTURE1). -1 never equals a real
		// index, so the first texture comparison always binds.
		currentTextureIndexes = new int[2];
		currentTextureIndexes[0] = -1;
		currentTextureIndexes[1] = -1;
		currentTextureEnvironments = new int[2];
		currentTextureEnvironments[0] = -1;
		currentTextureEnvironments[1] = -1;
		currentDepthTest = true;
	}

	static {
		// Runs reset once when the class loads, so the cache arrays are non-null before any
		// comparison uses them.
		reset();
	}

	/**
	 * Identity compared with currentIndex in setAppearance, so two appearances sharing an index
	 * make the second one skip all GL updates.
	 */
	private int index;
	private int numOfTextures;
	private Texture[] textures;
	private int[] textureEnvironments;
	private boolean texturingEnabled, culling, depthTest, useLighting, blending, vertexColor;
	private float materialShininess;
	private float[] materialAmbientColor = new float[4];
	private float[] materialDiffuseColor = new float[4];
	private float[] materialSpecularColor = new float[4];
	private float[] materialEmissionColor = new float[4];
	/**
	 * Direct, native-order copies of the material colors, because glMaterialfv reads its values
	 * from a FloatBuffer.
	 */
	private FloatBuffer materialAmbientColorBuffer;
	private FloatBuffer materialDiffuseColorBuffer;
	private FloatBuffer materialSpecularColorBuffer;
	private FloatBuffer materialEmissionColorBuffer;
	private int blendingSrcFactor, blendingDstFactor;
	private float[] blendingColor;
	/**
	 * Static scratch values written by the particle-sprite texture path and shared by every
	 * instance.
	 */
	private static boolean needTexturing;
	private static int numOfAvailableTexturesToPut;

	/**
	 * Updates the cached blending color and glColor4f only when the new color differs. Only the
	 * first four elements are copied, so newColor needs at least four.
	 */
	public static void setBlendingColor(GL10 gl, float[] newColor) {
		if (!Arrays.equals(currentBlendingColor, newColor)) {
			System.arraycopy(newColor, 0, currentBlendingColor, 0, 4);
			gl.glColor4f(newColor[0], newColor[1], newColor[2], newColor[3]);
			// Clearing currentIndex is needed because GL state no longer matches the last applied
			// appearance; without it, setAppearance on that same appearance would skip restoring
			// its color.
			Appearance.currentIndex = -1;
		}
	}

	/**
	 * Same pattern as setBlendingColor: a call is issued only if either factor changed, and
	 * currentIndex is cleared to force the next setAppearance to re-apply.
	 */
	public static void setBlendingFactors(GL10 gl, int srcFactor, int dstFactor) {
		if (currentBlendingSrcFactor != srcFactor || currentBlendingDstFactor != dstFactor) {
			currentBlendingSrcFactor = srcFactor;
			currentBlendingDstFactor = dstFactor;
			gl.glBlendFunc(srcFactor, dstFactor);
			Appearance.currentIndex = -1;
		}
	}

	public Appearance() {
		// 16 bytes holds four floats (RGBA). Native byte order is needed for the GL driver to read
		// the floats correctly.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(16);
		byteBuffer.order(ByteOrder.nativeOrder());
		this.materialAmbientColorBuffer = byteBuffer.asFloatBuffer();
		byteBuffer = ByteBuffer.allocateDirect(16);
		byteBuffer.order(ByteOrder.nativeOrder());
		this.materialDiffuseColorBuffer = byteBuffer.asFloatBuffer();
		byteBuffer = ByteBuffer.allocateDirect(16);
		byteBuffer.order(ByteOrder.nativeOrder());
		this.materialSpecularColorBuffer = byteBuffer.asFloatBuffer();
		byteBuffer = ByteBuffer.allocateDirect(16);
		byteBuffer.order(ByteOrder.nativeOrder());
		this.materialEmissionColorBuffer = byteBuffer.asFloatBuffer();
		this.blendingColor = new float[4];
	}

	/**
	 * Builds a new array each call. With no textures it returns {-1}, which matches the unbound
	 * sentinel held in currentTextureIndexes.
	 */
	public int[] getTextureIndexes() {
		if (this.textures != null) {
			int[] indexes = new int[this.textures.length];

			for (int i = 0; i < this.textures.length; ++i) {
				indexes[i] = this.textures[i].getIndex();
			}

			return indexes;
		} else {
			return new int[]{-1};
		}
	}

	public int getTextureIndexesHash() {
		if (this.textures != null) {
			int hash = 0;
			for (int i = 0; i < this.textures.length; ++i) {
				// Packs indexes as decimal digits. For example, textures with indexes 3 and 7 give
				// 3*10+7 = 37, and with no textures the result is -1.
				hash = hash * 10 + this.textures[i].getIndex();
			}
			return hash;
		} else {
			return -1;
		}
	}

	public boolean isTexturingEnabled() {
		return this.texturingEnabled;
	}

	public void setTexturingEnabled(boolean texturingEnabled) {
		this.texturingEnabled = texturingEnabled;
	}

	public int getNumOfTextures() {
		return this.numOfTextures;
	}

	/**
	 * numOfTextures is taken from the array length, so passing null throws here.
	 */
	public void setTextures(Texture[] textures) {
		this.textures = textures;
		this.numOfTextures = textures.length;
	}

	public Texture[] getTextures() {
		return this.textures;
	}

	public int[] getTextureEnvironments() {
		return this.textureEnvironments;
	}

	public void setTextureEnvironments(int[] textureEnvironments) {
		this.textureEnvironments = textureEnvironments;
	}

	public void setCulling(boolean culling) {
		this.culling = culling;
	}

	public boolean isCulling() {
		return this.culling;
	}

	public void setDepthTest(boolean depthTest) {
		this.depthTest = depthTest;
	}

	public boolean isDepthTest() {
		return this.depthTest;
	}

	public void setVertexColor(boolean vertexColor) {
		this.vertexColor = vertexColor;
	}

	public boolean isVertexColor() {
		return this.vertexColor;
	}

	public void setMaterialAmbientColor(float[] color) {
		System.arraycopy(color, 0, this.materialAmbientColor, 0, this.materialAmbientColor.length);
		// Copies exactly four floats into the array, so a shorter color throws. The buffer is then
		// refilled from position 0 and rewound so glMaterialfv reads from the first element.
		this.materialAmbientColorBuffer.put(color);
		((Buffer) this.materialAmbientColorBuffer).position(0);
	}

	public float[] getMaterialAmbientColor() {
		return this.materialAmbientColor;
	}

	public void setMaterialDiffuseColor(float[] color) {
		System.arraycopy(color, 0, this.materialDiffuseColor, 0, this.materialDiffuseColor.length);
		this.materialDiffuseColorBuffer.put(color);
		((Buffer) this.materialDiffuseColorBuffer).position(0);
	}

	public float[] getMaterialDiffuseColor() {
		return this.materialDiffuseColor;
	}

	public void setMaterialSpecularColor(float[] color) {
		System.arraycopy(color, 0, this.materialSpecularColor, 0, this.materialSpecularColor.length);
		this.materialSpecularColorBuffer.put(color);
		((Buffer) this.materialSpecularColorBuffer).position(0);
	}

	public float[] getMaterialSpecularColor() {
		return this.materialSpecularColor;
	}

	public void setMaterialEmissionColor(float[] color) {
		System.arraycopy(color, 0, this.materialEmissionColor, 0, this.materialEmissionColor.length);
		this.materialEmissionColorBuffer.put(color);
		((Buffer) this.materialEmissionColorBuffer).position(0);
	}

	public float[] getMaterialEmissionColor() {
		return this.materialEmissionColor;
	}

	public void setMaterialShininess(float materialShininess) {
		this.materialShininess = materialShininess;
	}

	public float getMaterialShininess() {
		return this.materialShininess;
	}

	public void setBlending(boolean blending) {
		this.blending = blending;
	}

	public boolean isBlending() {
		return this.blending;
	}

	public void setBlendingSrcFactor(int blendingSrcFactor) {
		this.blendingSrcFactor = blendingSrcFactor;
	}

	public int getBlendingSrcFactor() {
		return this.blendingSrcFactor;
	}

	public void setBlendingDstFactor(int blendingDstFactor) {
		this.blendingDstFactor = blendingDstFactor;
	}

	public int getBlendingDstFactor() {
		return this.blendingDstFactor;
	}

	public void setBlendingColor(float[] color) {
		System.arraycopy(color, 0, this.blendingColor, 0, 4);
	}

	public float[] getBlendingColor() {
		return this.blendingColor;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	public void setUseLighting(boolean useLighting) {
		this.useLighting = useLighting;
	}

	public boolean isUseLighting() {
		return this.useLighting;
	}

	/**
	 * Only the third argument reaches the texture step. Caching by index means setters called
	 * after the first apply take effect only once another appearance, or a static setter, has
	 * changed currentIndex.
	 */
	public void setAppearance(GL10 gl, boolean isCurrentAppearanceSetOnTextureOrColorMap, boolean isCurrentColorMapDynamic) {
		if (currentIndex != this.index) {
			currentIndex = this.index;
			setBlending(gl);
			setCurrentTextureIndexes(gl, isCurrentColorMapDynamic);
		}
	}

	/**
	 * Toggles GL_CULL_FACE only on a change of the cached flag; the same pattern is used for depth
	 * test and lighting below.
	 */
	private void setCurrentCulling(GL10 gl) {
		if (currentCulling != this.culling) {
			currentCulling = this.culling;
			if (currentCulling) {
				gl.glEnable(GL10.GL_CULL_FACE);
			} else {
				gl.glDisable(GL10.GL_CULL_FACE);
			}
		}

	}

	private void setCurrentDepthTest(GL10 gl) {
		if (currentDepthTest != this.depthTest) {
			currentDepthTest = this.depthTest;
			if (currentDepthTest) {
				gl.glEnable(GL10.GL_DEPTH_TEST);
			} else {
				gl.glDisable(GL10.GL_DEPTH_TEST);
			}
		}

	}

	/**
	 * Compares whole arrays. On a mismatch, the cache is updated before glMaterialfv sends the
	 * direct buffer filled by the matching setter.
	 */
	private void setCurrentMaterialAmbientColor(GL10 gl) {
		if (!Arrays.equals(currentMaterialAmbientColor, this.materialAmbientColor)) {
			System.arraycopy(this.materialAmbientColor, 0, currentMaterialAmbientColor, 0, this.materialAmbientColor.length);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, this.materialAmbientColorBuffer);
		}

	}

	private void setCurrentMaterialDiffuseColor(GL10 gl) {
		if (!Arrays.equals(currentMaterialDiffuseColor, this.materialDiffuseColor)) {
			System.arraycopy(this.materialDiffuseColor, 0, currentMaterialDiffuseColor, 0, this.materialDiffuseColor.length);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, this.materialDiffuseColorBuffer);
		}

	}

	private void setCurrentMaterialSpecularColor(GL10 gl) {
		if (!Arrays.equals(currentMaterialSpecularColor, this.materialSpecularColor)) {
			System.arraycopy(this.materialSpecularColor, 0, currentMaterialSpecularColor, 0, this.materialSpecularColor.length);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, this.materialSpecularColorBuffer);
		}

	}

	private void setCurrentMaterialEmisionColor(GL10 gl) {
		if (!Arrays.equals(currentMaterialEmissionColor, this.materialEmissionColor)) {
			System.arraycopy(this.materialEmissionColor, 0, currentMaterialEmissionColor, 0, this.materialEmissionColor.length);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, this.materialEmissionColorBuffer);
		}

	}

	private void setCurrentMaterialShininess(GL10 gl) {
		if (currentMaterialShininess != this.materialShininess) {
			currentMaterialShininess = this.materialShininess;
			gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, this.materialShininess);
		}

	}

	/**
	 * Same checks as the static setters but without clearing currentIndex. setAppearance has just
	 * set currentIndex to this index, and clearing it would undo the caching.
	 */
	private void setBlending(GL10 gl) {
		if (!Arrays.equals(currentBlendingColor, this.blendingColor)) {
			System.arraycopy(this.blendingColor, 0, currentBlendingColor, 0, 4);
			gl.glColor4f(this.blendingColor[0], this.blendingColor[1], this.blendingColor[2], this.blendingColor[3]);
		}
		if (currentBlendingSrcFactor != this.blendingSrcFactor || currentBlendingDstFactor != this.blendingDstFactor) {
			currentBlendingSrcFactor = this.blendingSrcFactor;
			currentBlendingDstFactor = this.blendingDstFactor;
			gl.glBlendFunc(this.blendingSrcFactor, this.blendingDstFactor);
		}

	}

	private void setCurrentUseLighting(GL10 gl) {
		if (currentUseLighting != this.useLighting) {
			currentUseLighting = this.useLighting;
			if (currentUseLighting) {
				gl.glEnable(GL10.GL_LIGHTING);
			} else {
				gl.glDisable(GL10.GL_LIGHTING);
			}
		}

	}

	/**
	 * Handles texture unit 0 only. It binds through putTexuture when the cached index differs, and
	 * sets the environment mode through glTexEnvx only when that changes.
	 */
	private void setCurrentTextureIndexes(GL10 gl, boolean isCurrentAppearanceSetOnTextureOrColorMap) {
		int[] textureIndexes = this.getTextureIndexes();
		if (currentTextureIndexes[0] != textureIndexes[0]) {
			currentTextureIndexes[0] = textureIndexes[0];
			this.textures[0].putTexuture(gl);
		}
		if (currentTextureEnvironments[0] != this.textureEnvironments[0]) {
			currentTextureEnvironments[0] = this.textureEnvironments[0];
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, this.textureEnvironments[0]);
		}
	}

	private void setParticleSpriteCurrentTextureIndexes(GL10 gl, boolean isCurrentAppearanceSetOnTextureOrColorMap) {
		// Texturing is used only when this appearance enables it and the caller's flag allows it.
		// Either way, the switch below moves GL to exactly one or zero enabled units.
		needTexturing = this.texturingEnabled && isCurrentAppearanceSetOnTextureOrColorMap;
		if (needTexturing) {
			int[] textureIndexes = this.getTextureIndexes();
			numOfAvailableTexturesToPut = 1;
			// only the first texture unit stays enabled
			switch (currentNumOfTextures) {
			case 1 :
				break;
			// Falls through on purpose: with two units active, unit 1 is turned off and then unit
			// 0 is turned on in case 0, ending with currentNumOfTextures = 1.
			case 2 :
				gl.glActiveTexture(GL10.GL_TEXTURE1);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glClientActiveTexture(GL10.GL_TEXTURE1);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			case 0 :
				gl.glActiveTexture(GL10.GL_TEXTURE0);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glClientActiveTexture(GL10.GL_TEXTURE0);
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				currentNumOfTextures = 1;
				break;
			// For counts other than 0, 1 or 2, the method returns without binding or changing any
			// unit.
			default :
				return;
			}

			if (currentTextureIndexes[0] != textureIndexes[0]) {
				currentTextureIndexes[0] = textureIndexes[0];
				this.textures[0].putTexuture(gl);
			}
			if (currentTextureEnvironments[0] != this.textureEnvironments[0]) {
				currentTextureEnvironments[0] = this.textureEnvironments[0];
				gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, this.textureEnvironments[0]);
			}
		} else {
			// Falls through as well: from two units, unit 1 and then unit 0 are disabled. From one
			// unit, only unit 0 is disabled. From zero or any other count, nothing is done.
			switch (currentNumOfTextures) {
			case 2 :
				gl.glActiveTexture(GL10.GL_TEXTURE1);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glClientActiveTexture(GL10.GL_TEXTURE1);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			case 1 :
				gl.glActiveTexture(GL10.GL_TEXTURE0);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				gl.glClientActiveTexture(GL10.GL_TEXTURE0);
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				currentNumOfTextures = 0;
				break;
			default :
				return;
			}
		}
	}
}
