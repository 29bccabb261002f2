/*
 * Sets selectedPanel to "p4" before the shared gesture detector sees the event, so any gesture
 * acts on pane p4. It returns the detector's result.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class MultiScreenIjkTouchListenerP4 implements View.OnTouchListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkTouchListenerP4(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.selectedPanel = "p4";
        return activity.gestureDetector.onTouchEvent(event);
    }
}
