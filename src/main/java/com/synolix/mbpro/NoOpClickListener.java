/*
 * Click handler with an empty body, so a click on any view it is set on has no effect.
 */
package com.synolix.mbpro;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    NoOpClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {}
}
