// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Selects the tracks each renderer plays. */
public abstract class TrackSelector {

    /** Stand-in only: called by the player when its source is ready, with each renderer's type and tracks. */
    public abstract TrackSelectionArray selectTracks(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups);
}
