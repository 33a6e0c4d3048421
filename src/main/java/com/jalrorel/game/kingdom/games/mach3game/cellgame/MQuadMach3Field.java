/*
 * Square-grid variant of the chain field: it installs a quadragon_grid with a scaled cell edge and
 * sets the quad cell type, while every override just delegates to MMach3Field.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.quadragon_grid;

public class MQuadMach3Field extends MMach3Field
{
	public MQuadMach3Field( Mach3FieldListener lstnr)
	{
		
		super( lstnr);
		m_ptrGrid = new quadragon_grid();
		// The edge is 54 scaled by MeshLoader.scale and truncated to int, so a scale of 1.5 gives
		// 81.
		m_ptrGrid.set_cell_edge((int)(MeshLoader.scale * 54) );
		m_CellType = CELL_TYPE_QUAD;
	}
	@Override
	public void Draw()
	{
		super.Draw();
	}

	@Override
	public  void Update()
	{
		super.Update();
	}

	@Override
    public	void UpdateF(float delta)
	{
		super.UpdateF( delta);
	}

	@Override
    public void Quant(float delta)
	{
		super.Quant( delta);
	}

	@Override
    public void MouseDown(int x, int y, int button, int keyMask)
	{
		super.MouseDown( x, y, button, keyMask);
	}

	@Override
    public void MouseDrag(int x, int y)
	{
		super.MouseDrag( x, y);
	}

	@Override
    public void MouseUp(int x, int y, int button, int keyMask)
	{
		super.MouseUp( x, y, button, keyMask);
	}


}
