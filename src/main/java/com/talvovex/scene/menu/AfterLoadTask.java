package com.talvovex.scene.menu;

import com.talvovex.runtime.AudioManager;

/**
 * Runs once the loading scene has loaded. It stops the menu music and saves the dragon state, then
 * schedules a touch reset.
 */
class AfterLoadTask implements Runnable {
    final ShowLoadingTask loadingTask;
    private final TutorialScene loadingScreen;

    AfterLoadTask(ShowLoadingTask loadingTask, TutorialScene loadingScreen) {
        this.loadingTask = loadingTask;
        this.loadingScreen = loadingScreen;
    }

    @Override
    public void run() {
        AudioManager.stopMusic();
        
        loadingScreen.saveDragonState();

        TouchAreaState.scheduleReset();
    }
}
