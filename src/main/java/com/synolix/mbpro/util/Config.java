/*
 * App-wide settings and shared state, all static. The identity values are fixed here, the runtime
 * values mirror their preferences (file prefsName) and are loaded by setup, and the helpers turn
 * server values (EPG times, base64 text, dates) into display text. EPG timestamps are
 * "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
package com.synolix.mbpro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Config {

    public static String appName = "MBPro";
    public static String appPackage = "com.synolix.mbpro";
    /** SharedPreferences file of every screen. */
    public static String prefsName = "com.synolix.mbpro";
    public static String versionLabel = "v3.1.2";
    public static String versionPrefix = "MBPro";
    public static String userAgent = "MBPro";
    /** Base of ApiIPTV.php, ends with "/". */
    public static String apiUrl = System.getProperty("mbpro.api.url", "http://127.0.0.1:8080/");
    /** The deployer's licence key; none is shipped, so the licence server refuses this one. */
    public static String licenseKey = "LICENCE-KEY-NOT-SET";
    public static String customBranding = "no";
    public static String footerBranding = "yes";
    public static String forceContentUpdate = "no";
    /** "yes": the login screen asks for the server URL; "no": it comes from prefs "portal". */
    public static String serverUrlEnabled = "yes";

    /** Name of the active account (prefs "xciptv_profile"); AccountStore looks accounts up by it. */
    public static String currentAccount = "";
    /** "IJK" or "EXO" (prefs "whichplayer"). */
    public static String playerType = "EXO";
    /** "TV", "FAV", "VOD", "SERIES", "RADIO" or "CATCHUP"; compared by reference too, so literals only. */
    public static String contentType = "TV";
    /** Player scale index: 0 FIT, 1 FILL and ZOOM, 4 FIXED_WIDTH, 5 FIXED_HEIGHT (prefs "video_resize"). */
    public static int resizeMode = 1;
    /** "on"/"off" (prefs "sleep_mode"); an absent key counts as on. */
    public static String sleepMode = "on";
    /** "on"/"off" (prefs "bg_epg_update"); "on" schedules EPGJobService. */
    public static String bgEpgUpdate = "off";
    /** "12" or "24" (prefs "time_format"), used by formatTime. */
    public static String timeFormat = "12";
    /** Parental PIN (prefs "parental_contorl"); this default holds until one is stored. */
    public static String parentalPassword = "0000";
    public static String parentalLockState = "unlocked";

    public static String selectedCategoryName = "";
    public static int selectedCategoryPosition = 0;

    /** Live channels of the list on screen; a row's position is its index. */
    public static JSONArray liveStreams = new JSONArray();
    /** Live categories; [0] is the favourites row ("99999"). */
    public static JSONArray liveCategories = new JSONArray();
    /** VOD, series, catch-up or radio categories of the list on screen. */
    public static JSONArray categories = new JSONArray();
    /** Radio, catch-up or series items of the list on screen. */
    public static JSONArray mediaItems = new JSONArray();

    static final String EPG_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Loads the runtime values from their preferences and prepares the log. forceUpdate ("yes"/"no")
     * becomes forceContentUpdate.
     */
    public static void setup(Context context, String forceUpdate) {
        ErrorLogger.prepare(context);
        forceContentUpdate = forceUpdate;
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        currentAccount = prefs.getString("xciptv_profile", currentAccount);
        playerType = prefs.getString("whichplayer", playerType);
        sleepMode = prefs.getString("sleep_mode", sleepMode);
        bgEpgUpdate = prefs.getString("bg_epg_update", bgEpgUpdate);
        timeFormat = prefs.getString("time_format", timeFormat);
    }

    /**
     * Signs in to the portal's player_api.php: true when it accepts the credentials ("auth" 1), and then its
     * account values (user_info) are stored for the settings' account page and the multi-screen limit.
     */
    public static boolean signIn(Context context, String server, String username, String password) {
        JSONObject info;
        try {
            info = new JSONObject(new HttpClient().get(server + "/player_api.php?username=" + encodeParam(username)
                    + "&password=" + encodeParam(password))).getJSONObject("user_info");
        } catch (JSONException e) {
            ErrorLogger.log("Config - no user_info in the reply of " + server);
            return false;
        }
        if (!"1".equals(info.optString("auth"))) return false;
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString("message", info.optString("message"))
                .putString("is_trial", info.optString("is_trial")).putString("max_connections", info.optString("max_connections"))
                .putString("exp_date", info.optString("exp_date")).putString("status_acc", info.optString("status")).commit();
        return true;
    }

    /** True when external storage may be written; runtime permissions began with API 23. */
    public static boolean hasWritePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /** "yes" (Auto) stores no time shift: 0 hours and 0 minutes. */
    public static void resetTimeShift(Context context, String auto) {
        if ("yes".equals(auto)) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putString("timeShiftHR", "0").putString("timeShiftMin", "0").commit();
        }
    }

    /** Whole hours from start to now: 08:00 to 15:00 gives 7, 08:00 to 14:59 gives 6. */
    public static int hoursBetween(Date start, Date now) {
        return (int) ((now.getTime() - start.getTime()) / 3600000L);
    }

    /** Whole minutes from start to now; 0 when either is missing. */
    public static int elapsedBetween(Date start, Date now) {
        if (start == null || now == null) return 0;
        return (int) ((now.getTime() - start.getTime()) / 60000L);
    }

    /** Programme length in minutes, as the catch-up URL takes it. */
    public static int getDuration(Date start, Date end, SimpleDateFormat format) {
        return (int) ((end.getTime() - start.getTime()) / 60000L);
    }

    /** EPG timestamp to clock text ("hh:mm a" or "HH:mm" by timeFormat); other text unchanged. */
    public static String formatTime(String timestamp) {
        try {
            Date d = new SimpleDateFormat(EPG_FORMAT).parse(timestamp);
            return new SimpleDateFormat(timeFormat.equals("24") ? "HH:mm" : "hh:mm a").format(d);
        } catch (Exception e) {
            return timestamp == null ? "" : timestamp;
        }
    }

    /** Seconds to "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
    }

    /** EPG timestamp to the catch-up URL's start, "yyyy-MM-dd:HH-mm"; other text unchanged. */
    public static String toCatchupStartTime(String timestamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd:HH-mm").format(new SimpleDateFormat(EPG_FORMAT).parse(timestamp));
        } catch (Exception e) {
            return timestamp;
        }
    }

    /** Moves an EPG timestamp by hours and minutes (either may be negative); other text unchanged. */
    public static String shiftTime(String timestamp, int hours, int minutes) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(EPG_FORMAT);
            long t = format.parse(timestamp).getTime() + (hours * 60L + minutes) * 60000L;
            return format.format(new Date(t));
        } catch (Exception e) {
            return timestamp;
        }
    }

    /** Decodes base64 EPG text; text that is not base64 comes back unchanged. */
    public static String decodeText(String text) {
        if (text == null) return "";
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** A Unix time in seconds (e.g. exp_date) to "yyyy-MM-dd HH:mm"; other text unchanged. */
    public static String formatDate(String value) {
        if (value == null) return "";
        if (!value.matches("\\d+")) return value;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(value) * 1000L));
    }

    /** URL-encodes a query value. */
    public static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
