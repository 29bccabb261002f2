// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source;

/** Plays its child source over and over: at the end the player starts it again from 0. */
public final class LoopingMediaSource extends BaseMediaSource {

    public LoopingMediaSource(MediaSource childSource) {
        super(childSource.getUri());
    }
}
