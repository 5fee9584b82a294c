package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the settings button; shows settingsLayer with SettingsScene.
 */
class SettingsListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    SettingsListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openSettings();
    }
}
