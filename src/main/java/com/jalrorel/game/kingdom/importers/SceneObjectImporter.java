package com.jalrorel.game.kingdom.importers;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.loaddata.ElHolderScene;
import com.jalrorel.game.kingdom.m3g.GenaNode;

/**
 * Wraps ObjectImporter output with scene placement. If that load returns null (failed read or an
 * empty object), so does importObject, and the scene is loaded without it.
 */
public class SceneObjectImporter {
	
	public static GenaNode importObject(ElHolderScene.ElHolderSceneObject obj, String path) {
		GenaNode object = ObjectImporter.load(obj.getIndex(), obj.getFileName(), path);
		if (object == null) {
			return null;
		}
		
		object.setUserID(obj.getId());
		
		// As for scene meshes, an align of -1 uses the full offset; any other value replaces x and
		// y with the aligned position.
		if (obj.getAlign() == -1) {
			object.setTranslation3F(obj.getOffset());
		} else {
			CurrentData.getAlign(obj.getAlign(), temp2F2);
			
			object.setTranslation(temp2F2[0],temp2F2[1], obj.getOffset()[2]);
		}
		
		object.setOrientation4F(obj.getOrientation());
		
		object.setScale3F(obj.getScale());
		
		object.setAlign(obj.getAlign());
		
		return object;
	}
	
	private static float[] temp2F2 = new float[2];
}
