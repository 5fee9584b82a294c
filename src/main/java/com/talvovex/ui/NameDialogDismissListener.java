/*
 * Closes the name input dialog when OK is clicked; the owner reads the typed name in its dismiss
 * listener.
 */
package com.talvovex.ui;

import android.view.View;

class NameDialogDismissListener implements View.OnClickListener {
    final NameInputDialog dialog;

    NameDialogDismissListener(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
