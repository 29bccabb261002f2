/*
 * Click handler that opens the activity's quality dialog through showStreamTypeDialog.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkStreamTypeClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    IjkStreamTypeClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStreamTypeDialog();
    }
}
