/*
 * Resumes the EPG stream at savedPosition when its dialog button is clicked. For IJK the position
 * goes to ijkPlayer.seekTo and ijkPlayer.start. For the other engine it goes to player.seekTo and
 * then activity.startPlayback. The dialog is dismissed in both cases.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.synolix.mbpro.util.Config;

class ResumePositionDialogListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;
    final AlertDialog dialog;

    ResumePositionDialogListener(PlayStreamEPGActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (Config.playerType.equals("IJK")) {
            Log.d("XCIPTV_TAG","----Resume Position-----" + String.valueOf(activity.savedPosition));
            activity.ijkPlayer.seekTo(activity.savedPosition);
            activity.ijkPlayer.start();
        } else {
            Log.d("XCIPTV_TAG","----Resume Position-----" + String.valueOf(activity.savedPosition));
            // ExoPlayer's seekTo takes a long in milliseconds, hence the cast. The same
            // savedPosition value is given to both engines unchanged.
            activity.player.seekTo((long) activity.savedPosition);
            activity.startPlayback();
        }
        dialog.dismiss();
    }
}
