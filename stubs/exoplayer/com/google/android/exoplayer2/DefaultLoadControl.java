// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

/** The default load control; the stand-in buffers nothing, so the buffer durations have no effect. */
public class DefaultLoadControl implements LoadControl {

    /** Builds a DefaultLoadControl. */
    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
