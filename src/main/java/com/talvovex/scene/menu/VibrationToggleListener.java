/*
 * Press handler for the vibration marker; calls toggleVibration, which flips the marker and saves
 * the vibrator setting.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class VibrationToggleListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    VibrationToggleListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.toggleVibration();
    }
}
