package com.talvovex.dragonalchemy;

import com.talvovex.runtime.GameGlobals;

class LoadStageFiveListener implements com.talvovex.element.ProgressListener {
    final DragonAlchemyActivity activity;

    LoadStageFiveListener(DragonAlchemyActivity activity) {
        this.activity = activity;
        
    }    

    @Override
    public void onDone() {
    }

    @Override
    public void onProgress(float progress) {
        // Maps stage progress from 0 to 1 onto the 0.7–0.9 band; a value of 0.5 gives 0.8.
        GameGlobals.loadingScreen.setProgress(0.7f + 0.2f * progress);
    }
}
