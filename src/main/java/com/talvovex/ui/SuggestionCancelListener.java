/*
 * Closes the suggestion dialog without sending anything when Cancel is clicked.
 */
package com.talvovex.ui;

import android.view.View;

class SuggestionCancelListener implements View.OnClickListener {
    final SuggestionDialog dialog;

    SuggestionCancelListener(SuggestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
