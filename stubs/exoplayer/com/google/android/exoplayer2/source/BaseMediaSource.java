// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** A media source read from one address. */
public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
