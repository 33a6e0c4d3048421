/*
 * Loads a scene in two steps. load(file, pathFile) reads the scene description into an
 * ElHolderScene, records its directory and puts it at the front of LoadData.scenes. load(scene)
 * later builds nodes from it and adds them to CurrentData.gameWorld: meshes first, then objects,
 * rectangles and text areas, each resolved against the stored directory.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.loaddata.ElHolderRectangle;
import com.jalrorel.game.kingdom.loaddata.ElHolderScene;
import com.jalrorel.game.kingdom.loaddata.ElHolderTextarea;
import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SceneImporter {
	
	private static String path;
	
	public static void load(String file, String pathFile) {
		path = pathFile + file;
		
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(path)));
			
			ElHolderScene scene = new ElHolderScene();
			scene.setRelativePath(pathFile);
			
			scene.fill(dis);
			
			dis.close();
			
			// Inserting at index 0 keeps the most recently loaded scene first. A failed read is
			// only logged, and the scene is not added.
			LoadData.scenes.add(0, scene);
		} catch (IOException ex) {
			Log.v("MyLog", "class=SceneImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(SceneImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}
	
	public static void load(ElHolderScene scene) {
		String relativePath = scene.getRelativePath();
		
		for (ElHolderScene.ElHolderSceneMesh sceneMesh : (List<ElHolderScene.ElHolderSceneMesh>) scene.getMeshes()) {
			CurrentData.gameWorld.addChild(SceneMeshImporter.importMesh(sceneMesh, relativePath));
		}
		
		for (ElHolderScene.ElHolderSceneObject obj : (List<ElHolderScene.ElHolderSceneObject>) scene.getObjects()) {
			GenaNode object = SceneObjectImporter.importObject(obj, relativePath);
			// Objects whose import returns null, from a failed read or an empty file, are left
			// out; the other node kinds are added as returned.
			if (object != null) {
				CurrentData.gameWorld.addChild(object);
			}
		}
		
		for (ElHolderRectangle rectangle : (List<ElHolderRectangle>) scene.getRectangles()) {
			CurrentData.gameWorld.addChild(RectangleImporter.load(rectangle));
		}
		
		for (ElHolderTextarea textarea : (List<ElHolderTextarea>) scene.getTextareas()) {
			CurrentData.gameWorld.addChild(TextareaImporter.load(textarea, relativePath));
		}
	}
}
