/*
 * Keeps one template node per effect kind and the list of running effects. loadEffects must run
 * first, because getEffect duplicates the templates and each effect constructor calls getEffect.
 * addEffect turns a screen point into world coordinates and starts the effect of the given kind.
 * processEffects advances all running effects, detaching finished ones from the game world. After
 * it runs, the list is only reachable through effectsTMP until defenceSetEffects supplies one
 * again.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaTimer;

import java.util.ArrayList;
import java.util.List;

public class EffectManager {

	public static final int PICK_EFFECT = 0;
	public static final int BOMB_EFFECT = 1;
	public static final int LIGHT_EFFECT = 2;
	public static final int NAPALM_EFFECT = 3;
	public static final int COLORBOMB_EFFECT = 4;
	public static final int CHAINLIGHTING_EFFECT = 5;
	
	private static GenaNode pickEffect;
	private static GenaNode bombEffect;
	private static GenaNode lightingEffect;
	private static GenaNode napalmEffect;
	private static GenaNode colorbombEffect;
	private static GenaNode chainlightingEffect;
	
	/**
	 * Running effects; usedEffects collects finished ones during a pass so they are not removed
	 * while the list is being iterated.
	 */
	private static List<Effect> effects = new ArrayList<Effect>();
	private static List<Effect> usedEffects = new ArrayList<Effect>();
	
	private static float absoluteWorldX;
	private static float absoluteWorldY;
	
	public static List<Effect> effectsTMP = null;
	
	/**
	 * Load all effects
	 */
	public static void loadEffects() {
		pickEffect = ObjectImporter.load(0, "oX21", "mach3game/");
		bombEffect = ObjectImporter.load(0, "oX22", "mach3game/");
		lightingEffect = ObjectImporter.load(0, "oX23", "mach3game/");
		napalmEffect = ObjectImporter.load(0, "oX24", "mach3game/");
		colorbombEffect = ObjectImporter.load(0, "oX25", "mach3game/");
		chainlightingEffect = ObjectImporter.load(0, "oX26", "mach3game/");
	}
	
	/**
	 * Returns a fresh duplicate, so each running effect owns its own node and templates are never
	 * added to the world; an unknown type gives null.
	 */
	public static GenaNode getEffect(int type) {
		switch (type) {
		case PICK_EFFECT:
			return pickEffect.duplicate();
		case BOMB_EFFECT:
			return bombEffect.duplicate();
		case LIGHT_EFFECT:
			return lightingEffect.duplicate();
		case NAPALM_EFFECT:
			return napalmEffect.duplicate();
		case COLORBOMB_EFFECT:
			return colorbombEffect.duplicate();
		case CHAINLIGHTING_EFFECT:
			return chainlightingEffect.duplicate();
		default:
			return null;
		}
	}
	
	public static void addEffect(Vector2f cord, int powerUpType) {
		// The x offset is subtracted, and y is flipped and shifted by the y offset. With cord
		// (100, 40) and offsets (240, 160), the result is (-140, 120).
		absoluteWorldX = cord.x - CurrentData.genaXOffset;
		absoluteWorldY = - cord.y + CurrentData.genaYOffset;
		Effect tmpEffect;
		
		switch (powerUpType) {
		case PICK_EFFECT:
			tmpEffect = new PickEffect(absoluteWorldX, absoluteWorldY);
			break;
		case BOMB_EFFECT:
			tmpEffect = new BombEffect(absoluteWorldX, absoluteWorldY);
			break;
		case LIGHT_EFFECT:
			tmpEffect = new LightingEffect(absoluteWorldX, absoluteWorldY);
			break;
		case NAPALM_EFFECT:
			tmpEffect = new NapalmEffect(absoluteWorldX, absoluteWorldY);
			break;
		case COLORBOMB_EFFECT:
			tmpEffect = new ColorbombEffect(absoluteWorldX, absoluteWorldY);
			break;
		case CHAINLIGHTING_EFFECT:
			tmpEffect = new ChainlightingEffect(absoluteWorldX, absoluteWorldY);
			break;
		default:
			tmpEffect = null;
		}
		effects.add(tmpEffect);
	}
	
	/**
	 * process all effects
	 */
	public static void processEffects(){
		long time = GenaTimer.getGameTime();
		for(Effect effect : effects) {
			if(effect.move(time)) {
				usedEffects.add(effect);
			}
		}
		// Removal happens after the loop, because removing inside the for-each would throw
		// ConcurrentModificationException.
		effects.removeAll(usedEffects);
		for(Effect effect : usedEffects) {
			effect.remove();
		}
		usedEffects.clear();
		effectsTMP = effects;
		// This sets effects to null, so addEffect and processEffects need defenceSetEffects to
		// pass a list back before they are called again.
		defenceSetEffects(null);
	}
	
	public static final void defenceSetEffects(List<Effect> l)
	{
		EffectManager.effects = l;
	}
}
