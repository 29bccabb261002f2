// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** A SmoothStreaming stream (.ism). */
public final class SsMediaSource extends BaseMediaSource {

    private SsMediaSource(Uri uri) {
        super(uri);
    }

    /** Creates SsMediaSources. */
    public static final class Factory {

        public Factory(SsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        public SsMediaSource createMediaSource(Uri uri) {
            return new SsMediaSource(uri);
        }
    }
}
