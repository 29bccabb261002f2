package com.synolix.mbpro;

import android.util.Log;

import app.core.j_2;

/**
 * Player event listener for the first of the multi-screen players. It tracks buffering state,
 * reapplies track settings when tracks change, and recovers from errors.
 */
class ExoPlayerEventListener implements app.core.D.b_2 {
    private final MultiScreenActivityEXO activity;

    ExoPlayerEventListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // playback state 2 means the player is buffering
        if (playbackState == 2) {
            // Every state other than 2 counts as "playing", including idle and ended.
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
    public void a(b.c.a.a.i.M trackGroups, b.c.a.a.k.m trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
        // Reference comparison: track settings are applied once for each new set of track groups,
        // not on every callback.
        if (trackGroups != activity.firstTrackGroups) {
            b.c.a.a.k.i.a_2 trackInfo = activity.firstTrackSelector.c();
            if (trackInfo != null) {
                trackInfo.d(2);
                trackInfo.d(1);
            }
            activity.firstTrackGroups = trackGroups;
        }
    }

    @Override
    public void a(app.core.P timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }


    @Override
    public void a(j_2 error) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // error types: 0 source, 1 renderer, 2 unexpected
        switch (error.a) {
            case 0:
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + error.b().getMessage());
                // Source and unexpected errors stop the player, prepare the same media source
                // again and resume playing.
                activity.firstPlayer.b();
                activity.firstPlayer.a(activity.firstMediaSource);
                activity.firstPlayer.c(true);
                break;
            case 1:
                // Renderer errors are flagged and the whole player is rebuilt from the stream URL,
                // then it seeks back to resumePosition.
                activity.firstRendererError = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.a().getMessage());
                activity.reloadFirstPlayer(activity.firstStreamUrl);
                activity.firstPlayer.a((long) activity.resumePosition);
                break;
            case 2:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.c().getMessage());
                activity.firstPlayer.b();
                activity.firstPlayer.a(activity.firstMediaSource);
                activity.firstPlayer.c(true);
                break;
        }
    }

    @Override
    public void a(boolean isLoading) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + isLoading);
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(app.core.B parameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void b(boolean b) {

    }
}
