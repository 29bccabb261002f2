/*
 * Click handler that asks the stream activity to skip backward by a fixed step through fastRewind.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamSeekClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamSeekClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Jumps 30000 ms (30 s) back.
        activity.fastRewind(30000);
    }

}
