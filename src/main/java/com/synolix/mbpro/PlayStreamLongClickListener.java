/*
 * Starts the repeating fast-forward on a long click. Any running seek mode is stopped first, then
 * a FastForwardRepeater runs 1000 ms later on a new Handler kept in seekHandler, with the repeater
 * stored in seekRunnable.
 */
package com.synolix.mbpro;

import android.os.Handler;
import android.view.View;

class PlayStreamLongClickListener implements View.OnLongClickListener {
    final PlayStreamActivity activity;
    PlayStreamLongClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.stopSeekMode();
        activity.seekHandler = new Handler();
        activity.seekHandler.postDelayed(activity.seekRunnable = new FastForwardRepeater(this), 1000);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
