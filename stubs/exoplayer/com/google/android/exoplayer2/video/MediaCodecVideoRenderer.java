// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/** The video renderer. */
public class MediaCodecVideoRenderer implements Renderer {

    /**
     * Every argument is ignored in this stub, unlike ExoPlayer, which uses them to decode and
     * report.
     */
    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
    }

    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_VIDEO;
    }
}
