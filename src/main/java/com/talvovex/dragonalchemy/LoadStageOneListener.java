/*
 * Reports audio setup progress on the shared loading screen, mapping stage progress from 0 to 1
 * into the 0.1 to 0.2 band.
 */
package com.talvovex.dragonalchemy;

import com.talvovex.runtime.GameGlobals;

class LoadStageOneListener implements com.talvovex.element.ProgressListener {
    final DragonAlchemyActivity activity;

    LoadStageOneListener(DragonAlchemyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onProgress(float progress) {
        // A progress of 0.5 gives 0.15.
        GameGlobals.loadingScreen.setProgress(0.1f + 0.1f * progress);
    }
}
