// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** A media file or a plain stream (TS, MP4, MP3, ...). */
public final class ExtractorMediaSource extends BaseMediaSource {

    private ExtractorMediaSource(Uri uri) {
        super(uri);
    }

    /** Creates ExtractorMediaSources. */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
