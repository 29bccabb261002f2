/*
 * Implements IjkPlayerEmptyCallback with an onEvent that does nothing; the activity reference is
 * unused.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class IjkNoopListener implements IjkPlayerEmptyCallback {
    final MultiScreenActivityIJK activity;

    IjkNoopListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
    }
}
