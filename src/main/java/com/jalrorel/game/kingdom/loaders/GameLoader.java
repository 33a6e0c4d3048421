/*
 * Rebuilds all per-level state for SceneProcessor.curLevel. It clears the shared GL, rectangle and
 * load-data stores and reloads letter meshes. It imports the level's atlas and scene from the
 * folder chosen by levelIndex and composes the scene bitmap from the chapter's atlas indexes. It
 * adds level-specific atlases and field models, then builds a fresh world with a camera and loads
 * textures. The order matters because later steps read what earlier ones put into LoadData and
 * CurrentData.
 */
package com.jalrorel.game.kingdom.loaders;

import com.jalrorel.game.kingdom.constants.SceneConstants;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.LetterMeshManager;
import com.jalrorel.game.kingdom.data.gl.RectanglesManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.importers.AtlasImporter;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.importers.SceneImporter;
import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.game.kingdom.m3g.GenaCamera;
import com.jalrorel.game.kingdom.m3g.GenaWorld;
import com.jalrorel.game.kingdom.scene.SceneISpy;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.util.StarEffectManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.microedition.khronos.opengles.GL10;

public class GameLoader {

    /**
     * levelIndex picks the resource folder through SceneConstants.SCENE_RELATIVE_PATH and selects
     * the level-specific branches. chapterID only feeds the atlas index preparation.
     * SceneProcessor.curLevel must already point at the level being loaded.
     */
    public static void loadLevel(int levelIndex, int chapterID, GL10 gl) {
        // The later atlases.get(0), atlases.get(1) and scenes.get(0) lookups assume the stores
        // start empty, so these clears must run before any import.
        GlDataManager.clear();
        RectanglesManager.clear();
        LoadData.clear();

        LetterMeshManager.clear(gl);
        LetterMeshManager.load();

        String sceneName = SceneProcessor.curLevel.getLevelFileName();
        String atlasName = SceneProcessor.curLevel.getAtlasFileName();
        String folderName = SceneConstants.SCENE_RELATIVE_PATH[levelIndex];

        // The atlas is imported before the scene from the same folder; the scene bitmap below is
        // built from the first atlas in LoadData.atlases.
        AtlasImporter.load(atlasName, folderName);
        SceneImporter.load(sceneName, folderName);

        // загрузка эффекта звезд
        if ((levelIndex == 6) || (levelIndex == 7)
                || (levelIndex == 8)) {

            // The star effect is loaded only for levels 6, 7 and 8.
            StarEffectManager.load(folderName);
        }

        // Must run before the scene bitmap is built, because BitmapsLoader.load reads
        // CurrentData.atlasIndexesToLoad to choose which subimages to draw.
        SceneProcessor.curLevel.prepareCurrentDataAtlasIndexes(chapterID);

        // формируем картинку для поля путем загрузки нескольких субкартинок из атласа
        // на картинку
        LoadData.sceneBitmap = BitmapsLoader.load(LoadData.atlases.get(0), CurrentData.atlasIndexesToLoad);

        // формируем картинку с предметами для глобальной карты
        if (levelIndex == 3) {

            // Level 3 imports a second atlas; it is read back as atlases.get(1), and only its
            // subimage 1 is composed into globalmapItemsBitmap.
            AtlasImporter.load("cG02", folderName);
            List<Integer> indexesToLoad = new ArrayList<Integer>(1);
            indexesToLoad.add(1);
            LoadData.globalmapItemsBitmap = BitmapsLoader.load(LoadData.atlases.get(1), indexesToLoad);

        }

        if (levelIndex == 7) {

            // Levels 7 and 4 both import cX02 and compose its subimage 1. They then load the oS03
            // field model, level 7 from ispy/ into SceneISpy and level 4 from mach3game/ into
            // MachGameStarter.
            AtlasImporter.load("cX02", folderName);
            List<Integer> indexesToLoad = new ArrayList<Integer>(1);
            indexesToLoad.add(1);
            LoadData.globalmapItemsBitmap = BitmapsLoader.load(LoadData.atlases.get(1), indexesToLoad);

            // chtoEto is set to 1 just around this import and put back to -1 right after, so the
            // flag affects only this model load.
            ObjectImporter.chtoEto = 1;
            // загружаем модель поля для игры
            SceneISpy.etoMagIshod = ObjectImporter.load(0, "oS03", "ispy/");
            ObjectImporter.chtoEto = -1;

        }

        if (levelIndex == 4) {

            // формируем картинку на которой мы находим предметы в Мах 3
            AtlasImporter.load("cX02", folderName);
            List<Integer> indexesToLoad = new ArrayList<Integer>(1);
            indexesToLoad.add(1);
            LoadData.globalmapItemsBitmap = BitmapsLoader.load(LoadData.atlases.get(1), indexesToLoad);

            // Same flag bracket as the level 7 branch, around the mach3game model import.
            ObjectImporter.chtoEto = 1;
            // загружаем модель поля для игры
            MachGameStarter.etoMagIshod = ObjectImporter.load(0, "oS03", "mach3game/");
            ObjectImporter.chtoEto = -1;

        }

        // формируем mainWorld
        CurrentData.gameWorld = new GenaWorld(); // world that for storage, animation, etc
        // добавим в сцену камеру
        CurrentData.gameWorld.setActiveCamera(new GenaCamera());
        // установим начальные координаты камеры в мировых координатах
        CurrentData.gameWorld.getActiveCamera().setTranslation(0, 0, 130);
        // Set before the scene is attached, because GenaGroup.addChild registers a child's meshes
        // for rendering only when the group reports isInWorldToRender.
        CurrentData.gameWorld.setIsInWorldToRender(true);

        // указываем из какой сцены в сторейджа   будем рисовать в мир рендера
        SceneImporter.load(LoadData.scenes.get(0));

        // загружаем подсказку
        SceneProcessor.curLevel.loadHint();

        // грузим текстуры из ресурсов
        try {
            // An IOException here is only logged, and loadLevel returns normally either way.
            Texture.loadTextures(gl);
        } catch (IOException ex) {
            Logger.getLogger(GameLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
