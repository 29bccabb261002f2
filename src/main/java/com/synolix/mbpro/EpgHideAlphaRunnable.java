/*
 * Runnable that makes the announce layout fully transparent with alpha 0; the view keeps its place
 * in the layout.
 */
package com.synolix.mbpro;

class EpgHideAlphaRunnable implements Runnable {
    private final PlayStreamEPGActivity activity;

    EpgHideAlphaRunnable(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.announceLayout.setAlpha(0.0f);
    }
}
