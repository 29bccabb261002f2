// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.upstream;

/** Estimates the bandwidth from the transfers it is told of (the stand-in transfers nothing). */
public final class DefaultBandwidthMeter implements TransferListener {
}
