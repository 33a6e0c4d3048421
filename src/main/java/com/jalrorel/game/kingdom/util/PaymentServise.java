/*
 * Holds two shared flags: wait starts true and result false.
 */
package com.jalrorel.game.kingdom.util;

public class PaymentServise {
	public static boolean result;
	public static boolean wait = true;
}
