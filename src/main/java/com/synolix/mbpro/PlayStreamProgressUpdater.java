/*
 * Refreshes the seek bar and the position and duration labels from the player that
 * Config.playerType selects: the IJK video view when it is "IJK", ExoPlayer otherwise. Both
 * players report milliseconds, and the views show whole seconds. The bar's progress moves only
 * while seekBarFollowsPlayback is true; the labels update regardless.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.util.Config;

class PlayStreamProgressUpdater implements Runnable {
    final PlayStreamActivity activity;

    PlayStreamProgressUpdater(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Config.playerType.equals("IJK")) {
            // Values update only while the position is below the duration. For example, 61500 of
            // 125000 ms gives a bar max of 125, a progress of 61 and labels formatted from 61 and
            // 125. Once the position reaches the duration, the views keep their last values.
            if (this.activity.ijkVideoView.getCurrentPosition() < this.activity.ijkVideoView.getDuration()) {
                this.activity.seekBar.setMax(this.activity.ijkVideoView.getDuration() / 1000);
                if (this.activity.seekBarFollowsPlayback) {
                    this.activity.seekBar.setProgress(this.activity.ijkVideoView.getCurrentPosition() / 1000);
                }
                this.activity.positionText.setText(Config.formatSeconds(this.activity.ijkVideoView.getCurrentPosition() / 1000));
                this.activity.durationText.setText(Config.formatSeconds(this.activity.ijkVideoView.getDuration() / 1000));
            }
        } else if (this.activity.exoPlayer.getCurrentPosition() < this.activity.exoPlayer.getDuration()) {
            int durationSeconds = (int) (this.activity.exoPlayer.getDuration() / 1000);
            int positionSeconds = (int) (this.activity.exoPlayer.getCurrentPosition() / 1000);
            this.activity.seekBar.setMax(durationSeconds);
            if (this.activity.seekBarFollowsPlayback) {
                this.activity.seekBar.setProgress(positionSeconds);
            }
            this.activity.positionText.setText(Config.formatSeconds((int) (this.activity.exoPlayer.getCurrentPosition() / 1000)));
            this.activity.durationText.setText(Config.formatSeconds((int) (this.activity.exoPlayer.getDuration() / 1000)));
        }
        // The repost sits outside the checks, so the loop keeps running every 1000 ms after
        // playback ends, until progressRunnable is removed from progressHandler.
        this.activity.progressHandler.postDelayed(this.activity.progressRunnable, 1000);
    }
}
