package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the credits button; posts the profile dialog.
 */
class CreditsButtonListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    CreditsButtonListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openCredits();
    }
}
