/*
 * Reports particle-asset loading on the shared loading screen, mapping stage progress from 0 to 1
 * into the 0.4 to 0.5 band.
 */
package com.talvovex.dragonalchemy;

import com.talvovex.runtime.GameGlobals;

class LoadStageThreeListener implements com.talvovex.element.ProgressListener {
    final DragonAlchemyActivity activity;

    LoadStageThreeListener(DragonAlchemyActivity activity) {
        this.activity = activity;
    }    

    @Override
    public void onDone() {
    }

    @Override
    public void onProgress(float progress) {
        // A progress of 0.5 gives 0.45.
        GameGlobals.loadingScreen.setProgress(0.4f + 0.1f * progress);
    }
}
