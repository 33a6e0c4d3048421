/*
 * Adapts the match-three field to a square grid: the constructor installs a quadragon_grid with a
 * scaled cell edge and eight move stencils. For each stencil, CheckStencils first tries a 4-wide,
 * 2-tall window anchored at (x, y), then the same window transposed. On the first fit it writes
 * the stencil's from and to cells into m_HintSwap. The other overrides just hand off to
 * BMach3Field.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.quadragon_grid;
import com.jalrorel.game.kingdom.games.mach3game.utils.stencil;

public class BQuadMach3Field extends BMach3Field
{
    /**
     * Each stencil sets one data bit for every window index (0 to 7) that must hold the matching
     * element. Its from and to fields name the window indices of the element to move and of its
     * target.
     */
    stencil m_Stencils[];


    public BQuadMach3Field( Mach3FieldListener listener )
    {
        super(listener);
        m_Stencils = new stencil[8];

        m_ptrGrid = new quadragon_grid();
        m_ptrGrid.set_cell_edge( (int) (54.0f*MeshLoader.scale) );

        m_CellType = CELL_TYPE_QUAD;

        for( int i = 0; i < m_Stencils.length; i++ )
            m_Stencils[i] = new stencil();

        m_Stencils[0].data = Integer.parseInt("10100100", 2);
        m_Stencils[0].to = 6;
        m_Stencils[0].from = 2;

        m_Stencils[1].data	= Integer.parseInt("11000010", 2);
        m_Stencils[1].to 	= 5;
        m_Stencils[1].from 	= 1;

        m_Stencils[2].data	= Integer.parseInt("01101000", 2);
        m_Stencils[2].to 	= 7;
        m_Stencils[2].from  = 3;

        m_Stencils[3].data	= Integer.parseInt("10000110", 2);
        m_Stencils[3].to 	= 3;
        m_Stencils[3].from 	= 7;

        m_Stencils[4].data	= Integer.parseInt("00101100", 2);
        m_Stencils[4].to 	= 1;
        m_Stencils[4].from 	= 5;

        m_Stencils[5].data	= Integer.parseInt("01001010", 2);
        m_Stencils[5].to 	= 2;
        m_Stencils[5].from 	= 6;

        m_Stencils[6].data	= Integer.parseInt("1101", 2);
        m_Stencils[6].to 	= 1;
        m_Stencils[6].from 	= 0;

        m_Stencils[7].data	= Integer.parseInt("1011", 2);
        m_Stencils[7].to 	= 2;
        m_Stencils[7].from 	= 3;
    }

    @Override
    public void Draw()
    {
        super.Draw();
    }

    @Override
    public void Update()
    {
        super.Update();
    }

    @Override
    public void UpdateF( float dt )
    {
        super.UpdateF( dt );
    }

    @Override
    public void Quant( float dt )
    {
        super.Quant(dt);
    }

    @Override
    public void MouseDown(int x, int y, int id, int flag)
    {
        super.MouseDown(x, y, id, flag);
    }

    @Override
    public void MouseDrag( int x, int y )
    {
        super.MouseDrag(x, y);
    }

    @Override
    public void MouseUp(int x, int y, int id, int flag)
    {
        super.MouseUp(x, y, id, flag);
    }

    /**
     * Each stencil is tried in array order, normal orientation before the transposed one, so the
     * first fit sets the hint.
     */
    @Override
    public boolean CheckStencils(int x, int y)
    {
        for( int i = 0; i < m_Stencils.length; i++ )
            if( CheckStencil( x, y, m_Stencils[i] ))
            {
                GetStencil_SwapElements( x, y, m_Stencils[i] );
                return true;
            }
            else if( CheckStencil_T( x, y, m_Stencils[i] ))
            {
                GetStencil_SwapElements_T( x, y, m_Stencils[i] );
                return true;
            }

        return false;
    }

    // 0 1 2 3
    // 4 5 6 7

    public boolean CheckStencil(int x, int y, stencil shape)
    {
        FieldElement pElement;

        int i = 0;
        // The match id is reset for each window because CheckStencilElement takes it from the
        // first required element it meets.
        __id = -1;

        for( int iy = 0; iy < 2; iy++ )
            for( int ix = 0; ix < 4; ix++, i++ )
            {
                // The index is i = iy * 4 + ix, with (x, y) as the window's top-left cell.
                pElement = GetElement(x+ix, y+iy);
                if( !CheckStencilElement(pElement, shape, i) )
                    return false;
            }

        return true;
    }

    // 0 4
    // 1 5
    // 2 6
    // 3 7

    public boolean CheckStencil_T(int x, int y, stencil shape)
    {
        FieldElement pElement;

        int i = 0;
        __id = -1;

        for( int iy = 0; iy < 2; iy++ )
            for( int ix = 0; ix < 4; ix++, i++ )
            {
                // Same index order, but the x and y offsets are exchanged, so index i lands at
                // column iy, row ix of a 2-wide, 4-tall window.
                pElement = GetElement(x+iy, y+ix);
                if( !CheckStencilElement(pElement, shape, i) )
                    return false;
            }

        return true;
    }

    public boolean GetStencil_SwapElements(int x, int y, stencil shape)
    {
        // An index becomes a cell with column = index & 3 and row = index >> 2; index 6 gives (x +
        // 2, y + 1).
        m_HintSwap.pCell_0  = GetCellFast( x+(shape.from&3), y+(shape.from>>2) );
        m_HintSwap.pCell_1  = GetCellFast( x+(shape.to&3), y+(shape.to>>2) );

        return true;
    }

    public boolean GetStencil_SwapElements_T(int x, int y, stencil shape)
    {
        // The transposed mapping exchanges the two offsets: index 6 gives (x + 1, y + 2).
        m_HintSwap.pCell_0  = GetCellFast( x+(shape.from>>2), y+(shape.from&3) );
        m_HintSwap.pCell_1  = GetCellFast( x+(shape.to>>2), y+(shape.to&3) );

        return true;
    }

}
