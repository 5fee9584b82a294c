package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the help panel background; closes that panel.
 */
class CloseHelpListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    CloseHelpListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.closeHelp();
    }
}
