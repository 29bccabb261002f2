/*
 * Click handler that starts a new SwitchProfileTask each time, since an AsyncTask instance can run
 * only once.
 */
package com.synolix.mbpro;

import android.view.View;

class SwitchProfileClickListener implements View.OnClickListener {
    final UsersHistoryActivity activity;

    SwitchProfileClickListener(UsersHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.new SwitchProfileTask().execute();
    }
}
