/*
 * Opens the name input dialog from the profile dialog's New button through showNameDialog.
 */
package com.talvovex.ui;

import android.view.View;

class NewProfileClickListener implements View.OnClickListener {
    final ProfileDialog dialog;

    NewProfileClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showNameDialog();
    }
}
