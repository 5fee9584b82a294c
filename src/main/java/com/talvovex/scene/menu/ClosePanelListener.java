package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the credits panel background; closes that panel.
 */
class ClosePanelListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    ClosePanelListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.closeCredits();
    }
}
