/*
 * Refreshes the EPG screen's seek bar and time labels from the engine that Config.playerType
 * names: ijkPlayer for "IJK", or player otherwise. Each run posts seekBarUpdateRunnable on
 * seekBarUpdateHandler again after 1000 ms, so the updates repeat about once a second. Together
 * with EpgSeekBarHoldRunnable it relies on the shared seekBarFollowsPlayback flag to decide
 * whether the thumb moves.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.util.Config;

class PlaybackProgressUpdater implements Runnable {
    final PlayStreamEPGActivity activity;
    PlaybackProgressUpdater(PlayStreamEPGActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        if (Config.playerType.equals("IJK")) {
            // Nothing is updated once the position reaches or passes the duration.
            if (activity.ijkPlayer.getCurrentPosition() < activity.ijkPlayer.getDuration()) {
                // Integer division truncates to whole seconds. Example: a duration of 125400 ms
                // gives a max of 125, and a position of 61999 ms gives a progress of 61.
                activity.videoSeekBar.setMax(activity.ijkPlayer.getDuration() / 1000);
                // The thumb only moves while seekBarFollowsPlayback is set, so a held or hidden bar is
                // not pulled back.
                if (activity.seekBarFollowsPlayback) {
                    activity.videoSeekBar.setProgress(activity.ijkPlayer.getCurrentPosition() / 1000);
                }
                activity.startTimeText.setText(Config.formatSeconds(activity.ijkPlayer.getCurrentPosition() / 1000));
                activity.endTimeText.setText(Config.formatSeconds(activity.ijkPlayer.getDuration() / 1000));
            }
        } else {
            // ExoPlayer reports an unknown duration as C.TIME_UNSET, a negative value, so a live
            // or still-loading stream fails this test and leaves the bar untouched.
            if (activity.player.getCurrentPosition() < activity.player.getDuration()) {
                // Despite its name, elapsedTime holds the total duration in seconds, and
                // currentTime holds the playback position in seconds.
                int elapsedTime = (int) (activity.player.getDuration() / 1000);
                int currentTime = (int) (activity.player.getCurrentPosition() / 1000);
                activity.videoSeekBar.setMax(elapsedTime);
                if (activity.seekBarFollowsPlayback) {
                    activity.videoSeekBar.setProgress(currentTime);
                }
                activity.startTimeText.setText(Config.formatSeconds((int) (activity.player.getCurrentPosition() / 1000)));
                activity.endTimeText.setText(Config.formatSeconds((int) (activity.player.getDuration() / 1000)));
            }
        }
        // This call is outside the checks, so the next update is scheduled even on runs that
        // changed nothing.
        activity.seekBarUpdateHandler.postDelayed(activity.seekBarUpdateRunnable, 1000);
    }
}
