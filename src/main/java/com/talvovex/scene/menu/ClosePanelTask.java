package com.talvovex.scene.menu;

/**
 * pendingAction for the info panel; undoes openCredits through closeInfo.
 */
class ClosePanelTask implements Runnable {
    final MainMenuScene scene;

    ClosePanelTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.closeInfo();
    }
}
