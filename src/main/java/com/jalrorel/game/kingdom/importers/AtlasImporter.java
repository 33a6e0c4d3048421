/*
 * Opens the resource at pathFile + file, lets a new ElHolderAtlas read its contents from the
 * stream, and appends the atlas to LoadData.atlases. The add runs only after fill and close
 * succeed, so a failed read is logged and no atlas is added.
 */
package com.jalrorel.game.kingdom.importers;

import android.util.Log;

import com.jalrorel.game.kingdom.loaddata.ElHolderAtlas;
import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.sdk.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AtlasImporter {
	
	private static String path;
	
	public static void load(String file, String pathFile) {
		path = pathFile + file;
		
		try {
			DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils
					.getResourceAsStream(path)));
			
			ElHolderAtlas atlas = new ElHolderAtlas();
			
			atlas.fill(dis);
			
			dis.close();
			
			LoadData.atlases.add(atlas);
		} catch (IOException ex) {
			Log.v("MyLog", "class=AtlasImporter\nmethod=Load\nexception=IOException", ex);
			Logger.getLogger(AtlasImporter.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}
}
