/*
 * Any click on the view it is attached to shows or hides the player controls through
 * PlayStreamActivity.toggleControls.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayStreamClickListener  implements View.OnClickListener  {

    final PlayStreamActivity activity;

    PlayStreamClickListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }
}
