/*
 * Lets the player build a chain of same-type, grid-adjacent elements by pressing and dragging,
 * then burns chains of three or more and searches for hint groups. The mouse handlers keep two
 * drag flags in m_States and pass grid points to OnClick and OnDrag. Those two grow or trim the
 * ordered m_Selection through SelectElement and Add2Selection. Releasing after a drag that changed
 * the path, or tapping the path's last element again, calls FlareSelection, which burns the path
 * and reports its length to OnGroupFlared. CheckContinuity flood-fills through FindHintGroup to
 * fill m_HintGroup, and DrawHint shows that group only while the field is stable.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import android.graphics.Point;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;
import com.jalrorel.game.kingdom.m3g.GenaNode;

import java.util.ArrayList;

public class MMach3Field extends Mach3Field {
	/**
	 * First non-multi element of the current path; every later non-multi element must share its
	 * id, while multi elements match any type.
	 */
	protected FieldElement m_pSelectElement;
	/**
	 * The current path in selection order; each element in it has its select and lock flags set
	 * and appears only once.
	 */
	protected ArrayList<FieldElement> m_Selection = new ArrayList<FieldElement>();
	protected ArrayList<FieldElement> m_HintGroup = new ArrayList<FieldElement>();


	
	/**
	 * Bit indices in m_States: STRETCHING marks a press that began on a usable element, and
	 * STRETCHED marks that a drag has since changed the path.
	 */
	public int ST_SELECTION_STRETCHED = 8;
	public int ST_SELECTION_STRETCHING = 9;
	
	@Override
	public Vector2f getFirstHintGroupElementPosition(){
		// Returns null when no group is stored, for example after OnUnstable has cleared it.
		if (m_HintGroup.isEmpty())
			return null;
		else
			return m_HintGroup.get(0).GetPosition();
	}
	@Override
	public Vector2f getThirdSelectedElementPosition(){
		// Needs at least three selected elements; with fewer, ArrayList.get throws
		// IndexOutOfBoundsException.
		return m_Selection.get(2).GetPosition();
	}
	@Override
	public Vector2f getYellowCellPosition() {
		int i;
		int j;
		Vector2f pos = new Vector2f(); 	
		Point point;
		// Scans columns, then the rows within each column, and returns the position of the first
		// cell whose id is above zero. If there is none, the newly constructed vector is returned
		// unchanged.
		for (i = 0; i < m_Cells.width(); i++){
			for (j = 0; j < m_Cells.height(); j++){
				FieldCell cell = m_Cells.get(j, i);
				if  (cell.getId()>0) {
					point = cell.getPosition();
					pos.x = point.x;
					pos.y = point.y;
					return pos;
				}
			}
		}
		return pos;
	}
	@Override
	public int getM_SelectionSize(){
		return m_Selection.size();
	}
	MMach3Field(Mach3FieldListener lstnr) {
		super(lstnr);
		
	}

	@Override
	public void OnCreateField() {
		super.OnCreateField();
		m_Selection.clear();
	}

	@Override
	public void OnDestroyField() {
		super.OnDestroyField();
		m_Selection.clear();
	}


	
	@Override
	public void Draw()
	{
		DrawCells();
		DrawElements();
		DrawHint();
		DrawSelection();		
	}

	@Override
	public void Update()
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
	public boolean CheckMoveAbility()
	{
		// As a side effect, the group that was found stays in m_HintGroup for DrawHint.
		return CheckContinuity();
	}

	@Override
	public boolean ClearSelection()
	{
		// Returns false when nothing was selected, so callers can tell whether anything changed.
		if( m_Selection.isEmpty()) return false;
		for( FieldElement it : m_Selection )
		{
			it.SetSelect( false);
			it.SetLock( false);
			OnElementDeselected( it);
		}
		m_Selection.clear();
		return true;
	}

	@Override
	public void MouseDown(int x, int y, int button, int keyMask)
	{
		super.MouseDown( x, y, button, keyMask);
		// While ST_LOCK is set the field ignores input, but the base class still sees the
		// press.
		if( m_States.get( ST_LOCK)) return;
	
		// Each press starts from a clean drag state, so a STRETCHED flag left from an earlier
		// gesture cannot flare on this release.
		m_States.unset( ST_SELECTION_STRETCHED);
		m_States.unset( ST_SELECTION_STRETCHING);
	
		// Only button 0 selects. OnClick returns false when the press hit nothing usable or has
		// already flared the path, and then dragging is not armed.
		if( button == 0 && OnClick( m_ptrGrid.world2grid( x, y)))
		{
			m_States.set( ST_SELECTION_STRETCHING);
		}
	}

	@Override
	public void MouseDrag(int x, int y)
	{
		super.MouseDrag( x, y);
		if( m_States.get( ST_LOCK)) return;
	
		if( m_States.get( ST_SELECTION_STRETCHING))
		{
			// STRETCHED is set once any drag step extends or trims the path, and it stays set
			// until release.
			if( OnDrag( m_ptrGrid.world2grid( x, y)))
				m_States.set( ST_SELECTION_STRETCHED);
		}
	}

	@Override
	public void MouseUp(int x, int y, int button, int keyMask)
	{
		super.MouseUp( x, y, button, keyMask);
		if( m_States.get( ST_LOCK)) return;
	
		// A release without a changing drag does nothing more, so a single tap only selects.
		// Flaring by tap needs a second tap on the path's last element.
		m_States.unset( ST_SELECTION_STRETCHING);
		if (m_States.get( ST_SELECTION_STRETCHED))
		{
			m_States.unset( ST_SELECTION_STRETCHED);
			FlareSelection();
		}
	}

	@Override
	public void OnStable()
	{
		super.OnStable();
	}

	@Override
	public void OnUnstable()
	{
		super.OnUnstable();
		// Hint flags from the last search are dropped as soon as elements start moving, because
		// the group may no longer exist.
		ClearHintGroup();
	}

	@Override
	public void OnElementDeselected( FieldElement pElement)
	{
		if( pElement != null)
		{
			FallElements();
		}
		super.OnElementDeselected( pElement);
	}

	@Override
	public void OnFlareStarted( FieldElement pElement)
	{
		super.OnFlareStarted( pElement);
	}

	public boolean OnClick( Point pt)
	{
		// Return false if the selection was flared.
		FieldElement pElement = GetElement( pt.x, pt.y);
		if( pElement == null) return false;
		if( pElement.IsBusy() || pElement.IsBlock() || pElement.IsUnique()) return false;
	
		if( !pElement.IsSelect())
		{
			// When the element cannot extend the path, because it is not next to the last element
			// or is of another type, the old path is dropped and a new one starts from this
			// element.
			if( !SelectElement( pElement))
			{
				ClearSelection();
				SelectElement( pElement);
			}
		}
		else
		{
			// A tap on the last element is the flare gesture. A tap on any other selected element
			// leaves the path unchanged and still returns true.
			if( pt.equals(m_Selection.get(m_Selection.size()-1).GetCell().GetGridPosition()))
			{
				if( FlareSelection()) return false;
			}
		}
	
		return true;
	}

	public boolean OnDrag( Point pt)
	{
		// Return true if selection passes.
		FieldElement pElement = GetElement( pt.x, pt.y);
		if( pElement == null) return false;
		if( pElement.IsBusy() || pElement.IsBlock() || pElement.IsUnique()) return false;
	
		int iBegin  = -1;
		if( !pElement.IsSelect())
		{
			if( SelectElement( pElement))
				return true;
		}
		else
		{
	
			// Dragging back onto an earlier element trims the path after it. For [A,B,C,D] and a
			// drag onto B, iBegin is 2, so C and D are deselected and the path becomes [A,B].
			// Staying on the last element returns false.
			if (!m_Selection.get(m_Selection.size() - 1).GetCell().GetGridPosition().equals(pt))
			{
	
				for (int i = 0; i < m_Selection.size() - 1; ++i)
				{
	
					if (m_Selection.get(i).GetCell().GetGridPosition().equals(pt))
					{
						iBegin  = i + 1;	
						break;
					}
				}
				if( iBegin  < 0) return false;
				
				ArrayList<FieldElement> to_remove = new ArrayList<FieldElement>();
				
				for( int i = iBegin ; i < m_Selection.size(); ++i){
						pElement = m_Selection.get(i);
						pElement.SetSelect( false);
						pElement.SetLock( false);
						// If the type anchor is trimmed away, SelectElement makes the next
						// non-multi element it adds the new anchor.
						if( m_pSelectElement != null &&  m_pSelectElement.equals(pElement)) {
							m_pSelectElement=null;
					
						}
					
					OnElementDeselected( pElement);
					to_remove.add(pElement);
				}
				
				m_Selection.removeAll(to_remove);

				return true;
			}
		}
	
		return false;
	}

	public void DrawSelection()
	{
		if( m_Selection.isEmpty()) return;
	
		int i = 0;
		for( FieldElement it: m_Selection)
		{
			// i counts every entry, shown or not, so m_Selection.get(i - 1) stays the previous
			// path element.
			if( !it.IsSelect()) { i++; continue; }
	
			int x = (int)it.GetPosition().x;
			int y = (int)it.GetPosition().y;
			
			FieldCell pCell = it.GetCell();
			if( pCell != null) {
				GenaNode n;
				// SELECTION_GOOD is shown once the path is long enough to burn (three or more),
				// SELECTION_BAD before that.
				int index_active= ( m_Selection.size() >2)? SELECTION_GOOD : SELECTION_BAD;
				
				 n = pCell.getSelectionMesh( index_active);
					// Scene coordinates subtract genaXOffset from x and flip y against
					// genaYOffset.
					n.setTranslation(x-CurrentData.genaXOffset,
							CurrentData.genaYOffset-y);
					n.setRenderingEnable(true);
		
				// draw arrow
				GenaNode node = pCell.getArrowMesh();
				// The first element has no predecessor, so it gets no arrow.
				if (node != null && i != 0) {
					
					FieldElement pElPrev = m_Selection.get(i - 1);
					int px = (int) pElPrev.GetPosition().x;
					int py = (int) pElPrev.GetPosition().y;
				
					node.setTranslation(x-CurrentData.genaXOffset,
							CurrentData.genaYOffset-y);

					// Halving dx and dy keeps their ratio, so the angle changes only by integer
					// rounding. atan2 takes dx first, so the angle is measured from the y axis:
					// with the previous element 54 units to the left, dx is 27, dy is 0 and the
					// arrow turns 90 degrees.
					int dx = (x - px) / 2;
					int dy = (y - py) / 2;
					float ang = (float) Math.atan2(dx, dy);
					node.setOrientation((float) Math.toDegrees(ang), 0,0,1);
					node.setRenderingEnable(true);
				}
			}
			
			i++;
		}
	}

	public void DrawHint()
	{
		// The hint is shown only while ST_STABLE is set and the hint timer is running.
		if( !m_States.get( ST_STABLE) || !m_HintTimer.is_run() ||
				m_HintGroup.isEmpty()) return;
	
		for( FieldElement it : m_HintGroup)
		{
			FieldCell pCell = it.GetCell();
			if( pCell == null) continue;
			
			Point n = pCell.getPosition();
			
			GenaNode s = pCell.getSelectionMesh( SELECTION_HINT);
			s.setTranslation(n.x-CurrentData.genaXOffset,
					CurrentData.genaYOffset-n.y);
			s.setRenderingEnable(true);
		}
	}

	public boolean SelectElement( FieldElement pElement)
	{
		// An empty path resets the type anchor, so the first element is always accepted.
		if (m_Selection.isEmpty())
		{
			m_pSelectElement = null;
		}
		else
		{
	
			if (!m_ptrGrid.is_neighbor(
					m_Selection.get(m_Selection.size()-1).GetCell().GetGridPosition(), pElement.GetCell().GetGridPosition()
							))
			return false;
	
			// Example: with a red anchor, a blue neighbour is refused, while a multi neighbour is
			// accepted.
			if( !pElement.IsMulti() && (m_pSelectElement != null && m_pSelectElement.GetId() != pElement.GetId()))
				return false;
		}
	
		// A path that starts with multi elements takes its anchor from the first non-multi element
		// added.
		if( m_pSelectElement == null && !pElement.IsMulti()) m_pSelectElement = pElement;
	
		Add2Selection( pElement);
	
		return true;
	}

	public boolean Add2Selection( FieldElement pElement)
	{
		if( pElement == null) return false;
		// Already-selected elements are refused, which keeps each element in the path only once.
		if( pElement.IsSelect()) return false;
	
		pElement.SetSelect( true);
		pElement.SetLock( true);
		m_Selection.add( pElement);
		OnElementSelected( pElement);
		return true;
	}

	public boolean RemoveFromSelection( FieldElement pElement)
	{
		if( pElement == null) return false;
		if( !pElement.IsSelect()) return false;
		pElement.SetSelect( false);
		pElement.SetLock( false);
		// Unlike ClearSelection and the trimming in OnDrag, this does not call
		// OnElementDeselected.
		m_Selection.remove(pElement);
		return true;
	}

	/**
	 * Returns false and changes nothing when fewer than three elements are selected.
	 */
	public boolean FlareSelection()
	{
		return (m_Selection.get( m_Selection.size()-1).GetId() == 3) ?
				BurnSelection_B() : BurnSelection_B();
	}

	public boolean BurnSelection_A()
	{
		if( m_Selection.size() < 3) return false;
		for( FieldElement it : m_Selection)
		{
			it.SetSelect( false);
			it.SetLock( false);
		
			FlareElement( it);
		}
	
		// Called before clearing, so the listener receives the path length.
		OnGroupFlared( m_Selection.size());
	
		m_Selection.clear();
		return true;
	}
	
	public boolean BurnSelection_B()
	{
		if( m_Selection.size() < 3) return false;
	
		// A path of seven gives ELEMENT_1COIN, which goes to the first element whose burn starts.
		int nCoin = GetCoin( m_Selection.size());
		for (int i = 0; i < m_Selection.size(); ++i)
		{
			FieldElement pElement = m_Selection.get(i);
			pElement.SetSelect( false);
			pElement.SetLock( false);
		
			// start burning; the coin emitter is only assigned
			// to an element whose burning was successfully started.
			if( BurnElement( pElement))
			{
				if( nCoin != 0)
				{
					pElement.SetEmitter( true);
					pElement.SetData( nCoin);
					// Zeroing means at most one element of the path carries the coin.
					nCoin = 0;
				}
			}
		}
	
		OnGroupFlared( m_Selection.size());
	
		m_Selection.clear();
	
		return true;
	}

	public boolean CheckContinuity()
	{
		// Each element is tried as a starting point. Clearing between starts keeps each search
		// independent, and a group of three or more is left in m_HintGroup.
		if( m_Elements.isEmpty()) return false;
	
		ClearHintGroup();
	
		for( FieldElement it : m_Elements)
		{
			Point pt = it.GetCell().GetGridPosition();
			if( FindHintGroup( m_HintGroup, pt.x, pt.y) >= 3) return true;
		
			ClearHintGroup();
		}
	
		return false;
	}

	public int FindHintGroup( ArrayList<FieldElement> pHintArray, int x, int y,
	int type)
	{
		FieldElement pElement = GetElement(x, y);
		if (pElement == null)
			return 0;
		if (pElement.IsHint() || pElement.IsBlock() || pElement.IsUnique())
			return 0;
	
		// A negative type marks the starting element: the group takes its type from it, and a
		// multi element cannot start a group.
		if (type < 0)
		{
			// if multi element
			if (pElement.IsMulti())
				return 0;
			type = pElement.GetId();
		}
	
		// multi elements match any type
		if (pElement.IsMulti() || type < 0);
		else
		{
			// Only non-multi elements reach this check; a multi element joins a group of any type.
			if (pElement.GetId() != type)
				return 0;
		}
	
		int nCount = 1;
		// The element is marked before recursing, so the fill cannot count it again through
		// another neighbour.
		pElement.SetHint( true);
		pHintArray.add(pElement); // add to temp array
	
		Point[] punk = m_ptrGrid.get_neighbors( x, y);
		
		// get_neighbors returns offsets relative to (x, y). The sum returned is the size of the
		// connected group.
		for (int i = 0; i < m_ptrGrid.get_neighbor_count(); i++) {
			int px = punk[i].x + x;
			int py = punk[i].y + y;	
			nCount += FindHintGroup( pHintArray, px, py, type);
		}
		
		return nCount;
	}

	public int FindHintGroup( ArrayList<FieldElement> pHintArray, int x, int y)
	{
		return FindHintGroup( pHintArray, x, y, -1);
	}

	public void ClearHintGroup()
	{
		// Must run between searches, because FindHintGroup skips any element whose hint flag is
		// still set.
		if( m_HintGroup.isEmpty()) return;
		for( FieldElement it: m_HintGroup)
		{
			it.SetHint( false);
		}
		m_HintGroup.clear();
	}

	public int GetCoin( int nCount)
	{
		// Up to 5 gives 0, 6 to 8 gives ELEMENT_1COIN, 9 or 10 gives ELEMENT_2COIN, and 11 or more
		// gives ELEMENT_3COIN.
		if (nCount <= 5) return 0;
		
		if (nCount <= 8) return ELEMENT_1COIN;
		
		if (nCount <= 10) return ELEMENT_2COIN;
		
		return ELEMENT_3COIN;
	}
}
