/*
 * On each touch of its view, marks player p1 as the selected one, then passes the event to the
 * activity's gesture detector, whose result decides whether the touch is consumed.
 */
package com.synolix.mbpro;

import android.view.MotionEvent;
import android.view.View;

class MultiScreenExoTouchP1Listener implements View.OnTouchListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoTouchP1Listener(MultiScreenActivityEXO multiScreenActivityEXO) {
        this.activity = multiScreenActivityEXO;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Set before the detector runs, so its callbacks see p1 as selected.
        this.activity.selectedPlayer = "p1";
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
