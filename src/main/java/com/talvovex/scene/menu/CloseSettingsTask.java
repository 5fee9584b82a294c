package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * pendingAction for the settingsLayer panel. It removes the SettingsScene touch areas before the
 * panel hides and menu buttons return.
 */
class CloseSettingsTask implements Runnable {
    final MainMenuScene scene;

    CloseSettingsTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameGlobals.pendingAction = null;
        scene.settingsScene.unregisterTouchAreas();
        scene.hidePanel(scene.settingsLayer);
        scene.enableTouch();
    }
}
