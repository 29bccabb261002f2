// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

/** Selects tracks at random. */
public final class RandomTrackSelection implements TrackSelection {

    /** Creates RandomTrackSelections. */
    public static final class Factory implements TrackSelection.Factory {
    }
}
