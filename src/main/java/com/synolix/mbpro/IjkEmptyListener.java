/*
 * Empty-callback listener: onEvent does nothing, so it serves wherever an IjkPlayerEmptyCallback is
 * needed with no effect.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class IjkEmptyListener implements IjkPlayerEmptyCallback {
    final MultiScreenActivityIJK activity;

    IjkEmptyListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
    }
}
