/*
 * Click handler on the stream player that calls the activity's cycleScaleType on each click.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamClickListener3 implements View.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamClickListener3(PlayStreamActivity playStreamActivity) {
        this.activity = playStreamActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cycleScaleType();
    }
}
