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
        // The shared detector reads touchSource to know which pane was touched, so this must be
        // set first.
        activity.touchSource = "p2";
        return activity.gestureDetector.onTouchEvent(event);
    }
}
