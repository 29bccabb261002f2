/*
 * Keeps player4's recorded state and recovery in step with ExoPlayer callbacks. Buffering versus
 * every other state goes into fourthPlayerState, and the last seen track groups go into
 * lastTracksAlt. A renderer error rebuilds the player through playStream4 and seeks to
 * resumePosition. Source and unexpected errors stop player4 and re-prepare it on
 * fourthMediaSource. Most other callbacks only log under XCIPTV_TAG, and a few have empty bodies.
 * The renderer path reads resumePosition, the same field that MultiScreenPlayerListener seeks
 * player3 to.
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
 * ExoPlayer events for the fourth multi-screen player. It uses only the Alt and fourth fields, so
 * its state stays apart from the third player.
 */
class MultiScreenPlayerAltListener implements Player.EventListener {
    final MultiScreenActivityEXO activity;

    MultiScreenPlayerAltListener(MultiScreenActivityEXO exo) {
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
        // This is a reference comparison, so the block runs only when ExoPlayer passes a different
        // TrackGroupArray object than the one stored. The getTypeSupport results are not kept, so
        // the only state this block changes is lastTracksAlt.
        if (trackGroups != activity.lastTracksAlt) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelectorAlt.getCurrentMappedTrackInfo();
            // getCurrentMappedTrackInfo returns null until tracks have been selected, and the
            // check skips the lookups in that case.
            if (mappedTrackInfo != null) {
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            activity.lastTracksAlt = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v("XCIPTV_TAG","Listener-onLoadingChanged...isLoading:"+isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Every state other than buffering, including idle and ended, is recorded in fourthPlayerState
        // as "playing".
        if (playbackState == Player.STATE_BUFFERING) {
            // playWhenReady is not read, so a paused player in the ready state is also recorded as
            // "playing".
            activity.fourthPlayerState = "buffering";
        } else {
            activity.fourthPlayerState = "playing";
        }
        Log.v("XCIPTV_TAG","Listener-onPlayerStateChanged..."+playbackState);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v("XCIPTV_TAG","Listener-onPlayerError...");
        // An error type other than the three listed cases is only logged by the line above, and no
        // recovery runs.
        switch (error.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                // Sets the flag before playStream4 runs, so the restart already sees "yes".
                activity.rendererFailedAlt = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                // The seek on the next line acts on whatever player4 refers to once playStream4
                // returns.
                activity.playStream4(activity.streamUrl4);
                // After a renderer error, the rebuilt player seeks back to resumePosition.
                activity.player4.seekTo((long) activity.resumePosition);
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                // Source and unexpected errors both run the same three steps on fourthMediaSource,
                // in this order.
                activity.player4.stop();
                activity.player4.prepare(activity.fourthMediaSource);
                // Calling prepare after stop reloads the source from the start of buffering.
                // setPlayWhenReady(true) then starts playback as soon as the player is ready.
                activity.player4.setPlayWhenReady(true);
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                activity.player4.stop();
                activity.player4.prepare(activity.fourthMediaSource);
                activity.player4.setPlayWhenReady(true);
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
