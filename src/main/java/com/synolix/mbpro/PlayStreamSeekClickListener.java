package com.synolix.mbpro;

import android.view.View;

class PlayStreamSeekClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamSeekClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 30000 ms (30 s) to the activity's access$3100.
        PlayStreamActivity.access$3100(activity, 30000);
    }

}
