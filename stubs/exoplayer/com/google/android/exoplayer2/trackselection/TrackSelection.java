// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

/** A selection of tracks within a group. */
public interface TrackSelection {

    /** Creates TrackSelections. */
    interface Factory {
    }
}
