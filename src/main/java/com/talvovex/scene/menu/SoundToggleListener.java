/*
 * Press handler for the sound marker; calls toggleSound, which flips the marker's visibility and
 * saves it to SaveStore.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class SoundToggleListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    SoundToggleListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.toggleSound();
    }
}
