package com.synolix.mbpro;

import android.view.View;

/**
 * Click handler that seeks forward 30000 ms, which is 30 seconds.
 */
class EpgHideClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgHideClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekForward(30000);
    }
}
