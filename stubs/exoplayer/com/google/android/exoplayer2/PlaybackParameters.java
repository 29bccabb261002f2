// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

/** Playback speed and pitch (the stand-in plays at the normal rate only). */
public final class PlaybackParameters {
}
