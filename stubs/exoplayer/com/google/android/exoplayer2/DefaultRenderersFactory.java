// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;

/** Builds a video, an audio and a text renderer; subclasses may replace the video ones. */
public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;
    protected static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;

    private final Context context;
    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context) {
        this(context, EXTENSION_RENDERER_MODE_OFF);
    }

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.context = context;
        this.extensionRendererMode = extensionRendererMode;
    }

    /**
     * ExoPlayer also builds metadata and other renderers with real decoders. This stub returns
     * only one video renderer plus an audio and a text renderer that do nothing but report their
     * track type.
     */
    @Override
    public Renderer[] createRenderers(Handler eventHandler) {
        ArrayList<Renderer> out = new ArrayList<>();
        buildVideoRenderers(context, null, 5000, eventHandler, null, extensionRendererMode, out);
        out.add(() -> C.TRACK_TYPE_AUDIO);
        out.add(() -> C.TRACK_TYPE_TEXT);
        return out.toArray(new Renderer[0]);
    }

    protected void buildVideoRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            long allowedVideoJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener,
            int extensionRendererMode, ArrayList<Renderer> out) {
        out.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
                drmSessionManager, false, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY));
    }
}
