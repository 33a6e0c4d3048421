/*
 * Walks the lora group in a straight line toward another node and plays a three-frame walk
 * animation. The constructor takes the 2D direction and distance from the two translations. Each
 * move call steps standart * 10 units and picks the sprite for the direction and the current
 * frame. On arrival it shows a standing sprite and sets GlobalMapScene.justArrived.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.m3g.GenaGroup;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.GlobalMapScene;

public class LoraMover implements NodeToMove {
	private GenaGroup lora;
	private float[] moveVector;
	private float distanceLeft;
	private int currentCadr;
	private static final float SPEED = 10;
	private long lastCadrTime;
	private static final long CADR_TIME = 200;
	private boolean reachedDestination;
	public static float standart;
	private float[] position;
	/**
	 * Shared scratch for the target's translation; only x and y are used.
	 */
	private static float[] temp2F3 = new float[3];

	public LoraMover(GenaGroup lora, int idNodeToCenterOn) {
		moveVector = new float[2];

		position = new float[3];
		this.lora = lora;

		lastCadrTime = 0;
		currentCadr = 0;
		lora.getTranslation(position);

		GenaNode nodeToCenterOn = BaseScene.find(idNodeToCenterOn);

		nodeToCenterOn.getTranslation(temp2F3);
		OurMath.sub2D(temp2F3, position, moveVector);

		float fLen = OurMath.length2D(moveVector);

		distanceLeft = fLen;
		// At a near-zero distance the vector stays unnormalized, and NodeMover drops this mover
		// after its first move call.
		if (fLen > 0.0001f) {
			OurMath.normalize2D(moveVector, fLen);
		} else {
			reachedDestination = true;
		}
	}

	public void move() {
		float deltaTime = (standart * SPEED);

		// When the step exceeds the distance left, the group stays where the previous step put it
		// and the standing sprite is shown.
		if (deltaTime > distanceLeft) {
			reachedDestination = true;

			// Direction (0, -1) with frame 1 selects sprite 7000.
			setLora(0, -1, 1);

			GlobalMapScene.justArrived = true;
		} else {
			distanceLeft = distanceLeft - deltaTime;
			lora.translate(moveVector[0] * deltaTime, moveVector[1] * deltaTime);

			// The frame advances every 200 ms of game time. The increments on both sides of the
			// modulo keep it in 1..3, in the order 2, 1, 3, 2. Before the first advance it is 0,
			// which matches no case and shows no sprite.
			if ((GenaTimer.getGameTime() - lastCadrTime) > CADR_TIME) {
				lastCadrTime = GenaTimer.getGameTime();
				currentCadr++;
				currentCadr = currentCadr % 3;

				currentCadr++;
			}

			setLora(moveVector[0], moveVector[1], currentCadr);
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

	private void setLora(float dx, float dy, int cadr) {
		hideLora();
		// Direction counts as horizontal only when |dx| exceeds 0.7 of the unit vector, so a
		// diagonal of (0.707, 0.707) uses the right-facing sprites. Sprite ids are: right
		// 1000-3000, left 10000-12000, down 4000-6000, and 7000-9000 otherwise.
		if (Math.abs(dx) > 0.7f) {
			if (dx > 0) // вправо
			{
				switch (cadr) {
				case 1:
					lora.find(1000).setRenderingEnable(true);
					break;

				case 2:
					lora.find(2000).setRenderingEnable(true);
					break;

				case 3:
					lora.find(3000).setRenderingEnable(true);
					break;
				}
			} else // влево
			{
				switch (cadr) {
				case 1:
					lora.find(10000).setRenderingEnable(true);
					break;

				case 2:
					lora.find(11000).setRenderingEnable(true);
					break;

				case 3:
					lora.find(12000).setRenderingEnable(true);
					break;
				}
			}
		} else {
			if (dy > 0) // вниз
			{
				switch (cadr) {
				case 1:
					lora.find(4000).setRenderingEnable(true);
					break;

				case 2:
					lora.find(5000).setRenderingEnable(true);
					break;

				case 3:
					lora.find(6000).setRenderingEnable(true);
					break;

				default:
					break;
				}
			} else {
				switch (cadr) {
				case 1:
					lora.find(7000).setRenderingEnable(true);
					break;

				case 2:
					lora.find(8000).setRenderingEnable(true);
					break;

				case 3:
					lora.find(9000).setRenderingEnable(true);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Hiding every sprite first leaves at most one visible after setLora.
	 */
	private void hideLora() {
		lora.find(1000).setRenderingEnable(false);
		lora.find(2000).setRenderingEnable(false);
		lora.find(3000).setRenderingEnable(false);
		lora.find(4000).setRenderingEnable(false);
		lora.find(5000).setRenderingEnable(false);
		lora.find(6000).setRenderingEnable(false);
		lora.find(7000).setRenderingEnable(false);
		lora.find(8000).setRenderingEnable(false);
		lora.find(9000).setRenderingEnable(false);
		lora.find(10000).setRenderingEnable(false);
		lora.find(11000).setRenderingEnable(false);
		lora.find(12000).setRenderingEnable(false);
	}
}
