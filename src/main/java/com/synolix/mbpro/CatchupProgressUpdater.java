/*
 * A Runnable that advances the catch-up player's progress display and reposts itself on the
 * activity's handler every 1000 ms. Config.playerType decides whether it reads the IJK video view
 * or ExoPlayer. It shares lastPosition, currentProgress and maxProgress with the activity. When
 * currentProgress reaches maxProgress during playback, it calls onPlaybackEnded.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.util.Config;

class CatchupProgressUpdater implements Runnable {
    final CatchupPlayerActivity activity;
    int tick;

    CatchupProgressUpdater(CatchupPlayerActivity activity) {
        this.activity = activity;
        tick = 0;
    }

    @Override
    public void run() {
        if (Config.playerType.equals("IJK")) {
            // check per second
            int temp = activity.ijkVideoView.getCurrentPosition();

            // position changed since the last check
            if (temp != activity.lastPosition) {
                activity.currentProgress++; // one more second played
                // Set the progress
                activity.seekBar.setProgress(activity.currentProgress);
                activity.txtCurrentTime.setText(Config.formatSeconds(activity.currentProgress));
                activity.lastPosition = temp; // update
            }

            // The end test uses equality, so currentProgress has to land exactly on maxProgress.
            // For example, with maxProgress 3600, the end is reached after 3600 ticks in which the
            // position moved. Ticks where the position did not move add nothing.
            if (activity.ijkVideoView.isPlaying()) {
                if (activity.currentProgress == activity.maxProgress) activity.onPlaybackEnded();
            }
        } else {
            // check per second
            int temp = (int) activity.exoPlayer.getCurrentPosition();

            // position changed since the last check
            if (temp != activity.lastPosition) {
                activity.currentProgress++; // one more second played
                // Set the progress
                activity.seekBar.setProgress(activity.currentProgress);
                activity.txtCurrentTime.setText(Config.formatSeconds(activity.currentProgress));
                activity.lastPosition = temp; // update
            }

            if(activity.playerState.equals("playing")){
                if (activity.currentProgress == activity.maxProgress) activity.onPlaybackEnded();
            }

        }
        // It posts the activity's progressRunnable field, not this object. The loop therefore
        // keeps running for as long as that field is posted, and it stops only when callbacks for
        // that field are removed from the handler.
        activity.handler.postDelayed(activity.progressRunnable, 1000);
    }
}
