/*
 * Forwards spinner selection changes to ProfileDialog.selectProfile, turning "nothing selected"
 * into INVALID_POSITION so Delete is disabled.
 */
package com.talvovex.ui;

import android.view.View;
import android.widget.AdapterView;

class ProfileSelectListener implements AdapterView.OnItemSelectedListener {
    final ProfileDialog dialog;

    ProfileSelectListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        dialog.selectProfile(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        dialog.selectProfile(AdapterView.INVALID_POSITION);
    }
}
