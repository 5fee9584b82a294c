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
    public void onProgress(float percent) {
        // For stage progress from 0 to 1, this passes 0.7 to 0.9 to addProgress; a value of 0.5
        // gives 0.8.
        GameGlobals.player.addProgress(0.7f + 0.2f * percent);
    }
}
