// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.extractor;

/** The default extractors; the stand-in extracts nothing, so the flags have no effect. */
public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory setTsExtractorFlags(int flags) {
        return this;
    }
}
