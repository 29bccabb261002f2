// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.upstream;

/** Reads media data over HTTP. */
public interface HttpDataSource extends DataSource {

    /** Creates HttpDataSources. */
    interface Factory extends DataSource.Factory {
    }
}
