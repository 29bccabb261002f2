// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** A source of media. */
public interface MediaSource {
    /** Stand-in only: the address the player opens when it prepares this source. */
    Uri getUri();
}
