/*
 * Reports element-data loading on the shared loading screen, mapping stage progress from 0 to 1
 * into the 0.2 to 0.4 band.
 */
package com.talvovex.dragonalchemy;

import com.talvovex.runtime.GameGlobals;

class LoadStageTwoListener implements com.talvovex.element.ProgressListener {
    final DragonAlchemyActivity activity;

    LoadStageTwoListener(DragonAlchemyActivity activity) {
        this.activity = activity;
    }    

    @Override
    public void onDone() {
    }

    @Override
    public void onProgress(float progress) {
        // A progress of 0.5 gives 0.3.
        GameGlobals.loadingScreen.setProgress(0.2f + 0.2f * progress);
    }
}
