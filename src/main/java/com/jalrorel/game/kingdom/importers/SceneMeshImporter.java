/*
 * Builds a GenaMesh from a loaded scene entry, resolving its mesh data and appearance by index and
 * file name through the caching importers.
 */
package com.jalrorel.game.kingdom.importers;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.loaddata.ElHolderScene;
import com.jalrorel.game.kingdom.m3g.GenaMesh;

public class SceneMeshImporter {

	public static GenaMesh importMesh(ElHolderScene.ElHolderSceneMesh mesh, String path) {
		GenaMesh genaMesh = new GenaMesh(true);

		genaMesh.setUserID(mesh.getId());
		
		genaMesh.setMeshData(MeshDataImporter.load(mesh.getMeshdataIndex(), mesh.getMeshdataFileName(), path));
		
		// An align of -1 uses the stored offset as it is; any other value takes x and y from
		// CurrentData.getAlign and keeps only the offset's z.
		if (mesh.getAlign() == -1) {
			genaMesh.setTranslation3F(mesh.getOffset());
		} else {
			CurrentData.getAlign(mesh.getAlign(), temp2F2);

			genaMesh.setTranslation(temp2F2[0],temp2F2[1], mesh.getOffset()[2]);
		}
		
		genaMesh.setOrientation4F(mesh.getOrientation());
		
		genaMesh.setScale3F(mesh.getScale());
		
		genaMesh.setAppearance(AppImporter.load(mesh.getAppearanceIndex(), mesh.getAppearanceFileName(), path));
		
		genaMesh.setLayer(mesh.getLayer());
		
		genaMesh.setAlign(mesh.getAlign());
		
		return genaMesh;
	}
	
	private static float[] temp2F2 = new float[2];
}
