/*
 * Routes the profile dialog's Delete button to confirmDelete, which refuses the last profile and
 * otherwise asks first.
 */
package com.talvovex.ui;

import android.view.View;

class DeleteProfileClickListener implements View.OnClickListener {
    final ProfileDialog dialog;

    DeleteProfileClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirmDelete();
    }
}
