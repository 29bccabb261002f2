// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

/** Adapts the selected track to the measured bandwidth. */
public class AdaptiveTrackSelection implements TrackSelection {

    /** Creates AdaptiveTrackSelections. */
    public static final class Factory implements TrackSelection.Factory {
    }
}
