package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the ambience mark; calls toggleAmbience on the settings scene.
 */
class AmbienceToggleListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    AmbienceToggleListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.toggleAmbience();
    }
}
