/*
 * Toggles catchup playback, choosing the player by Config.playerType. "IJK" asks ijkVideoView
 * whether it is playing, while any other value relies on the exoPlayState string. Pausing shows
 * the play icon and keeps the controls up. Resuming shows the pause icon and schedules the
 * controls to hide.
 */
package com.synolix.mbpro;

import android.view.View;

import com.synolix.mbpro.util.Config;

class CatchupPlayPauseListener implements View.OnClickListener {
    final CatchupPlayerActivity activity;
    CatchupPlayPauseListener(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(Config.playerType.equals("IJK")){
            if(activity.ijkVideoView.isPlaying()){
                activity.ijkVideoView.pause();
                activity.btnPlayPause.setBackgroundResource(R.drawable.btn_player_play);
                // Cancels any pending controlsRunnable on controlsHandler before showing the
                // controls, so a hide queued during playback cannot fire while paused. The null
                // check covers a runnable that was never assigned.
                if(activity.controlsRunnable!=null) activity.controlsHandler.removeCallbacks(activity.controlsRunnable);
                activity.showControls();
            }else{
                activity.ijkVideoView.start();
                activity.btnPlayPause.setBackgroundResource(R.drawable.btn_player_pause);
                activity.scheduleHideControls();
            }
        }else {
            // Only the exact string "paused" resumes playback. Every other value is treated as
            // playing and leads to a pause.
            if (activity.exoPlayState.equals("paused")) {
                activity.resumeExoPlayer();
                activity.exoPlayState = "playing";
                activity.btnPlayPause.setBackgroundResource(R.drawable.btn_player_pause);
                activity.scheduleHideControls();
            } else {
                activity.pauseExoPlayer();
                activity.exoPlayState = "paused";
                activity.btnPlayPause.setBackgroundResource(R.drawable.btn_player_play);
                if(activity.controlsRunnable!=null) activity.controlsHandler.removeCallbacks(activity.controlsRunnable);
                activity.showControls();
            }
        }
    }
}
