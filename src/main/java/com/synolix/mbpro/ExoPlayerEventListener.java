/*
 * ExoPlayer event listener for the first player of the multi-screen activity, sharing state with
 * it through the activity's fields. State changes set firstPlayerState and track changes update
 * firstTrackGroups. Errors restart player1: source and unexpected errors re-prepare the existing
 * firstMediaSource, while renderer errors set firstRendererError and rebuild playback from
 * streamUrl1 before seeking to resumePosition. The remaining callbacks only log or do nothing.
 */
package com.synolix.mbpro;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class ExoPlayerEventListener implements com.google.android.exoplayer2.Player.EventListener {
    private final MultiScreenActivityEXO activity;

    ExoPlayerEventListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            // Every other state counts as "playing", including idle and ended.
            activity.firstPlayerState = "buffering";
        } else {
            activity.firstPlayerState = "playing";
        }
        Log.v("XCIPTV_TAG", "Listener-onPlayerStateChanged..." + playbackState);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("XCIPTV_TAG", "Listener-onRepeatModeChanged...");

    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
        // The comparison is by reference, so the block runs only when ExoPlayer passes a different
        // TrackGroupArray object from the one stored last time.
        if (trackGroups != activity.firstTrackGroups) {
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo trackInfo = activity.firstTrackSelector.getCurrentMappedTrackInfo();
            // getCurrentMappedTrackInfo returns null until the selector has made a selection, and
            // this check guards against that.
            if (trackInfo != null) {
                trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                trackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            // The groups are remembered so the next callback can be compared against them.
            activity.firstTrackGroups = trackGroups;
        }
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // Error types other than the three cases below are only logged.
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                // Each exception getter matches its case's type, because ExoPlaybackException
                // throws IllegalStateException when a getter does not match the type.
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                // Stopping and then preparing the same firstMediaSource restarts it from the
                // source's default position rather than from where it failed.
                activity.player1.stop();
                activity.player1.prepare(activity.firstMediaSource);
                activity.player1.setPlayWhenReady(true);
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                activity.firstRendererError = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                // Renderer failures rebuild the player from streamUrl1 and then seek to
                // resumePosition, a field the second player's listener also uses.
                activity.playStream1(activity.streamUrl1);
                activity.player1.seekTo((long) activity.resumePosition);
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                activity.player1.stop();
                activity.player1.prepare(activity.firstMediaSource);
                activity.player1.setPlayWhenReady(true);
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + isLoading);
    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }
}
