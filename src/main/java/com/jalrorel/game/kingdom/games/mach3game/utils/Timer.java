package com.jalrorel.game.kingdom.games.mach3game.utils;

/**
 * Measures elapsed wall time between calls.
 */
public class Timer {
        public static long startTime;

        public static void start(){
            startTime = System.currentTimeMillis();
        }

        /*
        * Get delta time since start or the previous call in ms.
        * */
        public static int getGameTime(){
            long endTime = System.currentTimeMillis();
            long deltaTime = endTime - startTime;

            startTime = endTime;

            return (int)deltaTime;
        }
}
