package com.synolix.mbpro;

import android.util.Log;

import app.core.j_2;

/**
 * Event listener for the second multi-screen player. It mirrors the first player's listener, using
 * the second player's fields.
 */
class ExoPlayerEventListener2 implements app.core.D.b_2 {
    private final MultiScreenActivityEXO activity;

    ExoPlayerEventListener2(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // playback state 2 means the player is buffering
        if (playbackState == 2) {
            // Only state 2 counts as buffering; all other states report "playing".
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
    public void a(b.c.a.a.i.M trackGroups, b.c.a.a.k.m trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
        // Compared by reference, so track settings are applied again only when a new track group
        // object arrives.
        if (trackGroups != activity.secondTrackGroups) {
            b.c.a.a.k.i.a_2 trackInfo = activity.secondTrackSelector.c();
            if (trackInfo != null) {
                trackInfo.d(2);
                trackInfo.d(1);
            }
            activity.secondTrackGroups = trackGroups;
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
                // Source and unexpected errors prepare the same second media source again and
                // resume.
                activity.secondPlayer.b();
                activity.secondPlayer.a(activity.secondMediaSource);
                activity.secondPlayer.c(true);
                break;
            case 1:
                // A renderer error rebuilds the second player from its URL and seeks to the shared
                // resumePosition.
                activity.secondRendererError = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + error.a().getMessage());
                activity.reloadSecondPlayer(activity.secondStreamUrl);
                activity.secondPlayer.a((long) activity.resumePosition);
                break;
            case 2:
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + error.c().getMessage());
                activity.secondPlayer.b();
                activity.secondPlayer.a(activity.secondMediaSource);
                activity.secondPlayer.c(true);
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
