/*
 * Shows each of the cell game's hints at most once. On each call, processHints runs only when
 * hints are on, the game is not completed and no hint is open; it then checks the 23 hint slots in
 * index order and starts the first unshown slot whose checkForHint condition holds. startHint
 * either points the shared BaseScene.hintObect overlay at a field position through showHint, or
 * passes a level hint id to SceneProcessor.curLevel.showHint. endHint closes the open hint: it
 * hides the overlay, arms the timers that gate later slots, marks the slot shown and lets the
 * checks resume. All state is static, and hintShown is copied to and from a window of the
 * profile's hints array.
 */
package com.jalrorel.game.kingdom.games.mach3game;

import android.graphics.Point;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.games.mach3game.cellgame.Mach3Level;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.util.GenaTimer;

public class MachHintManager {

    /**
     * Hint slots run 0..22. Slot 16 has no condition in checkForHint and is only started as the
     * lead-in for slots 17..22.
     */
    private static final int NUM_OF_HINTS = 23;

    /**
     * Game-time thresholds compared with GenaTimer.getGameTime(). The value 1000 * 10000
     * (10,000,000) means "not armed": cases 2 and 13 test for exactly that value before arming,
     * and endHint overwrites several timers with gt plus a delay, so a later slot can open only
     * after an earlier hint closes. The smaller constants (1000, 10000, 15000, 50000) are fixed
     * thresholds that this class never reassigns.
     */
    private static long eightsHintTimer = 1000 * 10000,
            eleventhHintTimer = 1000 * 10000,
            twelvthHintTimer = 1000 * 10000,
            sixthHintTimer = 1000 * 10000,
            fifthHintTimer = 1000 * 10000,
            forthHintTimer = 1000 * 10000,
            thirdHintTimer = 1000 * 10000,
            secondHintTimer = 1000 * 10000,
            ninthHintTimer = 1000 * 10000,
            tenthHintTimer = 1000 * 1,
            seventhHintTimer = 1000 * 50,
            thirteenthHintTimer = 1000 * 10000,
            forteenthHintTimer = 1000 * 10,
            fifteenthHintTimer = 1000 * 10,
            seventeenthHintTimer = 1000 * 10000,
            eighteenthHintTimer = 1000 * 10000,
            nineteenthHintTimer = 1000 * 10000,
            twentynthHintTimer = 1000 * 10000,
            twentyonethHintTimer = 1000 * 10000,
            twentysecondthHintTimer = 1000 * 10000,
            sixsteenthHintTimer = 1000 * 15;
    /**
     * hintInProcess stops new checks while a hint is open. needCheckForBlocked, needCheckForFrozen
     * and bonusOnField switch their check off for the level once it finds nothing. checkedForBonus
     * makes the bonus scan run only once. reset restores all of these except hintInProcess.
     */
    private static boolean hintInProcess = false,
            needCheckForBlocked = true,
            needCheckForFrozen = true,
            bonusOnField = true,
            checkedForBonus = false;
    /**
     * -1 means no slot is pending. Otherwise it holds the index 17..22 whose lead-in hint 16 has
     * been shown and which now waits for its own timer.
     */
    private static int newBonus = -1;

    /**
     * Index of the open hint. showHint reads it to pick its description row and endHint reads it
     * to pick the follow-up timer; it is -1 when no hint is open.
     */
    private static int numOfCurrentHint = -1;

    /**
     * "Already shown" flag per slot; the check loop skips a shown slot from then on.
     */
    private static boolean[] hintShown = new boolean[NUM_OF_HINTS];

    public static void loadHintsFromProfile() {
        // Profile slots 13..35 map to hintShown slots 0..22, so the profile array needs at least
        // 36 entries.
        System.arraycopy(Profile.curProfile.hints, 13, hintShown, 0, MachHintManager.NUM_OF_HINTS);
    }

    public static void saveHintsInProfile() {
        // Writes back the same 13..35 window and leaves the other profile slots as they are.
        System.arraycopy(hintShown, 0, Profile.curProfile.hints, 13, MachHintManager.NUM_OF_HINTS);
    }

    public static void processHints() {
        if (Profile.curProfile.isHintsOn && !Profile.curProfile.bGameCompleted) {
            long gt = GenaTimer.getGameTime();
            // Only endHint clears hintInProcess, so no new hint can start until the open one is
            // closed.
            if (!hintInProcess) {
                checkForHints(gt);
            }
        }
    }

    private static void checkForHints(long gt) {

        int index = -1;
        // The loop stops at the first slot that fires, so the lower index wins. Every checkForHint
        // call made before that still runs its side effects, such as case 2 arming its timer or
        // case 14 switching off the blocked check.
        for (int i = 0; i < NUM_OF_HINTS; i++) {
            if (!hintShown[i] && Profile.curProfile.isHintsOn && !Profile.curProfile.bGameCompleted) {
                if (checkForHint(i, gt)) {
                    hintInProcess = true;
                    index = i;
                    break;
                }
            }
        }

        if (hintInProcess) {
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    startHint(index);
                    break;
                // Slots 17..22 show hint 16 first as a lead-in. newBonus remembers the slot,
                // closing hint 16 arms that slot's own timer, and a later check then starts the
                // slot itself. Example: element 2 gets a positive count after the 15000 threshold,
                // so newBonus becomes 19 and hint 16 is shown; closing it at gt=40000 sets
                // nineteenthHintTimer to 41000; later, with the element bar shown and arrived,
                // slot 19 passes and startHint(19) runs because newBonus is no longer -1.
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:

                    if (newBonus == -1) {
                        newBonus = index;
                        startHint(16);
                    } else {
                        startHint(index);
                    }
                    break;
            }
        }
    }

    /**
     * Returns whether slot _index may open now. Any index without a case, including 16, returns
     * false. Several cases also change state while checking.
     */
    private static boolean checkForHint(int _index, long _gt) {
        switch (_index) {
            case 0:
                // Slots 0..9 apply only to GAME_TYPE_MM levels, 10 and 11 only to GAME_TYPE_BJ,
                // and 12..22 to any type. Slot 0 fires once game time passes 500 with nothing
                // selected.
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM && _gt > 500) {
                    if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        return true;
                    }
                }
                break;
            case 1:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    // Fires while the selection holds exactly three elements.
                    if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 3) {
                        return true;
                    }
                }
                break;
            case 2:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    // The timer is armed to the current gt on the first check after linkCount
                    // turns positive, and the hint fires on a later check with a greater gt and an
                    // empty selection. Example: a link is seen at gt=4000, so the timer becomes
                    // 4000; a check at gt=4016 with nothing selected fires.
                    if (secondHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        return true;
                    } else if (secondHintTimer == 1000 * 10000 && MachGameStarter.linkCount.get() > 0) {
                        secondHintTimer = _gt;
                    }
                }
                break;
            case 3:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    // Fires once any cell has been taken, or game time has passed thirdHintTimer,
                    // provided nothing is selected.
                    if ((thirdHintTimer < _gt || MachGameStarter.game.mMach3Field.numOfCellsTaken.get() > 0) && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        return true;
                    }
                }
                break;
            case 4:
                // forthHintTimer is armed to gt+500 when slot 3 closes, so this slot follows hint
                // 3.
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM && (forthHintTimer < _gt) && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    return true;
                }
                break;
            case 5:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    if (fifthHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        // One unit of element 0 is added at the moment this slot fires; slots 10
                        // and 11 do the same.
                        MachGameStarter.numOfEl[0].add(1);
                        return true;
                    }
                }
                break;
            case 6:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    // Armed to gt+500 when slot 5 closes. The element bar must also be shown and
                    // have arrived.
                    if (sixthHintTimer < _gt) {
                        if (MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                            return true;
                        }
                    }
                }
                break;
            case 7:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM) {
                    // Uses the fixed 50000 threshold and also needs at least one link and an empty
                    // selection.
                    if (seventhHintTimer < _gt) {
                        if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0 && MachGameStarter.linkCount.get() > 0) {
                            return true;
                        }
                    }
                }
                break;
            case 8:
                // Armed to gt+500 when slot 7 closes.
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM && (eightsHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0)) {
                    return true;
                }
                break;
            case 9:
                // Armed to gt+20000 when slot 8 closes.
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_MM && ninthHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    return true;
                }
                break;
            case 10:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_BJ) {
                    // tenthHintTimer is a fixed threshold of 1000.
                    if (tenthHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        MachGameStarter.numOfEl[0].add(1);
                        return true;
                    }
                }
                break;
            case 11:
                if (MachGameStarter.game.mLevelData.mGameType == Mach3Level.GAME_TYPE_BJ) {
                    // Armed to gt+3000 when slot 10 closes.
                    if (eleventhHintTimer < _gt) {
                        if (MachGameStarter.linkCount.get() > 0) {
                            if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                                MachGameStarter.numOfEl[0].add(1);
                                return true;
                            }
                        }
                    }
                }
                break;
            case 12:
                // On the first check with an empty selection, the field is scanned once for any
                // bonus. If none is found, bonusOnField stays false and this slot never fires
                // again until reset. Otherwise the slot fires as soon as checkForBonusOpened
                // reports true.
                if (bonusOnField && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (!checkedForBonus) {
                        bonusOnField = MachGameStarter.game.mMach3Field.checkForBonusExistOnField();
                        checkedForBonus = true;
                    }

                    if (MachGameStarter.game.mMach3Field.checkForBonusOpened()) {
                        return true;
                    }
                }
                break;
            case 13:
                // The block below arms the timer to gt+1000 the first time a coin is seen with
                // nothing selected. This block then fires on a later check once that delay has
                // passed and a coin is still there, even if something is selected.
                if (thirteenthHintTimer < _gt) {
                    if (MachGameStarter.game.mMach3Field.checkForCoin()) {
                        return true;
                    }
                }
                if (thirteenthHintTimer == 1000 * 10000) {
                    if (MachGameStarter.game.mMach3Field.checkForCoin() && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                        thirteenthHintTimer = _gt + 1000;
                    }
                }

                break;
            case 14:
                // Only one check is made. The first check past the 10000 threshold with an empty
                // selection either fires or, finding no blocked cell, turns the check off until
                // reset. Slot 15 does the same for frozen cells.
                if (needCheckForBlocked && forteenthHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (MachGameStarter.game.mMach3Field.checkForBlocked()) {
                        return true;
                    } else {
                        needCheckForBlocked = false;
                    }
                }
                break;
            case 15:
                if (needCheckForFrozen && fifteenthHintTimer < _gt && MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (MachGameStarter.game.mMach3Field.checkForFrozen()) {
                        return true;
                    } else {
                        needCheckForFrozen = false;
                    }
                }
                break;

            case 17:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    // Because && binds tighter than ||, this fires in one of two ways. (a) No slot
                    // is pending, game time is past the 15000 threshold, and element 6 has a
                    // positive count across numOfEl and numOfElGlobal; checkForHints then shows
                    // hint 16 first. (b) Closing hint 16 has armed seventeenthHintTimer, that time
                    // has passed, and the element bar is shown and arrived.
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[6].get() + MachGameStarter.numOfElGlobal[6].get() > 0
                            || seventeenthHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }
                break;

            case 18:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    // Same pattern as slot 17, using element 1; slots 19..22 use elements 2..5.
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[1].get() + MachGameStarter.numOfElGlobal[1].get() > 0
                            || eighteenthHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }

                break;

            case 19:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[2].get() + MachGameStarter.numOfElGlobal[2].get() > 0
                            || nineteenthHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }

                break;

            case 20:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[3].get() + MachGameStarter.numOfElGlobal[3].get() > 0
                            || twentynthHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }

                break;

            case 21:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[4].get() + MachGameStarter.numOfElGlobal[4].get() > 0
                            || twentyonethHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }

                break;

            case 22:
                if (MachGameStarter.game.mMach3Field.getM_SelectionSize() == 0) {
                    if (newBonus == -1 && sixsteenthHintTimer < _gt && MachGameStarter.numOfEl[5].get() + MachGameStarter.numOfElGlobal[5].get() > 0
                            || twentysecondthHintTimer < _gt && MachGameStarter.showElementBar && MachGameStarter.elementBarArrived) {
                        return true;
                    }
                }

                break;

        }

        return false;
    }

    /**
     * numOfCurrentHint is set first because showHint reads it. Position-based slots call showHint
     * only when the field returns a non-null position; on null nothing is drawn, yet the hint
     * stays in process until endHint runs.
     */
    private static void startHint(int _index) {

        numOfCurrentHint = _index;
        Point pos = null;
        switch (_index) {

            case 0:
                Vector2f v2f = MachGameStarter.game.mMach3Field.getFirstHintGroupElementPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;

            case 1:
                v2f = MachGameStarter.game.mMach3Field.getThirdSelectedElementPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;

            case 2:
                // Always points at cell (2, 2) of the field.
                pos = MachGameStarter.game.mMach3Field.GetCellPos(2, 2);
                if (pos != null) {
                    showHint(pos.x, pos.y);
                }
                break;
            case 3:
                v2f = MachGameStarter.game.mMach3Field.getYellowCellPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;
            case 4:
                // Level hint ids: slots 4..7 and 9 map to 17..20 and 22, and slots 16..22 map to
                // 29, 30, 31, 35, 34, 32, 33, which is not in slot order.
                SceneProcessor.curLevel.showHint(17);
                break;

            case 5:
                SceneProcessor.curLevel.showHint(18);
                break;

            case 6:
                SceneProcessor.curLevel.showHint(19);
                break;

            case 7:
                SceneProcessor.curLevel.showHint(20);
                break;

            case 8:
                float elementBarXY[] = new float[2];
                // getAlign(10, …) fills elementBarXY with a point, and the pointer is offset from
                // it by (-36, +36).
                CurrentData.getAlign(10, elementBarXY);
                float x = elementBarXY[0] - 36.0F;
                float y = elementBarXY[1] + 36.0F;
                showHint(x, y);
                break;
            case 9:
                SceneProcessor.curLevel.showHint(22);
                break;

            case 10:
                // Slot 10 also starts the field's own hint effect, with argument 3000, before
                // pointing at the first hint-group element.
                MachGameStarter.game.mMach3Field.ShowHint(3000);
                v2f = MachGameStarter.game.mMach3Field.getFirstHintGroupElementPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;

            case 11:
                v2f = MachGameStarter.game.mMach3Field.getFirstHintGroupElementPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;
            case 12:
                v2f = MachGameStarter.game.mMach3Field.getBonusOpenedPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;
            case 13:
                v2f = MachGameStarter.game.mMach3Field.getCoinPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;
            case 14:
                v2f = MachGameStarter.game.mMach3Field.getBlockedPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;
            case 15:
                v2f = MachGameStarter.game.mMach3Field.getFrozenPosition();
                if (v2f != null) {
                    showHint(v2f.x, v2f.y);
                }
                break;

            case 16:
                SceneProcessor.curLevel.showHint(29);
                break;


            case 17:
                SceneProcessor.curLevel.showHint(30);
                break;

            case 18:
                SceneProcessor.curLevel.showHint(31);
                break;

            case 19:
                SceneProcessor.curLevel.showHint(35);
                break;

            case 20:
                SceneProcessor.curLevel.showHint(34);
                break;

            case 21:
                SceneProcessor.curLevel.showHint(32);
                break;

            case 22:
                SceneProcessor.curLevel.showHint(33);
                break;
        }
    }

    //end hint processing
    public static void endHint() {
        // Closes the open hint and does nothing when none is open. Nothing else in this class
        // clears hintInProcess, so the caller must invoke this method.
        if (hintInProcess) {
            BaseScene.hintObect.setRenderingEnable(false);
            long gt = GenaTimer.getGameTime();
            // Each case arms the timer that gates a later slot. Example: closing slot 3 at
            // gt=12000 sets forthHintTimer to 12500.
            switch (numOfCurrentHint) {
                case 3:
                    forthHintTimer = gt + 500;
                    break;
                case 4:
                    fifthHintTimer = gt + 5000;
                    break;
                case 5:
                    sixthHintTimer = gt + 500;
                    break;

                case 7:
                    eightsHintTimer = gt + 500;
                    break;

                case 8:
                    ninthHintTimer = gt + 20000;
                    break;

                case 10:
                    eleventhHintTimer = gt + 3000;
                    break;

                case 11:
                    twelvthHintTimer = gt + 30000;
                    break;
                case 16: //last 6 hints
                    // Closing the lead-in arms the timer of the slot held in newBonus to 1000
                    // after now.
                    switch (newBonus) {
                        case 17:
                            seventeenthHintTimer = gt + 1000;
                            break;

                        case 18:
                            eighteenthHintTimer = gt + 1000;
                            break;

                        case 19:
                            nineteenthHintTimer = gt + 1000;
                            break;

                        case 20:
                            twentynthHintTimer = gt + 1000;
                            break;

                        case 21:
                            twentyonethHintTimer = gt + 1000;
                            break;

                        case 22:
                            twentysecondthHintTimer = gt + 1000;
                            break;

                    }
                    break;
                case 17:
                    // Clearing newBonus lets the next bonus slot go through the hint-16 lead-in
                    // again.
                    newBonus = -1;
                    break;

                case 18:
                    newBonus = -1;
                    break;

                case 19:
                    newBonus = -1;
                    break;

                case 20:
                    newBonus = -1;
                    break;

                case 21:
                    newBonus = -1;
                    break;

                case 22:
                    newBonus = -1;
                    break;
            }


            // This must run before numOfCurrentHint becomes -1, which would be an invalid index.
            // After a lead-in it marks slot 16, which the check loop never tests.
            hintShown[numOfCurrentHint] = true;
            hintInProcess = false;
            numOfCurrentHint = -1;
        }
    }

    public static void closeFirstLevelMach3GameHints() {
        // Profile indices 13..22 are hintShown slots 0..9. Only the profile changes here; this
        // class picks the change up on the next loadHintsFromProfile.
        for (int i = 13; i < 23; i++) {
            Profile.curProfile.hints[i] = true;
        }
    }

    private static void showHint(float x, float y) {

        // All five frames are hidden first so that exactly one is made visible below.
        BaseScene.hintObect.setRenderingEnable(true);
        BaseScene.hintObect.find(2000).setRenderingEnable(false);
        BaseScene.hintObect.find(4000).setRenderingEnable(false);
        BaseScene.hintObect.find(3000).setRenderingEnable(false);
        BaseScene.hintObect.find(5000).setRenderingEnable(false);
        BaseScene.hintObect.find(1000).setRenderingEnable(false);


        // Row numOfCurrentHint + 13 of hintDescription matches the profile offset; column 0
        // selects the frame and column 1 the text id. When column 0 is 1000, the target point is
        // ignored and the overlay sits at a fixed offset of (0, -120).
        if (BaseScene.hintDescription[numOfCurrentHint + 13][0] == 1000) {

            BaseScene.hintObect.find(1000).setRenderingEnable(true);
            BaseScene.hintObect.setTranslation(0, 0);
            BaseScene.hintObect.translate(0, -120);
        } else {
            // Converts the target into coordinates relative to (genaXOffset, genaYOffset), with y
            // flipped.
            x -= CurrentData.genaXOffset;  //relative X
            y = CurrentData.genaYOffset - y; //relative Y
            int obj_id;
            // pick the hint frame by the quadrant of the target point
            if (x >= 0) {
                if (y >= 0) {
                    obj_id = 2000;

                } else {
                    obj_id = 3000;
                }
            } else {
                if (y >= 0) {
                    obj_id = 4000;

                } else {
                    obj_id = 5000;
                }
            }

            // Slot 0 always uses frame 5000, whatever its quadrant.
            if (numOfCurrentHint == 0) {
                obj_id = 5000;
            }

            BaseScene.hintObect.find(obj_id).setRenderingEnable(true);

            BaseScene.hintObect.setTranslation(x, y);

            // The frame is shifted 200 horizontally and 80 vertically toward the opposite
            // quadrant. Example: a relative point (120, 140) picks frame 2000 and is shifted by
            // (-200, -80).
            switch (obj_id) {

                case 2000:
                    BaseScene.hintObect.translate(-200, -80);
                    break;
                case 3000:
                    BaseScene.hintObect.translate(-200, 80);
                    break;
                case 4000:
                    BaseScene.hintObect.translate(200, -80);
                    break;
                case 5000:
                    BaseScene.hintObect.translate(200, 80);
                    break;
            }
        }
        ((GenaTextarea) BaseScene.hintObect.find(6000)).setText(FontManager.getText(BaseScene.hintDescription[numOfCurrentHint + 13][1]), 0);
    }

    /**
     * Restores the per-level check flags and drops any pending bonus slot. Timers, hintShown and
     * an open hint are left unchanged.
     */
    public static void reset() {
        needCheckForBlocked = true;
        needCheckForFrozen = true;
        bonusOnField = true;
        checkedForBonus = false;
        newBonus = -1;
    }
}
