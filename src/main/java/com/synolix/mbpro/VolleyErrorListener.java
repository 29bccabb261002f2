/*
 * Error callback for the stream screen whose handler ignores the error, so failures change
 * nothing.
 */
package com.synolix.mbpro;

class VolleyErrorListener implements b.a.a.s.a_2 {
    final PlayStreamActivity activity;

    VolleyErrorListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
    }
}
