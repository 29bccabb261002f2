/*
 * Runnable bound to an EpgTickThread whose run builds two SimpleDateFormat patterns: a long date
 * (weekday, day, short month, year) and a 12-hour clock with seconds and an AM/PM marker.
 */
package com.synolix.mbpro.epg;

import java.text.SimpleDateFormat;

class DateFormatRunnable implements Runnable {
    final EpgTickThread holder;

    DateFormatRunnable(EpgTickThread thread) {
        this.holder = thread;
    }

    @Override
    public void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aaa");
    }
}
