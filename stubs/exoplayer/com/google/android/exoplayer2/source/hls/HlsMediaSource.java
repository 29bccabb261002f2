// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** An HLS stream (.m3u8). */
public final class HlsMediaSource extends BaseMediaSource {

    private HlsMediaSource(Uri uri) {
        super(uri);
    }

    /** Creates HlsMediaSources. */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setExtractorFactory(HlsExtractorFactory extractorFactory) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
