/*
 * Connects the single ExoPlayer in PlayStreamActivity to its loading overlay and playerState.
 * Buffering shows the overlay and records "buffering", and every other state hides it and records
 * "playing". New track groups are remembered in lastTracks. Any player error restarts exoPlayer on
 * mediaSource whatever its type. The other callbacks only log or have empty bodies.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlayStreamPlayerListener implements Player.EventListener {
    final PlayStreamActivity activity;

    PlayStreamPlayerListener(PlayStreamActivity activity) { this.activity = activity; }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG","Listener-onTimelineChanged...");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("XCIPTV_TAG","Listener-onRepeatModeChanged...");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.v("XCIPTV_TAG","Listener-onTracksChanged...");
        // The comparison is by reference, so the block runs once per new TrackGroupArray instance.
        // Its only stored effect is lastTracks.
        if (trackGroups != activity.lastTracks) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
            // Before a track selection exists, getCurrentMappedTrackInfo returns null and the
            // lookups are skipped.
            if (mappedTrackInfo != null) {
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            activity.lastTracks = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v("XCIPTV_TAG","Listener-onLoadingChanged...isLoading:"+isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is ignored, so a paused but ready player also hides the overlay and counts
        // as "playing".
        if (playbackState == Player.STATE_BUFFERING) {
            activity.loadingOverlay.setVisibility(View.VISIBLE);
            activity.playerState = "buffering";
        } else {
            // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
            activity.loadingOverlay.setVisibility(View.INVISIBLE);
            activity.playerState = "playing";
        }
        Log.v("XCIPTV_TAG","Listener-onPlayerStateChanged..."+playbackState);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG","Listener-onPlayerError...");
        // Every error type takes the same path: three recovery steps on mediaSource, in this
        // order.
        activity.exoPlayer.stop();
        activity.exoPlayer.prepare(activity.mediaSource);
        // Calling prepare after stop reloads mediaSource, and setPlayWhenReady(true) starts
        // playback as soon as it is ready.
        activity.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.v("XCIPTV_TAG","Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void onPositionDiscontinuity(int value) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
