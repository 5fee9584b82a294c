/*
 * Passes the typed name to ProfileDialog.addProfile whenever the name dialog is dismissed, by OK
 * or any other way, so closing it still attempts an add.
 */
package com.talvovex.ui;

import android.content.DialogInterface;

class NewProfileDismissListener implements DialogInterface.OnDismissListener {
    final ProfileDialog dialog;
    private final NameInputDialog nameDialog;

    NewProfileDismissListener(ProfileDialog dialog, NameInputDialog nameDialog) {
        this.dialog = dialog;
        this.nameDialog = nameDialog;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        dialog.addProfile(nameDialog);
    }
}
