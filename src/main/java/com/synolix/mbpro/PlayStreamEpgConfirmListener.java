/*
 * Confirms a dialog by seeking the active player to position 1 and resuming playback, then
 * dismissing the dialog. The player is chosen from Config.playerType.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.mbpro.util.Config;

class PlayStreamEpgConfirmListener implements View.OnClickListener {
    final PlayStreamEPGActivity epgActivity;
    final AlertDialog dialog;

    PlayStreamEpgConfirmListener(PlayStreamEPGActivity epgActivity, AlertDialog dialog) {
        this.epgActivity = epgActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "IJK" uses ijkPlayer. Any other player type takes the second
        // branch.
        if (Config.playerType.equals("IJK")) {
            epgActivity.ijkPlayer.seekTo(1);
            epgActivity.ijkPlayer.start();
        } else {
            epgActivity.player.seekTo(1L);
            epgActivity.startPlayback();
        }
        dialog.dismiss();
    }
}
