package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * Posted from scheduleTimeout and runs 60 s later on uiHandler.
 */
class RateDialogTask implements Runnable {
    final MainMenuScene scene;

    RateDialogTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameGlobals.activity.maybeShowAd();
    }
}
