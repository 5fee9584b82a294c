/*
 * Builds the settings panel, four toggle markers and two buttons, into the layer given to
 * initialize. initialize attaches the background first, then the toggles and buttons on top, then
 * syncToggles copies the stored flags into marker visibility. Each toggle method flips its marker
 * and saves the new visibility, and toggleMusic also starts or stops menu music. MainMenuScene
 * calls registerTouchAreas when the panel opens, and CloseSettingsTask calls unregisterTouchAreas
 * when it closes.
 */
package com.talvovex.scene.menu;

import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.widget.DitheredSprite;
import com.talvovex.widget.TouchSprite;
import com.talvovex.texture.SpriteFactory;

import org.andengine.entity.Entity;

/**
 * Toggle panel built into MainMenuScene's settingsLayer. Each toggle's visibility is its on or off
 * state, and it is written straight to SaveStore.
 */
public class SettingsScene implements EntityInitializer {
    /*
     * Background elements.
     */

    private DitheredSprite background;

    /*
     * Toggle buttons.
     */

    private TouchSprite soundToggle;

    /**
     * Visible means music is on; toggleMusic also starts or stops AudioManager's menu music.
     */
    private TouchSprite musicToggle;

    private TouchSprite vibrationToggle;

    private TouchSprite ignoreUnlockedToggle;

    /**
     * Posts ShowProfileDialogTask to uiHandler; the panel stays open while the dialog shows.
     */
    private TouchSprite profileButton;

    private TouchSprite backButton;

    /**
     * Attached first, so the toggles and buttons draw over it.
     */
    private void addBackground(Entity layer) {
        background = new DitheredSprite(0, 0, GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT,
                GameGlobals.textures.settingsScreen,
                SpriteFactory.getVertexBufferObjectManager());
        layer.attachChild(background);
    }

    private void syncToggles() {
        soundToggle.setVisible(SaveStore.isSoundEnabled());
        musicToggle.setVisible(SaveStore.isMusicEnabled());
        ignoreUnlockedToggle.setVisible(SaveStore.isIgnoreUnlocked());
        vibrationToggle.setVisible(SaveStore.isVibratorEnabled());
    }

    private void addToggles(Entity layer) {
        // Each marker gets its own deepCopy of the selectMarker region.
        soundToggle = SpriteFactory.createCustomSprite(113, 133, GameGlobals.textures.selectMarker.deepCopy());
        soundToggle.setListener(new SoundToggleListener(this));
        layer.attachChild(soundToggle);

        musicToggle = SpriteFactory.createCustomSprite(474, 133, GameGlobals.textures.selectMarker.deepCopy());
        musicToggle.setListener(new MusicToggleListener(this));
        layer.attachChild(musicToggle);

        vibrationToggle = SpriteFactory.createCustomSprite(113, 212, GameGlobals.textures.selectMarker.deepCopy());
        vibrationToggle.setListener(new VibrationToggleListener(this));
        layer.attachChild(vibrationToggle);

        ignoreUnlockedToggle = SpriteFactory.createCustomSprite(113, 282, GameGlobals.textures.selectMarker.deepCopy());
        ignoreUnlockedToggle.setListener(new IgnoreUnlockedToggleListener(this));
        layer.attachChild(ignoreUnlockedToggle);
    }

    final void toggleSound() {
        // The new visibility becomes the stored value: a hidden marker becomes visible and true is
        // saved.
        soundToggle.setVisible(!soundToggle.isVisible());
        SaveStore.setSoundEnabled(soundToggle.isVisible());
    }

    private void addButtons(Entity layer) {
        profileButton = SpriteFactory.createCustomSprite(397, 350, GameGlobals.textures.profileButton);
        profileButton.setListener(new ProfileButtonListener(this));
        layer.attachChild(profileButton);

        backButton = SpriteFactory.createCustomSprite(130, 350, GameGlobals.textures.backButton);
        backButton.setListener(new BackButtonListener(this));
        layer.attachChild(backButton);
    }

    final void toggleMusic() {
        musicToggle.setVisible(!musicToggle.isVisible());
        SaveStore.setMusicEnabled(musicToggle.isVisible());
        // Reads the value just set, so music starts exactly when the marker turns on and stops
        // when it turns off.
        if (musicToggle.isVisible()) {
            AudioManager.playMusic(AudioManager.MENU_MUSIC_PATH);
        } else {
            AudioManager.stopMusic();
        }
    }

    final void toggleIgnoreUnlocked() {
        ignoreUnlockedToggle.setVisible(!ignoreUnlockedToggle.isVisible());
        SaveStore.setIgnoreUnlocked(ignoreUnlockedToggle.isVisible());
    }

    final void toggleVibration() {
        vibrationToggle.setVisible(!vibrationToggle.isVisible());
        SaveStore.setVibratorEnabled(vibrationToggle.isVisible());
    }

    final void openProfiles() {
        // ShowProfileDialogTask builds the dialog when uiHandler runs it.
        GameGlobals.uiHandler.post(new ShowProfileDialogTask(this));
    }

    final void goBack() {
        // Does not close the panel itself; it hands off to the activity's back handling.
        GameGlobals.activity.onBackPressed();
    }

    /**
     * Called by MainMenuScene.openSettings and undone by unregisterTouchAreas in CloseSettingsTask.
     * The two lists must stay in step.
     */
    public void registerTouchAreas() {
        // This order differs from creation order but matches unregisterTouchAreas.
        GameGlobals.scene.registerTouchArea(musicToggle);
        GameGlobals.scene.registerTouchArea(soundToggle);
        GameGlobals.scene.registerTouchArea(vibrationToggle);
        GameGlobals.scene.registerTouchArea(ignoreUnlockedToggle);
        GameGlobals.scene.registerTouchArea(profileButton);
        GameGlobals.scene.registerTouchArea(backButton);
    }

    @Override
    public void initialize(Entity layer) {
        addBackground(layer);
        addToggles(layer);
        addButtons(layer);
        // Runs last, so all four markers exist when their stored flags are applied.
        syncToggles();
    }

    public void unregisterTouchAreas() {
        // Same six sprites as registerTouchAreas; a sprite missed here would stay pressable after
        // the panel closes.
        GameGlobals.scene.unregisterTouchArea(musicToggle);
        GameGlobals.scene.unregisterTouchArea(soundToggle);
        GameGlobals.scene.unregisterTouchArea(vibrationToggle);
        GameGlobals.scene.unregisterTouchArea(ignoreUnlockedToggle);
        GameGlobals.scene.unregisterTouchArea(profileButton);
        GameGlobals.scene.unregisterTouchArea(backButton);
    }
}
