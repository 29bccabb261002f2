// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.drm;

/** Manages DRM sessions (the stand-in plays no protected media). */
public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
