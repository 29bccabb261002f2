/*
 * Loops in the background, posting a DateTextUpdater to EPGActivityXMLTV's UI thread once a
 * second. An interrupt, including one during sleep, ends the loop, and the exception is logged
 * through ErrorLogger.
 */
package com.synolix.mbpro.epg;

import com.synolix.mbpro.util.ErrorLogger;

class DateTextUpdateThread extends Thread {
    final EPGActivityXMLTV xmltvActivity;

    DateTextUpdateThread(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                Thread.sleep(1000);
                xmltvActivity.runOnUiThread(new DateTextUpdater(this));
            }
        } catch (InterruptedException e) {
            ErrorLogger.log("EPGActivityXMLTV - " + e.toString());
        }
    }
}
