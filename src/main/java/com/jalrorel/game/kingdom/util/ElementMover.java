/*
 * Throws a copy of a mesh off the screen. The copy starts where the original sits in gameWorld and
 * gets a random sideways speed, upward speed and spin. Each move call advances it under gravity
 * until it falls below the bottom of the 3D screen, where it is removed and isReachedDestination
 * turns true.
 */
package com.jalrorel.game.kingdom.util;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.m3g.GenaMesh;

public class ElementMover implements NodeToMove {

	private static float G = 0.03f;
	private static final float START_SPEED = 30; // стартовая скорость
	private static final float START_ROTATION_SPEED = 10; // стартовая v вращения
	/**
	 * Per-frame scale for speed and spin, shared by all movers and set elsewhere.
	 */
	public static float standart;

	private GenaMesh mesh;
	private float xSpeed; // скорость на экран
	private float ySpeed; // изменяется
	private float x; // местоположение
	private float y;
	private float rotationSpeed;
	private boolean reachedDestination;
	private long startTime; // начальное время

	private static float[] temp1F16 = new float[16];

	/**
	 * Начальное местоположение - там, где находится нод на игровом мире.
	 * Скорости и вращение задаются случайно.
	 * */
	public ElementMover(GenaMesh mesh) {
		this.mesh = (GenaMesh) mesh.duplicate();
		startTime = GenaTimer.getGameTime();
		// Subtracting half of START_SPEED lets the sideways speed be negative, so copies can fly
		// either left or right.
		xSpeed = OurMath.random(START_SPEED) - START_SPEED / 2;
		ySpeed = OurMath.random(START_SPEED);
		rotationSpeed = OurMath.random(START_ROTATION_SPEED);
		mesh.getTransformTo(CurrentData.gameWorld, temp1F16);
		// Elements 12 and 13 of the 16-float transform hold the x and y translation.
		x = temp1F16[12]; // начальное местоположение
		y = temp1F16[13];

		this.mesh.setLayer(75);
		CurrentData.gameWorld.addChild(this.mesh);
		this.mesh.setTranslation(x, y, 75);
	}

	public void move() {
		long currentTime = GenaTimer.getGameTime();
		long deltaTime = currentTime - startTime;
		// deltaTime counts from creation, not from the last frame, so the pull grows over time:
		// 100 ms in, ySpeed drops by 3 on each call.
		ySpeed -= deltaTime * G; // гравитация

		x += xSpeed * standart;
		y += ySpeed * standart;
		mesh.setTranslation(x, y);
		mesh.postRotate(rotationSpeed * standart, 0, 0, 1);

		if (y < -CurrentData.halfScreen3DHeight) {
			reachedDestination = true;
			CurrentData.gameWorld.removeChild(mesh);
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

}
