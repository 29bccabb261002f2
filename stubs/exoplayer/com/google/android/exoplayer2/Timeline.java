// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

/** The structure of the prepared media. */
public abstract class Timeline {

    /** A period of the timeline. */
    public static final class Period {
        public Period() {}
    }
}
