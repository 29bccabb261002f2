/*
 * Runs one repeating fast-forward step: it flags seek mode, shows the hint, calls
 * fastForward(60000) and reposts itself to seekHandler after 1000 ms.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class FastForwardRepeater implements Runnable {
    final PlayStreamLongClickListener owner;

    FastForwardRepeater(PlayStreamLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.seekModeActive = "yes";
        Log.d("XCIPTV_TAG", "Long Press......");
        owner.activity.seekInfoText.setText(">> Fast Forward is Active Press Play/Pause to Stop");
        owner.activity.seekInfoText.setVisibility(View.VISIBLE);
        owner.activity.fastForward(60000);
        // Reposting the same instance keeps the loop running until it is removed from seekHandler.
        // After a long press, the fifth step runs about five seconds later.
        owner.activity.seekHandler.postDelayed(this, 1000);
    }
}
