/*
 * On every touch event, marks panel "p1" as selected and then passes the event to the activity's
 * gestureDetector.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class MultiScreenIjkTouchListener implements View.OnTouchListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkTouchListener(MultiScreenActivityIJK ijk) {
        this.activity = ijk;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.selectedPanel = "p1";
        // The detector's result becomes the listener's result, which tells the view whether the
        // event was consumed.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
