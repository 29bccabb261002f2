package com.synolix.mbpro;

import android.view.View;

class PlayStreamSeekAltClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamSeekAltClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes 30000 ms (30 s) to the activity's access$2900.
        PlayStreamActivity.access$2900(activity, 30000);
    }

}
