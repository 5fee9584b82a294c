/*
 * Click handler that opens the activity's promo popup through its popupManager.
 */
package com.talvovex.dragonalchemy;

import android.view.View;

/**
 * The promo button opens the promo popup.
 */
class PromoButtonListener implements View.OnClickListener {
    final DragonAlchemyActivity activity;

    PromoButtonListener(DragonAlchemyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is built on the first click and reused on later ones.
        activity.popupManager.show();
    }
}
