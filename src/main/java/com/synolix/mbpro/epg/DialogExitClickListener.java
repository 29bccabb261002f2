/*
 * Handles a click in a dialog by dismissing the given AlertDialog first and then finishing the
 * EPGActivityXMLTV screen.
 */
package com.synolix.mbpro.epg;

import android.app.AlertDialog;
import android.view.View;

class DialogExitClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EPGActivityXMLTV activity;

    DialogExitClickListener(EPGActivityXMLTV activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
