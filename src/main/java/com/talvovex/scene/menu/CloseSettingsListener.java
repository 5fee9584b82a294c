package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the settings panel background; closes that panel.
 */
class CloseSettingsListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    CloseSettingsListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.closeSettings();
    }
}
