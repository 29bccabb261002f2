/*
 * ExoPlayer event listener for the second player of the multi-screen activity, working like the
 * first player's listener but on the second set of fields. Buffering is reported through
 * secondPlayerState and track changes update secondTrackGroups. On error, source and unexpected
 * failures re-prepare player2 with secondMediaSource, and renderer failures set
 * secondRendererError, rebuild from streamUrl2 and seek to resumePosition. The other callbacks
 * only log or are empty.
 */
package com.synolix.mbpro;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

class ExoPlayerEventListener2 implements com.google.android.exoplayer2.Player.EventListener {
    private final MultiScreenActivityEXO activity;

    ExoPlayerEventListener2(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            // All other states report "playing".
            activity.secondPlayerState = "buffering";
        } else {
            activity.secondPlayerState = "playing";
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
        // This is an identity check: the body runs only when the TrackGroupArray object differs
        // from the one stored on the previous call.
        if (trackGroups != activity.secondTrackGroups) {
            // The mapped track info is null before the second selector has selected tracks, so it
            // is checked first.
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo trackInfo = activity.secondTrackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                trackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            // The groups are stored for comparison on the next callback.
            activity.secondTrackGroups = trackGroups;
        }
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // Only the three listed error types trigger recovery; any other type is just logged.
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                // The getter called in each case matches the error type, since a mismatched getter
                // throws IllegalStateException.
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                // Re-preparing the existing secondMediaSource after stop restarts playback from
                // the source's default position.
                activity.player2.stop();
                activity.player2.prepare(activity.secondMediaSource);
                activity.player2.setPlayWhenReady(true);
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                activity.secondRendererError = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                // This branch rebuilds from the URL instead of reusing secondMediaSource, then
                // seeks to resumePosition, which is shared with the first player's listener.
                activity.playStream2(activity.streamUrl2);
                activity.player2.seekTo((long) activity.resumePosition);
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                activity.player2.stop();
                activity.player2.prepare(activity.secondMediaSource);
                activity.player2.setPlayWhenReady(true);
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
