/*
 * Press handler for the rate button; calls openMarket, which opens GameGlobals.MARKET_URL through
 * an ACTION_VIEW intent.
 */
package com.talvovex.scene.menu;

import com.talvovex.widget.TouchSprite;

class MarketLinkListener implements TouchSprite.OnPressListener {
    final MainMenuScene scene;

    MarketLinkListener(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void onPress(TouchSprite sprite, float pTouchX, float pTouchY) {
        scene.openMarket();
    }
}
