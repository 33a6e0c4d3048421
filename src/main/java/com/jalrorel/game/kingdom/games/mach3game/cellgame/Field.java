/*
 * Holds a width-by-height matrix of cells and the list of elements placed on them, and loads a
 * level map from a packed binary resource. Load reads the target count and then creates the field,
 * which builds the matrix, the bounds and the cell positions. It then reads each cell's record,
 * builds that cell's meshes and places any element. Cell lookups take (X, Y) but index the matrix
 * as (row Y, column X), and m_Bound guards them. checkForEndOfGame counts taken cells, ends the
 * level and adds score at the target, and scales the progress bar on each call.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.utils.FieldMatrix;
import com.jalrorel.game.kingdom.games.mach3game.utils.WidgetContainer;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.sdk.Utils;
import com.jalrorel.sdk.XInt;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

//=====================================================
public class Field extends WidgetContainer implements FieldElementListener{
	
	/**
	 * Cells taken so far, and the count that ends the level; Load sets targetNumOfCells.
	 */
	public final XInt
			numOfCellsTaken = new XInt(0),
			oldNumOfCellsTaken = new XInt(0),
			targetNumOfCells = new XInt(0);
	
    public Field(){}
    
	public boolean	CreateField( int W, int H ){
		m_Cells = new FieldMatrix(new FieldCell[W * H], W, H );
		// Rect.contains treats right and bottom as exclusive, so valid X is 0 to W-1 and valid Y
		// is 0 to H-1.
		m_Bound = new Rect(0,0 , W, H);
		FillCellPositions();
		OnCreateField();
		return m_Cells != null;
	}
	/**
	 * A zero-area bound makes contains false everywhere, so GetCell returns null and IsValidCell
	 * returns false until CreateField runs again.
	 */
	void	DestroyField( ){
		m_Cells = null;			
		m_Elements.clear();

		m_Bound.bottom =0;
		m_Bound.left =0;
		m_Bound.right =0;
		m_Bound.top =0;

		OnDestroyField();
	}
	
	public Point	GetCellPos( int X, int Y ){ return new Point(X, Y); }
	
	FieldCell 	GetCell( int X, int Y ){
		if( !m_Bound.contains( X, Y ) ) return null;
		return m_Cells.get( Y, X );
	}
	/**
	 * A cell is valid only when it is in bounds, present and has a non-negative id; a negative id
	 * marks an unused cell.
	 */
	boolean 		IsValidCell(  int X, int Y  ){
        if( !m_Bound.contains( X, Y ) ) return false;
        return m_Cells.get( Y, X )!=null && m_Cells.get(Y,X).m_id >=0 ;
    }
	boolean 		IsFreeCell(	int X, int Y  ){
        if( !m_Bound.contains( X, Y ) ) return false;
		return m_Cells.get(Y, X).isFree();
	}
	


	FieldElement		GetElement( int X, int Y ){
		FieldCell c = GetCell( X, Y );
		if( c == null ) return null;
		return c.GetElement( );
	}

	/**
	 * Links cell and element both ways and makes this field the element's listener. The caller
	 * sets the element's id and position.
	 */
	FieldElement		AddElement( FieldCell cell	 ){
		// start position
		FieldElement e = new FieldElement();
		m_Elements.add( e );

		cell.SetElement( e );
		e.SetCell( cell );
		
		e.SetListener( this );
		return e;
	}

	/**
	 * Takes the element's current mesh out of the game world before dropping the element from the
	 * list and the cell. Returns false when the cell is empty.
	 */
	boolean					RemoveElement( FieldCell cell ){
		FieldElement e = cell.GetElement( );
		if( e == null ) return false;
		CurrentData.gameWorld.removeChild(e.getElementMesh(e.getCurrentElementMeshId()));
		m_Elements.remove( e );

		cell.UnsetElement( );
		return true;
	}

	/**
	 * The id is cast to byte, so values outside -128 to 127 wrap.
	 */
	boolean					FillCells(int id){
		for(int i = 0; i < m_Cells.width(); i++)
			for(int j = 0; j < m_Cells.height(); j++)
				m_Cells.get(j,i).setId((byte) id);
		return true;
	}
	
	/**
	 * Gives each cell its position from GetCellPos, which here returns the grid coordinates
	 * unchanged, and stores its grid coordinates.
	 */
	boolean					FillCellPositions(){
		for (int j=0; j<m_Cells.height(); j++)
			for (int i=0; i<m_Cells.width(); i++){
				Point p = GetCellPos(i, j);
				m_Cells.get(j, i).setPosition(p.x, p.y);
				m_Cells.get(j, i).setGridPosition(i, j);
			}
		return true;
	}

	/**
	 * Returns false when there are no elements, and true after updating each one.
	 */
	boolean					UpdateElements(final float dt){
		if( m_Elements.isEmpty() ) return false;
		for (int i = 0; i < m_Elements.size(); i++){
			m_Elements.get( i ).Update( dt );
		}
		return true;
	}
    
    //interface
	public boolean	Load(String name){
		// Target taken-cell count comes from entry 28 of the current level's task list.
		targetNumOfCells.set(MachGameStarter.game.mLevelData.mTask.get(28));
		
		if(true){ // read game pack resources
			try
			{
				String map_path = "mach3game/" + "maps/" + name;
				// Map layout: a width byte, three padding bytes, a height byte, three padding
				// bytes, then five signed bytes per cell in row order: cell id, element id,
				// properties, frozen, block.
				DataInputStream dis = new DataInputStream(new BufferedInputStream(Utils.getResourceAsStream(map_path)));
				/** width **/
				byte width = dis.readByte();
				/** padding **/
				dis.skip(3);
				/** height **/
				byte height = dis.readByte();
				/** padding **/
				dis.skip(3);
				
				if(!CreateField(width, height)){
					return false;
				}
				
				for(int i = 0; i < height; i++){
					for(int j = 0; j < width; j++){
						int elementId = 0;
						int properties = 0;
						int frozen= 0;
						int block = 0;
						
						byte id = dis.readByte();
						// i runs over rows (height) and j over columns (width), matching the (row,
						// column) order of m_Cells.get.
						m_Cells.get(i,j).setId(id);
						elementId 		= dis.readByte();
						properties 	= dis.readByte();				
						frozen 			= dis.readByte(); 
						block 			= dis.readByte();
						// Meshes are built only for cells with a non-negative id, and a negative
						// element id leaves the cell empty.
						if(id >= 0)
							m_Cells.get(i,j).populateM3G(((byte)frozen), ((byte)block));
						if(elementId >= 0)
						{
							
							if(m_Cells.get(i,j)!=null){
								FieldElement e = AddElement(m_Cells.get(i,j));
								e.SetId((byte) elementId);
								e.SetPosition(m_Cells.get(i,j).getPosition().x, m_Cells.get(i,j).getPosition().y);
								e.SetProperties((byte) properties);
								e.SetFrozen( ((byte)frozen) );
								e.SetBlock( ((byte)block) );
								e.UpdateMatrix();
							}
						}
					} 
				}
				dis.close();
				return true;
			}
			catch (Throwable e)
			{
			}
		}
		// Any read or parse failure lands here with false, and the field may already be partly
		// built.
		return false;
	}

	boolean		Save(String name){ return true; }	
	
	
	
	

    // инфо
    int 	GetWidth() { return m_Cells.width(); }
    int		GetHeight(){ return m_Cells.height(); }
    
    /**
     * No bounds check. Takes (x, y) and swaps them into the matrix's (row, column) order.
     */
    FieldCell		GetCellFast(int i, int j){ return m_Cells.get(j, i); }
    
    ArrayList<FieldElement>  GetElements(){ return m_Elements; }


	/**
	 * Called once per taken cell, and it also rescales the left progress bar to taken/target. The
	 * level ends only on the call where the count exactly equals the target, so a count that
	 * passes the target never triggers it.
	 */
	public void checkForEndOfGame(){
    	
    	numOfCellsTaken.add(1);

		if(numOfCellsTaken.get()==targetNumOfCells.get()){
			MachGameStarter.gameOver();
			{
				MachGameStarter.score.set(0);
				// The time bonus is (taken*2 - game time/10000)*10 and is added only when
				// positive. For example, with 20 cells taken and a game time of 50000, (40 - 5)*10
				// = 350. Then taken*10 plus 25 per gold is added, which is 200 more plus the gold.
				int score = 0;
				//bonus for time
				score = (
						MachGameStarter.game.mMach3Field.numOfCellsTaken.get()*2-((int)GenaTimer.getGameTime() /10000)
						)*10;
				if(score > 0)
					MachGameStarter.score.add(score);
				
				//bonus for cells taken and gold
				MachGameStarter.score.add(
						MachGameStarter.game.mMach3Field.numOfCellsTaken.get() * 10
						+ MachGameStarter.goldCount.get()* 25
						);

				SoundManager.playSound("level_win.ogg");
				// Stores the score and marks this level as passed before achievements are
				// recalculated.
				Profile.curProfile.addScores(MachGameStarter.score.get());
				Profile.curProfile.mach3_levels_passed[MachGameStarter.levelNumber] = true;
				
				if(!MachGameStarter.bBonusUsed)
					Profile.curProfile.noHintsUsedInMatch3 = true;
				Profile.curProfile.recalcAchievments();
				
			}
			
			
		}
		
		
		//Progress bar moving
		MachGameStarter.leftBar.setScale(1.0f, (float)numOfCellsTaken.get()/targetNumOfCells.get(), 1.0f);
    	
    }
    

    // Действия объекта
	
	void            OnCreateField( ){}
	void            OnDestroyField( ){}
	// ***** Действия FieldElement events
	@Override
	public void OnStartElement( FieldElement el ){ }
	@Override
	public void OnStopElement( FieldElement el ){}
	
	// Members
	// 1. ячейки
	FieldMatrix m_Cells;
	Rect						m_Bound;
	// 2. элементы
    ArrayList<FieldElement>	m_Elements = new ArrayList<FieldElement>();

}
