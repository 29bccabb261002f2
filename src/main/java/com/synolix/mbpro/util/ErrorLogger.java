/*
 * The app log shown by LogViewActivity: each line is kept in memory and, once prepare gave a
 * context, appended to a file in the app's files dir. Called from any thread; it never throws.
 * Also the time helpers of the player's EPG, in Config's EPG timestamp format.
 */
package com.synolix.mbpro.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorLogger {

    private static final StringBuilder lines = new StringBuilder();
    private static File logFile;

    /** Gives the log its file, app_log.txt in the files dir. */
    public static synchronized void prepare(Context context) {
        try {
            logFile = new File(context.getFilesDir(), "app_log.txt");
        } catch (Exception e) {
            Log.d("XCIPTV_TAG", "ErrorLogger - " + e.toString());
        }
    }

    public static synchronized void log(String message) {
        String line = currentTime() + " " + message + "\n";
        lines.append(line);
        if (logFile != null) {
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.write(line);
            } catch (Exception e) {
                Log.d("XCIPTV_TAG", "ErrorLogger - " + e.toString());
            }
        }
    }

    /** The log so far: the file when there is one, else the lines kept in memory. */
    public static synchronized String read() {
        try {
            if (logFile != null && logFile.exists()) {
                try (FileInputStream in = new FileInputStream(logFile)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    return out.toString("UTF-8");
                }
            }
        } catch (Exception e) {
            Log.d("XCIPTV_TAG", "ErrorLogger - " + e.toString());
        }
        return lines.toString();
    }

    /** Now as an EPG timestamp. */
    public static String currentTime() {
        return new SimpleDateFormat(Config.EPG_FORMAT).format(new Date());
    }

    /** "larger", "smaller" or "equal" as EPG timestamp a is later than, earlier than or equal to b; "error" if either doesn't parse. */
    public static String compareTime(String a, String b) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(Config.EPG_FORMAT);
            int c = format.parse(a).compareTo(format.parse(b));
            return c > 0 ? "larger" : c < 0 ? "smaller" : "equal";
        } catch (Exception e) {
            return "error";
        }
    }

    /** Date and clock for the programme guide, 12- or 24-hour by Config.timeFormat. */
    public static String getDateTime() {
        return new SimpleDateFormat(Config.timeFormat.equals("24") ? "EEE dd MMM yyyy  HH:mm:ss" : "EEE dd MMM yyyy  hh:mm:ss a").format(new Date());
    }

    /** The extension of a URL's last path segment, without the dot; "" when it has none. */
    public static String getFileExtension(String url) {
        String path = url.split("\\?")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
