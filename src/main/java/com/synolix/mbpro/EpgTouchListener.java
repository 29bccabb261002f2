/*
 * Forwards every touch on the attached view to the activity's detector and reports the event as
 * consumed only when the detector does.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class EpgTouchListener implements View.OnTouchListener {
    final PlayStreamEPGActivity activity;

    EpgTouchListener(PlayStreamEPGActivity playStreamEPGActivity) {
        this.activity = playStreamEPGActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.mDetector.onTouchEvent(motionEvent);
    }
}
