// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/** The default SmoothStreaming chunk source. */
public class DefaultSsChunkSource implements SsChunkSource {

    /** Creates DefaultSsChunkSources. */
    public static final class Factory implements SsChunkSource.Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
