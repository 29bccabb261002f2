/*
 * Click handler on the stream player that calls the activity's playNextChannel on each click.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamButtonListener implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamButtonListener(PlayStreamActivity playStreamActivity) {
        this.activity = playStreamActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playNextChannel();
    }
}
