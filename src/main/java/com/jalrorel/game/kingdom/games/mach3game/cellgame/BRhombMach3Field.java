/*
 * Runs a match-three field on a rhomb grid and looks for a hint move using eight stencils. The
 * constructor sets up the grid, the cell edge size and the cell type, then gives each stencil a
 * bit pattern and a from/to pair. CheckStencils lays each stencil over eight cells, in two rows of
 * four starting at a given cell. It tries rows along grid directions 1 and 2 first, then along 0
 * and 1. On the first match it stores the two cells to swap in m_HintSwap. Drawing, updates and
 * input go straight to the base class, and only FallElements is replaced.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;

import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.rhomb_grid;
import com.jalrorel.game.kingdom.games.mach3game.utils.stencil;

public class BRhombMach3Field extends BMach3Field{

	/**
	 * Eight patterns. Each data word is checked against cell indices 0 to 7, and from/to pack a
	 * cell offset inside the two rows of four as column + 4*row.
	 */
	stencil [] m_Stencils = new stencil [8];
	
	
	
	
	public BRhombMach3Field(Mach3FieldListener mach3FieldListener)
	{
		super(mach3FieldListener);
		
		m_ptrGrid = new rhomb_grid();
		// Cell edge is 55 times the mesh loader scale, truncated to int.
		m_ptrGrid.set_cell_edge((int) (55 * MeshLoader.scale));
		m_CellType = CELL_TYPE_RHOMB;
		
		for (int i = 0; i < m_Stencils.length; ++i){
			m_Stencils[i] = new stencil();
		}

		// stencil 0
		m_Stencils[0].data		= Integer.parseInt("10100100",2);
		m_Stencils[0].to	= 6;
		m_Stencils[0].from	= 2;

		// stencil 1
		m_Stencils[1].data		= Integer.parseInt("11000010",2);
		m_Stencils[1].to	= 5;
		m_Stencils[1].from	= 1;

		// stencil 2
		m_Stencils[2].data		 = Integer.parseInt("01101000",2);
		m_Stencils[2].to	= 7;
		m_Stencils[2].from	= 3;

		// stencil 3
		m_Stencils[3].data		= Integer.parseInt("10000110",2);
		m_Stencils[3].to	= 3;
		m_Stencils[3].from	= 7;

		// stencil 4
		m_Stencils[4].data		= Integer.parseInt("00101100",2);
		m_Stencils[4].to	= 1;
		m_Stencils[4].from	= 5;

		// stencil 5
		m_Stencils[5].data		= Integer.parseInt("01001010",2);
		m_Stencils[5].to	= 2;
		m_Stencils[5].from	= 6;

		// stencil 6
		m_Stencils[6].data		= Integer.parseInt("1101",2);
		m_Stencils[6].to	= 1;
		m_Stencils[6].from	= 0;

		// stencil 7
		m_Stencils[7].data		= Integer.parseInt("1011",2);
		m_Stencils[7].to	= 2;
		m_Stencils[7].from	= 3;
	}
	
	public void Draw() {
		super.Draw();
	}
	
	public void Update() {
		super.Update();
	}
	
	public void UpdateF(float dt)
	{
		super.UpdateF(dt);
	}
	
	public void Quant(float fTime) {
		super.Quant(fTime);
	}
	
	/**
	 * Replaces the base fall with FallRhombElements and returns its result.
	 */
	public boolean FallElements()
	{
		return FallRhombElements();
	}
	
	public void MouseDown(int x, int y, int buttonId, int pointerId) {
		super.MouseDown(x, y, buttonId, pointerId);
	} 
	
	public void MouseDrag(int X, int Y) {
		super.MouseDrag(X, Y);
	}
	
	public void MouseUp(int X, int Y, int buttonId, int pointerId) {
		super.MouseUp(X, Y, buttonId, pointerId);
	}
	

	/**
	 * Stencils are tried in order 0 to 7, and each tries the SE layout before the NE layout, so
	 * the first match wins and earlier stencils take priority. Returns false and leaves m_HintSwap
	 * untouched when nothing fits at (x, y).
	 */
	public boolean CheckStencils(int x, int y){
		for (int i = 0; i < m_Stencils.length; ++i){
			if (CheckStencil_SE(x, y, m_Stencils[i])){
				GetStencil_SE_SwapElements(x, y, m_Stencils[i]);
				return true;
			}

			if (CheckStencil_NE(x, y, m_Stencils[i])){
				GetStencil_NE_SwapElements(x, y, m_Stencils[i]);
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * Row 0 steps along direction 1 from (x, y). Row 1 steps along direction 1 from the
	 * direction-2 neighbour of (x, y). Each element goes to CheckStencilElement with index i +
	 * 4*j, and the method returns false at the first mismatch.
	 */
	boolean CheckStencil_SE(int x, int y, stencil pStencil){
		__id = -1;
		int cst = x, cstj = y;
		// do 2 squares
		for (byte j=0; j<2; j++){
			// do 4 cells of a line
			for (byte i=0; i<4; i++){
				// The element is read before stepping, so the checked cells are the start and its
				// next three neighbours.
				FieldElement e = GetElement(cst, cstj);
				// get next
				Point p = m_ptrGrid.get_neighbor(cst, cstj, 1);
				cst = p.x;
				cstj = p.y;
				if (!CheckStencilElement(e, pStencil, i + j * 4))
					return false;
			}
			// get next square
			Point p = m_ptrGrid.get_neighbor(x, y, 2);
			cst = p.x;
			cstj = p.y;
		}
		// 
		return true;
	}
	
	/**
	 * Same walk as CheckStencil_SE, but rows run along direction 0 and row 1 starts at the
	 * direction-1 neighbour of (x, y).
	 */
	boolean CheckStencil_NE(int x, int y, stencil pStencil){
		__id = -1;
		int cst = x, cstj = y;
		// do 2 squares
		for (byte j=0; j<2; j++){
			// do 4 cells of a line
			for (byte i=0; i<4; i++){
				FieldElement e = GetElement(cst, cstj);
				// get next
				Point p = m_ptrGrid.get_neighbor(cst, cstj, 0);
				cst = p.x;
				cstj = p.y;
				if (!CheckStencilElement(e, pStencil, i + j * 4))
					return false;
			}
			// get next square
			Point p = m_ptrGrid.get_neighbor(x, y, 1);
			cst = p.x;
			cstj = p.y;
		}
		// 
		return true;
	}

	
	/**
	 * Turns from and to into grid cells using the SE layout: the low two bits give steps along
	 * direction 1 and the remaining bits give steps along direction 2. For stencil 0, from 2 is 2
	 * steps along 1 and 0 along 2, and to 6 is 2 steps along 1 and 1 along 2. Always returns true.
	 */
	boolean GetStencil_SE_SwapElements(int x, int y, stencil pStencil){
		// pCell_0
		Point p0 = new Point(x, y);

		// move along direction 1
		m_ptrGrid.move(p0, 1, pStencil.from & 3);
		// move along direction 2
		m_ptrGrid.move(p0, 2, pStencil.from >> 2);
		m_HintSwap.pCell_0 = GetCellFast(p0.x, p0.y);

		// pCell_1
		Point p1 = new Point(x, y);
		// move along direction 1
		m_ptrGrid.move(p1, 1, pStencil.to & 3);
		// move along direction 2
		m_ptrGrid.move(p1, 2, pStencil.to >> 2);
		m_HintSwap.pCell_1 = GetCellFast(p1.x, p1.y);

		return true;
	}

	/**
	 * NE counterpart: the low two bits step along direction 0 and the rest along direction 1,
	 * matching the rows of CheckStencil_NE.
	 */
	boolean GetStencil_NE_SwapElements(int x, int y, stencil pStencil){
		// pCell_0
		Point p0 = new Point(x, y);

		// move along direction 0
		m_ptrGrid.move(p0, 0, pStencil.from & 3);
		// move along direction 1
		m_ptrGrid.move(p0, 1, pStencil.from >> 2);
		m_HintSwap.pCell_0 = GetCellFast(p0.x, p0.y);

		// pCell_1
		Point p1 = new Point(x, y);
		// move along direction 0
		m_ptrGrid.move(p1, 0, pStencil.to & 3);
		// move along direction 1
		m_ptrGrid.move(p1, 1, pStencil.to >> 2);
		m_HintSwap.pCell_1 = GetCellFast(p1.x, p1.y);

		return true;
	}

}//end BRhombMach3Field
