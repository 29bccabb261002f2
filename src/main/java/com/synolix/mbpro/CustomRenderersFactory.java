package com.synolix.mbpro;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;

import app.core.i_2;

import java.util.ArrayList;

/**
 * Uses the default renderer list but replaces one of its entries with a custom-built renderer.
 */
class CustomRenderersFactory extends i_2 {

    public CustomRenderersFactory(Context context) {
        super(context);
    }

    @Override
    protected void a(Context context, @Nullable b.c.a.a.d.o<b.c.a.a.d.s> drmSessionManager, long allowedVideoJoiningTimeMs, Handler eventHandler, b.c.a.a.n.t eventListener, int extensionRendererMode, ArrayList<app.core.H> out) {
        // The parent fills out first. The removal below expects at least one entry to be there.
        super.a(context, drmSessionManager, allowedVideoJoiningTimeMs, eventHandler, eventListener, extensionRendererMode, out);
        // Replace the first default renderer with a custom-configured one
        out.remove(0);
        out.add(new b.c.a.a.n.o(context, b.c.a.a.f.e.b_4, allowedVideoJoiningTimeMs,
                drmSessionManager, false, eventHandler, eventListener, 50));
    }


}
