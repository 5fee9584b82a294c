package com.talvovex.scene.menu;

/**
 * pendingAction for the settings panel; undoes openSettings through closeSettings.
 */
class ReturnToMenuTask implements Runnable {
    final MainMenuScene scene;

    ReturnToMenuTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.closeSettings();
    }
}
