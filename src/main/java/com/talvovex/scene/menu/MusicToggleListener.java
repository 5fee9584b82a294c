/*
 * Press handler for the music marker; calls toggleMusic, which flips and saves the setting and
 * starts or stops menu music.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class MusicToggleListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    MusicToggleListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.toggleMusic();
    }
}
