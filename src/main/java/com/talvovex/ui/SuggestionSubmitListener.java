/*
 * Sends the suggestion dialog's Submit clicks to submitSuggestion, which checks the fields and
 * starts the post.
 */
package com.talvovex.ui;

import android.view.View;

class SuggestionSubmitListener implements View.OnClickListener {
    final SuggestionDialog dialog;

    SuggestionSubmitListener(SuggestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitSuggestion();
    }
}
