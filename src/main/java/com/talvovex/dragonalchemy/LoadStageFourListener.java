/*
 * Reports menu-asset loading on the shared loading screen, mapping stage progress from 0 to 1 into
 * the 0.5 to 0.7 band.
 */
package com.talvovex.dragonalchemy;

import com.talvovex.runtime.GameGlobals;

class LoadStageFourListener implements com.talvovex.element.ProgressListener {
    final DragonAlchemyActivity activity;

    LoadStageFourListener(DragonAlchemyActivity activity) {
        this.activity = activity;
    }    

    @Override
    public void onDone() {
    }

    @Override
    public void onProgress(float progress) {
        // A progress of 0.5 gives 0.6.
        GameGlobals.loadingScreen.setProgress(0.5f + 0.2f * progress);
    }
}
