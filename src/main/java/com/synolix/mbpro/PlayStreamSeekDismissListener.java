/*
 * Dialog button handler that restarts the stream with the player chosen by Config.playerType and
 * then dismisses the dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.mbpro.util.Config;

class PlayStreamSeekDismissListener implements View.OnClickListener {
    final PlayStreamActivity activity;
    final AlertDialog dialog;

    PlayStreamSeekDismissListener(PlayStreamActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Jump back to the start of the stream with whichever player is in use
        if (Config.playerType.equals("IJK")) {
            // Both branches seek to position 1 rather than 0.
            activity.ijkVideoView.seekTo(1);
            activity.ijkVideoView.start();
        } else {
            // The EXO call takes a long position, hence 1L, and playback resumes through the
            // activity's startPlayback.
            activity.exoPlayer.seekTo(1L);
            activity.startPlayback();
        }
        dialog.dismiss();
    }
}
