// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** A DASH stream (.mpd). */
public final class DashMediaSource extends BaseMediaSource {

    private DashMediaSource(Uri uri) {
        super(uri);
    }

    /** Creates DashMediaSources. */
    public static final class Factory {

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
