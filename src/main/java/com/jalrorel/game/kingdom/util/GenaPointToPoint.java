/*
 * Moves a mesh in a straight line between two given points; once it comes within 120 units of the
 * end, it removes the mesh and applies the same elementMeshId rewards as GenaNodeToPoint. Unlike
 * that class, it takes an explicit start point, moves the mesh it was given rather than a copy,
 * and steps 20 units per unit of standart.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.m3g.GenaMesh;

/*
 * Полёт гранатки - задание из точки в точку - здесь как объект приходят
 * гранаты.
 */
public class GenaPointToPoint implements NodeToMove {

	/**
	 * Per-frame scale for the step length, shared by all instances and set elsewhere.
	 */
	public static float standart;
	/** Скорость движения гранатки - летит не медленно.! */
	private static final float SPEED = 20f;

	private GenaMesh mesh;

	private float[] position = new float[2];
	private float[] moveVector = new float[2];

	private float distanceLeft;
	private boolean reachedDestination;
	/**
	 * Static scratch for the end point, shared by all instances and read only in the constructor.
	 */
	private static float[] temp2F2 = new float[2];
	private int elementMeshId;

	public GenaPointToPoint(GenaMesh mesh, float startX, float startY, float endX, float endY, int _elementMeshId) {
		elementMeshId = _elementMeshId;
		// No copy is made: the caller's mesh is added to gameWorld, moved and later removed.
		this.mesh = mesh;
		position[0] = startX; // начальное местоположение
		position[1] = startY;

		/* END */
		temp2F2[0] = endX;
		temp2F2[1] = endY;

		OurMath.sub2D(temp2F2, position, moveVector);
		distanceLeft = OurMath.length2D(moveVector);
		OurMath.normalize2D(moveVector, distanceLeft);

		this.mesh.setLayer(99);
		CurrentData.gameWorld.addChild(this.mesh);
		// Places the mesh at the given start point, whatever its earlier position.
		this.mesh.setTranslation(position[0], position[1], 99);
	}

	public void move() {
		float deltaLength = SPEED;
		deltaLength *= standart;
		// With standart 1 and 300 units to go, steps of 20 leave 140 after 8 moves, where 20 > 20
		// is false so it moves again. That leaves 120, and the 10th call finishes because 20 > 0.
		if (deltaLength > distanceLeft - 120) {// - лучше удалить гранатку
												// недалеко от target
			reachedDestination = true;
			CurrentData.gameWorld.removeChild(mesh);

			// Id 8 has the field check for the end of the game; ids 16 to 22 each credit one
			// numOfEl counter plus bonusCount; ids 23 to 25 add 1, 2 or 3 gold; any other id gives
			// nothing.
			switch (elementMeshId) {
			case 8: {
				MachGameStarter.game.mMach3Field.checkForEndOfGame();
			}
				break;
			case 16: {
				MachGameStarter.numOfEl[0].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 17: {
				MachGameStarter.numOfEl[6].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 18: {
				MachGameStarter.numOfEl[1].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 19: {
				MachGameStarter.numOfEl[4].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 20: {
				MachGameStarter.numOfEl[5].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 21: {
				MachGameStarter.numOfEl[3].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 22: {
				MachGameStarter.numOfEl[2].add(1);
				MachGameStarter.bonusCount.add(1);
			}
				break;
			case 23: {
				MachGameStarter.goldCount.add(1);
			}
				break;
			case 24: {
				MachGameStarter.goldCount.add(2);
			}
				break;
			case 25: {
				MachGameStarter.goldCount.add(3);
			}
				break;
			default: {
			}
			}

		} else {
			distanceLeft -= deltaLength;
			// Relative move of one step length along the unit direction.
			mesh.translate(deltaLength * moveVector[0], deltaLength * moveVector[1]);
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

}
