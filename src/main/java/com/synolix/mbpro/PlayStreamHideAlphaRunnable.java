/*
 * Hides the announcement text by setting its alpha to 0. The view stays laid out and keeps its
 * space.
 */
package com.synolix.mbpro;

class PlayStreamHideAlphaRunnable implements Runnable {
    final PlayStreamActivity activity;

    PlayStreamHideAlphaRunnable(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.announceText.setAlpha(0);
    }
}
