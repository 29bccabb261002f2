package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records that the touch came from pane p2 before passing the event on to the shared gesture
 * detector.
 */
class MultiScreenIjkTouchListenerP2 implements View.OnTouchListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkTouchListenerP2(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // selectedPanel names the touched pane for what the gestures do, so this must be
        // set first.
        activity.selectedPanel = "p2";
        return activity.gestureDetector.onTouchEvent(event);
    }
}
