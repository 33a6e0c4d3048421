/*
 * Builds a scene node from an object file: a (type, count) header, then blocks of meshes,
 * rectangles, text areas and index data in header order. processHeader stores the counts in static
 * fields that processAfterHeader reads, so the two must run in that order for each file. If the
 * counts add up to more than one, the result is a GenaGroup; with exactly one, it is that node
 * itself; with none, or when a read fails, load returns null.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObjectImporter {
	
	private static int numOfDiffTypes;
	private static int numOfMeshes;
	private static int[] headerData;
	private static String path;
	private static int numOfRectangles;
	private static int numOfTextareas;
	private static int numOfIndexes;
	private static int numOfSprites;
	
	public static int chtoEto = -1;
	
	public static GenaNode load(int index, String file, String path) {
		ObjectImporter.path = path + file;
		
		GenaNode group = null;
		
		try {
			
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(ObjectImporter.path)));
			
		    processHeader(dis);
		    group = processAfterHeader(dis, path);
			
			dis.close();
		} catch (IOException ex) {
			Log.v("MyLog", "class=ObjectImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(ObjectImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return group;
	}
	
	// Header is a list of (type, count) pairs
	private static void processHeader(DataInputStream dis) throws IOException {
        numOfDiffTypes = dis.readInt();
        headerData = new int[numOfDiffTypes * 2];
		for (int i =0; i < headerData.length; i++) {
			headerData[i] = dis.readInt();
		}
		
	    // Counts for types missing from this header keep their values from the previous file,
	    // because nothing resets them.
	    int currentType = 0;
	    int i = 0;
	    while (i < headerData.length) {
			currentType = headerData[i];
			switch (currentType) {
				case 7:
					numOfMeshes = headerData[i + 1];
					break;
				case 20:
					numOfIndexes = headerData[i + 1];
					break;
				case 35:
					numOfRectangles = headerData[i + 1];
					break;
				case 36:
					numOfTextareas = headerData[i + 1];
					break;
				case 23:
					numOfSprites = headerData[i + 1];
					break;
				
				default:
					break;
			}
	        i += 2;
	    }
	}
	
	private static GenaNode processAfterHeader(DataInputStream dis, String path) throws IOException {
		GenaNode group = null;
		
		boolean isGroup = false;
		
		// Example: one mesh and one rectangle add up to 2, so both become children of a new group.
		if (numOfMeshes + numOfRectangles + numOfTextareas + numOfSprites > 1) {
			group = new GenaGroup();
			isGroup = true;
		}
		
		int currentType = 0;
	    int i = 0;
	    while (i < headerData.length) {
			currentType = headerData[i];
			switch (currentType) {
				case 7:
					if (numOfMeshes > 0) {
						if (isGroup) {
							for (int j = 0; j < numOfMeshes; j++) {
								((GenaGroup)group).addChild(MeshImporter.importMesh(dis, path));
							}
						} else {
							// With only one node in total, it is returned directly, without a
							// group.
							group = MeshImporter.importMesh(dis, path);
						}
					}
					break;
				case 20:
                    // Index data is not used here; its ints are skipped at four bytes each, so 3
                    // indexes skip 12 bytes.
                    processIndex(dis);
					break;
				case 35:
					if (numOfRectangles > 0) {
						if (isGroup) {
							for (int j = 0; j < numOfRectangles; j++) {
								((GenaGroup)group).addChild(RectangleImporter.load(dis));
							}
						} else {
							group = RectangleImporter.load(dis);
						}
					}
					break;
				case 36:
					if (numOfTextareas > 0) {
						if (isGroup) {
							for (int j = 0; j < numOfTextareas; j++) {
								((GenaGroup)group).addChild(TextareaImporter.load(dis, path));
							}
						} else {
							group = TextareaImporter.load(dis, path);
						}
					}
					break;
				
				default:
					break;
			}
	        i += 2;
	    }
		
		return group;
	}
	
	private static void processIndex(DataInputStream dis) throws IOException {
		dis.skipBytes(numOfIndexes * 4);
	}
}
