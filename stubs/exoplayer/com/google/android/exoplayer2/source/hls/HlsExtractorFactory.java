// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.hls;

/** Creates the extractors of HLS segments. */
public interface HlsExtractorFactory {
}
