/*
 * Touch listener that marks "p3" as the selected player before passing the event to the shared
 * gesture detector, so whatever the detector triggers already sees p3.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class ExoTouchListenerP3 implements View.OnTouchListener {
    private final MultiScreenActivityEXO activity;

    ExoTouchListenerP3(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.selectedPlayer = "p3";
        // The detector's result is returned, so the touch is consumed only when the detector
        // handles it.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
