package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * pendingAction for the aboutLayer panel. It removes the SettingsScene touch areas before the
 * panel hides and menu buttons return.
 */
class ResetMenuTask implements Runnable {
    final MainMenuScene scene;

    ResetMenuTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameGlobals.pendingAction = null;
        scene.settingsScene.unregisterTouchAreas();
        scene.hidePanel(scene.aboutLayer);
        scene.enableTouch();
    }
}
