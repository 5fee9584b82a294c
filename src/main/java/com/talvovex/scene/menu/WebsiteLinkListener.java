/*
 * Press handler for the more-games button; calls openWebsite, which opens GameGlobals.WEBSITE_URL
 * through an ACTION_VIEW intent.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class WebsiteLinkListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    WebsiteLinkListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openWebsite();
    }
}
