/*
 * Forwards a click to the player activity's toggleMute, passing that activity's own audioManager.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamClickListener2 implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamClickListener2(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleMute(this.activity.audioManager);
    }
}
