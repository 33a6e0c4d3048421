/*
 * Reads one mesh node from an object stream in this order: user ID, mesh-data reference,
 * translation, four orientation floats, scale, appearance reference and layer. The references are
 * resolved through MeshDataImporter and AppImporter, whose caches return an index that was loaded
 * before.
 */
package com.jalrorel.game.kingdom.importers;

import com.jalrorel.game.kingdom.m3g.GenaMesh;

import java.io.DataInputStream;
import java.io.IOException;

public class MeshImporter {

	public static GenaMesh importMesh(DataInputStream dis, String path) throws IOException {
		GenaMesh mesh = new GenaMesh(true);

		mesh.setUserID(dis.readInt());
		importMeshData(dis, mesh, path);
		mesh.setTranslation(dis.readFloat(), dis.readFloat(), dis.readFloat());
		mesh.setOrientation(dis.readFloat(), dis.readFloat(), dis.readFloat(), dis.readFloat());
		mesh.setScale(dis.readFloat(), dis.readFloat(), dis.readFloat());
		importAppearance(dis, mesh, path);
		mesh.setLayer(dis.readInt());
		
		// When ObjectImporter.chtoEto is 1, the stored layer is read and then replaced by 99.
		if (ObjectImporter.chtoEto == 1)
			mesh.setLayer(99);

		return mesh;
	}

	private static int temp1;
	private static StringBuffer strBuf = new StringBuffer(4);
	
	/**
	 * A reference is an int index followed by four two-byte chars naming the file under path; the
	 * shared buffer is cleared first so the name holds only those chars.
	 */
	private static void importMeshData(DataInputStream dis, GenaMesh mesh, String path) throws IOException {
		strBuf.delete(0, 4);
		
		temp1 = dis.readInt();

		for (int i = 0; i < 4; i++) {
			strBuf.append(dis.readChar());
		}
		
		mesh.setMeshData(MeshDataImporter.load(temp1, strBuf.toString(), path));
	}

	private static void importAppearance(DataInputStream dis, GenaMesh mesh,  String path) throws IOException {
		strBuf.delete(0, 4);
		
		temp1 = dis.readInt();
		
		for (int i = 0; i < 4; i++) {
			strBuf.append(dis.readChar());
		}

		mesh.setAppearance(AppImporter.load(temp1, strBuf.toString(), path));
	}
}
