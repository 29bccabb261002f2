/*
 * Writes the current date and the 12-hour time with an AM/PM marker into the owner's activity
 * views each time it runs, using the default locale.
 */
package com.synolix.mbpro.epg;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockRunnable implements Runnable {
    final EpgTickThread owner;

    ClockRunnable(EpgTickThread controller) {
        owner = controller;
    }

    @Override
    public void run() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, d MMM yyyy");
        SimpleDateFormat sdftime = new SimpleDateFormat("hh:mm:ss aaa");

        owner.activity.dateView.setText(sdf.format(new Date()));
        owner.activity.timeView.setText(sdftime.format(new Date()));
    }
}
