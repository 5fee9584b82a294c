package com.talvovex.scene.menu;

/**
 * pendingAction for the help panel; undoes openHelp through closeHelp.
 */
class CloseHelpTask implements Runnable {
    final MainMenuScene scene;

    CloseHelpTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.closeHelp();
    }
}
