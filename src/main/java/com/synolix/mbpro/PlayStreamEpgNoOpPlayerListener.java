/*
 * An empty-event callback for the EPG stream activity's IJK player. onEvent does nothing, so the
 * event is ignored.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class PlayStreamEpgNoOpPlayerListener implements IjkPlayerEmptyCallback {
    final PlayStreamEPGActivity activity;

    PlayStreamEpgNoOpPlayerListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {

    }
}
