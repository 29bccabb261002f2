/*
 * On each click, creates a new license check task on the device status screen and executes it.
 */
package com.synolix.mbpro;

import android.view.View;

class DeviceStatusRefreshListener implements View.OnClickListener {
    final DeviceStatus status;

    DeviceStatusRefreshListener(DeviceStatus deviceStatus) {
        this.status = deviceStatus;
    }

    @Override
    public void onClick(View view) {
        this.status.new LicenseCheckTask().execute(new Void[0]);
    }
}
