/*
 * Hexagonal board variant of the match-3 field. The constructor swaps in a hexagon_grid and marks
 * the cell type as hex. Falling goes through FallHexElements, while drawing, updates and mouse
 * input defer to the base class unchanged.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.hexagon_grid;

public class MHexMach3Field extends MMach3Field
{
    public MHexMach3Field(Mach3FieldListener pListener)
    {
        super(pListener);
        m_ptrGrid = new hexagon_grid();
        // Edge length scales with the mesh scale and is truncated by the cast: a scale of 1.5
        // gives 48.75, stored as 48.
        m_ptrGrid.set_cell_edge((int) (32.5f*MeshLoader.scale));
        m_CellType=CELL_TYPE_HEX;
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
    public void UpdateF(float dt)
    {
        super.UpdateF(dt);
    }
    
    @Override
    public void Quant(float dt)
    {
        super.Quant(dt);
    }
    
    /**
     * Replaces the base falling step with the hex-specific one and returns its result as is.
     */
    @Override
    public boolean FallElements()
    {
        return FallHexElements();
    }

    @Override
    public void MouseDown( int x,  int y,  int dwButton,  int dwKeys)
    {
        super.MouseDown(x,y,dwButton,dwKeys);
    }

    @Override
    public void MouseDrag( int x,  int y)
    {
        super.MouseDrag(x,y);
    }

    @Override
    public void MouseUp( int x,  int y,  int dwButton,  int dwKeys)
    {
        super.MouseUp(x,y,dwButton,dwKeys);
    }
}
