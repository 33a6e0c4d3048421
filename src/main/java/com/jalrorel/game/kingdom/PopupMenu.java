/*
 * Builds a single options overlay, a row of buttons along the bottom of the screen laid over the
 * game view and hidden by default. The buttons are sound, music and vibration toggles plus a
 * quick-win action. init() creates the shared instance once; menuPressed() toggles it and
 * refreshes captions and check marks from Profile.curProfile each time it opens. Clicks from any
 * part of a button reach onClick with the button itself as the view; onClick flips the matching
 * profile setting or spends a quick win, then saves the profile.
 */
package com.jalrorel.game.kingdom;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorel.game.kingdom.constants.TextConstants;
import com.jalrorel.game.kingdom.currentdata.Profile;
import com.jalrorel.game.kingdom.data.gl.FontManager;
import com.jalrorel.game.kingdom.games.mach3game.MachGameStarter;
import com.jalrorel.game.kingdom.scene.BaseScene;
import com.jalrorel.game.kingdom.scene.MainMenuScene;
import com.jalrorel.game.kingdom.scene.SceneBalance;
import com.jalrorel.game.kingdom.scene.SceneISpy;
import com.jalrorel.game.kingdom.scene.ScenePazzle;
import com.jalrorel.game.kingdom.scene.SceneProcessor;
import com.jalrorel.game.kingdom.scene.SceneWords;
import com.jalrorel.game.kingdom.snd.SoundManager;

public class PopupMenu extends LinearLayout implements View.OnClickListener {

    /**
     * One menu button: a vertical stack of an optional check icon above a centred caption.
     */
    private static final class MenuItem extends LinearLayout implements View.OnClickListener {
        /**
         * Remembers the last state passed to setChecked; it changes only when the item has a
         * checkbox.
         */
        private boolean checked = false;
        private TextView text = null;
        private ImageView checkbox = null;

        protected MenuItem(String caption, boolean bCanChecked) {
            super(Main.context);
            // setup self
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // Clicks on the item's own background go straight to the menu, so the shared menu must
            // already exist before any item is built.
            setOnClickListener(menu);
            setPadding(5, 5, 5, 5);
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xFF8A0909, 0xFF700909});
            background.setStroke(1, 0xFF000000);
            setBackgroundDrawable(background);
            // check box
            if (bCanChecked) {
                (checkbox = new ImageView(Main.context)).setOnClickListener(this);
                setChecked(false);
                addView(checkbox, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
            }
            // text
            (text = new TextView(Main.context)).setOnClickListener(this);
            text.setText(caption);
            text.setGravity(Gravity.CENTER);
            addView(text, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }

        protected void setChecked(boolean value) {
            if (checkbox != null) {
                // Does nothing for items made without a checkbox, such as quick win.
                checkbox.setImageDrawable((checked = value) ? iconChecked : iconUnchecked);
            }
        }

        protected void setText(String text) {
            this.text.setText(text);
        }

        @Override
        public void onClick(View v) {
            // Passes this item, so the menu's identity checks against its item fields match
            // whichever child was tapped.
            menu.onClick(this);
        }
    }

    private MenuItem itemSound = null;
    private MenuItem itemMusic = null;
    private MenuItem itemVibra = null;
    private MenuItem itemQuickWin = null;

    private LinearLayout llMenu = null;

    /**
     * Shared instance, created by init(); the static methods below dereference it and need init()
     * to have run.
     */
    private static PopupMenu menu = null;

    private static Drawable iconChecked = null, iconUnchecked = null;

    private PopupMenu() {
        super(Main.context);

        // Starts hidden; bottom gravity inside a full-screen overlay pins the button row to the
        // bottom edge.
        setVisibility(View.GONE);
        setGravity(Gravity.BOTTOM);

        llMenu = new LinearLayout(Main.context);
        llMenu.setVisibility(View.VISIBLE);
        llMenu.setOrientation(LinearLayout.HORIZONTAL);

        addView(llMenu, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Runs only once; later calls find menu set and do nothing.
     */
    public static final void init() {
        if (menu == null) {
            menu = new PopupMenu();
            Main.context.addContentView(menu, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            // load icons
            try {
                // Icons are loaded before the items because each checkable item calls
                // setChecked(false) in its constructor. If loading fails the icons stay null and
                // the checkboxes show no image.
                iconChecked = Drawable.createFromResourceStream(Main.context.getResources(), new TypedValue(),
                        Main.context.getResources().getAssets().open("menu/checked.png"), null);
                iconUnchecked = Drawable.createFromResourceStream(Main.context.getResources(), new TypedValue(),
                        Main.context.getResources().getAssets().open("menu/unchecked.png"), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // create menu items
            menu.itemSound = new MenuItem("", true);
            menu.itemSound.setVisibility(View.VISIBLE);
            menu.itemMusic = new MenuItem("", true);
            menu.itemMusic.setVisibility(View.VISIBLE);
            menu.itemVibra = new MenuItem("", true);
            menu.itemVibra.setVisibility(View.VISIBLE);
            menu.itemQuickWin = new MenuItem("", false);
            // Hidden until menuPressed decides whether quick win is allowed.
            menu.itemQuickWin.setVisibility(View.GONE);
            // add to menu
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            menu.llMenu.addView(menu.itemSound, params);
            menu.llMenu.addView(menu.itemMusic, params);
            menu.llMenu.addView(menu.itemVibra, params);
            menu.llMenu.addView(menu.itemQuickWin, params);
        }
    }

    /**
     * Returns true when it closed the menu, so the caller knows the back press was used; returns
     * false when the menu was already hidden.
     */
    public static final boolean backPressed() {
        if (menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Toggles the menu. It ignores calls before onStart, while logos still play, and on the
     * options screen of the main menu; errors in those checks are ignored.
     */
    public static final void menuPressed() {
        // inited?
        if (!Main.bStarted) return;
        // hide if visible
        if (menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
        } else {
            // check state
            try {
                BaseScene sc = SceneProcessor.curLevel;
                if (GlRenderer.logo) return;
                if (sc != null && sc instanceof MainMenuScene && sc.curScene == MainMenuScene.SCENE_MAINMENU_OPTIONS) return;
            } catch (Exception ignored) {
            }
            // setup ui
            try {
                // update items text
				menu.itemSound.setText(FontManager.getText(TextConstants.IDS_OPTIONS_SOUND));
				// Check marks are refreshed from the profile on every open, so changes made
				// elsewhere show up here.
				menu.itemSound.setChecked(Profile.curProfile.isSoundOn);
				menu.itemMusic.setText(FontManager.getText(TextConstants.IDS_OPTIONS_MUSIC));
				menu.itemMusic.setChecked(Profile.curProfile.isMusicOn);
				menu.itemVibra.setText(FontManager.getText(TextConstants.IDS_OPTIONS_VIBRA));
				menu.itemVibra.setChecked(Profile.curProfile.isVibraOn);
                // update cheats
                synchronized (Profile.curProfile.cheatAviable) {
                    // Quick win shows when the scene allows it and either product 6 is supported
                    // or a cheat remains. With product 6 supported and a count of 0, it still
                    // shows with "(0)", and a click then sets bayWinGame.
                    if (isCheatableScene() && (Profile.isProductSupported(6) || Profile.curProfile.cheatAviable.get() > 0)) {
                        menu.itemQuickWin.setText(FontManager.getText(TextConstants.IDS_MAIN_QUICKWIN) + " (" + Profile.curProfile.cheatAviable + ")");
                        menu.itemQuickWin.setVisibility(View.VISIBLE);
                    } else {
                        menu.itemQuickWin.setVisibility(View.GONE);
                    }
                }
                // show menu
                menu.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens only from the hidden state, so unlike menuPressed it never closes the menu.
     */
    public static final void open() {
        if (menu.getVisibility() == View.GONE) menuPressed();
    }

    /**
     * Each toggle flips the profile flag and updates its icon; music also pauses or resumes
     * playback right away.
     */
    @Override
    public void onClick(View v) {
        if (v == itemSound) {
            Profile.curProfile.isSoundOn = !Profile.curProfile.isSoundOn;
            itemSound.setChecked(Profile.curProfile.isSoundOn);
        } else if (v == itemMusic) {
            Profile.curProfile.isMusicOn = !Profile.curProfile.isMusicOn;
            if (!Profile.curProfile.isMusicOn) {
                SoundManager.pauseMusic();
            } else {
                SoundManager.playCurrenMusic();
            }
            itemMusic.setChecked(Profile.curProfile.isMusicOn);
        } else if (v == itemVibra) {
            Profile.curProfile.isVibraOn = !Profile.curProfile.isVibraOn;
            itemVibra.setChecked(Profile.curProfile.isVibraOn);
        } else if (v == itemQuickWin && isCheatableScene()) {
            // The menu is hidden before the win is requested.
            backPressed();
            synchronized (Profile.curProfile.cheatAviable) {
                // Checked and spent under the same lock menuPressed uses, so the count cannot
                // change between the test and sub(1).
                if (Profile.curProfile.cheatAviable.get() > 0) {
                    Profile.curProfile.cheatAviable.sub(1);
                    Main.cheat = true;
                } else {
                    // With no cheats left, which can only pass here when product 6 showed the
                    // item, the win is flagged as bought instead.
                    Main.bayWinGame = true;
                }
            }
        }
        // save
        Profile.curProfile.save();
    }

    private static final boolean isCheatableScene() {
        boolean bResult = false;
        try {
            // True only when a level exists, has not ended, shows no query, and is one of the five
            // puzzle or mini-game types; any exception yields false.
            if (SceneProcessor.curLevel != null && !SceneProcessor.curLevel.gameEnd && !SceneProcessor.curLevel.showQurey)
                bResult = (SceneProcessor.curLevel instanceof MachGameStarter
                        || SceneProcessor.curLevel instanceof SceneBalance
                        || SceneProcessor.curLevel instanceof SceneISpy
                        || SceneProcessor.curLevel instanceof ScenePazzle
                        || SceneProcessor.curLevel instanceof SceneWords);

        } catch (Exception ignored) {
        }
        return bResult;
    }
}
