/*
 * Toggles playback on the stream player and swaps the button image to match. For IJK it checks the
 * video view's own playing flag; for the other player it uses the activity's playbackState string.
 * A click while seek mode is active only leaves seek mode.
 */
package com.synolix.mbpro;

import android.view.View;

import com.synolix.mbpro.util.Config;

class PlayStreamPlayPauseListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamPlayPauseListener(PlayStreamActivity playStreamActivity) {
        this.activity = playStreamActivity;
    }

    @Override
    public void onClick(View view) {
        // The early return leaves playback and the controls timer untouched.
        if (this.activity.seekModeActive.equals("yes")) {
            this.activity.stopSeekMode();
            return;
        }
        this.activity.restartControlsTimer();
        if (Config.playerType.equals("IJK")) {
            if (this.activity.ijkVideoView.isPlaying()) {
                this.activity.ijkVideoView.pause();
                this.activity.playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
            } else {
                this.activity.ijkVideoView.start();
                this.activity.playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
            }
        } else if (this.activity.playbackState.equals("paused")) {
            this.activity.startPlayback();
            this.activity.playbackState = "playing";
            this.activity.playPauseButton.setBackgroundResource(R.drawable.btn_player_pause);
        } else {
            this.activity.pausePlayback();
            this.activity.playbackState = "paused";
            this.activity.playPauseButton.setBackgroundResource(R.drawable.btn_player_play);
        }
        // Runs for both player types after the toggle.
        this.activity.playPauseButton.requestFocus();
    }
}
