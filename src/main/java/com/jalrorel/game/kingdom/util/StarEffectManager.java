/*
 * Keeps the list of running star effects and the template node they copy. load imports the
 * template and clears the list. Each add creates an effect in the game world, at a node's world
 * position or at given world coordinates. process advances every effect and drops the ones that
 * report done.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.m3g.GenaNode;

import java.util.ArrayList;
import java.util.List;

public class StarEffectManager {
	private static List<StarsEffect> list = new ArrayList<StarsEffect>();
	private static List<StarsEffect> listToDelete = new ArrayList<StarsEffect>();
	private static GenaNode base;
	public static final int TIME = 1000;

	public static void load(String pathToModel) {
		list.clear();
		base = ObjectImporter.load(91, "oE01", pathToModel);
	}

	public static void add(GenaNode node) {
		float[] transform = new float[16];
		node.getTransformTo(CurrentData.gameWorld, transform);
		list.add(new StarsEffect(transform[12], transform[13]));
	}

	/*
	 * Установить по локальным координатам игрового мира
	 */
	public static void add(float x, float y) {
		list.add(new StarsEffect(x, y));
	}

	public static void process() {
		listToDelete.clear();

		for (StarsEffect effect : list) {
			if (effect.process()) {
				listToDelete.add(effect);
			}
		}

		list.removeAll(listToDelete);
	}

	/**
	 * Each effect gets its own duplicate, so scaling one leaves the template and the others
	 * unchanged.
	 */
	public static GenaNode getNode() {
		return base.duplicate();
	}
}
