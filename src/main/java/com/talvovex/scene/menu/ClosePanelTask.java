package com.talvovex.scene.menu;

/**
 * pendingAction for the credits panel; undoes openCredits through closeCredits.
 */
class ClosePanelTask implements Runnable {
    final MainMenuScene scene;

    ClosePanelTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.closeCredits();
    }
}
