package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.widget.IjkPlayerEmptyCallback;

class CatchupPlayerListener implements IjkPlayerEmptyCallback {
    final CatchupPlayerActivity activity;

    CatchupPlayerListener(CatchupPlayerActivity catchupPlayerActivity) {
        this.activity = catchupPlayerActivity;
    }

    @Override
    public void onAction() {
    }
}
