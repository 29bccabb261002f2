/*
 * Click handler that asks the EPG playback screen to seek forward by 30000 on each press.
 */
package com.synolix.mbpro;

import android.view.View;

class EpgForwardClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgForwardClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekForward(30000);
    }
}
