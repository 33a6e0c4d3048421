/*
 * Reads appearance records (culling, material colours, blending and texture references) from
 * binary resources and caches each one as an Appearance in GlDataManager.appearancesMap by index.
 * In packed mode, fillData loads one file into memory once, and a record is found by adding up the
 * sizes of the records stored before it. The other mode opens a separate file for each appearance.
 * Both modes hand the stream to processAfterHeader, which reads the fields in a fixed order. All
 * state is static, so every call shares the header, the data buffer and the scratch buffers.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.data.gl.Appearance;
import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppImporter {
	
	public static boolean packed = false;
	/**
	 * Pairs of (appearance index, record size in bytes), filled by fillData.
	 */
	private static int[] header;
	private static byte[] data;
	private static int numOfAppsInFile;
	private static boolean dataFilled = false;
	private static String path;
	
	/**
	 * After a reset, only the path from the first call is read; later paths are ignored until
	 * reset() clears dataFilled. A cached index returns before any parsing.
	 */
	public static Appearance load(int index, String path) {
		if (!dataFilled) {
			fillData(path);
		}
		
		if (GlDataManager.appearancesMap.containsKey(index)) {
			return GlDataManager.appearancesMap.get(index);
		}
		
		// Example: header {5,10, 7,20, 9,30} with index 9 gives skipBytes 30, the sizes of records
		// 5 and 7; the loop stops on the match, so that record's own size is not added. An index
		// not in the header adds every size, the first read then hits end of data and throws, and
		// a default Appearance is cached.
		int skipBytes = 0;
		
		for (int i = 0; i < numOfAppsInFile * 2; i++) {
			if (i % 2 == 0) {
				if (header[i] == index) {
					break;
				}
			} else {
				skipBytes += header[i];
			}
		}
		
		Appearance mshDt = fillAppearance(new DataInputStream(new ByteArrayInputStream(data)), skipBytes, path);
		GlDataManager.appearancesMap.put(index, mshDt);
		return mshDt;
	}
	
	private static Appearance fillAppearance(DataInputStream dis, int skipBytes, String path) {
		
		Appearance appDt = new Appearance();
		
		try {
			
			dis.skip(skipBytes);
			
		    processAfterHeader(dis, appDt, path);
			
			dis.close();
		} catch (IOException ex) {
			Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return appDt;
	}
	
	/**
	 * The directory path alone is passed on for texture lookups. A read failure is only logged,
	 * and the partly filled Appearance is still cached under index.
	 */
	public static Appearance load(int index, String file, String path) {
		if (GlDataManager.appearancesMap.containsKey(index)) {
			return GlDataManager.appearancesMap.get(index);
		}
		
		Appearance appDt = new Appearance();
		
		AppImporter.path = path + file;
		
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(AppImporter.path)));
			
		    processAfterHeader(dis, appDt, path);
			
			dis.close();
		} catch (IOException ex) {
			Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		GlDataManager.appearancesMap.put(index, appDt);
		
		return appDt;
	}
	
	private static void processAfterHeader(DataInputStream dis, Appearance appDt, String path) throws IOException {
		appDt.setIndex(dis.readInt());
		
		processTextures(dis, appDt, path);
		appDt.setCulling(dis.readBoolean());
		// The stored flag is read to keep the stream aligned, then depth testing is set on
		// regardless.
		appDt.setDepthTest(dis.readBoolean());
		appDt.setDepthTest(true);
		appDt.setVertexColor(dis.readBoolean());

		appDt.setMaterialAmbientColor(read4float(dis));
		appDt.setMaterialDiffuseColor(read4float(dis));
		appDt.setMaterialSpecularColor(read4float(dis));
		appDt.setMaterialEmissionColor(read4float(dis));

		appDt.setMaterialShininess(dis.readFloat());

		appDt.setBlending(dis.readBoolean());
		appDt.setBlendingSrcFactor(dis.readInt());
		appDt.setBlendingDstFactor(dis.readInt());
		appDt.setBlendingColor(read4float(dis));
		
		// Likewise, the flag is consumed and lighting is then turned off.
		appDt.setUseLighting(dis.readBoolean());
		appDt.setUseLighting(false);
	}
	
	private static float[] temp1 = new float[4];
	
	/**
	 * Returns the same static array every time, so each result must go to its setter before the
	 * next call overwrites it.
	 */
	private static float[] read4float(DataInputStream dis) throws IOException {
		for (int i = 0; i < 4; i++) {
			temp1[i] = dis.readFloat();
		}
		return temp1;
	}
	
	private static int temp2;
	private static StringBuffer strBuf = new StringBuffer(4);
	
	/**
	 * A count of zero only disables texturing; otherwise each texture reference is followed by one
	 * int environment value.
	 */
	private static void processTextures(DataInputStream dis, Appearance appDt, String path) throws IOException {
		int numOfTextures = dis.readInt();
		
		if (numOfTextures != 0) {
			Texture[] texts = new Texture[numOfTextures];
			int[] textEnvs = new int[numOfTextures];
			
			for (int i = 0; i < numOfTextures; i++) {
				texts[i] = processTexture(dis, path);
				
				textEnvs[i] = dis.readInt();
			}
			
			appDt.setTextures(texts);
			appDt.setTextureEnvironments(textEnvs);
			appDt.setTexturingEnabled(true);
		} else {
			appDt.setTexturingEnabled(false);
		}
	}
	
	/**
	 * A reference is an int index followed by four two-byte chars naming the file; clearing the
	 * buffer first keeps the name to exactly those chars.
	 */
	private static Texture processTexture(DataInputStream dis, String path) throws IOException {
		strBuf.delete(0, 4);
		
		temp2 = dis.readInt();
		for (int j = 0; j < 4; j++) {
			strBuf.append(dis.readChar());
		}
		
		return TextureImporter.load(temp2, strBuf.toString(), path);
	}
	
	/**
	 * Layout is a count, then count pairs of ints, then the sum of all record sizes in bytes.
	 * dataFilled is set only after every read succeeds, so a failure is retried on the next load.
	 */
	private static void fillData(String file) {
		path = file;
		
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(path)));
			
			numOfAppsInFile = dis.readInt();
			header = new int[numOfAppsInFile * 2];
			int size = 0;
			for (int i = 0; i < numOfAppsInFile * 2; i++) {
				header[i] = dis.readInt();
				if (i % 2 == 1) {
					size += header[i];
				}
			}
			data = new byte[size];
			dis.readFully(data);
			
			dis.close();
			
			dataFilled = true;
		} catch (IOException ex) {
			Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Cached appearances in GlDataManager.appearancesMap are kept.
	 */
	public static void reset() {
		dataFilled = false;
		header = null;
		data = null;
	}
}
