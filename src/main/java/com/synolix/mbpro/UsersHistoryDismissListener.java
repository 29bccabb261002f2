/*
 * Click handler that dismisses the activity's removeDialog; the field is read at click time, so it
 * must be set by then.
 */
package com.synolix.mbpro;

import android.view.View;

class UsersHistoryDismissListener implements View.OnClickListener {
    final UsersHistoryActivity activity;

    UsersHistoryDismissListener(UsersHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.removeDialog.dismiss();
    }
}
