package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * Posted from schedulePromoPopup and runs 60 s later on uiHandler.
 */
class PromoPopupTask implements Runnable {
    final MainMenuScene scene;

    PromoPopupTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameGlobals.activity.maybeShowAd();
    }
}
