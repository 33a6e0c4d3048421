/*
 * Holds the four font appearances and the list of text areas to draw. load fills the appearance
 * slots from font resources, and setText registers a text area once. clear empties the list, drops
 * the appearances and, with GL11 support, releases text area GL data.
 */
package com.jalrorel.game.kingdom.data.gl;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.importers.AppImporter;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The class processes font appearances and text areas.
 *
 */
public class LetterMeshManager {
    public static Appearance[] apps = new Appearance[4];
    private static ArrayList<GenaTextarea> words = new ArrayList<GenaTextarea>();
 
    /**
     * Valid for i from 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static Appearance getAppearance(int i) {
        return apps[i];
    }    

    public static ArrayList<GenaTextarea> getWords() {
        return words;
    }    

    public static void load() {
        loadAppearances();

    }

    private static void loadAppearances() {
        //=============== APPEARANCES ==================
        apps[0] = AppImporter.load(11, "aF01", "font/");
        apps[1] = AppImporter.load(12, "aF02", "font/");
        apps[2] = AppImporter.load(13, "aF03", "font/");
        apps[3] = AppImporter.load(14, "aF04", "font/");
    }

    public static void setText(GenaTextarea word) {
        // A text area already in the list, as judged by equals, is not added again.
        if (!words.contains(word)) {
            words.add(word);
        }
    }

    public static void clear(GL10 gl) {
        words.clear();
        for (int i = 0; i < 4; i++) {
            apps[i] = null;
        }
        if (GlRenderer.gl11Supported) {
            GenaTextarea.clear((GL11) gl);
        }
    }

}
