/*
 * Turns field events into sounds and effects, and keeps the per-game statistics and the activity
 * bar that each burned chain feeds. Each OnGroupFlared call updates the speed-chain achievement,
 * the longest-chain records and the chain counter, then raises the bar in proportion to the chain
 * length. When the bar passes 1, the current bonus icon is handed to NodeMover and
 * generateActivityBonus draws the next bonus and resets the bar. barDown drains the bar over time,
 * and both paths keep it at 0.001 or above. mLevelData must be set before generateActivityBonus or
 * OnGroupFlared runs.
 */
package com.jalrorel.game.kingdom.games.mach3game.cellgame;

import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.games.mach3game.animations.path_mover1d;
import com.jalrorel.game.kingdom.games.mach3game.utils.EffectManager;
import com.jalrorel.game.kingdom.games.mach3game.utils.MeshLoader;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcess;
import com.jalrorel.game.kingdom.games.mach3game.utils.TimeProcessListener;
import com.jalrorel.game.kingdom.games.mach3game.utils.bit_flags;
import com.jalrorel.game.kingdom.games.mach3game.utils.probabilities;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.game.kingdom.util.GenaPointToPoint;
import com.jalrorel.game.kingdom.util.GenaTimer;
import com.jalrorel.game.kingdom.util.NodeMover;

import java.util.ArrayList;

public class Mach3Game implements Mach3FieldListener, TimeProcessListener
{
	
    // constants
	public static final int ST_DRAG_INVENTORY_ITEM = 10;
    public static final int ST_THAW_SOUND = 11;
    public static final int ST_UNBLOCK_SOUND = 12;
    public static final int ST_FALL_SOUND = 13;
    public static final int ST_FLARE_SOUND = 14;
    public static final int ST_FLARE_PLATE_SOUND = 15;
	
	// variables
    public Mach3Level mLevelData;
    /**
     * Holds up to the four most recent flare times, oldest first, for the speed-chain achievement.
     */
    public final ArrayList<Long> timeOfFlare = new ArrayList<Long>(4);
    
    bit_flags mStates;
    int mMach3FieldType;
	
	float[] g_fDampedOscPath = new float [] { 1.0f, -0.5f, 0.25f, 0.0f };

	path_mover1d mScreenShaker;
		
	// MACH3 FIELD
	public Mach3Field mMach3Field=null;
	
	@Override
	public void Mach3ElementEvent( int nEventType, FieldElement pElement)
	{
	    // Event types not listed here are ignored; type 5 starts the element's move instead of
	    // playing a sound.
	    switch( nEventType)
	    {
	        case 4:
	            SoundManager.playSound("m3_fall.ogg");
	            break;

	        case 5:
	            pElement.startMoveElement();
	            break;
	        case 1:
	            SoundManager.playSound("m3_thaw.ogg");
	            break;
	        case 2:
	            SoundManager.playSound("m3_unblock.ogg");
	            break;
	    }
	}

	@Override
	public void Mach3PlateEvent( int nEventType, FieldCell pCell)
	{
	    switch( nEventType)
	    {
	        case 0:
	            SoundManager.playSound("m3_flare_plate.ogg");
	            break;
	    }
	}

	@Override
	public void Mach3Event( int nEventType, int nValue)
	{
	    switch( nEventType)
	    {
	        case 1:
	            SoundManager.playSound("m3_flare.ogg");
	            break;
	    }
	}

	@Override
	public void Mach3SpellEvent( int nEventType, int nSpellType, FieldElement pElement)
	{
	    // Type 0 plays the spell's sound, and for some spells also adds an effect at the element.
	    // Type 1 adds the effects below for spells 4 and 6. Every case that uses pElement needs it
	    // to be non-null.
	    if( nEventType == 0)
	    {
	        switch( nSpellType)
	        {
	            case 0:
	                SoundManager.playSound("m3_hint.ogg");
	                break;

	            case 1:
	                EffectManager.addEffect(pElement.GetPosition(), EffectManager.PICK_EFFECT);
	                SoundManager.playSound("m3_pick.ogg");
	                break;

	            case 2:
	                EffectManager.addEffect(pElement.GetPosition(), EffectManager.BOMB_EFFECT);
	                SoundManager.playSound("m3_bomb.ogg");
	                break;

	            case 3:
	                EffectManager.addEffect(pElement.GetPosition(), EffectManager.LIGHT_EFFECT);
	                SoundManager.playSound("m3_lightning.ogg");
	                break;

	            case 6:
	                SoundManager.playSound("m3_chain_lighning.ogg");
	                break;

	            case 5:
	                EffectManager.addEffect(pElement.GetPosition(), EffectManager.COLORBOMB_EFFECT);
	                SoundManager.playSound("m3_colorbomb.ogg");
	                break;

	            case 4:
	                SoundManager.playSound("m3_napalm.ogg");
	                break;
	        }
	    }
	    else if( nEventType == 1)
	    {
	        if( nSpellType == 4)
	        {
	            EffectManager.addEffect(pElement.GetPosition(), EffectManager.NAPALM_EFFECT);
	        }
	        else if( nSpellType == 6)
	        {
	            EffectManager.addEffect(pElement.GetPosition(), EffectManager.CHAINLIGHTING_EFFECT);
	        }
	    }
	}

	@Override
	public void on_process_event(int id, TimeProcess object)
	{
	    // Only prints the process id.
	    System.out.println(id);
	}
	
	/**
	 * The bonus icon currently on screen; it is null until generateActivityBonus first succeeds.
	 */
	private GenaMesh activityBonus;
    public void generateActivityBonus()
    {
        probabilities m_ActivityBarProbabilities = mLevelData.mActivityBarProbabilities;
        // With no bonus probabilities, nothing is spawned and the bar value is left as it is.
        if (m_ActivityBarProbabilities.is_empty())
            return;
        mActivityBonusId = m_ActivityBarProbabilities.generate();
        GenaMesh bonus = MeshLoader.getM_ElementMesh(mActivityBonusId);
        CurrentData.getAlign(10, temp1F2);
        // The icon is placed 36 units left and up from alignment slot 10, the same point
        // OnGroupFlared later moves it from.
        bonus.setTranslation(temp1F2[0] + (-36), temp1F2[1] + (36), 70);
         bonus.setLayer(70);
         CurrentData.gameWorld.addChild(bonus);

         // Restarting at 0.001 rather than 0 keeps the bar's scale above zero.
         currentBarValue = 0.001f;
         activityBonus = bonus;
    }

    public void barDown(float delta)
    {
        // Drains 0.0015 per unit of delta, so a delta of 100 lowers the bar by 0.15, never below
        // the 0.001 floor.
        currentBarValue-=delta * 0.0015f;
        if( currentBarValue < 0.001f)  currentBarValue = 0.001f;
        MachGameStarter.rightBar.setScale(1,currentBarValue,1);        
    }
    
	public float currentBarValue;
    int mActivityBonusId;
    
    public void OnGroupFlared( int nLinkCount)
    {
    	long curTime;
        // Once the achievement flag is set, flare times are no longer tracked.
        if (!Profile.curProfile.match3NChainsInMSec)
        {
        	curTime = GenaTimer.getGameTime();
            if (timeOfFlare.size() == 4)
            {
                // Five flares are needed: with stored times 0, 5000, 9000 and 14000, a flare at
                // 18000 is 18000 after the oldest, which is within 20000, so the flag is set. The
                // oldest entry is dropped either way to keep four.
                if (curTime - timeOfFlare.get(0) <= 20000 )
                {
                    Profile.curProfile.match3NChainsInMSec = true;
                    Profile.curProfile.recalcAchievments();
                }
                timeOfFlare.remove(0);
                
            }
            timeOfFlare.add(curTime);
        }

        // collect maximum link count
         if (nLinkCount > MachGameStarter.maxChain.get())
         {
        	 // The session record is updated first. The profile record changes, and achievements
        	 // are recalculated, only when the new session value beats it.
        	 MachGameStarter.maxChain.set(nLinkCount);
            if (MachGameStarter.maxChain.get() > Profile.curProfile.maxMatch3Chain.get())
            {
            	Profile.curProfile.maxMatch3Chain.set(MachGameStarter.maxChain.get());
                Profile.curProfile.recalcAchievments();
            }
         }
        
        

        MachGameStarter.linkCount.add(1);

        // The rise is the chain length times the level's speed: a chain of 6 at speed 0.05 adds
        // 0.3.
        float mBarValue = nLinkCount * mLevelData.mActivityBarUpSpeed;

        currentBarValue += mBarValue;
        // On overflow the bar clamps to 1. generateActivityBonus then resets it to 0.001, unless
        // the level has no bonus probabilities, in which case it stays full.
        if (currentBarValue > 1)
        {
            currentBarValue = 1;
            if (activityBonus != null)
            {
            	CurrentData.getAlign(10, temp1F2);
                temp1F2[0] += (-36);
                temp1F2[1] += (36);  
                // The icon leaves the scene graph and is queued on NodeMover with a start and a
                // target point. Ids 16 to 22 each target a row of MachGameStarter.elCoordinates,
                // and ids 23 to 25 target (-halfScreen3DWidth, halfScreen3DHeight).
                CurrentData.gameWorld.removeChild(activityBonus);	
                // move the bonus icon to its target slot
                switch (mActivityBonusId)
                {
                    case 16:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[0][0], MachGameStarter.elCoordinates[0][1], mActivityBonusId));
                        break;

                    case 17:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[6][0], MachGameStarter.elCoordinates[6][1], mActivityBonusId));
                        break;

                    case 18:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[1][0], MachGameStarter.elCoordinates[1][1], mActivityBonusId));
                        break;

                    case 19:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[4][0], MachGameStarter.elCoordinates[4][1], mActivityBonusId));
                        break;

                    case 20:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[5][0], MachGameStarter.elCoordinates[5][1], mActivityBonusId));
                        break;

                    case 21:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[3][0], MachGameStarter.elCoordinates[3][1], mActivityBonusId));
                        break;

                    case 22:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1],  MachGameStarter.elCoordinates[2][0], MachGameStarter.elCoordinates[2][1], mActivityBonusId));
                        break;

                    case 23:
                    case 24:
                    case 25:
                    	NodeMover.nodesToMove.add(new GenaPointToPoint(activityBonus, temp1F2[0], temp1F2[1], -CurrentData.halfScreen3DWidth, CurrentData.halfScreen3DHeight, mActivityBonusId));
                        break;
                }
            }

            generateActivityBonus();
        }
        // This is the same floor that barDown and generateActivityBonus use.
        if( currentBarValue < 0.001f)  currentBarValue = 0.001f;
        MachGameStarter.rightBar.setScale(1,currentBarValue,1);      
    }
    
    /**
     * Scratch buffer shared by all instances; CurrentData.getAlign fills it, and the code reads it
     * straight after.
     */
    private static float[] temp1F2 = new float[2] ;
}
