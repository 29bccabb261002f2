// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure: its type tells which part failed. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) throw new IllegalStateException();
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        if (type != TYPE_RENDERER) throw new IllegalStateException();
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        if (type != TYPE_UNEXPECTED) throw new IllegalStateException();
        return (RuntimeException) getCause();
    }
}
