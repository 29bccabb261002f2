package com.synolix.mbpro;

import android.view.View;

class EpgTimeoutClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgTimeoutClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Seeks backward 30000 ms, which is 30 seconds.
        activity.seekBackward(30000);
    }
}
