// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.source.hls;

/** The default HLS segment extractors. */
public final class DefaultHlsExtractorFactory implements HlsExtractorFactory {

    public DefaultHlsExtractorFactory(int payloadReaderFactoryFlags) {
    }
}
