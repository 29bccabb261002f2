/*
 * Empty-event callback for PlayStreamActivity; its onEvent does nothing, so registering it leaves
 * that event without effect.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class IjkEmptyCallbackListener implements IjkPlayerEmptyCallback {
    private final PlayStreamActivity activity;

    IjkEmptyCallbackListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {

    }
}
