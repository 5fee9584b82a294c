/*
 * Closes the profile dialog when OK is clicked; a spinner choice has already gone through
 * selectProfile by then.
 */
package com.talvovex.ui;

import android.view.View;

class CloseProfileClickListener implements View.OnClickListener {
    final ProfileDialog dialog;

    CloseProfileClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
