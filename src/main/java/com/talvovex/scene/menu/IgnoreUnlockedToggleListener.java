package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the skip-unlocked mark; calls toggleIgnoreUnlocked on the settings scene.
 */
class IgnoreUnlockedToggleListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    IgnoreUnlockedToggleListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.toggleIgnoreUnlocked();
    }
}
