package com.talvovex.ui;

/**
 * Walker completion action; it starts the fade-out.
 */
class FadeOutStartAction implements Runnable {
    final LoadingScreen loadingScreen;

    FadeOutStartAction(LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void run() {
        loadingScreen.startFadeOut();
    }
}
