/*
 * Runnable posted to uiHandler by showSuggestionDialog; builds a SuggestionDialog for the activity
 * and shows it.
 */
package com.talvovex.scene.menu;

import com.talvovex.runtime.GameGlobals;
import com.talvovex.ui.SuggestionDialog;

class ShowSuggestionDialogTask implements Runnable {
    final MainMenuScene scene;

    ShowSuggestionDialogTask(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        new SuggestionDialog(GameGlobals.activity).show();
    }
}
