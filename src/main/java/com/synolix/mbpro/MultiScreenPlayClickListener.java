package com.synolix.mbpro;

import android.view.View;

/**
 * Starts loading a stream into the first multi-screen player.
 */
class MultiScreenPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenPlayClickListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onClick(View view) {
        // Outside mode 1, with slots in use, stop once the slot limit is reached
        if ((activity.playMode != 1) && (activity.slotA + activity.slotB + activity.slotC != 0)) {
            if (activity.slotIndex >= activity.slotLimit) {
                activity.showSlotLimitMessage();
                return;
            }
        }
        // Marks "p1" as the target before the load starts, so the load is tied to the first
        // player.
        activity.touchTarget = "p1";
        activity.loadingOverlay.setVisibility(View.VISIBLE);
        // Brings the overlay to the front so it covers the player views while StreamLoadTask runs.
        activity.loadingOverlay.bringToFront();
        activity.prepareForPlayback();
        activity.new StreamLoadTask().execute(new Void[0]);
    }
}
