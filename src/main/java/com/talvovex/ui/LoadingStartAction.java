package com.talvovex.ui;

/**
 * Spinner completion action; it starts the fade-out.
 */
class LoadingStartAction implements Runnable {
    final LoadingScreen loadingScreen;

    LoadingStartAction(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void run() {
        loadingScreen.startLoadingAnimation();
    }
}
