// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** A track selector that maps the source's tracks to the renderers. */
public abstract class MappingTrackSelector extends TrackSelector {
    private MappedTrackInfo currentMappedTrackInfo;

    /** The mapping of the last selection, or null before the player's source is ready. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelectionArray selectTracks(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
        currentMappedTrackInfo = new MappedTrackInfo(rendererTypes, rendererTrackGroups);
        return new TrackSelectionArray();
    }

    /** The tracks mapped to each renderer. */
    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final int[] rendererTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTypes = rendererTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }

        public int getTypeSupport(int trackType) {
            for (int i = 0; i < rendererTypes.length; i++) {
                if (rendererTypes[i] == trackType && rendererTrackGroups[i].length > 0) {
                    return RENDERER_SUPPORT_PLAYABLE_TRACKS;
                }
            }
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }
}
