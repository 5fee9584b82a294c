/*
 * Press handler for the play button; calls startGame, which disables menu touch and shows the
 * loading tip.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class StartGameListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    StartGameListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.startGame();
    }
}
