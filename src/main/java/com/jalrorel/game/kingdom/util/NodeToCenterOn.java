/*
 * Pans the scene so a chosen node ends at the origin of the game world, optionally kept within map
 * borders. If the node sits directly in CurrentData.gameWorld, the node itself moves; otherwise
 * its parent moves. The constructor fixes the direction and distance once. After that, move steps
 * standart * speed units per call, while moveFast covers the whole distance in one call.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.scene.BaseScene;

public class NodeToCenterOn implements NodeToMove {
	private GenaNode nodeToMove;
	private GenaNode nodeToCenterOn;
	private float[] moveVector;
	private float distanceLeft;
	private boolean reachedDestination;
	private static final float SPEED = 10;
	public static float standart;
	private float[] position;
	private float speed = SPEED;
	private boolean childOfWorld;
	private static float[] temp1F16 = new float[16];
	private boolean useGlobalMapBorders;
	private float widthBorder;
	private float heightBorder;

	/**
	 * Clamping is on only when both borders are positive. It then keeps x within plus or minus
	 * widthBorder and y within plus or minus heightBorder.
	 */
	public NodeToCenterOn(int idNodeToCenterOn, float widthBorder,
			float heightBorder) {
		// ставим false для позиционирования по центру экрана
		this.useGlobalMapBorders = (widthBorder > 0 && heightBorder > 0);
		this.widthBorder = widthBorder;
		this.heightBorder = heightBorder;
		moveVector = new float[2];

		position = new float[3];
		nodeToCenterOn = BaseScene.find(idNodeToCenterOn);

		GenaGroup parent = nodeToCenterOn.getParent();
		// A nested node is panned by moving its parent group, so everything else in that group
		// moves with it.
		if (parent.equals(CurrentData.gameWorld)) {
			nodeToMove = nodeToCenterOn;
			childOfWorld = true;
		} else {
			nodeToMove = parent;
			childOfWorld = false;
		}

		findMoveVector();
	}

	public void moveFast() {
		// Leaves distanceLeft and reachedDestination as they were, so a later move call still
		// counts from the old distance.
		if (distanceLeft > 0.001f) {
			if (!useGlobalMapBorders) {
				nodeToMove
						.translate(moveVector[0] * distanceLeft, moveVector[1]
								* distanceLeft);
			} else {
				nodeToMove.getTranslation(position);

				position[0] += moveVector[0] * distanceLeft;
				position[1] += moveVector[1] * distanceLeft;

				// With widthBorder 100, an x of 130 becomes 100 and an x of -130 becomes -100.
				if (position[0] > 0 && position[0] > widthBorder) {
					position[0] = widthBorder;
				} else if (position[0] < -widthBorder) {
					position[0] = -widthBorder;
				}

				if (position[1] > 0 && position[1] > heightBorder) {
					position[1] = heightBorder;
				} else if (position[1] < -heightBorder) {
					position[1] = -heightBorder;
				}

				nodeToMove.setTranslation(position[0], position[1]);
			}
		}
	}

	public void move() {
		// At standart 1 this is 10 units per call.
		float deltaTime = (standart * speed);

		// A final step shorter than a full one is not applied.
		if (deltaTime > distanceLeft) {
			reachedDestination = true;
		} else {
			// distanceLeft counts the unclamped path, so a pan held at a border still uses up
			// distance and ends on schedule.
			distanceLeft = distanceLeft - deltaTime;

			if (useGlobalMapBorders) {
				// двигаем карту до границ
				nodeToMove.getTranslation(position);

				position[0] += moveVector[0] * deltaTime;
				position[1] += moveVector[1] * deltaTime;

				if (position[0] > 0 && position[0] > widthBorder) {
					position[0] = widthBorder;
				} else if (position[0] < -widthBorder) {
					position[0] = -widthBorder;
				}

				if (position[1] > 0 && position[1] > heightBorder) {
					position[1] = heightBorder;
				} else if (position[1] < -heightBorder) {
					position[1] = -heightBorder;
				}

				nodeToMove.setTranslation(position[0], position[1]);
			} else {
				nodeToMove.translate(moveVector[0] * deltaTime, moveVector[1]
						* deltaTime);
			}
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

	/**
	 * The move vector is the target's position negated, since moving by it brings the target to
	 * (0, 0). For a nested target, elements 12 and 13 of its transform to the world are read as
	 * that position.
	 */
	private void findMoveVector() {
		if (childOfWorld) {
			nodeToCenterOn.getTranslation(position);
			OurMath.invert2D(position);
			System.arraycopy(position, 0, moveVector, 0, 2);
		} else {
			nodeToCenterOn.getTransformTo(CurrentData.gameWorld, temp1F16);
			position[0] = temp1F16[12];
			position[1] = temp1F16[13];

			OurMath.invert2D(position);
			System.arraycopy(position, 0, moveVector, 0, 2);
		}
		float fLen = OurMath.length2D(moveVector);
		distanceLeft = fLen;
		// At length 0.001 or less the vector stays unnormalized, and the first move whose step
		// exceeds that tiny distance ends the pan.
		if (fLen > 0.001f) {
			OurMath.normalize2D(moveVector, fLen);
		}
	}
}
