// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.mediacodec;

/** Selects the decoder a renderer uses. */
public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {};
    MediaCodecSelector DEFAULT_WITH_FALLBACK = new MediaCodecSelector() {};
}
