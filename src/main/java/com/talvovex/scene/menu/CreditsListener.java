package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the credits button; shows the credits panel.
 */
class CreditsListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    CreditsListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openCredits();
    }
}
