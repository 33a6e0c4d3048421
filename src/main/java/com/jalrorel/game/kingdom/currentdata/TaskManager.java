/*
 * Tracks quest progress for the current profile against chapter tables of steps, and reports what
 * is still open. Each chapter is an array whose entry 0 holds a single id and whose later entries
 * are either steps {textId, type, args...} or {-1} separators. Profile.curProfile.completed holds
 * one flag per entry and is sized by setNextTask. A separator acts as a gate: entries after it are
 * ignored until the entry just before it is complete. processTasks updates the flags and, for
 * COLLECT steps, the resources, while getTexts, getBuildIds, getResourses and isLevelCompleted
 * only read the flags and the current chapter's table.
 */
package com.jalrorel.game.kingdom.currentdata;

import com.jalrorel.game.kingdom.scene.SceneTown;

public class TaskManager {
	public static final int TASK_1 = 0;
	public static final int TASK_2 = 0;
	public static final int TASK_3 = 0;
	public static final int TASK_4 = 0;
	public static final int TASK_5 = 0;
	public static final int TASK_6 = 0;
	public static final int TASK_7 = 0;

	/**
	 * Step type codes, stored at position 1 of each step entry.
	 */
	public static final int COLLECT = 0;
	public static final int BUILD = 1;
	public static final int GOTO = 2;
        /**
         * One array per chapter. Entry 0 holds one id; each step is {textId, type, args}. COLLECT
         * args are amount/resource-index pairs, so {190, COLLECT, 5, 1, 2, 8} needs 5 of resource
         * 1 and 2 of resource 8. BUILD and GOTO take one number, a 1-based build-path position or
         * a place index, and {-1} separates groups of steps.
         */
        public static final int[][][] tasks_premium = {
                {{183},{184, COLLECT, 1, 22}, {185, COLLECT, 5, 0}},
                {{186},{187, BUILD, 3}, {188, BUILD, 9}, {189, COLLECT, 1, 24}, {-1}, {190, COLLECT, 5, 1, 2, 8}},
                {{191},{192, BUILD, 2}, {193, COLLECT, 10, 2}, {194, GOTO, 5}, {-1}, {195, GOTO, 6}, {-1}, {196, COLLECT, 10, 8}, {197, COLLECT, 1, 26}},
                {{198},{199, BUILD, 4}, {200, BUILD, 5}, {201, GOTO, 8}, {-1}, {202, GOTO, 9}, {-1}, {203, COLLECT, 5, 8, 5, 9, 10, 10}},
                {{204},{205, BUILD, 6}, {206, BUILD, 7}, {207, COLLECT, 5, 11}, {208, GOTO, 12}, {-1}, {209, COLLECT, 1, 29, 1, 28}},
                {{210},{211, BUILD, 8}, {212, COLLECT, 5, 12}, {213, GOTO, 15}, {-1}, {214, GOTO, 14}, {-1}, {215, COLLECT, 30, 8, 20, 9, 10, 10, 2, 13, 1, 30} },
                {{216},{217, GOTO, 18}, {-1}, {218, GOTO, 17}, {-1}, {219, COLLECT, 120, 2, 60, 5, 90, 6, 10, 12, 5, 13}, {220, COLLECT, 100, 8, 80, 9, 20, 10, 10, 12, 5, 13}, {221, COLLECT, 1, 32}}
        };



        /**
         * Same chapters, steps and order as tasks_premium; only some COLLECT amounts differ, such
         * as 10 instead of 5 for step 185.
         */
        public static final int[][][] tasks_freemium = {
                {{183},{184, COLLECT, 1, 22}, {185, COLLECT, 10, 0}},
                {{186},{187, BUILD, 3}, {188, BUILD, 9}, {189, COLLECT, 1, 24}, {-1}, {190, COLLECT, 5, 1, 2, 8}},
                {{191},{192, BUILD, 2}, {193, COLLECT, 30, 2}, {194, GOTO, 5}, {-1}, {195, GOTO, 6}, {-1}, {196, COLLECT, 20, 8}, {197, COLLECT, 1, 26}},
                {{198},{199, BUILD, 4}, {200, BUILD, 5}, {201, GOTO, 8}, {-1}, {202, GOTO, 9}, {-1}, {203, COLLECT, 30, 8, 20, 9, 30, 10}},
                {{204},{205, BUILD, 6}, {206, BUILD, 7}, {207, COLLECT, 20, 11}, {208, GOTO, 12}, {-1}, {209, COLLECT, 1, 29, 1, 28}},
                {{210},{211, BUILD, 8}, {212, COLLECT, 30, 12}, {213, GOTO, 15}, {-1}, {214, GOTO, 14}, {-1}, {215, COLLECT, 60, 8, 60, 9, 10, 10, 8, 13, 1, 30} },
                {{216},{217, GOTO, 18}, {-1}, {218, GOTO, 17}, {-1}, {219, COLLECT, 120, 2, 150, 5, 300, 6, 20, 12, 20, 13}, {220, COLLECT, 100, 8, 120, 9, 15, 10, 20, 12, 20, 13}, {221, COLLECT, 1, 32}}
        };

	/**
	 * Outer length matches tasks_premium; its rows start null and must each hold a chapter table
	 * in that layout before the methods below read tasks[currentTask].
	 */
	public static final int tasks[][][] = new int[tasks_premium.length][][];
	
	/**
	 * Checks each open step from entry 1 on and marks the ones now met; at a separator whose
	 * preceding entry is still open, it stops and returns what it found so far. Returns true only
	 * when some step became complete in this call, and false once bGameCompleted is set, even
	 * though flags and resources were still updated.
	 */
	public static boolean processTasks() {
        boolean taskCompleted = false;
        for (int i = 1; i < Profile.curProfile.completed.length; i++) {
            if (!Profile.curProfile.completed[i]) {
                if (tasks[Profile.curProfile.currentTask][i][0] == -1) {
                    if (!Profile.curProfile.completed[i - 1]) return taskCompleted;
                } else {
                    Profile.curProfile.completed[i] =
                        checkComplete(tasks[Profile.curProfile.currentTask][i]);
                    if (Profile.curProfile.completed[i]) taskCompleted = true;
                }
            }
        }
        return Profile.curProfile.bGameCompleted ? false : taskCompleted;
    }
        /**
         * Only a change of chapter resets progress: completed gets one false flag per entry of the
         * new chapter, separators and entry 0 included, while asking for the current chapter keeps
         * its flags.
         */
        public static void setNextTask(int type) {
                if (Profile.curProfile.currentTask != type) {
                    Profile.curProfile.completed =
                    new boolean[tasks[type].length];
                    Profile.curProfile.currentTask = type;
                }
        }

        /**
         * COLLECT is all or nothing: the first loop checks every pair before the second subtracts
         * any, so holding 3 of 5 needed leaves resources untouched. BUILD is met once the building
         * at buildPath[n - 1] no longer reads -1, and GOTO once the place has been visited at
         * least once.
         */
        private static boolean checkComplete(int[] levels) {
                switch (levels[1]) {
                case COLLECT:
                        for (int i = 2; i < levels.length; i += 2) {
                                if (Profile.curProfile.resources[levels[i + 1]].get() < levels[i]) {
                                        return false;
                                }
                        }
                        for (int i = 2; i < levels.length; i += 2) {
                                Profile.curProfile.resources[levels[i + 1]].sub(levels[i]);
                        }
                        return true;
                case BUILD:
                        return Profile.curProfile.buildings[SceneTown.buildPath[levels[2] - 1]].get() != -1;
                case GOTO:
                        return Profile.curProfile.timesBeen[levels[2]].get() != 0;
                default:
                        return false;
                }
        }

        /**
         * Returns pairs {textId, flag} for open entries up to the first blocked separator. The
         * first loop counts them and the second fills the array in the same order, stopping at
         * that count, which is how the gate carries over although the second loop does not check
         * it. Entry 0 is included whenever its flag is false, as processTasks never sets it.
         */
        public static int[] getTexts() {
                int count = 0;
                for (int i = 0; i < Profile.curProfile.completed.length; i++) {
                	if (tasks[Profile.curProfile.currentTask][i][0] == -1) {
                		if (!Profile.curProfile.completed[i - 1])
                			break;
                	} else {
                		if (!Profile.curProfile.completed[i]) {
                			count++;
                		}
                	}
                }
                final int tasks[] = new int[count * 2];
                count = 0;
                for (int i = 0; i < Profile.curProfile.completed.length; i++) {
                        if (TaskManager.tasks[Profile.curProfile.currentTask][i][0] != -1 &&
                                        !Profile.curProfile.completed[i]) {
                                tasks[count * 2] = TaskManager.tasks[Profile.curProfile.currentTask][i][0];
                                tasks[count * 2 + 1] = Profile.curProfile.completed[i] ? 1 : 0;
                                count++;
                        }
                        if (count == tasks.length / 2) {
                                break;
                        }
                }
                return tasks;
        }

        /**
         * Same two-pass scheme as getTexts, starting from entry 1, but only for open BUILD steps,
         * and it returns 0-based building numbers: with {187, BUILD, 3} and {188, BUILD, 9} both
         * open, the result is {2, 8}.
         */
        public static int[] getBuildIds() {
                int count = 0;
            for (int i = 1; i < Profile.curProfile.completed.length; i++) {
                    if (tasks[Profile.curProfile.currentTask][i][0] == -1) {
                        if (!Profile.curProfile.completed[i - 1])
                                break;
                    } else {
                        if (tasks[Profile.curProfile.currentTask][i][1] == BUILD) {
                                if (!Profile.curProfile.completed[i]) {
                                        count++;
                                }
                        }
                    }
            }
            final int buildIds[] = new int[count];
            count = 0;
            for (int i = 1; i < Profile.curProfile.completed.length; i++) {
                    if (tasks[Profile.curProfile.currentTask][i][0] != -1 &&
                                    tasks[Profile.curProfile.currentTask][i][1] == BUILD) {
                            if (!Profile.curProfile.completed[i]) {
                                    buildIds[count] = tasks[Profile.curProfile.currentTask][i][2] - 1;
                                    count++;
                            }
                    }
                    if (count == buildIds.length) {
                            break;
                    }
            }
            return buildIds;
    }

        /**
         * Finds the first entry whose id matches, and returns null when there is none or the step
         * is neither COLLECT nor BUILD. COLLECT returns its amount/index pairs, so 190 gives {5,
         * 1, 2, 8}.
         */
        public static int[] getResourses(int id) {
            int key = -1;
            for (int i = 0; i < tasks[Profile.curProfile.currentTask].length; i++) {
                    if (tasks[Profile.curProfile.currentTask][i][0] == id) {
                            key = i;
                            break;
                    }
            }
            if (key == -1) return null;
            int[] taskResult;
            switch (tasks[Profile.curProfile.currentTask][key][1]) {
            case COLLECT:
                    taskResult = new int[tasks[Profile.curProfile.currentTask][key].length - 2];
                    for (int i = 2; i < tasks[Profile.curProfile.currentTask][key].length; i++) {
                            taskResult[i - 2] = tasks[Profile.curProfile.currentTask][key][i];
                    }
                    break;
            case BUILD:
                    // BUILD copies row 0 of that building's price table with each adjacent pair
                    // swapped, so {a, b, c, d} becomes {b, a, d, c}.
                    taskResult = new int[SceneTown.buildingPrices[tasks[Profile.curProfile.currentTask][key][2] - 1][0].length];
                    for (int i = 0; i < taskResult.length; i += 2) {
                            taskResult[i] = SceneTown.buildingPrices[tasks[Profile.curProfile.currentTask][key][2] - 1][0][i + 1];
                            taskResult[i + 1] = SceneTown.buildingPrices[tasks[Profile.curProfile.currentTask][key][2] - 1][0][i];
                    }
                    break;
            default:
                    taskResult = null;
                    break;
            }
            return taskResult;
    }
        /**
         * True when every step from entry 1 on is complete; separators are skipped, and gates play
         * no part here.
         */
        public static boolean isLevelCompleted() {
            boolean ok = true;
            for (int i = 1; i < tasks[Profile.curProfile.currentTask].length; i++) {
                    if (tasks[Profile.curProfile.currentTask][i][0] != -1) {
                            if (!Profile.curProfile.completed[i]) {
                                    ok = false;
                                    break;
                            }
                    }
            }
            return ok;
    }
}
