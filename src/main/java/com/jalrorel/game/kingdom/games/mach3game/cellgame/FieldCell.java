/*
 * Represents one grid cell: its screen and grid positions, a lock flag, the element it holds, and
 * an id where a negative value marks an unused cell. populateM3G creates the cell's meshes, adds
 * each to the game world and hides it. Block and frozen meshes are created only when the map gives
 * a non-negative value. Each get*Mesh(id) call loads new mesh data only when the id changes, and
 * the hide methods turn rendering off.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.bit_flags;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;

public class FieldCell{

	/**
	 * Bit index of the lock flag in m_States.
	 */
	public static final int
		ST_LOCK = 0;

	// members
	Point		m_Pos;
	Point		m_GridPos;
	// state
	bit_flags	m_States;

	// Pointers
	FieldElement 	m_itElement;

	// id cell
	byte			m_id;

	GenaMesh cellMesh,
			arrowMesh,
			frozenMesh,
			blockMesh,
			selectionMesh;

	/**
	 * Set by populateM3G to record whether the block and frozen meshes were created; the hide
	 * methods check them first.
	 */
	private boolean wasBlocked,
			wasFrozen;

	/**
	 * Id of the mesh data each mesh currently shows. The getters compare against it to avoid
	 * reloading the same data.
	 */
	private int cellMeshId,
			 frozenMeshId,
			 selectionMeshId,
			 blockMeshId;

	public FieldCell(){
		m_Pos = new Point();
		m_GridPos = new Point();
		m_States = new bit_flags();
	}
	
	// data
	public void populateM3G(byte frozen, byte block)
	{
		cellMeshId = 0;
		cellMesh = MeshLoader.getM_CellMesh(0);
		CurrentData.gameWorld.addChild(cellMesh);
		cellMesh.setRenderingEnable(false);

		arrowMesh = MeshLoader.getM_SelectionMesh(Mach3Field.SELECTION_ARROW);
		CurrentData.gameWorld.addChild(arrowMesh);
		arrowMesh.setRenderingEnable(false);

		// The selection id starts at 4 to match the mesh it is loaded with.
		selectionMeshId = 4;
		selectionMesh = MeshLoader.getM_SelectionMesh(4);
		CurrentData.gameWorld.addChild(selectionMesh);
		selectionMesh.setRenderingEnable(false);

		blockMeshId = 0;
		if (block >=0){
			wasBlocked = true;
			blockMesh = MeshLoader.getM_BlockMesh(0);
			CurrentData.gameWorld.addChild(blockMesh);
			blockMesh.setRenderingEnable(false);

		} else {
			wasBlocked = false;
		}

		frozenMeshId = 0;
		if (frozen >=0){
			wasFrozen = true;
			frozenMesh = MeshLoader.getM_FrozenMesh(0);
			CurrentData.gameWorld.addChild(frozenMesh);
			frozenMesh.setRenderingEnable(false);
		} else {
			wasFrozen = false;
		}
	}

	public int getFrozenMeshId() {
		return frozenMeshId;
	}

	/**
	 * Changes only the cached id and leaves the mesh data alone, so a later getFrozenMesh with
	 * this id will not reload anything; the other set*MeshId methods behave the same way.
	 */
	public void setFrozenMeshId(int frozenMeshId) {
		this.frozenMeshId = frozenMeshId;
	}

	public void hideFrozenMesh(){
		if (wasFrozen){
			frozenMesh.setRenderingEnable(false);
		}
	}

	/**
	 * Reloads frozen mesh data only when id differs from the cached one, then caches id. The mesh
	 * exists only if populateM3G saw a non-negative frozen value.
	 */
	public GenaNode getFrozenMesh(int id) {
		if (frozenMeshId != id){
			frozenMesh.setMeshData(MeshLoader.getM_FrozenMeshData(id));
		}
		this.frozenMeshId = id;
		return frozenMesh;
	}

	public int getBlockMeshId() {
		return blockMeshId;
	}

	public void setBlockMeshId(int blockMeshId) {
		this.blockMeshId = blockMeshId;
	}

	public void hideBlockMesh(){
		if (wasBlocked){
			blockMesh.setRenderingEnable(false);
		}
	}

	/**
	 * Same caching as getFrozenMesh, and it relies on a block mesh having been created.
	 */
	public GenaNode getBlockMesh(int id) {
		if (blockMeshId != id){
			blockMesh.setMeshData(MeshLoader.getM_BlockMeshData(id));
		}
		this.blockMeshId = id;
		return blockMesh;
	}

	public int getCellMeshId() {
		return cellMeshId;
	}

	public void setCellMeshId(int cellMeshId) {
		this.cellMeshId = cellMeshId;
	}

	public void hideCellMesh(){
		cellMesh.setRenderingEnable(false);
	}

	/**
	 * Swaps in cell mesh data for a new id; calling again with the same id returns the mesh
	 * unchanged.
	 */
	public GenaNode getCellMesh(int id) {
		if (cellMeshId != id){
			cellMesh.setMeshData(MeshLoader.getM_CellMeshData(id));
		}
		this.cellMeshId = id;

		return cellMesh;
	}

	public GenaNode getArrowMesh() {
		return arrowMesh;
	}

	public void hideArrowMesh() {
		arrowMesh.setRenderingEnable(false);
	}

	public int getSelectionMeshId() {
		return selectionMeshId;
	}

	public void setSelectionMeshId(int selectionMeshId) {
		this.selectionMeshId = selectionMeshId;
	}

	public GenaNode getSelectionMesh(int id) {
		if (selectionMeshId != id){
			selectionMesh.setMeshData(MeshLoader.getM_SelectionMeshData(id));
		}
		this.selectionMeshId = id;
		return selectionMesh;
	}

	public void hideSelectionMesh(){
		selectionMesh.setRenderingEnable(false);
	}

	public FieldElement 	GetElement(){ return m_itElement; }
	public void				SetElement(FieldElement pElement){ m_itElement = pElement; }
	public void				UnsetElement(){ m_itElement = null; }
	/**
	 * Gives the same result as GetElement: the held element, or null.
	 */
	public FieldElement	GetElementPtr(){ 
		if( m_itElement != null ) return m_itElement;
		return null; 
	}

	//
	public byte 			getId(){ return m_id; }
	public void				setId( byte id  ){ m_id = id; }
	public boolean 		isValid( ){ return m_id >= 0; }
	/**
	 * A cell is free when its id is not negative, it holds no element and it is not locked.
	 */
	public boolean 		isFree( ){ return m_id >= 0 && m_itElement == null && !m_States.get( ST_LOCK );}

	public boolean			isLock( ){ return m_States.get( ST_LOCK ); }
	public void				setLock( boolean yesno ){ m_States.set( ST_LOCK, yesno ); }
	
	public void				setPosition( int x, int y ){ m_Pos.x = x; m_Pos.y = y; }
	/**
	 * Returns the stored Point itself, so changes made by a caller move the cell.
	 */
	public Point			getPosition( ){ return m_Pos; }

	public void				setGridPosition( int x, int y ){ m_GridPos.x = x; m_GridPos.y = y; }
	public Point			GetGridPosition(){ return m_GridPos; }
}
