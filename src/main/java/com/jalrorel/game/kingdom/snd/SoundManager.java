/*
 * Plays the game's short sound effects and one looping music track from assets under "snd/", and
 * vibrates for selected effects. initSounds loads one prepared MediaPlayerAdequate per file name
 * and maps each name to its array index in ids. playSound looks the name up, plays it once when
 * the profile's sound is on, and then vibrates if the name is listed in vibroList. Music uses a
 * single separate player that is created per track and looped without end; lastMusicName marks the
 * track that player holds, while currentMusicName keeps the requested track across pauses. All
 * state is static, so the constructor must run before vibrate, and initSounds must run before any
 * effect can play.
 */
package com.jalrorel.game.kingdom.snd;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;

import com.jalrorel.game.kingdom.Main;
import com.jalrorel.game.kingdom.currentdata.Profile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import com.jalrorel.sdk.android.AndroidUtils;

public final class SoundManager {

	/**
	 * Each S_ constant is an asset file name under "snd/" and is also the key used in ids and
	 * vibroList.
	 */
	public static final String S_TOWN_CITYHALL = "town_cityhall.ogg";

	public static final String S_TOWN_MAGIC = "town_magic.ogg"; 
	public static final String S_TOWN_BUILD = "town_build.ogg";
	public static final String S_REGION_COMPLETE = "region_complete.ogg";
	public static final String S_LEVEL_START = "level_start.ogg";
	public static final String S_LEVEL_WIN = "level_win.ogg";
	public static final String S_OBJECTIVE_COMPLETE = "objective_complete.ogg";
	public static final String S_OBJECTIVE_SHOW = "objective_show.ogg";
	public static final String S_BTN_DOWN = "btn_down.ogg";
	public static final String S_BTN_OVER = "btn_over.ogg";
	public static final String S_TOWN_MINT = "town_mint.ogg";
	public static final String S_TOWN_SAWMILL = "town_sawmill.ogg";
	public static final String S_TOWN_BRICKYARD = "town_brickyard.ogg";
	public static final String S_TOWN_BAKERY = "town_bakery.ogg";
	public static final String S_TOWN_MILL = "town_mill.ogg";
	public static final String S_TOWN_SMITHY = "town_smithy.ogg";
	public static final String S_TOWN_SMELTERY = "town_smeltery.ogg";
	
	
	public static final String S_MAP_DRAGON = "map_dragon.ogg";
	public static final String S_MAP_KLAUS = "map_klaus.ogg";
	public static final String S_MAP_HYDRA = "map_hydra.ogg";
	public static final String S_MAP_PLANT = "map_plant.ogg";
	public static final String S_MAP_WITCH = "map_witch.ogg";
	public static final String S_MAP_TOWN = "map_town.ogg";
	public static final String S_MAP_WIZ = "map_wiz.ogg";	
	
	public static final String S_MAP_RES_WOOD = "map_res00.ogg";
	public static final String S_MAP_RES_COAL = "map_res01.ogg";
	public static final String S_MAP_RES02 = "map_res02.ogg";
	public static final String S_MAP_RES03 = "map_res03.ogg";
	public static final String S_MAP_RES_GAIN = "map_res04.ogg";
	public static final String S_MAP_RES_MERCURY = "map_res05.ogg"; // меркурий
	public static final String S_MAP_RES06 = "map_res06.ogg";
	
	public static final String S_ISPY_HIT = "ispy_hit.ogg";
	public static final String S_ISPY_MISS = "ispy_miss.ogg";
	public static final String S_ISPY_REMOVE_ITEM = "ispy_remove_item.ogg";
	
	public static final String S_M3_BOMB = "m3_bomb.ogg";
	public static final String S_M3_CHAIN_LIGHNING = "m3_chain_lighning.ogg";
	public static final String S_M3_COIN = "m3_coin.ogg";
	public static final String S_M3_COLORBOMB = "m3_colorbomb.ogg";
	public static final String S_M3_FALL = "m3_fall.ogg";
	public static final String S_M3_FLARE = "m3_flare.ogg";
	public static final String S_M3_FLARE_PLATE = "m3_flare_plate.ogg";
	public static final String S_M3_HINT = "m3_hint.ogg";
	public static final String S_M3_INVENTORY = "m3_inventory.ogg";
	public static final String S_M3_LIGHTNING = "m3_lightning.ogg";
	public static final String S_M3_NAPALM = "m3_napalm.ogg";
	public static final String S_M3_PICK = "m3_pick.ogg";
	public static final String S_M3_RES_UP = "m3_res_up.ogg";
	public static final String S_M3_SELECT = "m3_select.ogg";
	public static final String S_M3_SUC_FULL = "m3_suc_full.ogg";
	public static final String S_M3_THAW = "m3_thaw.ogg";
	public static final String S_M3_UNBLOCK = "m3_unblock.ogg";
	public static final String S_HERO_MOVE = "hero_move.ogg";
	
	public static final String S_STAT01 = "stat01.ogg";
	public static final String S_STAT02 = "stat02.ogg";
	public static final String S_LOAD_OK = "load_ok.ogg";
	
	/*music */
	public static final String S_MUSIC1 = "music1.ogg";
	
	/* region */
	public static final String S_REGION01 = "region01.ogg";
	public static final String S_REGION02 = "region02.ogg";
	public static final String S_REGION03 = "region03.ogg";
	public static final String S_REGION04 = "region04.ogg";
	public static final String S_REGION05 = "region05.ogg";
	public static final String S_REGION06 = "region06.ogg";
	public static final String S_REGION07 = "region07.ogg";
	public static final String S_REGION07_BELL = "region07_bell.ogg";

	/**
	 * Set only by the constructor and dereferenced by vibrate, so it stays null until a
	 * SoundManager has been created.
	 */
	private static Vibrator mVibrator;
	/**
	 * Maps an effect file name to its index in players; initSounds rebuilds it on every call.
	 */
	private static Hashtable<String, Integer> ids = new Hashtable<String, Integer>();
	/**
	 * The single music player; null when no track is loaded, after pauseMusic, or when creating
	 * the player failed.
	 */
	private static MediaPlayerAdequate music;

	private static MediaPlayerAdequate[] players;
	/**
	 * Track held by music; pauseMusic and stopMusic clear it, so the next playMusic rebuilds the
	 * player instead of reusing it.
	 */
	private static String lastMusicName = null;
	/**
	 * Last requested track; it survives pauseMusic so that playCurrenMusic can bring it back, and
	 * only stopMusic clears it.
	 */
	private static String currentMusicName = null;
	/**
	 * Vibration length in milliseconds for each effect name, passed to Vibrator.vibrate.
	 */
	private static Hashtable<String, Integer> vibroList = new Hashtable<String, Integer>();

	/**
	 * Needs Main.context to be set. Refills vibroList from scratch, so a second instance resets it
	 * to the same entries.
	 */
	public SoundManager() {
		mVibrator = (Vibrator) Main.context.getSystemService(Context.VIBRATOR_SERVICE);

		vibroList.clear();
		vibroList.put(S_BTN_DOWN, 100);
		vibroList.put(S_M3_BOMB, 300);
		vibroList.put(S_M3_CHAIN_LIGHNING, 300);
		vibroList.put(S_M3_COLORBOMB, 300);
		vibroList.put(S_M3_FLARE_PLATE, 100);
		vibroList.put(S_M3_LIGHTNING, 300);
		vibroList.put(S_M3_NAPALM, 300);
		vibroList.put(S_M3_PICK, 300);
		vibroList.put(S_M3_RES_UP, 100);
	}

	/**
	 * Releases every player from an earlier call, then builds a new array with one slot per name.
	 * A file that fails to open leaves a null slot and no ids entry, so playSound silently skips
	 * it. For a duplicate name, ids keeps the later index. An empty list leaves nothing to play.
	 */
	public void initSounds(ArrayList<String> srcName) {

		if (players != null) {
			for (int i = 0; i < players.length; i++) {

				if (players[i] != null) {
					players[i].stop();
					players[i].release();
				}
			}
		}
		ids.clear();

		players = new MediaPlayerAdequate[srcName.size()];
		for (int i = 0; i < players.length; i++) {
			try {
				// The player is prepared synchronously in its constructor, so it can be played
				// straight away.
				players[i] = new MediaPlayerAdequate(AndroidUtils.getResourceAsAssetFileDescriptor("snd/" + srcName.get(i)));
				ids.put(srcName.get(i), i);
			} catch (IOException e) {
				Log.v("Sound bug", e.getMessage());
			}
		}

	}

	/**
	 * Vibration does not depend on isSoundOn: with sound off, S_M3_BOMB still vibrates for 300 ms
	 * if vibration is enabled. Any exception, such as having no current profile, is printed and
	 * swallowed.
	 */
	public static void playSound(String value) {
		try {
			Integer id = ids.get(value);

			if (id != null && players[id] != null) {

				if ((Profile.curProfile.isSoundOn)) {
					// play(0) gives a single pass, because onCompletion only repeats for loop
					// counts above 1 or equal to -1.
					players[id].play(0);
				}
			}

			// vibro
			Integer vTime = vibroList.get(value);
			if (vTime != null) {
				vibrate(vTime);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the music player through pauseMusic and pauses each playing effect, while keeping
	 * currentMusicName so that playCurrenMusic can restart the track. Exceptions are swallowed,
	 * for example when players is still null before initSounds.
	 */
	public static void pauseAll() {
		SoundManager.pauseMusic();
		try {
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null && players[i].isPlaying()) {
					players[i].stop();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Unlike pauseAll, this clears currentMusicName first, so playCurrenMusic does nothing until
	 * playMusic is called again.
	 */
	public static void stopAll() {
		SoundManager.stopMusic();
		SoundManager.pauseAll();
	}

	public static void vibrate(int time) {
		if(Profile.curProfile.isVibraOn){
			mVibrator.vibrate(time);
		}
	}

	/**
	 * currentMusicName is set before the music switch is checked, so a track requested while music
	 * is off is remembered and played later by playCurrenMusic.
	 */
	public static final void playMusic(String value) {

		currentMusicName = value;

		if (!Profile.curProfile.isMusicOn) {
			// music off
			return;
		}

		// If the same track is still loaded, it is only restarted when idle; play seeks to 0, so
		// it starts from the beginning rather than resuming.
		if (music != null && value.equals(lastMusicName)) {

			if (!music.isPlaying()) {

				music.play(-1);
			}
			return;
		} else {
			// stopMusic clears currentMusicName, so it is set again right after.
			stopMusic();
			currentMusicName = value;
		}

		AssetFileDescriptor afd = AndroidUtils.getResourceAsAssetFileDescriptor("snd/" + value);

		// If creation fails, music stays null because stopMusic already cleared it. Nothing plays,
		// lastMusicName stays null, and the next call tries again.
		try {
			music = new MediaPlayerAdequate(afd);
		} catch (Exception e) {
		}
		SystemClock.sleep(5);

		if (music != null) {
			lastMusicName = value;
			// With -1, onCompletion rewinds after every pass, so the track repeats until it is
			// stopped.
			music.play(-1);
		}

	}

	public static final void playCurrenMusic() {

		if (currentMusicName != null) {
			playMusic(currentMusicName);
		}
	}

	/**
	 * Stops and releases the player and nulls it, so resuming rebuilds it from the asset and
	 * starts over; only currentMusicName is kept.
	 */
	public static final void pauseMusic() {
		lastMusicName = null;
		try {
			if (music != null) {
				music.stop();
				music.release();
				music = null;
			}
		} catch (Exception e) {
		}
	}

	public static final void stopMusic() {
		lastMusicName = null;
		currentMusicName = null;
		pauseMusic();
	}

	/**
	 * MediaPlayer that starts playback from its seek callback and repeats from onCompletion
	 * according to loops. Its stop only pauses, so the same prepared player can be played again.
	 */
	public static class MediaPlayerAdequate extends MediaPlayer implements MediaPlayer.OnSeekCompleteListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

		private static final String DEBUG_TAG = "M_P_A";

		/**
		 * Passes left to play: -1 repeats forever, values above 1 are counted down, and 0 or 1
		 * mean a single pass.
		 */
		public int loops = 1;
		public boolean stateReady = false;
		public boolean stateStoped = false;

		/**
		 * prepare() blocks until the player is ready, and an IOException from it propagates out of
		 * this constructor.
		 */
		public MediaPlayerAdequate(AssetFileDescriptor afd) throws IOException {
			super.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			setOnSeekCompleteListener(this);
			setOnCompletionListener(this);
			setOnPreparedListener(this);
			prepare();
		}

		/**
		 * Does not call start itself: it rewinds, and onSeekComplete starts playback unless stop
		 * runs first.
		 */
		public void play(int count_of_repetitions) {
			this.loops = count_of_repetitions;
			stateStoped = false;
			seekTo(0);
		}

		public void onSeekComplete(MediaPlayer player) {
			if (!stateStoped) {
				try {
					// Waits 10 ms before starting; any failure from start is ignored.
					Thread.sleep(10);
					player.start();
				} catch (Exception e3) {

				}
			}
		};

		/**
		 * Example for play(3): the first completion counts 3 down to 2 and rewinds, the second
		 * counts 2 down to 1 and rewinds, and the third sees 1 and stops, giving three passes.
		 */
		public void onCompletion(MediaPlayer player) {

			if ((loops > 1 || loops == -1)) {
				if (!stateStoped) {
					if (loops > 1) {
						loops--;
					}
					player.seekTo(0);
				}
			}
		}

		public void onPrepared(MediaPlayer player) {
			stateReady = true;
		}

		public void stop() {
			// Set before pause so that a seek already in flight does not restart playback in
			// onSeekComplete.
			stateStoped = true;
			pause();
		}

		public void release() {
			stateReady = false;
			super.release();
		}

	}

}
