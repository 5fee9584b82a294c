package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

/**
 * Runs after the menu fades out. It starts loading a TutorialScene into the game layer.
 */
class ShowLoadingTask implements Runnable {
    final MainMenuScene scene;

    ShowLoadingTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        final TutorialScene loadingScreen = new TutorialScene();
        GameGlobals.touchAreaState.runWithEntity(loadingScreen, GameGlobals.activity.gameLayer, new AfterLoadTask(this, loadingScreen));
    }
}
