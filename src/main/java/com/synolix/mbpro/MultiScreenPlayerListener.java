/*
 * Tracks player3 through its own trackSelector, lastTracks, rendererFailed, streamUrl3 and
 * thirdMediaSource fields. onPlayerStateChanged reduces each playback state to "buffering" or
 * "playing". onPlayerError chooses between a full rebuild through playStream3 and a stop,
 * re-prepare and play on thirdMediaSource, based on the error type. The remaining callbacks log or
 * have empty bodies.
 */
package com.synolix.mbpro;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * ExoPlayer events for the third multi-screen player. They feed thirdPlayerState, and restart the
 * player after an error.
 */
class MultiScreenPlayerListener implements Player.EventListener {
    final MultiScreenActivityEXO activity;

    MultiScreenPlayerListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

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
        // The identity check runs the block once per new TrackGroupArray instance, and its only
        // stored effect is updating lastTracks.
        if (trackGroups != activity.lastTracks) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
            // MappedTrackInfo is null before any track selection, so the type-support lookups are
            // skipped then.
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
        // Idle, ready and ended all map to "playing", and playWhenReady plays no part in the
        // result.
        if (playbackState == Player.STATE_BUFFERING) {
            activity.thirdPlayerState = "buffering";
        } else {
            activity.thirdPlayerState = "playing";
        }
        Log.v("XCIPTV_TAG","Listener-onPlayerStateChanged..."+playbackState);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG","Listener-onPlayerError...");
        // Errors of any other type get only the log line above.
        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                // The flag is raised before playStream3 runs, so code that checks rendererFailed
                // during the rebuild already sees "yes".
                activity.rendererFailed = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                // The seekTo on the following line then acts on the player3 that playStream3
                // leaves behind.
                activity.playStream3(activity.streamUrl3);
                // After a renderer error, the rebuilt player seeks back to resumePosition.
                activity.player3.seekTo((long) activity.resumePosition);
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                // Source and unexpected errors both run the same three steps on thirdMediaSource,
                // in this order.
                activity.player3.stop();
                activity.player3.prepare(activity.thirdMediaSource);
                // prepare after stop reloads thirdMediaSource, and setPlayWhenReady(true) resumes
                // playback once it is ready.
                activity.player3.setPlayWhenReady(true);
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                activity.player3.stop();
                activity.player3.prepare(activity.thirdMediaSource);
                activity.player3.setPlayWhenReady(true);
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Log.v("XCIPTV_TAG","Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int value) {

    }
}
