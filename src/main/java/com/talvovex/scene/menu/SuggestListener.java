package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

/**
 * Press handler for the suggest button; posts the suggestion dialog.
 */
class SuggestListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    SuggestListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.showSuggestionDialog();
    }
}
