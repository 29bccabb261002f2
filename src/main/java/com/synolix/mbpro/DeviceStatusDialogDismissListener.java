/*
 * Dialog button handler for the license check task; a click only dismisses the dialog, and the
 * stored task reference is never read.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;

class DeviceStatusDialogDismissListener implements DialogInterface.OnClickListener {
    final DeviceStatus.LicenseCheckTask task;

    DeviceStatusDialogDismissListener(DeviceStatus.LicenseCheckTask licenseCheckTask) {
        this.task = licenseCheckTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
