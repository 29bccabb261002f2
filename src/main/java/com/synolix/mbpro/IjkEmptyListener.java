/*
 * Empty-callback listener: onNoOp does nothing, so it serves wherever an IjkPlayerEmptyCallback is
 * needed with no effect.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.widget.IjkPlayerEmptyCallback;

class IjkEmptyListener implements IjkPlayerEmptyCallback {
    final MultiScreenActivityIJK activity;

    IjkEmptyListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onNoOp() {
    }
}
