/*
 * Runs level switching and per-frame housekeeping for the GL side of the game. loadLevel(int, int)
 * only records a pending request. The next update(gl) then posts a wait dialog to the UI thread,
 * builds and initialises the matching scene through the private loadLevel(gl), and dismisses that
 * dialog on a later call when nothing is pending. Each update also handles wake-up, starts
 * deferred music, runs registered update actions, advances curLevel and routes the back key to it.
 * Static helpers forward lifecycle and purchase events to curLevel, hand out splash logos one at a
 * time, and show a loading dialog that stays up for a minimum time.
 */
package com.jalrorel.game.kingdom.scene;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.jalrorel.game.kingdom.GlRenderer;
import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.CurrentData;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.Appearance;
import com.jalrorel.game.kingdom.data.gl.GlDataManager;
import com.jalrorel.game.kingdom.data.gl.Texture;
import com.jalrorel.game.kingdom.freemium.R;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.loaddata.LoadData;
import com.jalrorel.game.kingdom.loaders.BitmapsLoader;
import com.jalrorel.game.kingdom.loaders.GameLoader;
import com.jalrorel.game.kingdom.m3g.GenaTextarea;
import com.jalrorel.game.kingdom.snd.SoundManager;
import com.jalrorel.sdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

//-----------------------------------------------------------------------------------------------------------------------------------------

public class SceneProcessor 
{	
	//==========================================================================
	public static	BaseScene			curLevel = null;
	/**
	 * Id of the most recently requested level; loadLevel(int, int) compares a new request against
	 * it to detect a reload of the same level.
	 */
	public static	int 				currentScene = -1;
	/**
	 * Chooses createPassed over create for the next load dialog; the UI runnable in update clears
	 * it right after using it.
	 */
	public static	boolean 			passed = false;
	
	
	/**
	 * Pending level id, -1 meaning none; set by loadLevel(int, int), consumed and reset to -1 by
	 * update.
	 */
	private static int levelToLoad = -1;
	private static int sceneToLoad = -1;
	/**
	 * Dialog shown while a level loads; update dismisses it on the first call after the load in
	 * which nothing is pending.
	 */
	public static Dialog d;
	/**
	 * Last level that update actually loaded; a reload request is dropped when the new request
	 * differs from it.
	 */
	private static int loadedLevel = -1;
	public static boolean dataLoaded = true;
	/**
	 * Set when the same level is requested again while GlRenderer.firstTime holds and a scene
	 * exists; the next load then only reloads bitmaps and textures and keeps curLevel.
	 */
	private static boolean reload =false;

	//==========================================================================
	public static boolean bWakeUp				= false;

    /**
     * Logo images handed out in order by getNextLogoBitmap; index 2, index 3 and the last entry
     * get their own scaling.
     */
    public static final String[]	STR_LOGOS 		= new String[]{"prov.png", "prov2.png", "menu/logo1.png", "menu/logo2.png", "menu/splash.jpg" }; 
	/**
	 * Background colour per logo; a nonzero entry centres the logo on a full-screen bitmap of that
	 * colour, and with every entry 0 that branch is not taken.
	 */
	public static final int []		I_LOGOS_BG 		= new int[]{0x0, 0x0, 0x0, 0x0, 0x0};
    
    /**
     * Index of the next logo to try; it only grows, so once it passes the end getNextLogoBitmap
     * returns null.
     */
    private static int 				iLogoBmpNum 	= 0;
	/**
	 * Track waiting to be started; processMusic plays it once and clears it.
	 */
	private static String 			music 			= null;
	//==========================================================================

	private static final Vector<Runnable>	UPDATE_ACTIONS	= new Vector<Runnable>();
    
	public static void update ( GL10 gl )
	{
        if(bWakeUp)
		{
			// While the app is not started, paused or blocked, this sleeps 10 ms and leaves
			// bWakeUp set, so the check repeats on the next call.
			processWakeUp();
		}
		
		processMusic();
		processUpdateActions();
		if(levelToLoad!=-1)
		{
			// The dialog is only built outside the logo phase, and it is posted to the UI thread;
			// the GL thread does not wait for it, so loading may start before it appears.
			if(!GlRenderer.logo)
				Main.context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(passed)
							d=createPassed();
						else
							d=create();
						passed=false;
						d.show();
					}
				});

			// A reload applies only when the same level is requested again; any other level turns
			// it back into a full load.
			if(reload)
				if(loadedLevel!=levelToLoad)
					reload = false;
			
			loadLevel(gl);
			// The loaded id is recorded before the request is cleared, so a later reload check can
			// compare against it.
			loadedLevel = levelToLoad;
			levelToLoad=-1;
		}
		else {
			// The wait dialog is dismissed on the first call with no pending load. d keeps its
			// reference afterwards, and the isShowing check stops the dismiss from being posted
			// again on every call.
			if(d!=null)
				if(d.isShowing())
					Main.context.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							d.dismiss();
						}
					});
		}
		// The current scene is updated on every call, including the one that just loaded it; the
		// back flag is consumed so each press reaches onBack once.
		if(curLevel!=null )
		{
			
			curLevel.update(gl);
			if(Main.backKey)
			{
				curLevel.onBack(gl);
				Main.backKey=false;
			}
		}
		
	}
	
	/**
	 * Records a level request without loading anything; the scene is built on the GL thread by the
	 * next update.
	 */
	public static void loadLevel(int id, int scene)
	{
		// A request for the level already current, made while GlRenderer.firstTime holds and a
		// scene exists, is treated as a reload.
		if(id == currentScene)
			if(GlRenderer.firstTime)
				if(curLevel!=null)
					reload = true;
		
		// When the profile flag is 1, the request is redirected to the achievements screen of the
		// main menu, except on a reload or during logos. Example: loadLevel(3, 0) stores {3, 0} in
		// achievmentsFromMap and sets levelToLoad 2, sceneToLoad SCENE_MAINMENU_ACHIEVMENTS and
		// currentScene 2.
		if(Profile.curProfile.goToAchievmentScreen == 1
				&& !reload
				&& !GlRenderer.logo)
		{
			MainMenuScene.achievmentsFromMap=new int[]{id,scene};
			levelToLoad = 2;
			sceneToLoad = MainMenuScene.SCENE_MAINMENU_ACHIEVMENTS;
			currentScene = 2;
		}
		else 
		{
			levelToLoad = id;
			sceneToLoad = scene;
		    currentScene = id;

		}
	}
		
	private static void loadLevel(GL10 gl)
	{
		// A reload re-reads the scene atlas (atlas 0 with CurrentData's indexes), plus item 1 of
		// atlas 1 for levels 3, 4 and 7, then re-uploads textures. Failures are only printed, and
		// the GL rebuild below runs anyway.
		if(reload)
		{
			try {
				LoadData.sceneBitmap=BitmapsLoader.load(LoadData.atlases.get(0),CurrentData.atlasIndexesToLoad);
				if(levelToLoad==3)
				{
					List<Integer> test = new ArrayList<Integer>(1);
					test.add(1);
					LoadData.globalmapItemsBitmap=BitmapsLoader.load(LoadData.atlases.get(1),test);
				}
				if(levelToLoad==4)
				{
					List<Integer> test = new ArrayList<Integer>(1);
					test.add(1);
					LoadData.globalmapItemsBitmap=BitmapsLoader.load(LoadData.atlases.get(1),test);
				}
				if(levelToLoad==7)
				{
					List<Integer> test = new ArrayList<Integer>(1);
					test.add(1);
					LoadData.globalmapItemsBitmap=BitmapsLoader.load(LoadData.atlases.get(1),test);
				}
				Texture.loadTextures(gl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With GL11 the text area is cleared and reset around the buffer rebuild.
			if ( GlRenderer.gl11Supported )
			{
				GL11 gl11 = (GL11) gl;
				GenaTextarea.clear(gl11);
				GlDataManager.prepareBuffers(gl);
				GenaTextarea.reset(gl11);
			}
			// Clearing reload here makes the next request a full build; the early return skips
			// scene creation and initialisation.
			reload= false;
			Appearance.reset();
			return;
		}
		// Each level id creates its own scene class before GameLoader loads its resources. An id
		// with no case leaves curLevel as it was, and the steps after the switch then run on that
		// scene.
		switch (levelToLoad) {
		
			case 2:
				curLevel = new MainMenuScene();
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 3:
				curLevel = new GlobalMapScene();
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 4:
				// The match game is started with GlobalMapScene.levelXML only after GameLoader has
				// loaded the level.
				curLevel = new MachGameStarter();
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
				((MachGameStarter)curLevel).startGame( GlobalMapScene.levelXML );
			break;
			case 5:
				curLevel = new SceneStory(sceneToLoad);
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
				break;
			case 6:
				curLevel = new SceneBalance(sceneToLoad);
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 7:
				curLevel = new SceneISpy(sceneToLoad);
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 8:
				curLevel = new ScenePazzle(sceneToLoad);
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 9:
				curLevel = new SceneWords();
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;
			case 10:
				curLevel = new SceneTown();
				GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
			break;

            case 11:
                curLevel = new HelpScene();
                GameLoader.loadLevel(levelToLoad, sceneToLoad, gl);
                break;

			default:
			break;
		}
		
		// Every level except 5 queues music1.ogg outside the logo phase; processMusic starts it on
		// a later update.
		if ( levelToLoad != 5 && !GlRenderer.logo )
			setMusic ( "music1.ogg" );
        // Buffers are prepared after GameLoader and before the scene initialises its text and
        // scene data.
        GlDataManager.prepareBuffers(gl);
		curLevel.initTextForLevel();
		curLevel.initScene(sceneToLoad,gl);
			// Level 4 loads its bonus pictures only after initScene has run.
			if(levelToLoad==4)
			((MachGameStarter)curLevel).initBonusPict();
		// Resets both path and glow markers to -1 for the new scene.
		Main.lastPath = -1;
		Main.lastGlow =-1;
	}

	/**
	 * Builds the load dialog: a full-screen translucent window with the waitbg background and
	 * waiticon spinning endlessly. It dismisses the previous d first and falls back to a plain
	 * ProgressDialog if building fails. Callers post it with runOnUiThread.
	 */
	public static Dialog create()
	{
		try
		{
			if (d != null)
				d.dismiss();
			Dialog d2 = new Dialog ( Main.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );

			LinearLayout ll = new LinearLayout ( Main.context );
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER);
			ll.setBackgroundResource(R.drawable.waitbg);
			// -1 is MATCH_PARENT, so the layout fills the dialog; the -2 values below are
			// WRAP_CONTENT for the icon.
			ll.setLayoutParams( new LayoutParams(-1, -1) );

			LinearLayout.LayoutParams lp = new LayoutParams(-2, -2);
			lp.gravity = Gravity.CENTER;
			
			ImageView iv = new ImageView ( Main.context );
			iv.setImageResource(R.drawable.waiticon);
			// One turn from 0 to 359 degrees around the icon's centre, every 5000 ms, at constant
			// speed; a repeat count of -1 means endless.
			RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
			ra.setDuration(5000);
			ra.setRepeatCount(-1);
			ra.setInterpolator(new LinearInterpolator());
			iv.startAnimation ( ra );
			ll.addView(iv, lp);
			
			// The dialog cannot be cancelled, and the key listener consumes every key except
			// volume up and down, so back cannot close it while volume still works.
			d2.setCancelable(false);
			d2.setOnKeyListener(new OnKeyListener ()
			{
				@Override
				public boolean onKey (DialogInterface di, int key, KeyEvent ke)
				{
					if ( key == KeyEvent.KEYCODE_VOLUME_DOWN || key == KeyEvent.KEYCODE_VOLUME_UP ) return false;
					return true;
				}
			});

			d2.setContentView(ll);
			return d2;
		}
		catch (Exception e)
		{
			return new ProgressDialog ( Main.context );
		}
	}

	/**
	 * Same layout as create but with the nightsky background and loadicon. The icon turns once,
	 * 360 degrees over 4000 ms, and does not repeat.
	 */
	public static Dialog createPassed()
	{	
		try
		{
			if (d != null)
				d.dismiss();
			Dialog d2 = new Dialog ( Main.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );

			LinearLayout ll = new LinearLayout ( Main.context );
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER);
			ll.setBackgroundResource(R.drawable.nightsky);
			ll.setLayoutParams( new LayoutParams(-1, -1) );

			LinearLayout.LayoutParams lp = new LayoutParams(-2, -2);
			lp.gravity = Gravity.CENTER;
			
			ImageView iv = new ImageView ( Main.context );
			iv.setImageResource(R.drawable.loadicon);
			RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
			ra.setDuration(4000);
			iv.startAnimation ( ra );
			ll.addView(iv, lp);
			
			d2.setCancelable(false);
			d2.setOnKeyListener(new OnKeyListener ()
			{
				@Override
				public boolean onKey (DialogInterface di, int key, KeyEvent ke)
				{
					if ( key == KeyEvent.KEYCODE_VOLUME_DOWN || key == KeyEvent.KEYCODE_VOLUME_UP ) return false;
					return true;
				}
			});

			d2.setContentView(ll);
			return d2;
		}
		catch (Exception e)
		{
			return new ProgressDialog ( Main.context );
		}
	}

    /**
     * Tries logos from iLogoBmpNum onward and skips any that fail to load. It returns the first
     * one that loads, after scaling it for its slot, and null once the list is used up.
     */
    public static final Bitmap getNextLogoBitmap()
    {
        Bitmap bmp = null;
        while ( iLogoBmpNum < STR_LOGOS.length )
        {
            try
            {
                bmp = loadBimap ( STR_LOGOS[ iLogoBmpNum ] );

                if ( bmp != null && I_LOGOS_BG[ iLogoBmpNum ] != 0x0 )
                { 
                	// center the logo on a full-screen background of the given color
                	DisplayMetrics dm = new DisplayMetrics();
                    Main.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                	Bitmap bmp2 = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
                	Canvas c = new Canvas ( bmp2 );
                	c.drawColor( I_LOGOS_BG[ iLogoBmpNum ] );
                	c.drawBitmap(bmp, (bmp2.getWidth() - bmp.getWidth())/2 , (bmp2.getHeight() - bmp.getHeight())/2, new Paint() );
                	bmp.recycle();
                	bmp = bmp2;  
                }
                else if ( bmp != null && iLogoBmpNum == STR_LOGOS.length - 1 )
                {
                	// fit last logo to any screen resolution
                	DisplayMetrics dm = new DisplayMetrics();
                    Main.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The two aspect ratios are compared, and when they differ by more than 0.004
                    // the image is scaled to fill the screen, cropping the excess equally on both
                    // sides. Example: a 1280x720 screen and a 1024x768 image give 1.778 and 1.333,
                    // so big_screen is true. fscale is 1280/1.333 = 960, minus 720 gives 240 and
                    // iScale 120, so the image is drawn into (0, -120, 1280, 840).
                    float i1 = (float)dm.widthPixels / (float)dm.heightPixels; 
                    float i2 = (float)bmp.getWidth() / (float)bmp.getHeight();
                    
                    if ( Math.abs(i1 - i2) > 0.004f )
                    {
                    	final boolean big_screen = ( i1 > i2 );
   
                    	float fscale = 1.0f;
						if ( big_screen )
	                        fscale = (float)dm.widthPixels / i2;
	                    else
	                        fscale = (float)dm.heightPixels * i2;
                    	
	                    // For a taller screen, such as 720x1280 with the same image, fscale is
	                    // 1280*1.333 = 1707, minus 720 gives iScale 493, so the rectangle is
	                    // (-493, 0, 1213, 1280).
	                    fscale = fscale - (big_screen ? dm.heightPixels : dm.widthPixels) ;
	                    int iScale = (int)(fscale / 2.0f);
	                    
	                    Bitmap bmp2 = Bitmap.createBitmap( dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888 );
	                    Canvas c = new Canvas ( bmp2 );
	                    
	                	c.drawBitmap(	bmp,  null, 
	                					new Rect( 
	                							big_screen ? 0 : -iScale, big_screen ? -iScale : 0, 
	                							big_screen ? dm.widthPixels : dm.widthPixels + iScale, big_screen ? dm.heightPixels + iScale : dm.heightPixels 
	                							), 
	                					new Paint(Paint.ANTI_ALIAS_FLAG) );
	                	bmp.recycle();
	                	bmp = bmp2;  
                    }
                }
                else if ( bmp != null && ( iLogoBmpNum == 2 || iLogoBmpNum == 3 ) )
                {
                	// scale it by a whole factor to fill up to three quarters of the screen
                	DisplayMetrics dm = new DisplayMetrics();
                    Main.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The limit is three quarters of each screen side. Example: a 1280x720 screen
                    // and a 200x100 logo give 960/200 = 4 and 540/100 = 5, so scale is 4 and the
                    // result is 800x400. Scale 0 or 1 leaves the logo unchanged.
                    int dist = dm.widthPixels - (dm.widthPixels>>2);
                    int dist2 = dm.heightPixels - (dm.heightPixels>>2);
                    int scale = Math.min( dist / bmp.getWidth(), dist2 / bmp.getHeight() );
                    
                    if ( scale > 1 )
                    {
                    	Bitmap bmp2 = Bitmap.createBitmap( bmp.getWidth() * scale, bmp.getHeight() * scale, Bitmap.Config.ARGB_8888 );
                    	final Canvas c = new Canvas ( bmp2 );
                    	c.drawBitmap(bmp, null, new Rect( 0, 0, bmp.getWidth() * scale, bmp.getHeight() * scale ), new Paint(Paint.ANTI_ALIAS_FLAG) );
                    	bmp.recycle();
                    	bmp = bmp2;
                    }
                }
            }
            catch ( Exception ex )
            {
            	ex.printStackTrace();
            }
            
            // The index advances even after a failure, so an unreadable entry is skipped rather
            // than retried.
            iLogoBmpNum++;
            
            if ( bmp != null ) return bmp;
        }
        
        return bmp; // must be null
    }

    /**
     * Returns null on any load or decode failure; the exception is swallowed.
     */
    public static Bitmap loadBimap(String url) 
    {
        Bitmap bmp = null;
        try 
        {
            bmp = BitmapFactory.decodeStream(Utils.getResourceAsStream(url));
        } catch(Exception e) {
        }
        return bmp;
    }  	  	

    public static final void setMusic ( String music )
    {
    	// Only stores the track for processMusic; null also stops the music at once.
    	SceneProcessor.music = music;
    	if ( music == null ) SoundManager.stopMusic();
    } 
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final void processMusic()
    {
    	// A pending track waits until logos are over and the app is neither paused nor blocked,
    	// then plays once.
    	if ( music != null && !GlRenderer.logo && !Main.bPaused && !Main.bBlocked )
    	{
    		SoundManager.playMusic ( music );
    		
    		music = null;
    	}
    } 
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final void processUpdateActions()
    {
    	// The size check outside the lock skips locking when the list is empty. Actions are copied
    	// first, so an action that removes itself does not disturb the loop, and a throwing action
    	// does not stop the rest. Actions stay registered and run on every update until removed.
    	if ( UPDATE_ACTIONS.size() > 0 )
    	{
    		synchronized (UPDATE_ACTIONS)
    		{
    			Runnable[] run = new Runnable [UPDATE_ACTIONS.size()];
    			for ( int i = 0, size = UPDATE_ACTIONS.size(); i < size; i++ )
    			{
					run[i] = UPDATE_ACTIONS.elementAt ( i );
    			}
    			
    			for ( int i = 0, size = run.length; i < size; i++ )
				{
					try
					{
						run[i].run();
					}
					catch (Throwable e)
					{
						e.printStackTrace();
					}
    			}
    		}
    	}
    } 
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final void addUpdateAction ( Runnable r )
    {
    	// Vector.add synchronises on the list itself, the same monitor processUpdateActions holds,
    	// so an add from another thread waits for a running pass to finish.
    	UPDATE_ACTIONS.add ( r );
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final void removeUpdateAction ( Runnable r )
    {
    	UPDATE_ACTIONS.remove ( r );
    }
    //////////////////////////////////////////////////////////////////////////
    private static final void processWakeUp()
	{
		if ( !Main.bStarted || Main.bPaused || Main.bBlocked )
		{
			SystemClock.sleep ( 10 );
		}
		else
		{	
			// Wake-up ends only here; music resumes outside the logo phase, and the scene gets
			// onResume.
			bWakeUp = false;
			
			if ( !GlRenderer.logo )
				SoundManager.playCurrenMusic();
			
			onResume();
		}
	}
    //////////////////////////////////////////////////////////////////////////
	public static final void onEndYourCraftAction(int iAction, String dstBasketName, Object obj )
	{
		// Forwards to the current scene if one exists; exceptions are printed so the caller
		// continues.
		try
		{
			if ( curLevel != null )
				curLevel.onEndYourCraftAction(iAction, dstBasketName, obj);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	//////////////////////////////////////////////////////////////////////////
	public static final void onEndPurchase( String s)
	{
		try
		{
			if ( curLevel != null )
				curLevel.onEndPurchase(s);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
    //////////////////////////////////////////////////////////////////////////
	public static final void processApplyProduct(int iProdId)
	{
		try
		{
			// Both recheck flags are set even when no scene is active, so the map and the town
			// re-check level completion the next time they run.
			GlobalMapScene.bForceRecheckLevelComplete = true;
			SceneTown.bForceRecheckLevelComplete = true;
			
			if ( curLevel != null )
				curLevel.processApplyProduct(iProdId);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	//////////////////////////////////////////////////////////////////////////
	public static final void onPause()
	{
		// Pause and resume are forwarded only when a scene exists, and a throwing scene is logged
		// rather than propagated.
		try
		{
			if ( curLevel != null )
				curLevel.onPause();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
    //////////////////////////////////////////////////////////////////////////
	public static final void onResume()
	{
		try
		{
			if ( curLevel != null )
				curLevel.onResume();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	//////////////////////////////////////////////////////////////////////////
	public static Dialog pd = null;
	/**
	 * Lock shared by showLoadingDialog and hideLoadingDialog, so a show and a hide never overlap.
	 */
	public static final Object pdSYNCH = new Object();
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private static long lWaitDialogStartTime = 0;
    /**
     * Blocks the caller until the dialog posted to the UI thread reports showing, polling every 20
     * ms, then stores the start time that hideLoadingDialog uses.
     */
    public static final void showLoadingDialog()
    {
    	synchronized (pdSYNCH)
    	{
    		// An already visible dialog returns at once, so repeated calls do not stack dialogs.
    		if ( pd != null && pd.isShowing() ) return;
    		
    		Main.context.runOnUiThread ( new Runnable () 
			{
				public void run ()
				{
					pd = create ();
			    	pd.show();
				}
			});	
	    	
	    	Thread.yield();
	    	
	    	while ( pd == null || !pd.isShowing() )
	    	{
	    		SystemClock.sleep ( 20 );
	    	}   	
	    	
	    	lWaitDialogStartTime = System.currentTimeMillis();
    	}
	}   
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   	public static final void hideLoadingDialog()
   	{
        synchronized (pdSYNCH)
        {
            // Keeps the dialog up for at least 1500 ms; for example, a hide 400 ms after the show
            // sleeps 1100 ms first.
            final long lDelta = Math.abs(System.currentTimeMillis() - lWaitDialogStartTime);
            if (lDelta < 1500) SystemClock.sleep(1500 - lDelta);

            Main.context.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        pd.dismiss();
                        pd = null;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            Thread.yield();

            // Waits up to 50 x 20 = 1000 ms for the UI thread to clear pd, then returns whether or
            // not it has.
            for (int i = 0; pd != null && i < 50; i++)
            {
                SystemClock.sleep(20);
            }
        }
   	}	
   	//////////////////////////////////////////////////////////////////////////
	public static final void hardHideDialog()
	{
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final void applyFyberProduct()
	{
		try
		{
			// Only match-game and ISpy scenes receive the product; any other scene ignores it.
			if (curLevel != null && (curLevel instanceof MachGameStarter || curLevel instanceof SceneISpy))
			{
				curLevel.applyFyberProduct();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
//-----------------------------------------------------------------------------------------------------------------------------------------
