/*
 * Runs when the loading screen's fade-out ends. It hides the container, clears the loading flag,
 * and posts any pending onFinished action to the UI handler rather than running it here.
 */
package com.talvovex.ui;

import com.talvovex.runtime.GameGlobals;

class LoadingHideAction implements Runnable {
    final LoadingScreen loadingScreen;

    LoadingHideAction(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void run() {
        loadingScreen.container.setVisible(false);
        loadingScreen.loading = false;
        if (loadingScreen.onFinished != null) GameGlobals.uiHandler.post(loadingScreen.onFinished);
    }
}
