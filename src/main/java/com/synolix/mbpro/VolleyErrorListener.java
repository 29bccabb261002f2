/*
 * Error callback for the stream screen whose handler ignores the error, so failures change
 * nothing.
 */
package com.synolix.mbpro;

class VolleyErrorListener implements com.android.volley.Response.ErrorListener {
    final PlayStreamActivity activity;

    VolleyErrorListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
