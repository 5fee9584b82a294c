package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the info button; shows aboutLayer with SettingsScene.
 */
class AboutListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    AboutListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openAbout();
    }
}
