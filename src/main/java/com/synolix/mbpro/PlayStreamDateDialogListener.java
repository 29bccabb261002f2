/*
 * On click, stores the current time, formatted with the activity's timeFormat, in lastTimestamp
 * and then closes the dialog.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;

import java.util.Date;

class PlayStreamDateDialogListener implements DialogInterface.OnClickListener {
    final PlayStreamActivity activity;

    PlayStreamDateDialogListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.lastTimestamp = activity.timeFormat.format(new Date());
        // cancel() also fires any cancel listener set on the dialog, which dismiss() would not.
        dialog.cancel();
    }
}
