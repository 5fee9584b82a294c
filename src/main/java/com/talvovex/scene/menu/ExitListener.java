package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the exit button; posts the suggestion dialog.
 */
class ExitListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    ExitListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.showExitDialog();
    }
}
