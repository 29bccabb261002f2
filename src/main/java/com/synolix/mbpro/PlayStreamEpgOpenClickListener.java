/*
 * Click handler that switches the global content type to TV, opens the EPG guide and closes the
 * current playback screen.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.epg.EPGActivity;
import com.synolix.mbpro.util.Config;

class PlayStreamEpgOpenClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamEpgOpenClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the launch, so the TV type is already global when EPGActivity starts.
        Config.contentType = "TV";
        Intent myIntent = new Intent(activity, EPGActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
        // Finishing removes the playback screen from the back stack, so Back from the guide does
        // not return to it.
        activity.finish();
    }
}
