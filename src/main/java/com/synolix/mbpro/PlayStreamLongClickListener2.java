/*
 * On a long press, ends any active seek mode, then creates a new handler that runs a fast rewind
 * repeater after one second.
 */
package com.synolix.mbpro;

import android.os.Handler;
import android.view.View;

class PlayStreamLongClickListener2 implements View.OnLongClickListener {
    final PlayStreamActivity activity;

    PlayStreamLongClickListener2(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.stopSeekMode();
        this.activity.seekHandler = new Handler();
        // Start repeating the rewind step after a one second hold
        this.activity.seekHandler.postDelayed(this.activity.fastRewindRunnable = new FastRewindRepeater(this), 1000L);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
