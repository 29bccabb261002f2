/*
 * Feeds ExoPlayer events back into PlayStreamEPGActivity through its shared fields. Buffering
 * changes toggle progressBar and the playerState string, and track changes record lastTrackGroups.
 * Playback errors restart the player: source and unexpected errors re-prepare loopingSource, while
 * renderer errors set rendererError, replay streamUrl through playExoStream and seek to
 * savedPosition. The other callbacks only log or do nothing.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class EpgPlayerEventListener implements Player.EventListener {
    final PlayStreamEPGActivity activity;
    EpgPlayerEventListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline p, Object objects, int i) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Log.v("XCIPTV_TAG", "Listener-onRepeatModeChanged...");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
        // This is a reference comparison, not equals, so only a different TrackGroupArray instance
        // gets through. Storing it below makes repeated callbacks with the same instance skip this
        // block.
        if (trackGroups != activity.lastTrackGroups) {
            // getCurrentMappedTrackInfo returns null until the selector has mapped tracks, hence
            // the check.
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            activity.lastTrackGroups = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean b) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + b);
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        // Buffering shows the loading indicator. Every other state hides it and is recorded as
        // "playing".
        if(i==Player.STATE_BUFFERING){
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.playerState = "buffering";
        }else{
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.playerState = "playing";
        }
        Log.v("XCIPTV_TAG", "Listener-onPlayerStateChanged..." + i);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // Source and unexpected errors restart with loopingSource from the beginning. A renderer
        // error reloads streamUrl and then seeks back.
        switch (e.type) {
            // Each branch reads only the cause matching e.type, because the getter for any other
            // type throws IllegalStateException. A null message appears as "null" in the log.
            case ExoPlaybackException.TYPE_SOURCE: {
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + e.getSourceException().getMessage());
                // stop halts the failed playback before prepare loads loopingSource, and
                // setPlayWhenReady(true) starts playback again once the player is ready.
                activity.player.stop();
                activity.player.prepare(activity.loopingSource);
                activity.player.setPlayWhenReady(true);
                break;
            }
            case ExoPlaybackException.TYPE_UNEXPECTED: {
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + e.getUnexpectedException().getMessage());
                activity.player.stop();
                activity.player.prepare(activity.loopingSource);
                activity.player.setPlayWhenReady(true);
                break;
            }
            case ExoPlaybackException.TYPE_RENDERER: {
                // Set before the reload, so the flag already reads "yes" while playExoStream runs.
                activity.rendererError = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + e.getRendererException().getMessage());
                activity.playExoStream(activity.streamUrl);
                // seekTo runs after playExoStream so that it applies to the reloaded player.
                // savedPosition is cast to a long in milliseconds.
                activity.player.seekTo((long)activity.savedPosition);
                break;
            }
            // Any other error type ends here and is only recorded by the generic log line above.
            default:
        }
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }
}
