/*
 * Runs the player side of a match-three board on top of Mach3Field. Pointer input selects and
 * swaps neighbouring elements, and each swap is tracked until both animations stop; the finished
 * swap is then checked for chains along the grid's directions. A player swap that forms no chain
 * is swapped back. A swap that forms one, and any chain found later once the board settles in
 * Quant, is collected into m_Chains and burned, and longer chains pay a coin bonus. Selected cells
 * are locked, which keeps them out of chain search and delays judging a dragged swap until
 * MouseUp, while hints come from CheckStencils, which grid-specific subclasses override to fill
 * m_HintSwap.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.utils.FieldSwap;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;
import com.jalrorel.game.kingdom.games.mach3game.utils.stencil;
import com.jalrorel.game.kingdom.m3g.GenaNode;

import java.util.ArrayList;

public class BMach3Field extends Mach3Field
{

    /**
     * Match id shared by the chain and stencil scans. It is reset to -1 at the start of each scan
     * and set from the first non-multi element checked, so every scan must reset it before walking
     * cells.
     */
    public static int __id;

    public static final int ST_SELECTION				= 8;
    public static final int ST_SELECTION_SWAPED		= 9;
    public static final int ST_SWOW_HINT				= 10;

    /**
     * Two selection slots indexed by SL_FIRST and SL_SECOND; a filled slot holds a cell that
     * SelectCell has locked.
     */
    FieldCell[] m_Selection = new FieldCell[2];
    /**
     * Hint pair written by the stencil search; DrawHint needs both cells set, and OnUnstable
     * clears it.
     */
    FieldSwap		 	m_HintSwap		= new FieldSwap();

    public static final int SL_FIRST  = 0;
    public static final int SL_SECOND = 1;
    public static final int SL_COUNT  = 2;

    /**
     * Swaps whose motion is still in flight; while any remain, CheckStable reports the board as
     * unstable.
     */
    ArrayList<FieldSwap> 			m_Swaps;
    /**
     * Chains gathered by FindChain with bCreate set, waiting for BurnChains, which empties the
     * list.
     */
    ArrayList<ArrayList<FieldElement>> 	m_Chains;

    int m_SwapTimeLength = 200;

    BMach3Field(Mach3FieldListener listener)
    {
        super(listener);

        m_Swaps		= new ArrayList<>();
        m_Chains	= new ArrayList<>();

        for(int i=0; i < SL_COUNT; ++i)
            m_Selection[i] = null;

    }

    /**
     * Gives the pixel position of the hint's first cell, or null while no hint is set.
     */
    @Override
    public Vector2f getFirstHintGroupElementPosition() {
        if (m_HintSwap != null && m_HintSwap.pCell_0 != null) {
            Point swapPoint = m_HintSwap.pCell_0.getPosition();
            return new Vector2f(swapPoint.x, swapPoint.y);
        }
        return null;
    }
    @Override
    public void Draw()
    {
        DrawCells();
        DrawElements();
        DrawSelection();
        DrawHint();
    }

    /**
     * Only the first slot is drawn; x is shifted by genaXOffset and the y axis is flipped by
     * subtracting from genaYOffset.
     */
    void DrawSelection()
    {
        if( m_Selection[SL_FIRST] == null )
            return;

        GenaNode mesh = m_Selection[SL_FIRST].getSelectionMesh(2);
        Point point = m_Selection[SL_FIRST].getPosition();

        mesh.setTranslation(point.x - CurrentData.genaXOffset, CurrentData.genaYOffset - point.y);
        mesh.setRenderingEnable(true);
    }

    void DrawHint()
    {
         // Hints show only while the board is stable and the hint timer is running.
         if( m_States.get(ST_STABLE) && m_HintTimer.is_run() )
         {
            if( m_HintSwap.pCell_0 != null && m_HintSwap.pCell_1 != null )
            {
                // Draw point
                Point point = m_HintSwap.pCell_0.getPosition();
                GenaNode mesh = m_HintSwap.pCell_0.getSelectionMesh(SELECTION_HINT);
                mesh.setTranslation(point.x - CurrentData.genaXOffset, CurrentData.genaYOffset - point.y);
                mesh.setRenderingEnable(true);

                // Draw swap element
                point = m_HintSwap.pCell_1.getPosition();
                mesh = m_HintSwap.pCell_1.getSelectionMesh(SELECTION_HINT);

                mesh.setTranslation(point.x - CurrentData.genaXOffset, CurrentData.genaYOffset - point.y);
                mesh.setRenderingEnable(true);
            }
        }
    }

    @Override
    public void Update()
    {
        super.Update();
    }

    @Override
    public void UpdateF(float dt)
    {
        super.UpdateF(dt);
    }

    /**
     * Finished swaps are processed before the base update. Chain search runs only when the field
     * is flagged unstable and CheckStable confirms nothing is moving, so cascading matches are
     * burned once falls settle.
     */
    @Override
    public void Quant(float dt)
    {
        SwapQuant();

        super.Quant(dt);

        if( !m_States.get(ST_STABLE) )
        {
            if( CheckStable() && FindChains() )
                BurnChains();
        }
    }

    @Override
    public boolean CheckStable()
    {
        // Pending swaps keep the board unstable even if the base class sees no motion.
        return m_Swaps.isEmpty() && super.CheckStable();
    }

    @Override
    boolean CheckMoveAbility()
    {
        if( CheckStencils() )
            return true;
        return false;
    }

    @Override
    public boolean ClearSelection()
    {
        DeselectCell(SL_FIRST);
        DeselectCell(SL_SECOND);
        return true;
    }

    /**
     * Settles every swap whose two elements have both stopped running: it clears their busy flags,
     * judges the swap through OnSwapStoped and drops it from m_Swaps. Returns false only when
     * nothing was pending.
     */
    boolean SwapQuant()
    {
        if( m_Swaps.isEmpty() )
            return false;

        for( int i = 0; i < m_Swaps.size(); i++ )
        {
            FieldSwap swap = m_Swaps.get(i);
            if( !swap.pCell_0.GetElementPtr().IsRun() && !swap.pCell_1.GetElementPtr().IsRun() )
            {
                swap.pCell_0.GetElementPtr().SetBusy(false);
                swap.pCell_1.GetElementPtr().SetBusy(false);

                OnSwapStoped(swap.pCell_0, swap.pCell_1, swap.bArrow);

                m_Swaps.remove(swap);
            }
        }

        return true;
    }

    @Override
    public void MouseDown(int x, int y, int id, int flag)
    {
        super.MouseDown(x, y, id, flag);

        if( m_States.get(ST_LOCK) )
            return;

        // Only pointer id 0 turns into a click; the position is converted to grid coordinates
        // first.
        if( id == 0 )
        {
            OnClick(m_ptrGrid.world2grid(x, y));
        }
    }

    @Override
    public void MouseDrag(int x, int y)
    {
        super.MouseDrag(x, y);

        if( m_States.get(ST_LOCK) )
            return;

        // OnDrag treats the first slot as the drag's origin, so drags do nothing until a cell is
        // selected.
        if( m_Selection[SL_FIRST] != null )
        {
            OnDrag(m_ptrGrid.world2grid(x, y));
        }
    }

    @Override
    public void MouseUp(int x, int y, int id, int flag)
    {
        super.MouseUp(x, y, id, flag);

        if( m_States.get(ST_LOCK) )
            return;

        // A drag swap is judged here. Both cells are unlocked first, because OnSwapStoped ignores
        // locked cells and chain search skips them, and the swap is then judged with bArrow true,
        // so it is reversed if no chain forms. If either element is still busy nothing is judged
        // here; SwapQuant handles the stored swap when its motion ends, now with unlocked cells.
        try {
            if( m_Selection[SL_SECOND] != null && m_Selection[SL_FIRST] != null )
            {
                FieldCell cell0 = m_Selection[SL_FIRST];
                FieldElement pElement_0 = cell0.GetElementPtr();
                FieldCell cell1 = m_Selection[SL_SECOND];
                FieldElement pElement_1 = cell1.GetElementPtr();

                DeselectCell(SL_FIRST);
                DeselectCell(SL_SECOND);

                if(pElement_0.IsBusy() || pElement_1.IsBusy() )
                    return;

                OnSwapStoped(cell1, cell0, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    void OnUnstable()
    {
        super.OnUnstable();

        // A hint worked out for the previous layout no longer applies once the board starts
        // moving.
        m_HintSwap.Unset();
    }

    @Override
    void OnStable()
    {
        super.OnStable();
    }

    @Override
    void OnElementDeselected(FieldElement pElement)
    {
        // The caller unlocks the cell before this runs, so the element can join a chain: a match
        // at its position is burned, and otherwise elements are made to fall.
        if( pElement != null )
        {
            Point position = pElement.GetCell().GetGridPosition();
            if( FindChain(position.x, position.y) )
                BurnChains();
            else
                FallElements();
        }

        super.OnElementDeselected(pElement);
    }

    /**
     * Handles a tap on grid cell pos; busy, frozen and block elements cannot be picked. With a
     * different cell already selected, that selection is released; tapping a neighbour then swaps
     * the two and returns false. Any other tap falls through and selects the tapped cell,
     * returning true.
     */
    boolean OnClick(Point pos)
    {
        FieldElement pElement = GetElement(pos.x, pos.y);

        if( pElement == null )
            return false;

        if( pElement.IsBusy() || pElement.IsFrozen() || pElement.IsBlock() )
            return false;

        try {

            FieldCell pCell = m_Selection[SL_FIRST];
            if( pCell != null && pCell != pElement.GetCell() )
            {
                FieldElement pElementPtr = pCell.GetElementPtr();

                DeselectCell(SL_FIRST);

                // The earlier cell has lost its element, so the tap simply becomes the new
                // selection.
                if( pElementPtr == null )
                {
                    SelectCell(SL_FIRST, pElement.GetCell());
                    DeselectCell(SL_SECOND);
                    OnElementSelected(pElement);
                    return false;
                }

                OnElementDeselected(pElementPtr);

                if( m_ptrGrid.is_neighbor(pos, pCell.GetGridPosition()) )
                    if(SwapElements(pElementPtr.GetCell(), pElement.GetCell(), true) )
                        return false;
            }

            if( m_Selection[SL_FIRST] == null )
            {
                SelectCell(SL_FIRST, pElement.GetCell());
                DeselectCell(SL_SECOND);
                OnElementSelected(pElement);
            }

            return true;

        } catch (Throwable e)
        {
            e.printStackTrace();
        }
        return  false;

    }

    /**
     * Same flow as OnClick but without the branch for a selected cell that has lost its element,
     * and without catching exceptions.
     */
    boolean OnClick_OLD(Point pos)
    {
        FieldElement pElement = GetElement(pos.x, pos.y);

        if( pElement == null )
            return false;

        if( pElement.IsBusy() || pElement.IsFrozen() || pElement.IsBlock() )
            return false;

        FieldCell pCell = m_Selection[SL_FIRST];
        if( pCell != null && pCell != pElement.GetCell() )
        {
            FieldElement pElementPtr = pCell.GetElementPtr();

            DeselectCell(SL_FIRST);

            OnElementDeselected(pElementPtr);

            if( m_ptrGrid.is_neighbor(pos, pCell.GetGridPosition()) )
                if(SwapElements(pElementPtr.GetCell(), pElement.GetCell(), true) )
                    return false;
        }

        if( m_Selection[SL_FIRST] == null )
        {
            SelectCell(SL_FIRST, pElement.GetCell());
            DeselectCell(SL_SECOND);
            OnElementSelected(pElement);
        }

        return true;
    }

    /**
     * Dragging from the first selected cell onto a neighbour swaps them and locks the target as
     * the second selection. Dragging back onto the first cell while a second is selected swaps
     * back with bArrow false and clears the second slot. The forward swap is judged at MouseUp,
     * since both cells stay locked until then.
     */
    boolean OnDrag(Point pos)
    {
        FieldElement pElement = GetElement(pos.x, pos.y);

        if( pElement == null )
            return false;

        if( pElement.IsBusy() || pElement.IsFrozen() || pElement.IsBlock() )
            return false;

        FieldCell pCell = pElement.GetCell();
        FieldCell pFirstCell = m_Selection[SL_FIRST];

        if( m_Selection[SL_SECOND] == null && pCell != pFirstCell )
        {
            if( m_ptrGrid.is_neighbor(pos, pFirstCell.GetGridPosition()) )
            {
                if(SwapElements(pCell, pFirstCell, true) )
                {
                    SelectCell(SL_SECOND, pCell);
                    return true;
                }
            }
        }
        else if( m_Selection[SL_SECOND] != null && pCell == pFirstCell )
        {
            if(SwapElements(m_Selection[SL_SECOND], pFirstCell, false) )
            {
                DeselectCell(SL_SECOND);
                return true;
            }
        }

        return false;
    }

    /**
     * Judges a finished swap by searching for chains through both cells, and skips the swap
     * entirely if either cell is locked. For a player swap (bArow true) with no chain, the
     * elements are swapped back with bArow false. That return swap then only burns chains it
     * happens to form and never swaps again.
     */
    void OnSwapStoped(FieldCell pCell_0, FieldCell pCell_1, boolean bArow)
    {
        if(pCell_0.isLock() || pCell_1.isLock())
            return;

        if( bArow )
        {
            Point position_0 = pCell_0.GetGridPosition();
            boolean bChain = FindChain(position_0.x, position_0.y);
            Point position_1 = pCell_1.GetGridPosition();
            bChain |= FindChain(position_1.x, position_1.y);

            if( bChain ) {
                BurnChains();

                FallOutUniqueElement(pCell_0.GetElementPtr());
                FallOutUniqueElement(pCell_1.GetElementPtr());
            }
            else
                SwapElements(pCell_0, pCell_1, false);
        }
        else
        {
            Point position_0 = pCell_0.GetGridPosition();
            boolean bChain = FindChain(position_0.x, position_0.y);
            Point position_1 = pCell_1.GetGridPosition();
            bChain |= FindChain(position_1.x, position_1.y);

            if( bChain )
            {
                BurnChains();

                FallOutUniqueElement(pCell_0.GetElementPtr());
                FallOutUniqueElement(pCell_1.GetElementPtr());
            }
        }
    }


    @Override
    public void OnStartElement(FieldElement element)
    {
        // Elements in swap motion are marked busy here. SwapQuant clears the flag once the swap
        // stops, and until then busy elements are refused by swaps, clicks and chain search.
        if( element.GetMode() == FieldElement.MD_SWAP_MOVE )
            element.SetBusy(true);
        super.OnStartElement(element);
    }

    @Override
    public void OnStopElement(FieldElement element)
    {
        super.OnStopElement(element);
    }

    /**
     * Starts each element moving toward the other cell and swaps cell ownership at once, so grid
     * lookups see the new layout while the animation plays; the swap is then queued in m_Swaps for
     * SwapQuant. Returns false with no changes when a cell is missing, empty or holds a busy
     * element.
     */
    boolean SwapElements(FieldCell pCell_0, FieldCell pCell_1, boolean bArrow)
    {
           try{

        if( pCell_0 == null || pCell_0.GetElementPtr() == null || pCell_0.GetElementPtr().IsBusy() )
            return false;

        if( pCell_1 == null || pCell_1.GetElementPtr() == null || pCell_1.GetElementPtr().IsBusy() )
            return false;

        FieldElement pElement_0 = pCell_0.GetElement();
        FieldElement pElement_1 = 	pCell_1.GetElement();

        pElement_0.SwapMoveTo(pCell_1.getPosition().x, pCell_1.getPosition().y);
        pElement_1.SwapMoveTo(pCell_0.getPosition().x, pCell_0.getPosition().y);

        pCell_0.SetElement(pElement_1);
        pCell_1.SetElement(pElement_0);

        pElement_0.SetCell(pCell_1);
        pElement_1.SetCell(pCell_0);

        m_Swaps.add(new FieldSwap(pCell_0, pCell_1, bArrow));

        return true;
              } catch (Throwable e) {
            e.printStackTrace();
        }
        return  false;

    }


    /**
     * Scans every cell and keeps going after the first hit, so all chains on the board are
     * collected into m_Chains. AddChainElement's marker keeps an element from being listed in more
     * than one chain.
     */
    boolean FindChains()
    {
        boolean bState = false;

        for( int y = 0; y < m_Cells.height(); y++ )
            for( int x = 0; x < m_Cells.width(); x++ )
                if( FindChain(x, y) )
                    bState = true;

        return bState;
    }

    /**
     * Each direction in the first half of the neighbour list is tested with a counting pass, and
     * the chain is built in a second pass only when the length is three or more. Because each pass
     * walks both ways, the first half covers every axis. The remaining directions are also tried
     * when the element at (x, y) is a multi element.
     */
    boolean FindChain(int x, int y)
    {
        boolean bState = false;

        int halfS = m_ptrGrid.get_neighbor_count()>>1;

        for(int di=0; di < halfS; ++di)
            if( FindChain(x, y, di, false) >= 3 )
            {
                FindChain(x, y, di, true);
                bState = true;
            }

        //! Find for multi bonus
        FieldElement pElement = GetElement(x, y);
        if( pElement != null && pElement.IsMulti() )
        {
            int S = m_ptrGrid.get_neighbor_count();

            for(int di=halfS; di < S; ++di)
                if( FindChain(x, y, di, false) >= 3 )
                {
                    FindChain(x, y, di, true);
                    bState = true;
                }
        }

        return bState;
    }

    //! Return the chain length through (x, y) along dir and the opposite direction
    int FindChain(int x, int y, int dir, boolean bCreate)
    {
        ArrayList<FieldElement> lChain = null;

        if( bCreate )
        {
            lChain = new ArrayList<>();
            m_Chains.add(lChain);
        }

        int len = 0;
        int i;
        Point cur = new Point(x, y);

        // Each walk starts with a fresh match id. A multi element at (x, y) leaves the id unset,
        // so the first ordinary element met decides what matches.
        __id = -1;

        while( AddChainElement(lChain, GetElement(cur.x, cur.y)) )
        {
            m_ptrGrid.move(cur, dir, 1);
            len++;
        }

        // No matching element at (x, y) itself means no chain in either direction.
        if( len == 0 )
            return len;

        // The opposite direction is half the neighbour count away: with 4 neighbours, dir 1 gives
        // (1 + 2) % 4 = 3. The walk back starts at the neighbour of (x, y), so the start cell is
        // counted only once.
        i = m_ptrGrid.get_neighbor_count();
        i = (dir + (i>>1))%i;

        Point ngh = m_ptrGrid.get_neighbor(x, y, i);
        cur.x = ngh.x;
        cur.y = ngh.y;


        while( AddChainElement(lChain, GetElement(cur.x, cur.y)) )
        {
            m_ptrGrid.move(cur, i, 1);
            len++;
        }

        return len;
    }

    /**
     * Returns whether the element continues the current chain. Missing, busy, locked, block and
     * unique elements end it, and so do elements on a locked cell; a multi element matches any id.
     * An element that is already marked still counts toward the length but is not listed again.
     */
    boolean AddChainElement(ArrayList<FieldElement> pChain, FieldElement pElement)
    {
        if( pElement == null || pElement.IsBusy() || pElement.IsLock() || pElement.GetCell().isLock() || pElement.IsBlock() || pElement.IsUnique() )
            return false;

        if( __id < 0 && !pElement.IsMulti() )
            __id = pElement.GetId();

        if( pElement.GetId() != __id && !pElement.IsMulti() )
            return false;

        if( !pElement.IsMarker() && pChain != null )
        {
            pChain.add(pElement);
            pElement.SetMarker(true);
        }

        return true;
    }

    /**
     * For each chain, clears the markers, burns the elements and reports the group size. The coin
     * for the chain's length goes to the first element that BurnElement accepts, which becomes an
     * emitter carrying it; the rest of the chain gets none.
     */
    boolean BurnChains()
    {
        if( m_Chains.isEmpty() )
            return false;

        for (ArrayList<FieldElement> pChain: m_Chains)
        {
            int coin_id = GetCoin(pChain.size());
            for (FieldElement pElement: pChain )
            {
                pElement.SetMarker(false);
                if( BurnElement(pElement) )
                    if( coin_id != 0 )
                    {
                        pElement.SetEmitter(true);
                        pElement.SetData(coin_id);
                        coin_id = 0;
                    }
            }

            OnGroupFlared(pChain.size());
        }

        m_Chains.clear();
        return true;
    }

    /**
     * Stops at the first element whose position fits a stencil; returns false on an empty board.
     */
    boolean CheckStencils()
    {
        if( m_Elements.isEmpty() )
            return false;

        Point cur;
        for (FieldElement pElement : m_Elements)
        {
            cur = pElement.GetCell().GetGridPosition();
            if( CheckStencils(cur.x, cur.y) )
                return true;
        }

        return false;
    }

    /**
     * Refuses null, already-selected and free cells. Otherwise it locks the cell, which keeps it
     * out of chain search and swap checks until DeselectCell.
     */
    boolean SelectCell(int i, FieldCell pCell)
    {
        if( m_Selection[i] == pCell || pCell == null )
            return false;

        if( pCell.isFree() )
            return false;

        pCell.setLock(true);
        m_Selection[i] = pCell;

        return true;
    }

    boolean DeselectCell(int i)
    {
        if( m_Selection[i] == null )
            return false;

        m_Selection[i].setLock(false);
        m_Selection[i] = null;

        return true;
    }

    /**
     * Tests window position i against a stencil. Positions whose bit is clear are ignored, except
     * the swap target to, which must hold a movable element. Positions whose bit is set need a
     * non-block element with the shared match id, where a multi element matches anything and the
     * element at from must not be frozen.
     */
    boolean CheckStencilElement(FieldElement pElement, stencil shape, int i)
    {
        if( (shape.data&(1<<i)) == 0 )
        {
            // The swap target must hold a movable element
            if( i == shape.to )
                return pElement != null && !pElement.IsBlock() && !pElement.IsFrozen();

            return true;
        }

        if( pElement == null || pElement.IsBlock() )
            return false;

        if( i == shape.from && pElement.IsFrozen() )
            return false;

        if( pElement.IsMulti() )
            return true;

        if( __id < 0 )
            __id = pElement.GetId();
        else
        if( __id != pElement.GetId() )
            return false;

        return true;
    }

    /**
     * No stencils at this level; grid-specific fields override this.
     */
    boolean CheckStencils(int x, int y)
    {
        return false;
    }

    /**
     * Maps chain length to a coin element: 3 or fewer gives none, 4 gives ELEMENT_1COIN, 5 gives
     * ELEMENT_2COIN, and 6 or more gives ELEMENT_3COIN.
     */
    int GetCoin(int len)
    {
        if( len <= 3 )
            return 0;

        if( len <= 4 )
            return ELEMENT_1COIN;

        if( len <= 5 )
            return ELEMENT_2COIN;

        return ELEMENT_3COIN;
    }

}
