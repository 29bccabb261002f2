/*
 * Click handler on the EPG playback screen that calls hideMediaControlsLater first and then passes
 * the current scaleType to cycleResizeMode.
 */
package com.synolix.mbpro;

import android.view.View;

class EpgZoomClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgZoomClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideMediaControlsLater();
       activity.cycleResizeMode(activity.scaleType);
    }
}
