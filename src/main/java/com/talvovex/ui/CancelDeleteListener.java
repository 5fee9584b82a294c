/*
 * Handles the Cancel button of the delete confirmation by doing nothing, so closing the alert is
 * its only effect.
 */
package com.talvovex.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ProfileDialog dialog;

    CancelDeleteListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
