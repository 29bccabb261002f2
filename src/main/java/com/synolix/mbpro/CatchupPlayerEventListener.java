package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

import app.core.j_2;

/**
 * Player event listener; most callbacks only log.
 */
class CatchupPlayerEventListener implements app.core.D.b_2 {
    final CatchupPlayerActivity activity;

    CatchupPlayerEventListener(CatchupPlayerActivity nhn) {
        this.activity = nhn;
    }

    @Override
    public void a(app.core.P timeline, Object manifest, int reason) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.v("XCIPTV_TAG", "Listener-onRepeatModeChanged...");
    }

    @Override
    public void a(b.c.a.a.i.M trackGroups, b.c.a.a.k.m trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
    }

    @Override
    public void a(boolean isLoading) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // state 2: buffering
        if (playbackState == 2) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.playerState = "buffering";
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.playerState = "playing";
        }

        Log.v("XCIPTV_TAG", "Listener-onPlayerStateChanged..." + playbackState);
    }

    @Override
    public void a(j_2 error) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // On error, the player is re-prepared with the same mediaSource and resumed. There is no
        // retry limit.
        activity.exoPlayer.b();
        activity.exoPlayer.a(activity.mediaSource);
        activity.exoPlayer.c(true);
    }

    @Override
    public void a(app.core.B playbackParameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int reason) {

    }

    @Override
    public void b(boolean isShuffling){

    }
}
