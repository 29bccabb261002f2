/*
 * Posted to the UI thread by DateTextUpdateThread; it writes ErrorLogger.getDateTime() into the
 * activity's dateTimeText view.
 */
package com.synolix.mbpro.epg;

import com.synolix.mbpro.util.ErrorLogger;

class DateTextUpdater implements Runnable {
    final DateTextUpdateThread dateThread;

    DateTextUpdater(DateTextUpdateThread thread) {
        this.dateThread = thread;
    }

    @Override
    public void run() {
        dateThread.xmltvActivity.dateTimeText.setText(ErrorLogger.getDateTime());
    }
}
