/*
 * Reacts to ExoPlayer events for the catch-up player activity. Most callbacks only log. The state
 * callback keeps the activity's progress bar and its playerState string in step with buffering.
 * The error callback restarts playback from the activity's mediaSource. CatchupProgressUpdater
 * compares playerState with "playing", so the exact strings set here matter.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class CatchupPlayerEventListener implements com.google.android.exoplayer2.Player.EventListener {
    final CatchupPlayerActivity activity;

    CatchupPlayerEventListener(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("XCIPTV_TAG", "Listener-onRepeatModeChanged...");
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_BUFFERING shows the spinner. Every other state, including idle and ended,
        // sets playerState to "playing", and that is the condition the progress updater checks
        // before ending playback.
        if (playbackState == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.playerState = "buffering";
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.playerState = "playing";
        }

        Log.v("XCIPTV_TAG", "Listener-onPlayerStateChanged..." + playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // The player is stopped, prepared again with the same mediaSource and told to play, so a
        // failed stream is retried at once. Each further error runs the same restart again, with
        // no counter or delay.
        activity.exoPlayer.stop();
        activity.exoPlayer.prepare(activity.mediaSource);
        activity.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isShuffling){

    }
}
