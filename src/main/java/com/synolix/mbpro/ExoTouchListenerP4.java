/*
 * Touch listener that sets selectedPlayer to "p4" first and then hands the event to the activity's
 * shared gesture detector.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class ExoTouchListenerP4 implements View.OnTouchListener {
    private final MultiScreenActivityEXO activity;

    ExoTouchListenerP4(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.selectedPlayer = "p4";
        // The touch counts as consumed only if the gesture detector reports that it handled the
        // event.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
