/*
 * Empty-event callback for the catch-up player; it keeps the activity reference, but onEvent does
 * nothing.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class CatchupPlayerListener implements IjkPlayerEmptyCallback {
    final CatchupPlayerActivity activity;

    CatchupPlayerListener(CatchupPlayerActivity catchupPlayerActivity) {
        this.activity = catchupPlayerActivity;
    }

    @Override
    public void onEvent() {
    }
}
