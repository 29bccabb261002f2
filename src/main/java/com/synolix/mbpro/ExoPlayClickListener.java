package com.synolix.mbpro;

import android.view.View;

class ExoPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoPlayClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens another layout if any of three holds: unlimitedMode is 1, all three restriction
        // flags sum to zero, or openedCount is still below maxOpenCount.
        if (this.activity.unlimitedMode == 1 || (this.activity.secondRestriction + this.activity.thirdRestriction + this.activity.firstRestriction) == 0 || this.activity.openedCount < this.activity.maxOpenCount) {
            this.activity.selectedLayout = "p4";
            // The overlay is shown and raised before the background load starts, so it covers the
            // screens while they are prepared.
            this.activity.loadingOverlay.setVisibility(0);
            this.activity.loadingOverlay.bringToFront();
            this.activity.prepareScreens();
            this.activity.new LayoutLoadTask().execute(new Void[0]);
            return;
        }
        this.activity.onLimitReached();
    }
}
