/*
 * Runs a match-three board on top of Field: it moves elements through timed animations, makes them
 * fall into free cells, drops new ones in from the top, and applies spells that burn groups of
 * elements. UpdateF passes the scaled frame time to Quant. Quant advances the timers and elements,
 * runs one fall pass, handles finished falls, and refills the board once nothing is animating.
 * Each animation start and stop arrives through OnStartElement and OnStopElement, which raise and
 * lower one counter per animation kind. CheckStable sums those counters, and UpdateF uses the
 * result to toggle ST_STABLE and notify the listener. writeTo and readFrom walk the cells in the
 * same column-major order.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcessListener;
import com.jalrorel.game.kingdom.games.mach3game.utils.Timer;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;
import com.jalrorel.game.kingdom.games.mach3game.utils.bit_flags;
import com.jalrorel.game.kingdom.games.mach3game.utils.grid_base;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.GenaPointToPoint;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.game.kingdom.util.OurMath;
import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Board logic for one match-three field, driven frame by frame through UpdateF and told about
 * element animations through its OnStartElement and OnStopElement callbacks; it reports events to
 * its Mach3FieldListener using small integer codes.
 */
public class Mach3Field extends Field implements TimeProcessListener {

    /**
     * Cell shapes. m_CellType chooses the mesh set in FillImages, and the fall code has separate
     * quad, hex and rhomb variants.
     */
    public static final int CELL_TYPE_QUAD = 0;
    public static final int CELL_TYPE_RHOMB = 1;
    public static final int CELL_TYPE_HEX = 2;

    public static final int GAME_TYPE_MM = 0;
    public static final int GAME_TYPE_BJ = 1;

    /**
     * Element ids 0 to 14 are ordinary pieces; emitted pieces get a random id below m_ColorCount.
     */
    public static final int ELEMENT_00 = 0;
    public static final int ELEMENT_01 = 1;
    public static final int ELEMENT_02 = 2;
    public static final int ELEMENT_03 = 3;
    public static final int ELEMENT_04 = 4;
    public static final int ELEMENT_05 = 5;
    public static final int ELEMENT_06 = 6;
    public static final int ELEMENT_07 = 7;
    public static final int ELEMENT_08 = 8;
    public static final int ELEMENT_09 = 9;
    public static final int ELEMENT_10 = 10;
    public static final int ELEMENT_11 = 11;
    public static final int ELEMENT_12 = 12;
    public static final int ELEMENT_13 = 13;
    public static final int ELEMENT_14 = 14;
    public static final int ELEMENT_UNIQUE = 15;
    /**
     * Ids 16 to 22 are the bonus pieces that checkForBonusExistOnField looks for; InitElementById
     * marks each of them unique.
     */
    public static final int ELEMENT_HINT = 16;
    public static final int ELEMENT_PICK = 17;
    public static final int ELEMENT_BOMB = 18;
    public static final int ELEMENT_LIGHTNING = 19;
    public static final int ELEMENT_NAPALM = 20;
    public static final int ELEMENT_COLOR_BOMB = 21;
    public static final int ELEMENT_CHAIN_LIGHTNING = 22;
    /**
     * Coin ids 23 to 25 are made multi by InitElementById and are found by checkForCoin and
     * getCoinPosition.
     */
    public static final int ELEMENT_1COIN = 23;
    public static final int ELEMENT_2COIN = 24;
    public static final int ELEMENT_3COIN = 25;
    public static final int ELEMENT_COUNT = 26;

    public static final int MODIFICATION_BLOCK = 1;
    public static final int MODIFICATION_FROZEN = 2;
    public static final int MODIFICATION_COUNT = 3;

    public static final int SELECTION_BAD = 0;
    public static final int SELECTION_GOOD = 2;
    public static final int SELECTION_ARROW = 3;
    public static final int SELECTION_HINT = 4;
    public static final int SELECTION_COUNT = 5;

    /**
     * State flags passed to m_States: ST_PAUSE stops Quant from running, and ST_STABLE records
     * whether the last check found every animation counter at zero.
     */
    public static final int ST_STABLE = 0;
    public static final int ST_PAUSE = 1;
    public static final int ST_LOCK = 2;
    public static final int ST_LAST = 8;

    int m_CellType;
    /**
     * Zero makes EmitElements give every new element a random colour id. Any other value lets the
     * emitter timer decide between a random id and the id AddElement gave.
     */
    int m_EmitterProbabilities;

    /**
     * Animation durations, in the same scaled time units that Quant receives, handed to the
     * element animation calls (Appear, Thaw, Flare, Jump, Unblock, FallOut).
     */
    float m_AppearTimeLength;
    float m_ThawTimeLength;
    float m_FlareTimeLength;
    float m_JumpTimeLength;
    float m_FallTimeLength;
    float m_UnblockTimeLength;
    float m_MultiAnimationTime;
    float m_HintAnimationTime;

    grid_base m_ptrGrid;
    /**
     * Holds the ST_* flags; see UpdateF for how ST_STABLE is kept in step with CheckStable.
     */
    bit_flags m_States;
    /**
     * Tag stamped on elements already reached by the current wave; WaveUpdate skips neighbours
     * that already carry it.
     */
    byte mWaveId;
    /**
     * Elements on the wave's current edge. AddWaveSource appends, and WaveUpdate pushes newly
     * reached neighbours onto the front.
     */
    ArrayList<FieldElement> mWaveFront = new ArrayList<FieldElement>();
    /**
     * Set by OnElementsEmitted when the board could not be given a valid move; Quant then calls
     * NoMoveHelp once the board is still again.
     */
    boolean mNoMove;

    /**
     * Number of colours that emitted and refreshed elements are drawn from, via
     * OurMath.random(m_ColorCount).
     */
    int m_ColorCount;
    /**
     * Counts of elements currently in each animation, raised in On*Started and lowered in
     * On*Stoped. CheckStable treats the board as still only when their sum is zero.
     */
    int m_AppearCount;
    int m_UnblockrCount;
    int m_ThawCount;
    int m_FlareCount;
    int m_FallInCount;
    int m_FallToCount;
    int m_FallOutCount;
    int m_JumpCount;
    /**
     * Elements whose fall animation has ended but which FallQuant has not yet turned into a jump.
     * This counter is not part of CheckStable's sum.
     */
    int m_FallStopedCount;

    /**
     * Grid coordinates of the top cell of each column, found by FindUpperEmiters; EmitElements
     * fills each column downward from these points.
     */
    ArrayList<Point> m_Emitters = new ArrayList<Point>();
    /**
     * Elements created by the latest EmitElements call. OnElementsEmitted may recolour them and
     * then clears the list.
     */
    ArrayList<FieldElement> m_EmittedElements = new ArrayList<FieldElement>();

    /**
     * With the constructor's length of 0, EmitElements gives every new element a random id until
     * SetEmitterPriod starts the timer with a period.
     */
    TimeProcess m_EmitterTimer = new TimeProcess();
    /**
     * Started by ShowHint; while it runs, further ShowHint calls are refused.
     */
    TimeProcess m_HintTimer = new TimeProcess();
    /**
     * Paces the wave: each time it stops, on_process_event advances the wave one ring and restarts
     * it for another 80 time units.
     */
    TimeProcess m_WaveTimer = new TimeProcess();

    Mach3FieldListener mListener;

    /**
     * Sets the default timings and starts with three colours; m_ptrGrid and the emitter list must
     * be set up elsewhere before drawing or emitting.
     */
    Mach3Field(Mach3FieldListener listener) {
        super();
        mListener = listener;
        mClip = false;
        m_States = new bit_flags();
        m_ColorCount = 3;
        m_EmitterTimer.set_time_length(0.0f);
        m_WaveTimer.set_time_length(80.0f);

        m_AppearTimeLength = 500.0f;
        m_ThawTimeLength = 500.0f;
        m_FlareTimeLength = 500.0f;
        m_JumpTimeLength = 240.0f;
        m_FallTimeLength = 200.0f;
        m_UnblockTimeLength = 500.0f;
        m_MultiAnimationTime = 500.0f;
        m_HintAnimationTime = 500.0f;
    }

    /**
     * While paused, UpdateF still calls super.UpdateF but skips Quant, so timers, animations and
     * falls all freeze.
     */
    void Pause() {
        m_States.set(ST_PAUSE);
    } // Pause

    public void Continue() {
        m_States.unset(ST_PAUSE);
    } // Continue

    void Lock() {
        m_States.set(ST_LOCK);
    } // Lock

    public void Unlock() {
        m_States.unset(ST_LOCK);
    } // Unlock

    /**
     * Reflects the flag as of the last UpdateF call, not a fresh count of running animations.
     */
    public boolean IsStable() {
        return m_States.get(ST_STABLE);
    } // IsStable

    public void SetColorCount(int count) {
        m_ColorCount = count;
    } // SetColorCount

    public int getM_SelectionSize() {
        return 0;
    }

    TimeProcess GetEmitterTimer() {
        return m_EmitterTimer;
    } // GetEmitterTimer

    /**
     * Starts the emitter timer with the given period. While it runs, emitted elements get random
     * ids; once it stops, the next emission restarts it instead.
     */
    public void SetEmitterPriod(int priod) {
        m_EmitterTimer.start(priod);
    } // SetEmitterPriod

    public void SetEmitterProbabilities(int probabilities) {
        m_EmitterProbabilities = probabilities;
    } // SetEmitterProbabilities


    /**
     * Resets all animation counters and the no-move flag. Call this before a new board starts
     * animating, because stale counts would keep CheckStable false.
     */
    void OnCreateField() {
        m_AppearCount = 0;
        m_UnblockrCount = 0;
        m_ThawCount = 0;
        m_FlareCount = 0;
        m_FallInCount = 0;
        m_FallToCount = 0;
        m_FallOutCount = 0;
        m_JumpCount = 0;
        m_FallStopedCount = 0;
        mNoMove = false;
    } // OnCreateField


    /**
     * Emitters are only ever appended by FindUpperEmiters, so they must be cleared here before the
     * next field finds them again.
     */
    void OnDestroyField() {
        m_Emitters.clear();
    } // OnDestroyField


    /**
     * Reacts only to the wave timer's stop event. It restarts the timer while WaveUpdate reports a
     * non-empty front, so the wave advances once per timer period.
     */
    public void on_process_event(int event, TimeProcess process) {
        // event 1: the timer has finished
        if (process == m_WaveTimer && event == TimeProcess.EVENT_STOP) {
            if (WaveUpdate()) {
                m_WaveTimer.start();
            } //if
        } //if
    } // on_process_event


    /**
     * Converts grid coordinates to world coordinates through the grid object; EmitElement uses it
     * for spawn points above the board.
     */
    public Point GetCellPos(int x, int y) {
        return m_ptrGrid.grid2world(x, y);
    } // GetCellPos


    public void Draw() {
        DrawCells();
        DrawElements();
    } // Draw


    /**
     * Shows the base mesh of every cell with an id of zero or more, picked by that id, and hides
     * its overlay meshes first. DrawElement then shows only the overlays that still apply, and
     * only for occupied cells.
     */
    void DrawCells() {
        for (int x = 0; x < m_Cells.width(); x++) {
            for (int y = 0; y < m_Cells.height(); y++) {
                FieldCell cell = m_Cells.get(y, x);
                byte cellElementType = cell.getId();
                // A negative cell id means the cell is not drawn; CalculatePlateCount and
                // getGridPosition skip such cells the same way.
                if (cellElementType >= 0) {
                    cell.hideArrowMesh();
                    cell.hideSelectionMesh();
                    cell.hideBlockMesh();
                    cell.hideFrozenMesh();
                    GenaNode mesh = cell.getCellMesh(cellElementType);
                    mesh.setRenderingEnable(true);
                    Point pos = cell.getPosition();
                    // The world x is shifted by genaXOffset, and the world y is negated and then
                    // shifted by genaYOffset. DrawElementOverlay and OnFlareStarted use the same
                    // mapping.
                    mesh.setTranslation(pos.x - CurrentData.genaXOffset, -pos.y + CurrentData.genaYOffset);
                }
            } // for y
        } // for x
    } // DrawCells


    /**
     * Linear scan of m_Elements that stops at the first coin of any value.
     */
    public boolean checkForCoin() {
        for (FieldElement element : m_Elements) {
            int elementId = element.GetId();
            if ((elementId == ELEMENT_1COIN) || (elementId == ELEMENT_2COIN) || (elementId == ELEMENT_3COIN)) {
                return true;
            } //if
        }
        return false;
    } //checkForCoin


    /**
     * Returns the position of the first coin in m_Elements order, or null when the board has none.
     */
    public Vector2f getCoinPosition() {
        for (FieldElement element : m_Elements) {
            int elementId = element.GetId();
            if ((elementId == ELEMENT_1COIN) || (elementId == ELEMENT_2COIN) || (elementId == ELEMENT_3COIN)) {
                return element.GetPosition();
            } //if
        }
        return null;
    } //getCoinPosition


    /**
     * For a cell with a negative id, returns a newly built Vector2f without copying any grid
     * position into it.
     */
    public Vector2f getGridPosition(int gridX, int gridY) {
        Vector2f result = new Vector2f();
        // m_Cells.get takes row first, then column, as in DrawCells and
        // CalculatePlateCount.
        FieldCell cell = m_Cells.get(gridY, gridX);
        if (cell.getId() >= 0) {
            Point pos = cell.GetGridPosition();
            result.x = pos.x;
            result.y = pos.y;
        } //if
        return result;
    } //getGridPosition


    public Vector2f getFirstHintGroupElementPosition() {
        return new Vector2f();
    } //getFirstHintGroupElementPosition


    public Vector2f getThirdSelectedElementPosition() {
        return new Vector2f();
    } //getThirdSelectedElementPosition


    public Vector2f getYellowCellPosition() {
        return new Vector2f();
    } //getYellowCellPosition


    /**
     * True if any of the seven bonus ids (16 to 22) is on the board, even when that piece is
     * blocked or frozen.
     */
    public boolean checkForBonusExistOnField() {
        for (FieldElement element : m_Elements) {
            int elementId = element.GetId();
            if ((elementId == ELEMENT_HINT) ||
                    (elementId == ELEMENT_PICK) ||
                    (elementId == ELEMENT_BOMB) ||
                    (elementId == ELEMENT_LIGHTNING) ||
                    (elementId == ELEMENT_NAPALM) ||
                    (elementId == ELEMENT_COLOR_BOMB) ||
                    (elementId == ELEMENT_CHAIN_LIGHTNING)) {
                return true;
            } //if
        }
        return false;
    } //checkForBonusExistOnField


    /**
     * Same bonus test as checkForBonusExistOnField, but only counts pieces with no block and no
     * frost layer left, so a spell or match can reach them directly.
     */
    public boolean checkForBonusOpened() {
        for (FieldElement element : m_Elements) {
            int elementId = element.GetId();
            if (!element.IsBlock() && !element.IsFrozen() && ((elementId == ELEMENT_HINT) ||
                    (elementId == ELEMENT_PICK) ||
                    (elementId == ELEMENT_BOMB) ||
                    (elementId == ELEMENT_LIGHTNING) ||
                    (elementId == ELEMENT_NAPALM) ||
                    (elementId == ELEMENT_COLOR_BOMB) ||
                    (elementId == ELEMENT_CHAIN_LIGHTNING))) {
                return true;
            } //if
        }
        return false;
    } //checkForBonusOpened


    /**
     * Returns the position of the first unblocked, unfrozen bonus piece in list order, or null if
     * there is none.
     */
    public Vector2f getBonusOpenedPosition() {
        for (FieldElement element : m_Elements) {
            int elementId = element.GetId();
            if (!element.IsBlock() && !element.IsFrozen() && ((elementId == ELEMENT_HINT) ||
                    (elementId == ELEMENT_PICK) ||
                    (elementId == ELEMENT_BOMB) ||
                    (elementId == ELEMENT_LIGHTNING) ||
                    (elementId == ELEMENT_NAPALM) ||
                    (elementId == ELEMENT_COLOR_BOMB) ||
                    (elementId == ELEMENT_CHAIN_LIGHTNING))) {
                return element.GetPosition();
            } //if
        }
        return null;
    } //getBonusOpenedPosition


    /**
     * These block and frost helpers scan m_Elements and return the first match, or null or false
     * when none is found.
     */
    public boolean checkForBlocked() {
        for (FieldElement element : m_Elements) {
            if (element.IsBlock()) {
                return true;
            } //if
        }
        return false;
    } //checkForBlocked


    public Vector2f getBlockedPosition() {
        for (FieldElement element : m_Elements) {
            if (element.IsBlock()) {
                return element.GetPosition();
            } //if
        }
        return null;
    } //getBlockedPosition


    public boolean checkForFrozen() {
        for (FieldElement element : m_Elements) {
            if (element.IsFrozen()) {
                return true;
            } //if
        }
        return false;
    } //checkForFrozen


    public Vector2f getFrozenPosition() {
        for (FieldElement element : m_Elements) {
            if (element.IsFrozen()) {
                return element.GetPosition();
            } //if
        }
        return null;
    } //getFrozenPosition


    /**
     * Each element only adds its frost and block overlays here; base cell meshes come from
     * DrawCells.
     */
    void DrawElements() {
        if (m_Elements.isEmpty()) {
            return;
        }
        for (FieldElement element : m_Elements) {
            DrawElement(element);
        } // for element
    } // DrawElements


    void DrawElement(FieldElement element) {
        element.getElementMesh(element.GetId());

        // During a thaw, both the current frost level and the one below it are drawn, so the
        // overlay can change from one to the next. For example, GetFrozen() == 2 while thawing
        // draws levels 1 and 2.
        if (element.IsFrozen()) {
            // mode 8: thawing
            if (element.IsRun() && (element.GetMode() == FieldElement.MD_THAW) && element.GetFrozen() > 0) {
                DrawElementOverlay(element, element.GetFrozen() - 1, true);
            } // if
            DrawElementOverlay(element, element.GetFrozen(), true);
        } //if

        if (element.IsBlock()) {
            // mode 9: unblocking
            if (element.IsRun() && (element.GetMode() == FieldElement.MD_UNBLOCK) && element.GetBlock() > 0) {
                DrawElementOverlay(element, element.GetBlock() - 1, false);
            } // if
            DrawElementOverlay(element, element.GetBlock(), false);
        } //if
    } // DrawElement


    /**
     * The last flag picks frost meshes (true) or block meshes (false). Levels are clamped to what
     * the cell offers: frost to mesh 1 and block to mesh 2. A block level of 3 therefore still
     * shows mesh 2. Elements with no cell draw nothing.
     */
    void DrawElementOverlay(FieldElement element, int overlay, boolean boolIc) {
        FieldCell cell = element.GetCell();
        if (cell != null) {
            GenaNode mesh;
            if (boolIc) {
                mesh = cell.getFrozenMesh(Math.min(1, overlay));
            } else {
                mesh = cell.getBlockMesh(Math.min(2, overlay));
            } //else
            Point pos = cell.getPosition();
            mesh.setTranslation(pos.x - CurrentData.genaXOffset, -pos.y + CurrentData.genaYOffset);
            mesh.setRenderingEnable(true);
        } // if
    } // DrawElementOverlay


    public void Update() {
        super.Update();
    } // Update


    /**
     * Frame entry point. The frame time is scaled by the game time factor before Quant.
     * Afterwards, ST_STABLE is switched and OnUnstable or OnStable is called only when CheckStable
     * disagrees with the stored flag.
     */
    public void UpdateF(float deltaTime) {
        super.UpdateF(deltaTime);
        if (m_States.get(ST_PAUSE)) {
            return;
        } //if

        Quant(deltaTime * Timer.getGameTime());

        // Both checks can run in one call. CheckStable may clamp a negative m_FallToCount during
        // the first check, so the second check sees the updated counters.
        if (m_States.get(ST_STABLE) && !CheckStable()) {
            m_States.unset(ST_STABLE);
            OnUnstable();
        } //if

        if (!m_States.get(ST_STABLE) && CheckStable()) {
            m_States.set(ST_STABLE);
            OnStable();
        } //if
    } // UpdateF


    /**
     * The order matters: timers first, then element animations (which fire the start and stop
     * callbacks), then one fall pass, then FallQuant turns finished falls into jumps. Refilling
     * happens only after all of that has settled.
     */
    void Quant(float deltaTime) {

        m_HintTimer.update(deltaTime);
        m_EmitterTimer.update(deltaTime);
        m_WaveTimer.update(deltaTime);

        UpdateElements(deltaTime);
        FallElements();
        FallQuant();

        // Refills only when the flag still says unstable but no counter is running, which happens
        // once per settling after burns or falls.
        if ((!m_States.get(ST_STABLE)) && CheckStable()) {
            DoEmitElements();
        } //if

        // CheckStable is called again after the refill. NoMoveHelp runs only if OnElementsEmitted
        // found no valid move and the board is still idle.
        if ((!m_States.get(ST_STABLE)) && CheckStable() && mNoMove) {
            NoMoveHelp();
        } //if
    } // Quant


    public void MouseDown(int x, int y, int button, int pointerId) {
    }

    /**
     * Both pointer handlers rotate whatever element lies under the pointer, after mapping world
     * coordinates to grid coordinates. A missing element is ignored.
     */
    public void MouseMove(int x, int y) {

        Point point = m_ptrGrid.world2grid(x, y);
        FieldElement element = GetElement(point.x, point.y);
        if (element != null) {
            element.Rotate();
        } //if
    } // MouseMove

    public void MouseDrag(int x, int y) {

        Point point = m_ptrGrid.world2grid(x, y);
        FieldElement element = GetElement(point.x, point.y);
        if (element != null) {
            element.Rotate();
        } //if
    } // MouseDrag

    public void MouseUp(int x, int y, int button, int pointerId) {
    } // MouseUp


    /**
     * Only the quad fall rule is used here, whatever m_CellType is.
     */
    boolean FallElements() {
        return FallQuadElements();
    } // FallElements


    /**
     * Returns true only when every animation counter sums to zero. For example, if m_FallToCount
     * == -1 and all the others are 0, the sum is -1, so it returns false and resets m_FallToCount
     * to 0. The next call then returns true.
     */
    boolean CheckStable() {
        if (m_AppearCount + m_UnblockrCount + m_ThawCount + m_FlareCount + m_FallInCount + m_FallToCount + m_FallOutCount + m_JumpCount == 0) {

            return true;
        } // if

        if (m_FallToCount < 0 && m_FallInCount == 0) {
            m_FallToCount = 0;
        } // if

        return false;
    } // CheckStable


    /**
     * Returns false straight away when no fall has finished. Otherwise it sends each idle-but-busy
     * element in a fall mode to OnFallStoped and returns true, even if none matched.
     */
    boolean FallQuant() {
        if (m_FallStopedCount == 0) {
            return false;
        } //if

        for (FieldElement element : m_Elements) {
            // An element that is still running, or no longer busy, is either still falling or has
            // already been handled.
            if (element.IsRun() || !element.IsBusy()) {
                continue;
            } //if

            // only elements that have finished falling (modes 1 and 2)
            if (element.GetMode() != FieldElement.MD_FALL_TO && element.GetMode() != FieldElement.MD_FALL_IN) {
                continue;
            } //if

            OnFallStoped(element);
        } // for element
        return true;
    } // FallQuant


    boolean DoEmitElements() {
        boolean result = EmitElements();
        if (result) {
            OnElementsEmitted();
        } //if
        return result;
    } // DoEmitElements


    void OnUnstable() {
    } // OnUnstable


    /**
     * CheckMoveAbility runs before the listener gets event code 0 (board settled).
     */
    void OnStable() {
        CheckMoveAbility();
        if (mListener != null) {
            mListener.Mach3Event(0, 0);
        } //if
    } // OnStable


    void OnPlateFlared(FieldCell cell) {
        if (mListener != null) {
            mListener.Mach3PlateEvent(0, cell);
        } //if
    } //OnPlateFlared


    /**
     * Reports how many elements a spell burned: listener event code 1 with the amount, then the
     * running game's OnGroupFlared. Both happen only when a listener is attached.
     */
    void OnGroupFlared(int amount) {
        if (mListener != null) {
            mListener.Mach3Event(1, amount);
            MachGameStarter.game.OnGroupFlared(amount);
        } //if
    } // OnGroupFlared


    /**
     * Ensures the refilled board has a move. If none exists, it first turns every new element
     * multi. If that creates a move, it re-rolls the new elements' colours until a move appears or
     * the retry limit is hit. If marking them multi still leaves no move, it re-rolls once and
     * flags mNoMove for NoMoveHelp.
     */
    void OnElementsEmitted() {
        mNoMove = false;
        if (!CheckMoveAbility()) {
            SetEmittedElemetnsAsMulti();

            if (CheckMoveAbility()) {
                RefreshEmittedElements();

                int count = 0;
                while (!CheckMoveAbility()) {
                    RefreshEmittedElements();

                    // The limit check runs after each re-roll inside the loop. count reaches 71 on
                    // the 72nd pass, so at most 72 re-rolls happen here, 73 counting the one
                    // before the loop, before mNoMove is set.
                    if (count++ > 70) {
                        mNoMove = true;
                        break;
                    } //if
                } // while count

            } // if
            else {
                RefreshEmittedElements();
                mNoMove = true;
            } // else
        } // if

        // Cleared in every case, so the next EmitElements starts with an empty list.
        m_EmittedElements.clear();
    } // OnElementsEmitted


    /**
     * Sends each animation start to its handler by element mode. Modes not listed here do not
     * touch the counters.
     */
    public void OnStartElement(FieldElement element) {
        switch (element.GetMode()) {
            case FieldElement.MD_APPEAR:
                OnAppearStarted(element);
                break;
            case FieldElement.MD_THAW:
                OnThawStarted(element);
                break;
            case FieldElement.MD_UNBLOCK:
                OnUnblockStarted(element);
                break;
            case FieldElement.MD_FLARE:
                OnFlareStarted(element);
                break;
            case FieldElement.MD_FALL_IN:
                OnFallInStarted(element);
                break;
            case FieldElement.MD_FALL_TO:
                OnFallToStarted(element);
                break;
            case FieldElement.MD_JUMP:
                OnJumpStarted(element);
                break;
            case FieldElement.MD_FALL_OUT:
                OnFallOutStarted(element);
                break;
        } // switch
    } // OnStartElement


    /**
     * The matching stop dispatch. Every start and stop pair must go through these two methods, or
     * the counters used by CheckStable drift away from zero.
     */
    public void OnStopElement(FieldElement element) {
        switch (element.GetMode()) {
            case FieldElement.MD_APPEAR:
                OnAppearStoped(element);
                break;
            case FieldElement.MD_THAW:
                OnThawStoped(element);
                break;
            case FieldElement.MD_UNBLOCK:
                OnUnblockStoped(element);
                break;
            case FieldElement.MD_FLARE:
                OnFlareStoped(element);
                break;
            case FieldElement.MD_FALL_IN:
                OnFallInStoped(element);
                break;
            case FieldElement.MD_FALL_TO:
                OnFallToStoped(element);
                break;
            case FieldElement.MD_JUMP:
                OnJumpStoped(element);
                break;
            case FieldElement.MD_FALL_OUT:
                OnFallOutStoped(element);
                break;
        } // switch
    } // OnStopElement


    /**
     * Listener element event codes used below: 0 appear, 1 thaw, 2 unblock, 3 flare, 4 fall
     * stopped, 5 fall out, 6 selected, 7 deselected.
     */
    void OnAppearStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_AppearCount;
        if (mListener != null) {
            mListener.Mach3ElementEvent(0, element);
        } //if
    } // OnAppearStarted


    void OnAppearStoped(FieldElement element) {
        element.SetBusy(false);
        --m_AppearCount;
    } // OnAppearStoped


    void OnUnblockStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_UnblockrCount;
        if (mListener != null) {
            mListener.Mach3ElementEvent(2, element);
        } //if
    } // OnUnblockStarted


    /**
     * Unblocking removes one block level when it ends. A unique piece that is now free and resting
     * at the bottom then falls out of the board.
     */
    void OnUnblockStoped(FieldElement element) {
        element.SetBusy(false);
        --m_UnblockrCount;
        element.DecBlock();
        FallOutUniqueElement(element);
    } // OnUnblockStoped


    void OnThawStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_ThawCount;
        if (mListener != null) {
            mListener.Mach3ElementEvent(1, element);
        } //if
    } // OnThawStarted


    void OnThawStoped(FieldElement element) {
        element.SetBusy(false);
        --m_ThawCount;
        element.DecFrozen();
        FallOutUniqueElement(element);
    } // OnThawStoped


    /**
     * Burning a piece on a plated cell (id above 0) removes one plate, flies a resource mesh from
     * the cell towards the left screen edge at height 0, and reports the plate. Blocked neighbours
     * start unblocking whether or not a plate was removed.
     */
    void OnFlareStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_FlareCount;
        if (mListener != null) {
            mListener.Mach3ElementEvent(3, element);
        } //if

        FieldCell cell = element.GetCell();
        if (cell.getId() > 0) {

            // The cell id is the plate count, so a cell with id 1 becomes 0 and no longer adds to
            // CalculatePlateCount.
            cell.setId(((byte) (cell.getId() - 1)));
            GenaMesh mesh = MeshLoader.getResourceMesh();
            Point pos = cell.getPosition();
            NodeMover.nodesToMove.add(new GenaPointToPoint(mesh, pos.x - CurrentData.genaXOffset, -pos.y + CurrentData.genaYOffset, -CurrentData.halfScreen3DWidth, 0.0f, 8));
            OnPlateFlared(cell);
        } //if

        UnblockNeighbour(element);
    } // OnFlareStarted


    /**
     * A burned emitter piece is not removed: it becomes the element id stored in its data, is set
     * up for that id, and plays its appear animation. Any other piece is removed from its cell.
     */
    void OnFlareStoped(FieldElement element) {
        element.SetBusy(false);
        --m_FlareCount;
        if (!element.IsEmitter()) {
            RemoveElement(element.GetCell());
        } //if
        else {
            element.SetEmitter(false);
            element.SetId((char) element.GetData());
            InitElementById(element);
            AppearElement(element);
        } //else
    } // OnFlareStoped


    void OnFallInStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_FallInCount;
    } // OnFallInStarted


    /**
     * Fall stops leave the element busy and only move it into m_FallStopedCount. FallQuant clears
     * busy and starts the landing jump.
     */
    void OnFallInStoped(FieldElement element) {
        --m_FallInCount;
        ++m_FallStopedCount;
    } // OnFallInStoped


    void OnFallToStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_FallToCount;
    } // OnFallToStarted


    void OnFallToStoped(FieldElement element) {
        --m_FallToCount;
        ++m_FallStopedCount;
    } // OnFallToStoped


    void OnFallOutStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_FallOutCount;
        if (mListener != null) {
            mListener.Mach3ElementEvent(5, element);
        } // if

    } // OnFallOutStarted


    /**
     * A piece that fell out of the board is removed when the animation ends.
     */
    void OnFallOutStoped(FieldElement element) {
        element.SetBusy(false);
        --m_FallOutCount;
        RemoveElement(element.GetCell());
    } // OnFallOutStoped


    void OnJumpStarted(FieldElement element) {
        element.SetBusy(true);
        ++m_JumpCount;
    } // OnJumpStarted


    void OnJumpStoped(FieldElement element) {
        element.SetBusy(false);
        --m_JumpCount;
        FallOutUniqueElement(element);
    } // OnJumpStoped


    /**
     * Each landed element clears busy, starts its jump, and is reported with event code 4. When
     * the jump ends, OnJumpStoped checks whether a unique piece should fall out.
     */
    void OnFallStoped(FieldElement element) {
        element.SetBusy(false);
        --m_FallStopedCount;
        JumpElement(element);
        if (mListener != null) {
            mListener.Mach3ElementEvent(4, element);
        } // if
    } // OnFallStoped


    void OnElementSelected(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3ElementEvent(6, element);
        } // if
    } // OnElementSelected


    void OnElementDeselected(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3ElementEvent(7, element);
        } // if
    } // OnElementDeselected


    void AppearElement(FieldElement element) {
        element.Appear(m_AppearTimeLength);
    } // AppearElement


    void UnblockElement(FieldElement element) {
        element.Unblock(m_UnblockTimeLength);
    } // UnblockElement


    void ThawElement(FieldElement element) {
        element.Thaw(m_ThawTimeLength);
    } // ThawElement


    void FlareElement(FieldElement element) {
        element.Flare(m_FlareTimeLength);
    } // FlareElement


    /**
     * Falls take the destination position from the target cell; EmitElement uses FallIn for new
     * pieces and the fall rules use FallTo.
     */
    void FallInElement(FieldElement element, final Point target) {
        element.FallIn(target.x, target.y);
    } // FallInElement


    void FallToElement(FieldElement element, final Point target) {
        element.FallTo(target.x, target.y);
    } // FallToElement


    void FallOutElement(FieldElement element) {
        element.FallOut(m_FlareTimeLength);
    } // FallOutElement


    void JumpElement(FieldElement element) {
        element.Jump(m_JumpTimeLength);
    } // JumpElement


    /**
     * Returns true only when the element actually starts flaring. A blocked piece loses a block
     * level instead, and otherwise a frozen piece thaws. Block is checked before frost, so a piece
     * with both unblocks first. Selected or busy pieces are left alone.
     */
    boolean BurnElement(FieldElement element) {
        if (element.IsSelect() || element.IsBusy()) {
            return false;
        }

        if (element.IsBlock()) {
            UnblockElement(element);
            return false;
        }

        if (element.IsFrozen()) {
            ThawElement(element);
            return false;
        }

        // Clearing the stable flag right away lets Quant refill the board once the flare's
        // counters drop back to zero.
        FlareElement(element);
        m_States.unset(ST_STABLE);
        return true;
    } // BurnElement


    /**
     * Spell version of BurnElement. It refuses locked cells and selected, marker or locked pieces.
     * It interrupts appear, thaw and unblock animations, and gives up if the element is still busy
     * afterwards.
     */
    boolean BurnElementForce(FieldElement element) {
        if (element.GetCell().isLock()) {
            return false;
        } //if

        if (element.IsSelect() || element.IsMarker() || element.IsLock()) {
            return false;
        } //if

        // interrupt thawing (8), appearing (7) and unblocking (9)
        if (element.IsBusy() && ((element.GetMode() == FieldElement.MD_THAW) || (element.GetMode() == FieldElement.MD_APPEAR) || (element.GetMode() == FieldElement.MD_UNBLOCK))) {
            StopElement(element);
        } //if

        // Any other busy mode (flare, fall, jump) is never interrupted.
        if (element.IsBusy()) {
            return false;
        }

        // Returns true even when BurnElement only started an unblock or thaw, so a spell also
        // counts pieces it just weakened. For example, a bomb on a frozen piece counts 1 and
        // starts a thaw.
        BurnElement(element);
        return true;
    } // BurnElementForce


    /**
     * Neighbour offsets are relative to the flared element's grid cell. Only idle, blocked
     * neighbours are affected, and each loses one block level through the unblock animation.
     */
    void UnblockNeighbour(FieldElement element) {
        Point pos = element.GetCell().GetGridPosition();
        Point neighbour;
        Point[] nbrs = m_ptrGrid.get_neighbors(pos.x, pos.y);
        int count = m_ptrGrid.get_neighbor_count();
        for (int i = 0; i < count; ++i) {
            neighbour = nbrs[i];
            FieldElement elementN = GetElement(pos.x + neighbour.x, pos.y + neighbour.y);
            if (elementN == null) {
                continue;
            } //if

            if (!elementN.IsBusy() && elementN.IsBlock()) {
                UnblockElement(elementN);
            } //if
        } //for i
    } // UnblockNeighbour


    public boolean ClearSelection() {
        return false;
    }


    /**
     * A free unique piece leaves the board only when it cannot move further down. There must be no
     * valid cell straight south, and no valid two-step path south-east or south-west. Busy,
     * non-unique, blocked or frozen pieces are never removed here.
     */
    boolean FallOutUniqueElement(FieldElement element) {

        if (element.IsBusy() || !element.IsUnique() || element.IsBlock() || element.IsFrozen()) {
            return false;
        }

        Point pos = element.GetCell().GetGridPosition();

        // se
        int n_x = pos.x + m_ptrGrid.get_south_east(pos.x, pos.y).x;
        int n_y = pos.y + m_ptrGrid.get_south_east(pos.x, pos.y).y;
        if (IsValidCell(n_x, n_y) &&
                IsValidCell(n_x + m_ptrGrid.get_south_east(n_x, n_y).x, n_y + m_ptrGrid.get_south_east(n_x, n_y).y)) {
            return false;
        } //if

        // sw
        n_x = pos.x + m_ptrGrid.get_south_west(pos.x, pos.y).x;
        n_y = pos.y + m_ptrGrid.get_south_west(pos.x, pos.y).y;
        if (IsValidCell(n_x, n_y) &&
                IsValidCell(n_x + m_ptrGrid.get_south_west(n_x, n_y).x, n_y + m_ptrGrid.get_south_west(n_x, n_y).y)) {
            return false;
        } //if

        // s
        n_x = pos.x + m_ptrGrid.get_south().x;
        n_y = pos.y + m_ptrGrid.get_south().y;
        if (IsValidCell(n_x, n_y)) {
            return false;
        } //if

        FallOutElement(element);

        return true;
    } // FallOutUniqueElement


    /**
     * Makes one fall step for the whole board, scanning from the highest row index to the lowest.
     * Returns true if any element moved.
     */
    boolean FallQuadElements() {
        boolean result = false;
        for (int y = m_Cells.height() - 1; y >= 0; --y) {
            for (int x = 0; x < m_Cells.width(); ++x) {
                if (FallQuadElement(x, y)) {
                    result = true;
                } //if
            } // for x
        } // for y

        return result;
    } // FallQuadElements


    /**
     * Moves one element a single cell: south if that cell is free, otherwise south-west, then
     * south-east. An element already in a fall mode can be moved again, which chains fall steps.
     */
    boolean FallQuadElement(int x, int y) {
        boolean result = false;
        FieldCell srcCell = GetCell(x, y);
        if (srcCell == null || srcCell.isLock()) {
            return result;
        } //if

        FieldElement element = srcCell.GetElement();
        if (element == null) {
            return false;
        } //if
        if (element.IsRun() || element.IsLock()) {
            return result;
        } //if
        if (element.IsFrozen() || element.IsBlock()) {
            return result;
        } //if
        // Elements busy with anything other than falling stay in place.
        if (element.IsBusy() && element.GetMode() != FieldElement.MD_FALL_IN && element.GetMode() != FieldElement.MD_FALL_TO) {
            return false;
        } //if

        int dx = 0;
        int dy = 0;
        for (int index = 0; index < 3; ++index) {
            switch (index) {
                case 0:
                    dx = x + m_ptrGrid.get_south().x;
                    dy = y + m_ptrGrid.get_south().y;
                    break;

                case 1:
                    dx = x + m_ptrGrid.get_south_west(x, y).x;
                    dy = y + m_ptrGrid.get_south_west(x, y).y;
                    break;

                case 2:
                    dx = x + m_ptrGrid.get_south_east(x, y).x;
                    dy = y + m_ptrGrid.get_south_east(x, y).y;
                    break;
            } // switch

            if (!IsFreeCell(dx, dy)) {
                continue;
            } //if

            // A diagonal move is allowed only when the target's neighbour 0 is empty or holds a
            // locked, frozen or blocked piece, so a free cell that a piece above it can fill is
            // not taken from the side.
            if (index != 0) {

                Point stParent = m_ptrGrid.get_neighbor(dx, dy, 0);
                FieldElement parent = GetElement(stParent.x, stParent.y);
                if (parent != null) {

                    if (!parent.IsLock() && !parent.IsFrozen() && !parent.IsBlock()) {
                        continue;
                    } //if
                } //if
            } //if

            result = true;
            break;
        } // for index

        // The cell link and the element's own cell are both updated before the animation starts,
        // so later checks in the same pass see the target as taken.
        if (result) {
            srcCell.UnsetElement();
            FieldCell dstCell = GetCellFast(dx, dy);
            dstCell.SetElement(element);
            element.SetCell(dstCell);
            element.FallTo(dstCell.getPosition().x, dstCell.getPosition().y);
        } //if

        return result;
    } // FallQuadElement


    /**
     * Hex variant: for each row, from the highest index down, odd columns are tried before even
     * ones.
     */
    boolean FallHexElements() {
        boolean result = false;
        for (int y = m_Cells.height() - 1; y >= 0; --y) {
            for (int x = 1; x < m_Cells.width(); x += 2) {
                if (FallHexElement(x, y)) {
                    result = true;
                } //if
            } //for x

            for (int x = 0; x < m_Cells.width(); x += 2) {
                if (FallHexElement(x, y)) {
                    result = true;
                } //if
            } //for x
        } // for y

        return result;
    } // FallHexElements


    /**
     * Same checks and diagonal rule as FallQuadElement, but it uses the hex neighbour list.
     */
    boolean FallHexElement(int x, int y) {
        boolean result = false;
        FieldCell srcCell = GetCell(x, y);
        if (srcCell == null || srcCell.isLock()) {
            return result;
        } // if

        FieldElement element = srcCell.GetElement();
        if (element == null) {
            return false;
        }
        if (element.IsRun() || element.IsLock()) {
            return result;
        }
        if (element.IsFrozen() || element.IsBlock()) {
            return result;
        }
        if (element.IsBusy() && element.GetMode() != FieldElement.MD_FALL_IN && element.GetMode() != FieldElement.MD_FALL_TO) {
            return false;
        }

        int dx = 0;
        int dy = 0;
        Point[] neighbours = m_ptrGrid.get_neighbors(x, y);

        for (int i = 0; i <= 6; ++i) {
            // p = (i + 3) % 6 with only p from 2 to 4 kept, so for i = 0 to 6 the neighbours are
            // tried in the order 3, 4, 2, 3. Neighbour 3 is the straight move, and the final
            // repeat of 3 changes nothing.
            int p = (i + 3) % 6;
            if (p < 2 || p > 4) {
                continue;
            }

            dx = x + neighbours[p].x;
            dy = y + neighbours[p].y;

            if (!IsFreeCell(dx, dy)) {
                continue;

            } // if

            if (p != 3) {
                Point stParent = m_ptrGrid.get_neighbor(dx, dy, 0);

                FieldElement parent = GetElement(stParent.x, stParent.y);

                if (parent != null) {
                    if (!parent.IsLock() && !parent.IsFrozen() && !parent.IsBlock()) {
                        continue;
                    }
                }
            }

            result = true;

            break;
        } // for i


        if (result) {
            srcCell.UnsetElement();
            FieldCell dstCell = GetCellFast(dx, dy);
            dstCell.SetElement(element);
            element.SetCell(dstCell);
            element.FallTo(dstCell.getPosition().x, dstCell.getPosition().y);
        }

        return result;
    } // FallHexElement


    /**
     * Rhomb variant: odd columns are scanned right to left, then even columns left to right, for
     * each row from the highest index down.
     */
    boolean FallRhombElements() {
        boolean result = false;
        // xStart is rounded down to an odd column: a width of 6 gives 5, and a width of 5 gives 4
        // and then 3.
        int xStart = m_Cells.width() - 1;

        // align x
        if ((xStart & 1) == 0) {
            --xStart;
        } // if

        for (int y = m_Cells.height() - 1; y >= 0; --y) {
            // odd
            for (int x = xStart; x >= 1; x -= 2) {
                if (FallRhombElement(x, y)) {
                    result = true;
                } // if
            } // for x

            // even
            for (int x = 0; x < m_Cells.width(); x += 2) {
                if (FallRhombElement(x, y)) {
                    result = true;
                } // if
            } // for x
        } // for y

        return result;

    } // FallRhombElements


    /**
     * Tries two neighbour directions with no diagonal parent check. Odd columns prefer neighbour 2
     * and then 1; even columns prefer 1 and then 2.
     */
    boolean FallRhombElement(int x, int y) {
        FieldCell srcCell = GetCell(x, y);
        int dx = 0;
        int dy = 0;

        if (srcCell == null || srcCell.isLock()) {
            return false;
        }
        FieldElement element = srcCell.GetElement();
        if (element == null) {
            return false;
        }
        if (element.IsRun() || element.IsLock()) {
            return false;
        }
        if (element.IsFrozen() || element.IsBlock()) {
            return false;
        }
        if (element.IsBusy() && element.GetMode() != FieldElement.MD_FALL_IN && element.GetMode() != FieldElement.MD_FALL_TO) {
            return false;
        }

        Point[] neighbours = m_ptrGrid.get_neighbors(x, y);
        boolean result = false;

        // select neighbour index
        if ((x & 1) != 0) {
            dx = x + neighbours[2].x;
            dy = y + neighbours[2].y;
            result = IsFreeCell(dx, dy);
            if (!result) {
                dx = x + neighbours[1].x;
                dy = y + neighbours[1].y;
                result = IsFreeCell(dx, dy);
            } // if
        }
        else {
            dx = x + neighbours[1].x;
            dy = y + neighbours[1].y;
            result = IsFreeCell(dx, dy);
            if (!result) {
                dx = x + neighbours[2].x;
                dy = y + neighbours[2].y;
                result = IsFreeCell(dx, dy);
            } // if
        } // else

        if (result) {
            srcCell.UnsetElement();
            FieldCell dstCell = GetCellFast(dx, dy);
            dstCell.SetElement(element);
            element.SetCell(dstCell);
            element.FallTo(dstCell.getPosition().x, dstCell.getPosition().y);
        } // if

        return result;

    } // FallRhombElement


    /**
     * Finds the first valid cell in each column, scanning from j = 0, whose north neighbour is not
     * valid, and records it as that column's emitter. Calling it twice without OnDestroyField adds
     * duplicate emitters. It always returns true.
     */
    public boolean FindUpperEmiters() {
        for (int i = 0; i < GetWidth(); ++i) {
            for (int j = 0; j < GetHeight(); ++j) {
                int tempi = i + m_ptrGrid.get_north().x;
                int tempj = j + m_ptrGrid.get_north().y;
                if (IsValidCell(i, j) && !IsValidCell(tempi, tempj)) {
                    m_Emitters.add(new Point(i, j));
                    break;
                } //if
            } //for j
        } //for i
        return true;
    } //FindUpperEmiters


    /**
     * Clears unique and multi on each new element and gives it a fresh random colour below
     * m_ColorCount.
     */
    void RefreshEmittedElements() {
        for (FieldElement element : m_EmittedElements) {
            element.SetUnique(false);
            element.SetMulti(false);
            element.SetId(OurMath.random(m_ColorCount));
        } // for element
    } // RefreshEmittedElements


    /**
     * Marks every new element multi, dropping unique from any that had it.
     */
    void SetEmittedElemetnsAsMulti() {
        for (FieldElement element : m_EmittedElements) {
            if (element.IsUnique()) {
                element.SetUnique(false);
            } // if
            element.SetMulti(true);
        } // for element
    } // SetEmittedElemetnsAsMulti


    /**
     * Fills each emitter's column from the top with new falling elements. Returns true if at least
     * one was created.
     */
    boolean EmitElements() {
        boolean result = false;
        if (m_Emitters.isEmpty()) {
            return false;
        }

        m_EmittedElements.clear();

        for (Point it : m_Emitters) {
            int x = it.x;
            int y = it.y;
            FieldCell cell = GetCell(x, y);

            // count FieldElements
            int count = 0;
            // Walks south from the emitter over empty valid cells, so count is the size of the gap
            // at the top of the column. x and y stop on the first occupied or invalid cell.
            while (cell != null && cell.isValid() && cell.GetElement() == null) {
                ++count;
                x += m_ptrGrid.get_south().x;
                y += m_ptrGrid.get_south().y;
                cell = GetCell(x, y);
            } // while


            // emit FieldElements
            int tempi = it.x;
            int tempj = it.y;
            // Walking back north fills the lowest empty cell first. Each element starts one step
            // further above the emitter. For example, with north = (0,-1), an emitter at (3,0) and
            // empty cells at rows 0 to 2: (3,2) starts at (3,-1), (3,1) at (3,-2), and (3,0) at
            // (3,-3).
            for (int index = 0; index < count; ++index) {
                tempi += m_ptrGrid.get_north().x;
                tempj += m_ptrGrid.get_north().y;
                x += m_ptrGrid.get_north().x;
                y += m_ptrGrid.get_north().y;
                FieldElement element = EmitElement(x, y, tempi, tempj);
                if (element != null) {
                    // A random colour is used while the emitter timer runs, when it has no length,
                    // or when probabilities are zero. Otherwise the timer is restarted and the
                    // element keeps the id AddElement gave it.
                    if (m_EmitterTimer.is_run() || m_EmitterTimer.get_time_length() <= 0.0f || m_EmitterProbabilities == 0) {
                        element.SetId(OurMath.random(m_ColorCount));
                    } else {
                        m_EmitterTimer.start();
                    }
                    result = true;
                } //if
            } // for index
        } // for it
        return result;
    } // EmitElements


    /**
     * Returns null for a missing, locked or occupied cell. Otherwise it adds an element to the
     * cell, places it at the world position of the source grid point, and starts its fall-in
     * toward the cell.
     */
    FieldElement EmitElement(int x, int y, int sx, int sy) {
        FieldCell dstCell = GetCell(x, y);
        if (dstCell == null || dstCell.isLock()) {

            return null;
        } // if
        if (dstCell.GetElement() != null) {

            return null;
        } // if


        Point pos = GetCellPos(sx, sy);
        float sourceX = pos.x;
        float sourceY = pos.y;


        FieldElement element = AddElement(dstCell);
        element.SetPosition(sourceX, sourceY);
        FallInElement(element, dstCell.getPosition());
        // OnElementsEmitted uses this list to recolour the new pieces if the board has no move.
        m_EmittedElements.add(element);
        return element;
    } // EmitElement


    /**
     * Pick burns one element. The listener gets spell event (0, 1) only if the burn went through.
     */
    boolean PickAction(FieldElement element) {
        if (BurnElementForce(element)) {
            if (mListener != null) {
                mListener.Mach3SpellEvent(0, 1, element);
            } //if
            return true;
        } //if
        return false;
    } // PickAction


    /**
     * Bomb burns the target and each grid neighbour. Every successful BurnElementForce counts
     * toward OnGroupFlared, and the method returns true even when nothing burned.
     */
    boolean BombAction(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3SpellEvent(0, 2, element);
        } //if
        boolean result = true;
        int count = 0;

        Point pos = element.GetCell().GetGridPosition();
        Point neighbour;
        Point[] nbrs = m_ptrGrid.get_neighbors(pos.x, pos.y);
        int nbrCount = m_ptrGrid.get_neighbor_count();

        if (element != null && BurnElementForce(element)) {
            ++count;
        } // if

        for (int i = 0; i < nbrCount; ++i) {
            neighbour = nbrs[i];
            FieldElement elementN = GetElement(pos.x + neighbour.x, pos.y + neighbour.y);
            if (elementN == null) {
                continue;
            } //if

            if (BurnElementForce(elementN)) {
                ++count;
            } //if
        } //for i

        if (count > 0) {
            OnGroupFlared(count);
        } // if

        return result;
    } // BombAction


    /**
     * Lightning burns the target's column. It first walks north until y drops below 0, then walks
     * south, burning each element, until y reaches the board height.
     */
    boolean LightningAction(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3SpellEvent(0, 3, element);
        } //if

        int count = 0;
        Point pos = element.GetCell().GetGridPosition();
        int x = pos.x;
        int y = pos.y;

        // north (up)
        while (y >= 0) {
            x += m_ptrGrid.get_north().x;
            y += m_ptrGrid.get_north().y;
        } // while

        // south (down)
        while (y < m_Cells.height()) {
            FieldElement elemenyt = GetElement(x, y);
            if (elemenyt != null) {
                if (BurnElementForce(elemenyt)) {
                    ++count;
                } // if
            } // if
            x += m_ptrGrid.get_south().x;
            y += m_ptrGrid.get_south().y;
        } // while

        if (count > 0) {
            OnGroupFlared(count);
        } //if
        return true;
    } // LightningAction


    /**
     * Napalm burns the target's row. It goes east from the target itself to the right edge, then
     * west from the cell left of the target to the left edge. Each burn sends spell event (1, 4).
     */
    boolean NapalmAction(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3SpellEvent(0, 4, element);
        } //if
        int count = 0;

        Point pos = element.GetCell().GetGridPosition();
        int tx = pos.x;
        int ty = pos.y;

        // east (to the right)
        while (tx < m_Cells.width()) {
            FieldElement elemenyt = GetElement(tx, ty);
            if (elemenyt != null) {
                if (BurnElementForce(elemenyt)) {
                    ++count;
                    if (mListener != null) {
                        mListener.Mach3SpellEvent(1, 4, elemenyt);
                    } //if
                } // if
            } // if

            tx += m_ptrGrid.get_east().x;
            ty += m_ptrGrid.get_east().y;
        } // while

        // The target's cell is read again because the east walk changed tx and ty.
        tx = element.GetCell().GetGridPosition().x;
        ty = element.GetCell().GetGridPosition().y;

        // west (to the left)
        tx += m_ptrGrid.get_west().x;
        ty += m_ptrGrid.get_west().y;
        while (tx >= 0) {
            FieldElement elemenyt = GetElement(tx, ty);
            if (elemenyt != null) {
                if (BurnElementForce(elemenyt)) {
                    ++count;
                    if (mListener != null) {
                        mListener.Mach3SpellEvent(1, 4, elemenyt);
                    } //if
                } // if
            } // if

            tx += m_ptrGrid.get_west().x;
            ty += m_ptrGrid.get_west().y;
        } // while

        if (count > 0) {
            OnGroupFlared(count);
        } // if

        return true;
    } // NapalmAction


    /**
     * Colour bomb burns every unblocked element with the same id as the target, the target
     * included, and sends spell event (1, 5) for each burn.
     */
    boolean ColorBombAction(FieldElement element) {
        if (mListener != null) {
            mListener.Mach3SpellEvent(0, 5, element);
        } //if
        int count = 0;
        for (FieldElement elems : m_Elements) {
            if (elems.GetId() != element.GetId() || elems.IsBlock()) {
                continue;
            } // if

            if (BurnElementForce(elems)) {
                if (mListener != null) {
                    mListener.Mach3SpellEvent(1, 5, elems);
                } //if
                ++count;
            } // if
        } // for elems

        if (count != 0) {
            OnGroupFlared(count);
        } // if

        return true;
    } // ColorBombAction


    /**
     * Chain lightning burns up to 10 elements: first the target, then random picks among idle,
     * unlocked, unselected elements on plated cells (cell id above 0).
     */
    boolean ChainLightningAction(FieldElement element) {

        // search target
        ArrayList<FieldElement> targets = new ArrayList<FieldElement>();
        targets.add(element);

        for (FieldElement it : m_Elements) {
            if (element == it) {
                continue;
            } // if

            if (it.IsBusy() || it.IsLock() || it.IsSelect()) {
                continue;
            } // if

            if (it.GetCell().getId() <= 0) {
                continue;
            } // if

            targets.add(it);
        } // for it

        if (targets.isEmpty()) {
            return false;
        } // if

        // fire chain lightning
        if (mListener != null) {
            mListener.Mach3SpellEvent(0, 6, element);
        } //if
        FieldElement src = targets.get(0);
        // The cap is the number of candidates, at most 10. For example, with 4 candidates the loop
        // burns all 4 and stops when the list is empty.
        int destroyTargets = Math.min(10, targets.size());

        for (int index = 0; index < destroyTargets; ++index) {
            if (BurnElementForce(src)) {
                if (mListener != null) {
                    mListener.Mach3SpellEvent(1, 6, src);
                } //if
            } // if

            targets.remove(src);
            if (targets.isEmpty()) {
                break;
            } // if

            src = targets.get(OurMath.random(targets.size()));
        } // for index

        // Reports the planned number of targets, not the number BurnElementForce accepted.
        OnGroupFlared(destroyTargets);

        return true;
    } // ChainLightningAction


    /**
     * Returns false while a previous hint's timer is still running, so hints never overlap.
     */
    public boolean ShowHint(float hintTime) {
        if (m_HintTimer.is_run()) {
            return false;
        } // if
        m_HintTimer.set_listener(this);
        m_HintTimer.start(hintTime);
        return true;
    } // ShowHint


    /**
     * Returns false for an idle element; otherwise it interrupts the element's current animation.
     */
    boolean StopElement(FieldElement element) {
        if (!element.IsBusy()) {
            return false;
        } // if

        element.StopElement();
        return true;
    } // StopElement


    /**
     * Sets flags from the id: the seven bonus ids become unique, and coins become multi with a
     * looping idle animation lasting m_MultiAnimationTime. Returns false for ordinary ids, which
     * are left unchanged.
     */
    boolean InitElementById(FieldElement element) {
        switch (element.GetId()) {
            case ELEMENT_HINT:
                element.SetUnique(true);
                return true;

            case ELEMENT_PICK:
                element.SetUnique(true);
                return true;

            case ELEMENT_BOMB:
                element.SetUnique(true);
                return true;

            case ELEMENT_LIGHTNING:
                element.SetUnique(true);
                return true;

            case ELEMENT_NAPALM:
                element.SetUnique(true);
                return true;

            case ELEMENT_COLOR_BOMB:
                element.SetUnique(true);
                return true;

            case ELEMENT_CHAIN_LIGHTNING:
                element.SetUnique(true);
                return true;

            case ELEMENT_1COIN:
            case ELEMENT_2COIN:
            case ELEMENT_3COIN:
                element.SetMulti(true);
                element.GetIdleAnimation().start(5, m_MultiAnimationTime, true);
                return true;
        } // switch
        return false;
    } // InitElementById


    /**
     * Maps a screen point to a grid cell and casts spell ids 1 to 6 (pick, bomb, lightning,
     * napalm, colour bomb, chain lightning) on the element there. Empty cells, busy elements and
     * unknown ids return false.
     */
    public boolean SpellAction(int screenX, int screenY, int spellId) {
        Point gridCord = m_ptrGrid.world2grid(screenX, screenY);
        FieldElement element = GetElement(gridCord.x, gridCord.y);
        if (element == null) {
            return false;
        } //if

        if (element.IsBusy()) {
            return false;
        } //if

        switch (spellId) {
            case 1:
                return PickAction(element);
            case 2:
                return BombAction(element);
            case 3:
                return LightningAction(element);
            case 4:
                return NapalmAction(element);
            case 5:
                return ColorBombAction(element);
            case 6:
                return ChainLightningAction(element);
        } // switch
        return false;
    } // SpellAction


    /**
     * OnStable and OnElementsEmitted both rely on this result. As shown it returns false, so
     * OnElementsEmitted takes its no-move branch.
     */
    boolean CheckMoveAbility() {
        return false;
    } // CheckMoveAbility


    /**
     * Sums the ids of all cells with an id of zero or more, since a cell's id is its plate count.
     * For example, cell ids 2, 1 and -1 give 3.
     */
    public int CalculatePlateCount() {
        int result = 0;
        for (int x = 0; x < m_Cells.width(); ++x) {
            for (int y = 0; y < m_Cells.height(); ++y) {
                FieldCell cell = m_Cells.get(y, x);
                byte plates = cell.getId();
                if (plates >= 0) {
                    result += plates;
                } //if
            } // for y
        } // for x
        return result;
    } // CalculatePlateCount


    /**
     * Applies InitElementById to every element, for example after a board is loaded. It always
     * returns true.
     */
    public boolean InitElements() {
        for (FieldElement elems : m_Elements) {
            InitElementById(elems);
        } // for elems
        return true;
    } // InitElements


    /**
     * Picks a mesh set name from m_CellType (an unknown type gives an empty name) and loads it
     * through MeshLoader under the "mach3game/" folder.
     */
    public void FillImages(int cellType) {
        String path;
        switch (m_CellType) {
            case Mach3Field.CELL_TYPE_QUAD:
                path = "oX12";
                break;
            case Mach3Field.CELL_TYPE_RHOMB:
                path = "oX11";
                break;
            case Mach3Field.CELL_TYPE_HEX:
                path = "oX13";
                break;
            default:
                path = "";
        } // switch

        MeshLoader.loadMeshes(path, "mach3game/");
    } // FillImages


    /**
     * When no move exists, fires a colour bomb on the first plain element in list order. A plain
     * element is idle, not multi or unique, and not frozen, blocked, selected or locked. Returns
     * false if there is no such element.
     */
    boolean NoMoveHelp() {
        for (FieldElement element : m_Elements) {
            if (element.IsBusy() || element.IsMulti() || element.IsUnique()) {
                continue;
            } //if

            if (element.IsFrozen() || element.IsBlock() || element.IsSelect() || element.IsSelect() || element.IsLock()) {
                continue;
            } //if

            // select
            return ColorBombAction(element);

        } //for element
        return false;
    } // NoMoveHelp


    /**
     * Advances the wave one ring. Each idle neighbour of the current front that is not yet tagged
     * gets rotated, tagged with mWaveId, and pushed to the front of the list. Returns whether the
     * front is still non-empty.
     */
    boolean WaveUpdate() {
        if (mWaveFront.isEmpty()) {
            return false;
        } //if

        // The first entry marks where this step's old front begins; newly pushed neighbours end up
        // ahead of it.
        final FieldElement source = mWaveFront.get(0);
        // A copy is iterated because new neighbours are inserted into mWaveFront during the loop.
        for (FieldElement element : new ArrayList<FieldElement>(mWaveFront)) {
            FieldCell cell = element.GetCell();
            if (cell == null) {
                continue;
            } //if

            final Point center = cell.GetGridPosition();
            int cx = center.x;
            int cy = center.y;
            Point stNnr;
            final Point nnr[] = m_ptrGrid.get_neighbors(cx, cy);
            int nnrCount = m_ptrGrid.get_neighbor_count();

            for (int i = 0; i < nnrCount; ++i) {
                stNnr = nnr[i];
                FieldElement neighbour = GetElement(cx + stNnr.x, cy + stNnr.y);
                if (neighbour == null || neighbour.IsBusy()) {
                    continue;
                } // if

                if (neighbour.GetWaveData() == mWaveId) {
                    continue;
                } //if
                neighbour.Rotate();
                neighbour.SetWaveData(mWaveId);
                mWaveFront.add(0, neighbour);
            } // for i
        } //for element

        // drop everything after the source
        int offset = mWaveFront.indexOf(source);
        // Entries after the source are removed. For example, the list [n2, n1, A, B] with source A
        // becomes [n2, n1, A].
        while (mWaveFront.size() > offset + 1) {
            mWaveFront.remove(mWaveFront.size() - 1);
        } // while
        return (!mWaveFront.isEmpty());
    } // WaveUpdate


    /**
     * Adds a starting element at the end of the wave front. The wave timer has to be started for
     * the wave to spread.
     */
    void AddWaveSource(FieldElement elem) {
        mWaveFront.add(elem);
    } // AddWaveSource

    /**
     * Saves numOfCellsTaken first, then walks the cells column by column (x outer, y inner). For
     * each cell it writes the cell id (0 for a missing cell) and a presence flag, followed by the
     * element's data when the flag is true.
     */
    public void writeTo(DataOutputStreamEx dos) throws IOException {
        numOfCellsTaken.writeTo(dos);
        for (int x = 0; x < m_Cells.width(); x++) {
            for (int y = 0; y < m_Cells.height(); y++) {
                byte cellType;
                FieldCell cell = m_Cells.get(y, x);
                cellType = cell == null ? 0 : cell.getId();
                dos.writeByte(cellType);

                FieldElement element;
                if ((cell != null) && (element = cell.GetElement()) != null) {
                    dos.writeBoolean(true);
                    element.writeTo(dos);
                } else {
                    dos.writeBoolean(false);
                }
            }
        }
    }

    /**
     * Must read fields in exactly the order writeTo wrote them. Current element meshes are removed
     * from the scene and the element list is cleared first, then each saved element is rebuilt in
     * its cell at the cell's position.
     */
    public void readFrom(DataInputStreamEx dis) throws IOException {

        for(FieldElement elem : m_Elements) {
            CurrentData.gameWorld.removeChild(elem.getElementMesh(elem.getCurrentElementMeshId()));
        }
        m_Elements.clear();

        numOfCellsTaken.readFrom(dis);
        for (int x = 0; x < m_Cells.width(); x++) {
            for (int y = 0; y < m_Cells.height(); y++) {
                FieldCell cell = m_Cells.get(y, x);
                byte cellType = dis.readByte();
                if (cell != null) {
                    cell.setId(cellType);
                }
                // Cells saved without an element are emptied explicitly, so pieces from before the
                // load do not stay linked.
                boolean cellEntity = dis.readBoolean();
                if (cellEntity && cell != null) {
                    FieldElement elem = AddElement(cell);
                    Point cellXY = cell.getPosition();
                    elem.SetPosition(cellXY.x, cellXY.y);
                    elem.readFrom(dis);
                } else {
                    if (cell != null) {
                        cell.SetElement(null);
                    }
                }
            }
        }
    }

} // Mach3Field
