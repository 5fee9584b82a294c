/*
 * Deletes the current profile once the user confirms, keeping the adapter and SaveStore's slots in
 * step.
 */
package com.talvovex.ui;

import android.content.DialogInterface;

import com.talvovex.runtime.SaveStore;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ProfileDialog dialog;

    ConfirmDeleteListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.profileAdapter.remove(dialog.profileAdapter.getItem(SaveStore.getProfileIndex()));
        // Shifting overwrites the deleted name: with A, B, C at index 1, slot 1 takes C, and after
        // the decrement the list reads A, C.
        for (int i = SaveStore.getProfileIndex(), count = SaveStore.getProfileCount(); i < count - 1; i++) {
            SaveStore.setProfileName(i, SaveStore.getProfileName(i + 1));
        }
        SaveStore.decrementProfileCount();
        this.dialog.profileSpinner.setSelection(0);
    }
}
