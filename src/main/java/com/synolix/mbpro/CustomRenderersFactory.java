/*
 * Builds ExoPlayer's default renderers, then drops the video renderer the parent put at index 0
 * and appends a MediaCodecVideoRenderer configured here.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import java.util.ArrayList;

class CustomRenderersFactory extends DefaultRenderersFactory {

    public CustomRenderersFactory(Context context) {
        super(context);
    }

    @Override
    protected void buildVideoRenderers(Context context, @Nullable com.google.android.exoplayer2.drm.DrmSessionManager<com.google.android.exoplayer2.drm.FrameworkMediaCrypto> drmSessionManager, long allowedVideoJoiningTimeMs, Handler eventHandler, com.google.android.exoplayer2.video.VideoRendererEventListener eventListener, int extensionRendererMode, ArrayList<com.google.android.exoplayer2.Renderer> out) {
        // The parent call must leave at least one renderer in out, or the remove that follows
        // throws IndexOutOfBoundsException.
        super.buildVideoRenderers(context, drmSessionManager, allowedVideoJoiningTimeMs, eventHandler, eventListener, extensionRendererMode, out);
        // Replace the first default renderer with a custom-configured one
        out.remove(0);
        // DEFAULT_WITH_FALLBACK allows falling back to other decoders when one fails to
        // initialize. false keeps clear samples from playing before DRM keys arrive, and
        // eventListener is told about dropped frames once 50 have accumulated. Because it is
        // appended, the new renderer follows any renderers still in the list.
        out.add(new com.google.android.exoplayer2.video.MediaCodecVideoRenderer(context, com.google.android.exoplayer2.mediacodec.MediaCodecSelector.DEFAULT_WITH_FALLBACK, allowedVideoJoiningTimeMs,
                drmSessionManager, false, eventHandler, eventListener, 50));
    }


}
