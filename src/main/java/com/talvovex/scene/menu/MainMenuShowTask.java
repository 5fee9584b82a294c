/*
 * Runs after the loading screen fades: calls hideTopmost on the loading screen, then enables touch
 * on the menu buttons.
 */
package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;

class MainMenuShowTask implements Runnable {
    final MainMenuScene scene;

    MainMenuShowTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameGlobals.loadingScreen.hideTopmost();
        scene.enableTouch();
    }
}
