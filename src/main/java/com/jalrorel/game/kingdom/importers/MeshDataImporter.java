/*
 * Reads a mesh file into MeshData and caches it in GlDataManager.meshDataMap by index, so each
 * index is read only once. The file begins with (type, count) pairs. processLevelHeader stores
 * those counts in static fields, and processAfterHeader then walks the same pairs and reads each
 * type's block, sizing its arrays from the counts. Because the two passes share headerData and the
 * counts through static fields, the header pass must run first for every file.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.MeshData;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeshDataImporter {

	private static int numOfDiffTypes;
	private static int[] headerData;
	private static String path;
	
	private static int numOfPositions;
	private static int numOfNormals;
	private static int numOfIndexes;
	private static int numOfColors;
	private static int numOfTextureCoords;
	
	/**
	 * A read failure is only logged; the partly filled MeshData is still cached under index and
	 * returned.
	 */
	public static MeshData load(int index, String file, String path) {
		if (GlDataManager.meshDataMap.containsKey(index)) {
			return GlDataManager.meshDataMap.get(index);
		}
		
		MeshData mshDt = new MeshData();
		
		MeshDataImporter.path = path + file;
		
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(MeshDataImporter.path)));
			
		    processLevelHeader(dis);
		    processAfterHeader(dis, mshDt);
			
			dis.close();
		} catch (IOException ex) {
			Log.v("ddd", "class=MeshDataImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		GlDataManager.meshDataMap.put(index, mshDt);
		
		return mshDt;
	}
	
	// Header is a list of (type, count) pairs
	private static void processLevelHeader(DataInputStream dis) throws IOException {
        numOfDiffTypes = dis.readInt();
        headerData = new int[numOfDiffTypes * 2];
		for (int i =0; i < headerData.length; i++) {
			headerData[i] = dis.readInt();
		}
		
	    // Types 18 to 22 set the position, normal, index, colour and texture-coordinate counts. A
	    // count whose type is absent keeps its value from the previous file, because these static
	    // fields are never reset.
	    int currentType = 0;
	    int i = 0;
	    while (i < headerData.length) {
			currentType = headerData[i];
			switch (currentType) {
				case 20:
					numOfIndexes = headerData[i + 1];
					break;
				case 18:
					numOfPositions = headerData[i + 1];
					break;
				case 19:
					numOfNormals = headerData[i + 1];
					break;
				case 21:
					numOfColors = headerData[i + 1];
					break;
                case 22:
					numOfTextureCoords = headerData[i + 1];
					break;
				
				default:
					break;
			}
	        i += 2;
	    }
	}
	
	private static void processAfterHeader(DataInputStream dis, MeshData meshDt) throws IOException {
		int currentType = 0;
	    int i = 0;
	    // Blocks are read in header order, so the file must store them in the same order as its
	    // pairs. An unknown type reads no bytes.
	    while (i < headerData.length) {
			currentType = headerData[i];
			switch (currentType) {
				case 18:
					processPositions(dis, meshDt);
					break;
				case 19:
					processNormals(dis, meshDt);
					break;
                case 20:
                    processIndex(dis, meshDt);
					break;
				case 21:
					processColors(dis, meshDt);
					break;
				case 22:
					processTextureCoords(dis, meshDt);
					break;
				
				default:
					break;
			}
	        i += 2;
	    }
	}
	
	/**
	 * Type 20 carries a single int, which is taken as the mesh index.
	 */
	private static void processIndex(DataInputStream dis, MeshData meshDt) throws IOException {
		meshDt.setIndex(dis.readInt());
	}
	
	/**
	 * Three floats per position; a count of 8 reads 24 floats.
	 */
	private static void processPositions(DataInputStream dis, MeshData meshDt) throws IOException {
		float[] positions = new float[numOfPositions * 3];
		
		for (int i = 0; i < numOfPositions * 3; i++) {
			positions[i] = dis.readFloat();
		}
		
		meshDt.setPositions(positions);
	}
	
	private static void processNormals(DataInputStream dis, MeshData meshDt) throws IOException {
		float[] normals = new float[numOfNormals * 3];
		
		for (int i = 0; i < numOfNormals * 3; i++) {
			normals[i] = dis.readFloat();
		}
		
		meshDt.setNormals(normals);
	}
	
	/**
	 * Four floats per colour; with a count of zero nothing is read and colours stay unset.
	 */
	private static void processColors(DataInputStream dis, MeshData meshDt) throws IOException {
		if (numOfColors > 0) {
			float[] colors = new float[numOfColors * 4];
			
			for (int i = 0; i < numOfColors * 4; i++) {
				colors[i] = dis.readFloat();
			}
			
			meshDt.setColors(colors);
		}
	}
	
	/**
	 * The type-22 count is the number of coordinate sets. Each set gives its own entry count,
	 * followed by two floats per entry, so 4 entries read 8 floats. When ObjectImporter.chtoEto is
	 * 1, each value is doubled as it is read.
	 */
	private static void processTextureCoords(DataInputStream dis, MeshData meshDt) throws IOException {
		for (int i = 0; i < numOfTextureCoords; i++) {
			int numberOfComponents = dis.readInt();
			int floatsNumber = numberOfComponents * 2;
			float[] textureCoords = new float[floatsNumber];
			for (int j = 0; j < floatsNumber; j++) {
				textureCoords[j] = dis.readFloat();
				
				if (ObjectImporter.chtoEto == 1)
					textureCoords[j] *= 2.0f;
			}
			
			meshDt.setTextureCoords(i, textureCoords);
		}
	}
}
