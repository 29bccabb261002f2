/*
 * Passes every touch on the attached view to the activity's gestureDetector and returns its
 * result, so the touch counts as consumed only when the detector handles it.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class CatchupTouchListener implements View.OnTouchListener {
    final CatchupPlayerActivity activity;
    CatchupTouchListener(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
