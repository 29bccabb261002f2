/*
 * Dialog button handler that resets playStartTime to the current time, formatted with the
 * activity's sdf, and then cancels the dialog.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;

import java.util.Date;

class EpgTimeDialogClickListener implements DialogInterface.OnClickListener {
    private final PlayStreamEPGActivity activity;

    EpgTimeDialogClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.playStartTime = activity.sdf.format(new Date());
        dialogInterface.cancel();
    }
}
