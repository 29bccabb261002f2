/*
 * Click handler that asks the EPG playback screen to seek backward by 30000 on each press.
 */
package com.synolix.mbpro;

import android.view.View;

class EpgRewindClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgRewindClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBackward(30000);
    }
}
