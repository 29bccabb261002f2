/*
 * When the user releases the seek bar thumb, seeks the activity's active player to the bar's
 * position and then schedules the media controls to hide.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.widget.SeekBar;

import com.synolix.mbpro.util.Config;

class EpgSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayStreamEPGActivity activity;

    EpgSeekBarListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is multiplied by 1000 before seeking, so progress 90 seeks to 90000. The IJK
        // player is used only when playerType is exactly "IJK", and any other value goes to
        // player.
        if (Config.playerType.equals("IJK")) {
            activity.ijkPlayer.seekTo(activity.videoSeekBar.getProgress() * 1000);
        } else {
            activity.player.seekTo((long) (activity.videoSeekBar.getProgress() * 1000));
        }
        Log.d("XCIPTV_TAG", "----seekbar_video.getProgress()-----" + String.valueOf(activity.videoSeekBar.getProgress() * 1000));
        activity.hideMediaControlsLater();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
