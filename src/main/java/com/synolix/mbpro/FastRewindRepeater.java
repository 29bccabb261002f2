/*
 * Runs one repeating fast-rewind step: it flags seek mode, shows the hint, calls fastRewind(60000)
 * and reposts itself to seekHandler after 1000 ms.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class FastRewindRepeater implements Runnable {
    final PlayStreamLongClickListener2 owner;

    FastRewindRepeater(PlayStreamLongClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.seekModeActive = "yes";
        Log.d("XCIPTV_TAG", "Long Press......");
        owner.activity.seekInfoText.setText("<< Fast Rewind is Active Press Play/Pause to Stop");
        owner.activity.seekInfoText.setVisibility(View.VISIBLE);
        owner.activity.fastRewind(60000);
        // Reposting the same instance keeps one step per second going until this runnable is
        // removed from seekHandler.
        owner.activity.seekHandler.postDelayed(this, 1000);
    }
}
