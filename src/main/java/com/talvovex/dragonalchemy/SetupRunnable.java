/*
 * Runnable given to the loading screen's tip display; running it calls the activity's setupGame.
 */
package com.talvovex.dragonalchemy;

class SetupRunnable implements Runnable {
    final DragonAlchemyActivity activity;

    SetupRunnable(DragonAlchemyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.setupGame();
    }
}
