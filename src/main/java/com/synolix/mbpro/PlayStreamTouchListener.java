/*
 * Passes every touch on the view to the activity's gesture detector and returns its result.
 * Touches the detector does not consume fall through to the view.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class PlayStreamTouchListener implements View.OnTouchListener {
    final PlayStreamActivity activity;

    PlayStreamTouchListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
