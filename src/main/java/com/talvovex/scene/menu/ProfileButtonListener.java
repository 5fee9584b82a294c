package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the profile button; posts the profile dialog.
 */
class ProfileButtonListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    ProfileButtonListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openProfiles();
    }
}
