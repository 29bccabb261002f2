/*
 * Play handler for the movie info screen. It logs the stream URL and builds an intent for
 * PlayStreamEPGActivity. It marks the global content type as VOD and passes the movie's name, URL,
 * stream id, category list, description and position as extras before starting the player.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

class MovieInfoPlayClickListener implements View.OnClickListener {
    private final MovieInfoActivity activity;

    MovieInfoPlayClickListener(MovieInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Log.d("XCIPTV_TAG", "----------Stream URL------------" + activity.streamUrl);
        Intent newAct;
        if (ErrorLogger.getFileExtension(activity.streamUrl).equals("avi")) {
            newAct = new Intent(activity.context, PlayStreamEPGActivity.class);
        } else {
            newAct = new Intent(activity.context, PlayStreamEPGActivity.class);
        }
        // contentType is global and must be set before the player activity starts and reads it.
        Config.contentType = "VOD";
        // These extra keys must match the names the player activity reads, or it receives nothing
        // for them.
        newAct.putExtra("name", activity.name);
        newAct.putExtra("streamurl", activity.streamUrl);
        newAct.putExtra("stream_id", activity.streamId);
        newAct.putExtra("category_list", activity.categoryList);
        newAct.putExtra("program_desc", activity.infoText);
        newAct.putExtra("position", activity.position);
        activity.context.startActivity(newAct);
    }
}
