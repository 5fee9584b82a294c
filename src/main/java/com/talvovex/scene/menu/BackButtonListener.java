/*
 * Press handler for the settings back button; calls SettingsScene.goBack, which hands off to the
 * activity's onBackPressed.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class BackButtonListener implements TouchSprite.OnPressListener {
    final SettingsScene scene;

    BackButtonListener(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.goBack();
    }
}
