/*
 * Creates GenaRectangle nodes, each with a user ID and four 2D vertices. The data comes either
 * from a loaded ElHolderRectangle or straight from a stream as an int followed by eight floats.
 * Both paths pass the same static two-float array to setVertex and refill it for each vertex.
 */
package com.jalrorel.game.kingdom.importers;

import com.jalrorel.game.kingdom.loaddata.ElHolderRectangle;
import com.jalrorel.game.kingdom.m3g.GenaRectangle;

import java.io.DataInputStream;
import java.io.IOException;

public class RectangleImporter {

	public static GenaRectangle load(ElHolderRectangle el) {
		GenaRectangle rectangle = new GenaRectangle();
		
		rectangle.setUserID(el.getId());
		
		float[] vertexesBase = el.getVertexes();
		
		// The flat array holds x, y pairs: vertex i uses entries 2i and 2i+1, so vertex 3 uses
		// entries 6 and 7.
		for (int i = 0; i < 4; i++) {
			temp1F2[0] = vertexesBase[i * 2];
			temp1F2[1] = vertexesBase[i * 2 + 1];
			
			rectangle.setVertex(i, temp1F2);
		}
		
		return rectangle;
	}
	
	private static float[] temp1F2 = new float[2];
	
	public static GenaRectangle load(DataInputStream dis) throws IOException {
		GenaRectangle rectangle = new GenaRectangle();

		rectangle.setUserID(dis.readInt());
		
		for (int i = 0; i < 4; i++) {
			temp1F2[0] = dis.readFloat();
			temp1F2[1] = dis.readFloat();
			
			rectangle.setVertex(i, temp1F2);
		}
		
		return rectangle;
	}
}
