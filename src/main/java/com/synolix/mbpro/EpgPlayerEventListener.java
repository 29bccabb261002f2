package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

import app.core.B;
import app.core.D;
import app.core.P;
import b.c.a.a.i.M;
import app.core.j_2;
import b.c.a.a.k.m;

/**
 * Listens for player events on the EPG screen. It updates the loading indicator and recovers
 * playback after errors.
 */
class EpgPlayerEventListener implements D.b_2 {
    final PlayStreamEPGActivity activity;
    EpgPlayerEventListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(P p, Object objects, int i) {
        Log.v("XCIPTV_TAG", "Listener-onTimelineChanged...");
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Log.v("XCIPTV_TAG", "Listener-onRepeatModeChanged...");
    }

    @Override
    public void a(M trackGroups, m trackSelections) {
        Log.v("XCIPTV_TAG", "Listener-onTracksChanged...");
        // Runs only when a new set of track groups arrives, not on repeated callbacks with the
        // same one.
        if (trackGroups != activity.pendingMediaSource) {
            b.c.a.a.k.i.a_2 mappedTrackInfo = activity.trackSelector.c();
            if (mappedTrackInfo != null) {
                mappedTrackInfo.d(2);
                mappedTrackInfo.d(1);
            }
            // The current track groups are stored so the next callback can compare against them.
            activity.pendingMediaSource = trackGroups;
        }
    }

    @Override
    public void a(boolean b) {
        Log.v("XCIPTV_TAG", "Listener-onLoadingChanged...isLoading:" + b);
    }

    @Override
    public void a(boolean b, int i) {
        // State 2 shows the loading indicator. Every other state hides it and is recorded as
        // "playing".
        if(i==2){
            activity.loadingIndicator.setVisibility(View.VISIBLE);
            activity.playerState = "buffering";
        }else{
            activity.loadingIndicator.setVisibility(View.INVISIBLE);
            activity.playerState = "playing";
        }
        Log.v("XCIPTV_TAG", "Listener-onPlayerStateChanged..." + i);
    }

    @Override
    public void b(boolean b) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(j_2 e) {
        Log.v("XCIPTV_TAG", "Listener-onPlayerError...");
        // Types 0 and 2 restart with loopingSource from the beginning. Type 1 reloads streamUrl
        // and then seeks back.
        switch (e.a) {
            case 0: {
                Log.e("XCIPTV_TAG", "TYPE_SOURCE: " + e.b().getMessage());
                // Releases the player, attaches the source again and resumes playback.
                activity.player.b();
                activity.player.a(activity.loopingSource);
                activity.player.c(true);
                break;
            }
            case 2: {
                Log.e("XCIPTV_TAG", "TYPE_UNEXPECTED: " + e.c().getMessage());
                activity.player.b();
                activity.player.a(activity.loopingSource);
                activity.player.c(true);
                break;
            }
            case 1: {
                // This is set before reloading the stream so that playExoStream knows a resume was
                // skipped.
                activity.resumeSkipped = "yes";
                Log.e("XCIPTV_TAG", "TYPE_RENDERER: " + e.a().getMessage());
                activity.playExoStream(activity.streamUrl);
                // The seek comes after playExoStream so that it applies to the newly prepared
                // stream.
                activity.player.a((long)activity.savedPosition);
                break;
            }
            default:
        }
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(B playbackParameters) {
        Log.v("XCIPTV_TAG", "Listener-onPlaybackParametersChanged...");
    }
}
