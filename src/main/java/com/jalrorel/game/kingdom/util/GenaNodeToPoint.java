/*
 * Flies a copy of a mesh in a straight line from the original's position in gameWorld toward a
 * given point, then credits the game according to elementMeshId. The constructor reads the start
 * position, turns the difference to the end point into a unit direction plus the remaining
 * distance, and adds the copy at layer 99. Each move call steps it by SPEED times standart until
 * the next step would bring it within 120 units of the target.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.m3g.GenaMesh;

/**
 * Летит от начальной точки до конечной. По прямой.
 * 
 */
public class GenaNodeToPoint implements NodeToMove {

	public static float standart;
	/** Скорость движения. */
	private static final float SPEED = 15f;

	private GenaMesh mesh;

	private float[] position = new float[2];
	private float[] moveVector = new float[2];

	private float distanceLeft;
	private boolean reachedDestination;
	private static float[] temp1F16 = new float[16];
	/**
	 * Static scratch for the end point, shared by all instances and used only in the constructor.
	 */
	private static float[] temp2F2 = new float[2];
	private int elementMeshId;

	/**
	 * Начальная точка - текущее местоположение меша. Конечная точка задаётся.
	 * */
	public GenaNodeToPoint(GenaMesh mesh, float endX, float endY, int _elementMeshId) {
		elementMeshId = _elementMeshId;
		temp2F2[0] = endX;
		temp2F2[1] = endY;
		mesh.getTransformTo(CurrentData.gameWorld, temp1F16);
		position[0] = temp1F16[12]; // начальное местоположение
		position[1] = temp1F16[13];

		// moveVector becomes end minus start and is then divided by its length, leaving a unit
		// direction, while distanceLeft keeps the full distance.
		OurMath.sub2D(temp2F2, position, moveVector);
		distanceLeft = OurMath.length2D(moveVector);
		OurMath.normalize2D(moveVector, distanceLeft);

		this.mesh = (GenaMesh) mesh.duplicate();
		this.mesh.setLayer(99);
		CurrentData.gameWorld.addChild(this.mesh);
		this.mesh.setTranslation(position[0], position[1], 99);
	}

	public void move() {
		float deltaLength = SPEED;
		deltaLength *= standart;
		// Arrival is decided 120 units short of the target. Example with standart 1 and 500 units
		// to go: steps of 15 leave 125 after 25 moves, and the 26th call finishes because 15 > 5.
		if (deltaLength > distanceLeft - 120) {// - лучше удалить гранатку недалеко от target
			reachedDestination = true;

			CurrentData.gameWorld.removeChild(mesh);
			// Id 8 has the field check whether the game has ended; ids 16 to 22 each add one to a
			// numOfEl counter and to bonusCount; ids 23 to 25 add 1, 2 or 3 gold; any other id
			// only removes the copy.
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
			// translate is relative, so the copy moves one step length along the unit direction.
			mesh.translate(deltaLength * moveVector[0], deltaLength * moveVector[1]);
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

}
