/*
 * Supplies an IJK player callback whose onEvent takes no action, so the event is received and
 * ignored.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class MultiScreenIjkEmptyListener implements IjkPlayerEmptyCallback {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkEmptyListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
    }
}
