// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Creates players. */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {}

    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
            TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer(renderersFactory, trackSelector);
    }
}
