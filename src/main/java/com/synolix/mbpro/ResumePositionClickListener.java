/*
 * Resume choice for the stream screen: for the IJK player it seeks ijkVideoView to resumePosition
 * and starts it. For any other player type it passes resumePosition to exoPlayer.seekTo and calls
 * startPlayback. In both cases the dialog is dismissed last, after playback has been started.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.synolix.mbpro.util.Config;

class ResumePositionClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;
    final AlertDialog dialog;

    ResumePositionClickListener(PlayStreamActivity playStreamActivity, AlertDialog dialog) {
        this.activity = playStreamActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Config.playerType.equals("IJK")) {
            Log.d("XCIPTV_TAG", "----Resume Position-----" + String.valueOf(this.activity.resumePosition));
            this.activity.ijkVideoView.seekTo(this.activity.resumePosition);
            this.activity.ijkVideoView.start();
        } else {
            Log.d("XCIPTV_TAG", "----Resume Position-----" + String.valueOf(this.activity.resumePosition));
            // The int resumePosition is widened to long for this call.
            this.activity.exoPlayer.seekTo((long) this.activity.resumePosition);
            this.activity.startPlayback();
        }
        this.dialog.dismiss();
    }
}
