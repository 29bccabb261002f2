/*
 * Closes the dialog on click without touching playback, unlike the confirm listener, which seeks
 * and restarts the player before dismissing.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class PlayStreamEpgDismissListener implements View.OnClickListener {
    final PlayStreamEPGActivity epgActivity;
    final AlertDialog dialog;

    PlayStreamEpgDismissListener(PlayStreamEPGActivity epgActivity, AlertDialog dialog) {
        this.epgActivity = epgActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
