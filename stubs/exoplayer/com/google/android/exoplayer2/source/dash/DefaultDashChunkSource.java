// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** The default DASH chunk source. */
public class DefaultDashChunkSource implements DashChunkSource {

    /** Creates DefaultDashChunkSources. */
    public static final class Factory implements DashChunkSource.Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
