// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Creates data sources that read files, assets and, through the base factory, network addresses. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
    }
}
