// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source;

/** The track groups of a source or renderer (the stand-in only counts them). */
public final class TrackGroupArray {
    public final int length;

    public TrackGroupArray(int length) {
        this.length = length;
    }
}
