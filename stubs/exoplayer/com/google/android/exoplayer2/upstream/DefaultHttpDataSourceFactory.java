// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.upstream;

/** Creates HTTP data sources. */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
    }

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
            int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    }
}
