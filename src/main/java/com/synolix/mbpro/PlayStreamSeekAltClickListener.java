/*
 * Click handler that asks the stream activity to skip forward by a fixed step through fastForward.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamSeekAltClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamSeekAltClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Jumps 30000 ms (30 s) forward.
        activity.fastForward(30000);
    }

}
