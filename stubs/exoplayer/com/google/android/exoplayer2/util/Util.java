// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/** Helpers. */
public final class Util {
    private Util() {}

    /** The stream type a file name tells: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other. */
    public static int inferContentType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        return 3;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.4";
    }
}
