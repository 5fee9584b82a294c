package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the help button; shows the help panel.
 */
class HelpListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    HelpListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openHelp();
    }
}
