/*
 * Runnable posted to uiHandler by openProfiles; builds a ProfileDialog for the activity and shows
 * it.
 */
package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;
import com.talvovex.ui.ProfileDialog;

class ShowProfileDialogTask implements Runnable {
    final SettingsScene scene;

    ShowProfileDialogTask(SettingsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        new ProfileDialog(GameGlobals.activity).show();
    }
}
