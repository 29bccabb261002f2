// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

/** Renders one type of track. */
public interface Renderer {
    int getTrackType();
}
