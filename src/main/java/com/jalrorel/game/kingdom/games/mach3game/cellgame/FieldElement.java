/*
 * A single piece on the match-3 board. It holds the piece's game state: id, data word, wave byte,
 * frozen and block counters, and state and property bit flags. It drives its on-screen motion
 * through a mover, a jumper, a rotator and a frame animation, plus an idle animation. Action
 * methods such as FallTo, Jump and Flare record a mode and start those processes, and Update(dt)
 * must be called each frame to advance them. The processes report back through on_process_event,
 * which sets or clears the run state and notifies the listener; movement events mark the matrix
 * invalid so the next Update pushes position and rotation to the element's mesh node. writeTo and
 * readFrom move the persistent fields in one fixed order.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.animations.RapidMover2d;
import com.jalrorel.game.kingdom.games.mach3game.animations.frame_animation;
import com.jalrorel.game.kingdom.games.mach3game.animations.path_mover1d;
import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcessListener;
import com.jalrorel.game.kingdom.games.mach3game.utils.Vector2f;
import com.jalrorel.game.kingdom.games.mach3game.utils.bit_flags;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;
import com.jalrorel.game.kingdom.util.ElementMover;
import com.jalrorel.game.kingdom.util.GenaNodeToPoint;
import com.jalrorel.game.kingdom.util.NodeMover;
import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;

import java.io.IOException;

public class FieldElement implements TimeProcessListener
{
    /**
     * Mode values record which action last started the element; GetMode returns the one stored in
     * the byte m_Mode.
     */
    public static final int MD_NONE=0;
    public static final int MD_FALL_TO=MD_NONE+1;
    public static final int  MD_FALL_IN    =MD_NONE+2;
    public static final int  MD_FALL_OUT   =MD_NONE+3;
    public static final int  MD_SWAP_MOVE  =MD_NONE+4;
    public static final int  MD_JUMP       =MD_NONE+5;
    public static final int  MD_FLARE      =MD_NONE+6;
    public static final int  MD_APPEAR     =MD_NONE+7;
    public static final int  MD_THAW       =MD_NONE+8;
    public static final int  MD_UNBLOCK    =MD_NONE+9;
    
    /**
     * Bit indexes into m_Properties, read and written by IsUnique/SetUnique and IsMulti/SetMulti.
     */
    public static final int  PP_UNIQUE=0;
    public static final int  PP_MULTI=PP_UNIQUE+1;
    
    /**
     * Bit indexes into m_States; ST_INVALID_MATRIX tells the next Update to rebuild the mesh
     * transform.
     */
    public static final int  ST_RUN               =0;
    public static final int  ST_ANIMATE          =ST_RUN+1;
    public static final int  ST_BUSY             =ST_RUN+2;
    public static final int  ST_LOCK             =ST_RUN+3;
    public static final int  ST_SELECT           =ST_RUN+4;
    public static final int  ST_EMITTER          =ST_RUN+5;
    public static final int  ST_HINT             =ST_RUN+6;
    public static final int  ST_MARKER           =ST_RUN+7;
    public static final int  ST_INVALID_MATRIX   =ST_RUN+8;
    
    
    
    /**
     * Opaque value kept for callers through SetData/GetData and saved by writeTo.
     */
    int m_Data;
    byte            m_WaveData;
    bit_flags         m_Properties =new bit_flags();
    bit_flags           m_States  =new bit_flags();
    frame_animation  m_Animation  =new frame_animation();
    frame_animation  m_IdleAnimation  =new frame_animation();
    RapidMover2d  m_Mover  =new RapidMover2d();
    path_mover1d m_Jumper  =new path_mover1d();
    path_mover1d m_Rotator  =new path_mover1d();
    /**
     * Damped path used by both jumper and rotator: each step halves in size and flips sign (1,
     * -0.5, 0.25) and ends at 0, so a jump or wobble settles back to rest.
     */
    float g_fDampedOscPath[]= new float[]{1, -1.0f / 2.0f, 1.0f / 4.0f, 0};


    /**
     * Converts the jumper position into a vertical offset in UpdateMatrix; m_V and m_A are the
     * speed and acceleration passed to MoveTo2.
     */
    float m_JumpScale;
    float m_V;
    float m_A;
    
    
/**
 * Id of the mesh data elementMesh currently shows; startMoveElement chooses its fly-away behaviour
 * from it.
 */
private int elementMeshId;

    GenaMesh elementMesh;
    int m_Id;
    
           
    byte                m_Mode;
    FieldElementListener          m_pListener;
    FieldCell               m_pCell;
    /**
     * Counters where -1 means none: SetFrozen(1) makes IsFrozen true, one DecFrozen leaves 0
     * (still frozen), a second gives -1, and further calls do nothing. m_Block works the same way.
     */
    byte                                  m_Frozen;
    byte                                  m_Block;
    
    /**
     * unset puts the element into the empty state first. Registering this object as listener on
     * every process is what routes their events to on_process_event. The mesh is added to the game
     * world hidden and only becomes visible on the first UpdateMatrix.
     */
    public FieldElement()
    {
        unset();
        m_JumpScale=4.0f;
        m_V=0.3f;
        m_A=0.0003f;    
        m_Jumper.set_path(g_fDampedOscPath, g_fDampedOscPath.length);
        m_Mover.set_listener(this);
        m_Jumper.set_listener(this);
        m_Animation.set_listener(this);
        m_Rotator.set_listener(this);
       
        m_Rotator.set_path(g_fDampedOscPath, g_fDampedOscPath.length);

                elementMeshId=0;
                elementMesh = MeshLoader.getM_ElementMesh(elementMeshId);
                CurrentData.gameWorld.addChild(elementMesh);
        elementMesh.setRenderingEnable(false);

    }
    /**
     * m_States and m_Properties are assigned by reference, so the copy and e share the same
     * bit_flags objects and a flag change on one shows on the other.
     */
    public FieldElement(FieldElement e)
    {
        m_Id =e.m_Id ;
        m_States = e.m_States;
        m_Properties= e.m_Properties ;

        m_Mode  = e.m_Mode  ;

        m_JumpScale     = e.m_JumpScale ;
        m_V             = e.m_V ;
        m_A             = e.m_A ;
        
        m_pListener     = e.m_pListener; 
        m_pCell         = e.m_pCell; 
        m_Frozen        = e.m_Frozen; 
        m_Block         = e.m_Block; 
        
        m_Jumper.set_path(g_fDampedOscPath, g_fDampedOscPath.length);
        m_Mover.set_listener(this);
        m_Jumper.set_listener(this);
        m_Animation.set_listener(this);
        m_Rotator.set_listener(this);
        m_Rotator.set_path(g_fDampedOscPath, g_fDampedOscPath.length);
    }


    
    public int getCurrentElementMeshId() {
        return elementMeshId;
    }

    public void setCurrentElementMeshId(int elementMeshId) {
        this.elementMeshId = elementMeshId;
    }
    /**
     * Mesh data is reloaded only when the id changes; the same node is returned either way.
     */
    public GenaNode getElementMesh(int id){
        if(this.elementMeshId!=id){
            elementMesh.setMeshData(MeshLoader.getM_ElementMeshData(id));
        }
        this.elementMeshId=id;
        return elementMesh;
    }

    void SetId(int v)
    {
        m_Id=v;
    }
    int GetId()
    {
        return m_Id;
    }
    /**
     * unset sets the id to -1, so a negative id marks an empty slot.
     */
    boolean IsValid()
    {
        return m_Id>=0;
    }
    int GetMode()
    {
        return m_Mode;
    }
    boolean IsRun()
    {
        return m_States.get(ST_RUN);
    }
    boolean IsSelect()
    {
        return m_States.get(ST_SELECT);
    }
    void SetSelect(boolean Value)
    {
        m_States.set(ST_SELECT,Value);
    }

    boolean IsEmitter()
    {
        return m_States.get(ST_EMITTER);
    }
    void SetEmitter(boolean Value)
    {
        m_States.set(ST_EMITTER,Value);
    }
    boolean IsBusy()
    {
        return m_States.get(ST_BUSY);
    }
    void SetBusy(boolean Value)
    {
        m_States.set(ST_BUSY,Value);
    }
    boolean IsLock()
    {
        return m_States.get(ST_LOCK);
    }
    void SetLock(boolean Value)
    {
        m_States.set(ST_LOCK,Value);
    }
    boolean IsHint()
    {
        return m_States.get(ST_HINT);
    }
    void SetHint(boolean Value)
    {
        m_States.set(ST_HINT,Value);
    }
    boolean IsMarker()
    {
        return m_States.get(ST_MARKER);
    }
    void SetMarker(boolean Value)
    {
        m_States.set(ST_MARKER,Value);
    }

    /**
     * Exposes the whole property bit word; SetProperties replaces every bit at once with its
     * argument.
     */
    int GetProperties()
    {
        return m_Properties.m_data;
    }
    void SetProperties( int index)
    {
        m_Properties.m_data=index;
    }
    /**
     * True when any property bit is set.
     */
    boolean IsProperties()
    {
        return m_Properties.m_data!=0;
    }
    boolean IsFrozen()
    {
        return m_Frozen>=0;
    }
    void SetFrozen(byte b)
        {
        m_Frozen=b;
    }
    byte GetFrozen()
    {
        return m_Frozen;
    }
   void DecFrozen()
    {
        if(m_Frozen>=0)m_Frozen--;
    }
   boolean IsBlock()
    {
        return m_Block>=0;
    }
    void SetBlock(byte b)
    {
        m_Block=b;
    }
   byte GetBlock()
    {
        return m_Block;
    }
   void DecBlock()
    {
        if(m_Block>=0)m_Block--;
    }
    boolean IsUnique()
    {
        return m_Properties.get(PP_UNIQUE);
    }
    void SetUnique(boolean Value)
    {
        m_Properties.set(PP_UNIQUE,Value);
    }

    boolean IsMulti()
    {
        return m_Properties.get(PP_MULTI);
    }
    void SetMulti(boolean Value)
    {
        m_Properties.set(PP_MULTI,Value);
    }
    /**
     * Rotation is reported from the rotator process itself, not from a state flag.
     */
    boolean IsRotate()
    {
        return m_Rotator.is_run();
    }
    frame_animation GetIdleAnimation(){return m_IdleAnimation;  }
    frame_animation GetAnimation(){return m_Animation;  }

    void SetData(int v)
    {
        m_Data=v;
    }
    int GetData()
    {
        return m_Data;
    }
    
    public void SetWaveData(byte d)
    {
        m_WaveData = d;
    }
    byte GetWaveData()
    {
        return m_WaveData;
    }

    void SetCell(FieldCell v)
    {
        m_pCell=v;
    }
    public FieldCell GetCell()
    {
        return m_pCell;
    }
    void SetListener(FieldElementListener v)
    {
        m_pListener=v;
    }
    
    FieldElementListener GetListener()
    {
        return m_pListener;
    }
    /**
     * Defers the transform rebuild to Update, so several movement events in one frame cost a
     * single UpdateMatrix.
     */
    void InvalidateMatrix()
    {
        m_States.set(ST_INVALID_MATRIX);
    }
    
    /**
     * Resets only game state to the empty slot; running processes and the mesh are left as they
     * are.
     */
    void unset()
    {
        m_States.clear();
        m_Properties.clear();
        m_Mode=MD_NONE;
        m_pListener=null;
        m_pCell=null;
        m_Id=-1;
        m_Frozen = -1;
        m_Block = -1;
    }
    
    /**
     * Processes advance first so their EVENT_UPDATE callbacks can set ST_INVALID_MATRIX; the
     * matrix is then rebuilt in this same call from their final positions, and the flag is cleared
     * afterwards.
     */
    void Update(float dt)
    {
        m_IdleAnimation.update(dt);
        m_Rotator.update(dt);
        m_Animation.update(dt);
        m_Jumper.update(dt);
        m_Mover.update(dt);
        if(m_States.get(ST_INVALID_MATRIX))
        {
            UpdateMatrix();
            m_States.unset(ST_INVALID_MATRIX);
        }
    }
    /**
     * Example: mover at (100, 50), jumper at 0.5 and scale 4 gives y = -(50 + 2) + genaYOffset and
     * x = 100 - genaXOffset. The rotator position times 0.4 is treated as radians, turned into
     * degrees and applied about the z axis.
     */
    void UpdateMatrix()
    {
        elementMesh.setTranslation(m_Mover.GetPosition().x - CurrentData.genaXOffset, -(m_Mover.GetPosition().y + m_Jumper.get_position() * m_JumpScale) + CurrentData.genaYOffset);
        elementMesh.setOrientation((float) Math.toDegrees(m_Rotator.get_position() * 0.4f), 0, 0, 1);
        elementMesh.setRenderingEnable(true);
    }    
    /**
     * Only the mover and jumper, and the animation when the mover is idle, change the run state.
     * The rotator only invalidates the matrix, so a running rotation alone never counts as the
     * element running.
     */
    @Override
    public void on_process_event(int event, TimeProcess process)
    {
        switch(event)
        {
            // process started
            case TimeProcess.EVENT_START:
                // FallIn starts the mover before its animation, so that animation's start is
                // skipped here and only the mover's is reported.
                if((process == m_Animation && (!m_Mover.is_run())) || (process == m_Mover ) || (process == m_Jumper))
                {
                    m_States.set(ST_RUN);
                    if(m_pListener!=null)m_pListener.OnStartElement(this);
                }
                break;
            // process stopped
            case TimeProcess.EVENT_STOP:
                if((process == m_Animation && (!m_Mover.is_run())) || (process == m_Mover ) || (process == m_Jumper))
                {
                    m_States.unset(ST_RUN);
                    if(m_pListener!=null)m_pListener.OnStopElement(this);
                }
                break;
            // process moved
            case TimeProcess.EVENT_UPDATE:
                // Frame animation steps do not change the transform, so they do not invalidate it.
                if((process == m_Mover ) || (process == m_Jumper) || (process == m_Rotator))
                {
                    InvalidateMatrix();
                }
                break;
        }
    }
    
    /**
     * The move-starting actions store their mode before starting the mover, so the listener's
     * OnStartElement can already read it.
     */
    public void SwapMoveTo(float x, float y)
    {
        m_Mode=MD_SWAP_MOVE;
        m_Mover.MoveTo2(x,y,m_V,m_A);
    }
    public void FallTo(float x, float y)
    {
        m_Mode=MD_FALL_TO;
        m_Mover.MoveTo2(x,y,m_V,m_A);
    }
    public void FallIn(float x, float y)
    {
        m_Mode=MD_FALL_IN;
        m_Mover.MoveTo2(x,y,m_V,m_A);
        // The animation runs for the mover's time length, so both finish together.
        m_Animation.start(256, m_Mover.get_time_length(), false);
    }
    public void FallOut(float length)
    {
        m_Mode=MD_FALL_OUT;
        m_Animation.start(256, length, false);
    }
    /**
     * The jumper and rotator are started with fixed values 350 and 700.
     */
    public void Jump(float length)
    {
        m_Mode=MD_JUMP;
        m_Jumper.move(350.0f);
        
        m_Rotator.move(700.0f);
    }
    public void Flare(float v)
    {
        m_Mode=MD_FLARE;
        m_Animation.start(256, v, false);
        startMoveElement();
    }

    /**
     * Queues the mesh on NodeMover by mesh id. Ids 0-6 use a plain ElementMover. Ids 16-22 fly to
     * a fixed row of MachGameStarter.elCoordinates, not in id order (17 goes to row 6, 18 to row
     * 1). Ids 23-25 fly to (-halfScreen3DWidth, halfScreen3DHeight). Any other id queues nothing.
     */
    public void startMoveElement() {
        switch (elementMeshId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                NodeMover.nodesToMove.add(new ElementMover(elementMesh));
                break;
            case 16:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[0][0], MachGameStarter.elCoordinates[0][1], elementMeshId));
                break;
            case 17:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[6][0], MachGameStarter.elCoordinates[6][1], elementMeshId));
                break;

            case 18:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[1][0], MachGameStarter.elCoordinates[1][1], elementMeshId));
                break;

            case 19:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[4][0], MachGameStarter.elCoordinates[4][1], elementMeshId));
                break;

            case 20:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[5][0], MachGameStarter.elCoordinates[5][1], elementMeshId));
                break;

            case 21:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[3][0], MachGameStarter.elCoordinates[3][1], elementMeshId));
                break;

            case 22:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, MachGameStarter.elCoordinates[2][0], MachGameStarter.elCoordinates[2][1], elementMeshId));
                break;

            case 23:
            case 24:
            case 25:
                NodeMover.nodesToMove.add(new GenaNodeToPoint(elementMesh, -CurrentData.halfScreen3DWidth, CurrentData.halfScreen3DHeight, elementMeshId));
                break;
        }
    }
    
    public void Appear(float length)
    {
        m_Mode=MD_APPEAR;
        m_Animation.start(256, length, false);
    }
    public void Thaw(float length)
    {
        m_Mode=MD_THAW;
        m_Animation.start(256, length, false);
    }
    public void Unblock(float length)
    {
        m_Mode=MD_UNBLOCK;
        m_Animation.start(256, length, false);
    }
    public void StopElement()
    {
        m_Jumper.stop();
        m_Animation.stop();
        m_Mover.stop();
    }

    /**
     * A rotation is never restarted while one runs, and blocked or frozen elements do not wobble.
     */
    public void Rotate()
    { 
        if(!m_Rotator.is_run())
            if(!IsBlock()&&!IsFrozen())
                m_Rotator.move(1000.0f);
    }

    void SetPosition( float x,  float y)
    {
        m_Mover.SetPosition( x, y);
    }

    Vector2f GetPosition()
    {
        return m_Mover.GetPosition();
    }

    /**
     * Saves id, data, frozen, block, wave data and property bits in this order; readFrom must read
     * them back the same way. States, mode and position are not written.
     */
    public void writeTo(DataOutputStreamEx stream) throws IOException
    {
        stream.writeInt(m_Id);
        stream.writeInt( m_Data);

        stream.writeByte(m_Frozen);
        stream.writeByte(m_Block);
        stream.writeByte(m_WaveData);

        stream.writeInt(m_Properties.m_data);
    }

    /**
     * The read order mirrors writeTo. Because position is not in the stream, UpdateMatrix here
     * shows the mesh at the mover's current position.
     */
    public void readFrom(DataInputStreamEx stream) throws IOException
    {
        
        m_Id = stream.readInt(); 
        m_Data = stream.readInt(); 

        m_Frozen = stream.readByte(); 
        m_Block = stream.readByte(); 
        m_WaveData = stream.readByte();

        m_Properties.m_data = stream.readInt(); 
        
        UpdateMatrix();
    }
}
