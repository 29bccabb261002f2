/*
 * Builds the settings screen: a grid of menu tiles whose set depends on two stored flags, plus a
 * family of package-visible show methods that each open one settings dialog. onCreate loads
 * preferences, opens the account, channel, lock and filter stores, reads the current account and
 * the screen metrics, then picks matching title and icon arrays and hands them to the grid
 * adapter. Each show method inflates a layout into a translucent AlertDialog, fills its text from
 * preferences or Config, gives each button a separate listener object that receives this activity,
 * and shows the dialog. The fields are set in onCreate, so it must run before any show method.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.database.FilterStore;
import com.synolix.mbpro.database.ParentalLockStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.ScreenMetrics;

public class SettingsMenuActivity extends Activity{

    /**
     * Holds the activity itself, so it serves as a Context for stores and inflaters and can be
     * cast back to Activity for ScreenMetrics.
     */
    Context context = this;
    GridView gridView;
    SharedPreferences prefs;
    AccountStore accountStore;
    ChannelDatabase channelStore;
    ParentalLockStore settingsStore;
    FilterStore playlistStore;
    Account account;
    int screenWidth;
    int screenHeight;
    float density;
    ProgressDialog progressDialog;
    /**
     * Parallel to menuIcons: index i of one array must describe the same tile as index i of the
     * other, because both are passed to the adapter together.
     */
    String menuTitles[];
    TextView appTitleView;
    /**
     * Filled by showTimeShiftDialog from preferences each time it opens, kept both as the stored
     * text and as a parsed number, so code holding this activity sees the current offset.
     */
    String timeShiftHoursText = null;
    String timeShiftMinutesText = null;
    double timeShiftHours = 0;
    double timeShiftMinutes = 0;
    private int[] menuIcons;
    boolean loaded = false;



    /**
     * Sets up the stores and the account first and chooses the menu last, so the adapter and click
     * listener are built on a fully initialised activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);

        // Every dialog below reads its values from this same preferences file.
        prefs = context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        accountStore = new AccountStore(context);
        channelStore = new ChannelDatabase(context);
        settingsStore = new ParentalLockStore(context);
        playlistStore = new FilterStore(context);
        // Loaded once for Config.currentAccount; showAccountDialog later reads its username from
        // this object and does not reload it.
        account = accountStore.getAccount(Config.currentAccount);

        gridView = (GridView) findViewById(R.id.giveView);
        progressDialog =  new ProgressDialog(context);

        appTitleView = (TextView) findViewById(R.id.txt_app);
        // The title shows the app name with the fixed version text written here, while
        // showAppDialog reads versionName from the package manager instead.
        appTitleView.setText(Config.appName + " v3.1.2");

        // The cast succeeds because context was set to this activity.
        ScreenMetrics metrics = new ScreenMetrics((Activity) context);
        screenWidth = (int) metrics.getWidth();
        screenHeight = (int) metrics.getHeight();
        density = metrics.getDensity();


        String settingsApp = prefs.getString("settings_app",null);
        String settingsAccount = prefs.getString("settings_account",null);
        // Three layouts are possible. Both flags "no" gives 10 tiles without APP or ACCOUNT; app
        // "no" with account "yes" gives 11 tiles with ACCOUNT first; every other combination, such
        // as app "yes" with account "no", gives all 12 with APP and ACCOUNT leading. Both keys
        // must already be stored, because getString returns the null default otherwise and equals
        // is then called on it.
        if(prefs.getString("settings_app",null).equals("no") && prefs.getString("settings_account",null).equals("no")){
            menuTitles = new String[]
                    {
                            context.getString(R.string.xc_video_size),
                            "PLAYER",
                            "STREAM TYPE",
                            context.getString(R.string.xc_update_contents),
                            context.getString(R.string.xc_epg_time_shift),
                            context.getString(R.string.xc_parental),
                            context.getString(R.string.xc_speed_test),
                            context.getString(R.string.xc_support),
                            context.getString(R.string.xc_other_settings),
                            context.getString(R.string.xc_signout)
                    };
            // Same order as the titles above; the icon at each index belongs to the title at that
            // index.
            menuIcons = new int[] {
                    R.drawable.set_videosize,
                    R.drawable.set_player,
                    R.drawable.set_stream_type,
                    R.drawable.set_update,
                    R.drawable.set_epg,
                    R.drawable.set_parentel,
                    R.drawable.set_speedtest,
                    R.drawable.set_support,
                    R.drawable.set_settings,
                    R.drawable.set_signout
            };

        }else if(prefs.getString("settings_app",null).equals("no") && prefs.getString("settings_account",null).equals("yes")){
            menuTitles = new String[]
                    {
                            context.getString(R.string.xc_account),
                            context.getString(R.string.xc_video_size),
                            "PLAYER",
                            "STREAM TYPE",
                            context.getString(R.string.xc_update_contents),
                            context.getString(R.string.xc_epg_time_shift),
                            context.getString(R.string.xc_parental),
                            context.getString(R.string.xc_speed_test),
                            context.getString(R.string.xc_support),
                            context.getString(R.string.xc_other_settings),
                            context.getString(R.string.xc_signout)
                    };

            // One icon longer than the first layout, with the account icon in front to match the
            // ACCOUNT title.
            menuIcons = new int[] {
                    R.drawable.set_account,
                    R.drawable.set_videosize,
                    R.drawable.set_player,
                    R.drawable.set_stream_type,
                    R.drawable.set_update,
                    R.drawable.set_epg,
                    R.drawable.set_parentel,
                    R.drawable.set_speedtest,
                    R.drawable.set_support,
                    R.drawable.set_settings,
                    R.drawable.set_signout
            };
        }else{
            menuTitles = new String[]
                    {
                            "APP",
                            context.getString(R.string.xc_account),
                            context.getString(R.string.xc_video_size),
                            "PLAYER",
                            "STREAM TYPE",
                            context.getString(R.string.xc_update_contents),
                            context.getString(R.string.xc_epg_time_shift),
                            context.getString(R.string.xc_parental),
                            context.getString(R.string.xc_speed_test),
                            context.getString(R.string.xc_support),
                            context.getString(R.string.xc_other_settings),
                            context.getString(R.string.xc_signout)
                    };

            // The APP tile uses the general logo drawable rather than a set_ icon.
            menuIcons = new int[] {
                    R.drawable.logo,
                    R.drawable.set_account,
                    R.drawable.set_videosize,
                    R.drawable.set_player,
                    R.drawable.set_stream_type,
                    R.drawable.set_update,
                    R.drawable.set_epg,
                    R.drawable.set_parentel,
                    R.drawable.set_speedtest,
                    R.drawable.set_support,
                    R.drawable.set_settings,
                    R.drawable.set_signout
            };
        }

        // The same tile sits at a different grid position in each layout, for example VIDEO SIZE
        // at 0, 1 or 2, so anything that maps a clicked position to an action must match the
        // layout chosen above.
        MenuAdapter adapter = new MenuAdapter(SettingsMenuActivity.this, menuTitles, menuIcons);
        gridView.setAdapter(adapter);
        // The listener receives the activity, not the arrays, so it can reach menuTitles and the
        // show methods through it.
        gridView.setOnItemClickListener(new SettingsItemClickListener2(this));

    }

    /**
     * Shows a password prompt with only an OK button; the listener gets the field and the dialog,
     * so checking the entry and closing the dialog are left to it.
     */
    final void showPasswordDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_password, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // The dialog is created before setView is called; the view still takes effect because it
        // is set before show().
        final AlertDialog alertDialog = alert.create();
        // ARGB colour with alpha 0x99 (153 of 255, about 60 percent) over black, dimming whatever
        // is behind the dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.setView(promptView);

        final EditText ed_password = (EditText) promptView.findViewById(R.id.ed_password);
        Button btn_ok = (Button) promptView.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new ParentalPasswordListener(this, ed_password, alertDialog));
        alertDialog.show();
    }

    /**
     * Lets the user pick between two players; the label shows the current choice and is handed to
     * both choice listeners so they can update it in place.
     */
    final void showPlayerDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_select_player, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        // Alpha 0x4f (79 of 255, about 31 percent), a lighter dim than the password and video size
        // dialogs use.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);

        TextView txt_player_selected = (TextView) promptView.findViewById(R.id.txt_player_selected);
        TextView txt_title = (TextView) promptView.findViewById(R.id.txt_title);
        // Only the exact value "IJK" shows the second-player label; any other playerType,
        // including an unset one, shows the first.
        if (Config.playerType.equals("IJK")){
            txt_player_selected.setText(context.getString(R.string.xc_default_player_two));
        }else{
            txt_player_selected.setText(context.getString(R.string.xc_default_player_one));
        }

        Button btn_player_one = (Button) promptView.findViewById(R.id.btn_player_one);
        btn_player_one.setText("Player One");
        // Button one goes to the Exo listener and button two to the Ijk listener, matching the
        // label rule above, where "IJK" means player two.
        btn_player_one.setOnClickListener(new SelectExoPlayerListener(this, alertDialog,txt_player_selected));

        Button btn_player_two = (Button) promptView.findViewById(R.id.btn_player_two);
        btn_player_two.setText("Player Two");
        btn_player_two.setOnClickListener(new SelectIjkPlayerListener(this, alertDialog,txt_player_selected));

        Button btn_cancel = (Button) promptView.findViewById(R.id.btn_cancel);
        btn_cancel.setText(context.getString(R.string.xc_cancel_str));
        btn_cancel.setOnClickListener(new SettingsDismissListener3(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Reuses the player-selection layout with a new title and button texts, so the same two
     * buttons and label serve a choice between MPEG-TS and HLS.
     */
    final void showStreamTypeDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_select_player, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);

        TextView txt_player_selected = (TextView) promptView.findViewById(R.id.txt_player_selected);
        TextView txt_title = (TextView) promptView.findViewById(R.id.txt_title);
        txt_title.setText(context.getString(R.string.xc_select) + " Stream Type");
        // Only "ts" counts as MPEG-TS; any other stored format is shown as HLS. The streamFormat
        // key must already exist, since equals is called on what getString returns.
        if (prefs.getString("streamFormat",null).equals("ts")){
            txt_player_selected.setText(context.getString(R.string.xc_selected_mpegts));
        }else{
            txt_player_selected.setText(context.getString(R.string.xc_selected_hls));
        }

        Button btn_player_one = (Button) promptView.findViewById(R.id.btn_player_one);
        btn_player_one.setText(context.getString(R.string.xc_select) + " MPEGTS");
        btn_player_one.setOnClickListener(new SelectTsStreamListener(this, alertDialog,txt_player_selected));

        Button btn_player_two = (Button) promptView.findViewById(R.id.btn_player_two);
        btn_player_two.setText(context.getString(R.string.xc_select) + " HLS");
        btn_player_two.setOnClickListener(new SelectHlsStreamListener(this, alertDialog,txt_player_selected));

        Button btn_cancel = (Button) promptView.findViewById(R.id.btn_cancel);
        btn_cancel.setText(context.getString(R.string.xc_cancel_str));
        // Cancel here uses SettingsDismissListener, a different class from the
        // SettingsDismissListener3 in the player dialog.
        btn_cancel.setOnClickListener(new SettingsDismissListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Marks the current resize mode with a "* " prefix on its button and wires each of the five
     * buttons to its own resize listener.
     */
    final void showVideoSizeDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_video_size, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.setView(promptView);

        Button btn_fill_set = (Button) promptView.findViewById(R.id.btn_fill_set);
        Button btn_fit_set = (Button) promptView.findViewById(R.id.btn_fit_set);
        Button btn_height_set = (Button) promptView.findViewById(R.id.btn_height_set);
        Button btn_width_set = (Button) promptView.findViewById(R.id.btn_width_set);
        Button btn_zoom_set = (Button) promptView.findViewById(R.id.btn_zoom_set);
        String fmode_set = "";
        // Without a saved mode the dialog treats FILL as current, so a fresh install shows the
        // fill button marked.
        if (prefs.contains("video_resize")){
            fmode_set = prefs.getString("video_resize",null);
        }else{
            fmode_set = "RESIZE_MODE_FILL";
        }
        // The stored constant is first reduced to a short name, then the name picks the marked
        // button. For example, "RESIZE_MODE_FIXED_WIDTH" becomes "WIDTH" and only the width button
        // gets "* ". A stored value matching none of the five leaves fName empty, no branch below
        // runs, and the buttons keep the layout's own text.
        String fName = "";
        if(fmode_set.equals("RESIZE_MODE_FILL")){
            fName = "FILL";
        }else if(fmode_set.equals("RESIZE_MODE_FIT")){
            fName = "FIT";
        }else if(fmode_set.equals("RESIZE_MODE_FIXED_WIDTH")){
            fName = "WIDTH";
        }else if(fmode_set.equals("RESIZE_MODE_FIXED_HEIGHT")){
            fName = "HEIGHT";
        }else if(fmode_set.equals("RESIZE_MODE_ZOOM")){
            fName = "ZOOM";
        }
        // Every branch sets all five labels, so the unmarked buttons always show their plain
        // localised text.
        if (fName.equals("FILL")){
            btn_fill_set.setText("* " + context.getString(R.string.xc_fill));
            btn_fit_set.setText(context.getString(R.string.xc_fit));
            btn_height_set.setText(context.getString(R.string.xc_height));
            btn_width_set.setText(context.getString(R.string.xc_width));
            btn_zoom_set.setText(context.getString(R.string.xc_zoom));
        } else if (fName.equals("FIT")){
            btn_fill_set.setText(context.getString(R.string.xc_fill));
            btn_fit_set.setText("* " + context.getString(R.string.xc_fit));
            btn_height_set.setText(context.getString(R.string.xc_height));
            btn_width_set.setText(context.getString(R.string.xc_width));
            btn_zoom_set.setText(context.getString(R.string.xc_zoom));
        } else if (fName.equals("HEIGHT")){
            btn_fill_set.setText(context.getString(R.string.xc_fill));
            btn_fit_set.setText(context.getString(R.string.xc_fit));
            btn_height_set.setText("* " + context.getString(R.string.xc_height));
            btn_width_set.setText(context.getString(R.string.xc_width));
            btn_zoom_set.setText(context.getString(R.string.xc_zoom));
        } else if (fName.equals("WIDTH")){
            btn_fill_set.setText(context.getString(R.string.xc_fill));
            btn_fit_set.setText(context.getString(R.string.xc_fit));
            btn_height_set.setText(context.getString(R.string.xc_height));
            btn_width_set.setText("* " + context.getString(R.string.xc_width));
            btn_zoom_set.setText(context.getString(R.string.xc_zoom));
        } else if (fName.equals("ZOOM")){
            btn_fill_set.setText(context.getString(R.string.xc_fill));
            btn_fit_set.setText(context.getString(R.string.xc_fit));
            btn_height_set.setText(context.getString(R.string.xc_height));
            btn_width_set.setText(context.getString(R.string.xc_width));
            btn_zoom_set.setText("* " + context.getString(R.string.xc_zoom));
        }



        btn_fill_set.setOnClickListener(new SettingsResizeFillListener(this, alertDialog));
        btn_fit_set.setOnClickListener(new SettingsResizeFitListener(this, alertDialog));
        btn_width_set.setOnClickListener(new SettingsResizeWidthListener(this, alertDialog));
        btn_height_set.setOnClickListener(new SettingsResizeHeightListener(this, alertDialog));
        btn_zoom_set.setOnClickListener(new VideoZoomDialogListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Shows the current account's details from preferences, turning special stored values into
     * readable text, and offers an OK button and a switch-account button.
     */
    final void showAccountDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_show_account, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);

        TextView txt_username_d = (TextView) promptView.findViewById(R.id.txt_username_d);
        TextView txt_message_d = (TextView) promptView.findViewById(R.id.txt_message_d);
        TextView txt_trail_d = (TextView) promptView.findViewById(R.id.txt_trail_d);
        TextView txt_maxcon_d = (TextView) promptView.findViewById(R.id.txt_maxcon_d);
        TextView txt_expire_d = (TextView) promptView.findViewById(R.id.txt_expire_d);
        TextView txt_status_d = (TextView) promptView.findViewById(R.id.txt_status_d);

        // The username is stored encrypted on the Account and is decrypted only for display here.
        txt_username_d.setText(Encrypt.decrypt(account.getUsername()).toUpperCase());

        // Each field below is uppercased before comparison, so matching ignores case; all these
        // keys must be present, because the string methods are called straight on the getString
        // result.
        if (prefs.getString("message",null).toUpperCase().equals("")){
            txt_message_d.setText("No Messages");
        }else{
            txt_message_d.setText(prefs.getString("message",null).toUpperCase());
        }

        // "0" means not a trial; any other value is shown as stored, in upper case.
        if (prefs.getString("is_trial",null).toUpperCase().equals("0")){
            txt_trail_d.setText("This is not Trial Account.");
        }else{
            txt_trail_d.setText(prefs.getString("is_trial",null).toUpperCase());
        }

        // "0" means unlimited; otherwise the stored number is shown as text.
        if (prefs.getString("max_connections",null).toUpperCase().equals("0")){
            txt_maxcon_d.setText("Unlimited Connections");
        }else{
            txt_maxcon_d.setText(prefs.getString("max_connections",null).toUpperCase());
        }

        // After uppercasing, "null" and "NULL" both count as no expiration; any other value is
        // passed through Config.formatDate and shown via String.valueOf.
        if (prefs.getString("exp_date",null).toUpperCase().equals("NULL")){
            txt_expire_d.setText("No Expiration");
        }else{
            txt_expire_d.setText(String.valueOf(Config.formatDate(prefs.getString("exp_date",null))));
        }

        txt_status_d.setText(prefs.getString("status_acc",null).toUpperCase());

        Button button_yes = (Button) promptView.findViewById(R.id.button_yes);
        Button button_sw = (Button) promptView.findViewById(R.id.button_sw);

        button_yes.setText(context.getString(R.string.xc_ok));
        button_yes.setOnClickListener(new SettingsDismissListener2(this, alertDialog));
        // The switch button's listener receives only the activity, not this dialog.
        button_sw.setOnClickListener(new OpenHistoryClickListener(this));

        alertDialog.show();
    }

    /**
     * Shows app-level details such as name, masked licence, customer id, expiry, status and
     * installed version, all read from preferences or Config, with a single OK button.
     */
    final void showAppDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_show_app, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);

        TextView txt_appname_d = (TextView) promptView.findViewById(R.id.txt_appname_d);
        TextView txt_ver_d = (TextView) promptView.findViewById(R.id.txt_ver_d);
        TextView txt_license_d = (TextView) promptView.findViewById(R.id.txt_license_d);
        TextView txt_cid_d = (TextView) promptView.findViewById(R.id.txt_cid_d);
        TextView txt_expire_d = (TextView) promptView.findViewById(R.id.txt_expire_d);
        TextView txt_status_d = (TextView) promptView.findViewById(R.id.txt_status_d);
        TextView txt_appname_d_label = (TextView) promptView.findViewById(R.id.txt_appname_d_label);
        TextView txt_ver_d_label = (TextView) promptView.findViewById(R.id.txt_ver_d_label);
        TextView txt_license_d_label = (TextView) promptView.findViewById(R.id.txt_license_d_label);
        TextView txt_cid_d_label = (TextView) promptView.findViewById(R.id.txt_cid_d_label);
        TextView txt_expire_d_label = (TextView) promptView.findViewById(R.id.txt_expire_d_label);
        TextView txt_status_d_label = (TextView) promptView.findViewById(R.id.txt_status_d_label);

        txt_appname_d.setText(prefs.getString("appname",null).toUpperCase());

        // Only the last 12 characters of the licence key are shown
        String mKey = Config.licenseKey.toUpperCase();
        // Needs a key of at least 12 characters, since substring starts at length minus 12; a
        // 20-character key shows "****" and then its characters at indices 8 to 19.
        txt_license_d.setText("****" + mKey.substring(mKey.length() - 12));

        txt_cid_d.setText(prefs.getString("customerid",null).toUpperCase());

        // Expiry and status are shown exactly as stored, without the uppercasing or formatting
        // that the account dialog applies.
        txt_expire_d.setText(prefs.getString("expire",null));

        txt_status_d.setText(prefs.getString("status_app",null));

        try{
            // The version comes from the installed package; if the lookup fails, the error is
            // logged and the version view keeps the layout's text while the dialog still opens.
            String pVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txt_ver_d.setText(Config.appName + " (" + pVersion + ")");
        }catch (PackageManager.NameNotFoundException e){
            ErrorLogger.log("SettingsMenuActivity  Show App -" + e.toString());
        }


        Button button_yes = (Button) promptView.findViewById(R.id.button_yes);
        button_yes.setText(context.getString(R.string.xc_ok));
        button_yes.setOnClickListener(new SettingsDialogDismissListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Loads the saved EPG time shift into the shared fields, then shows it as a title that the
     * auto, minus and add listeners update. Close goes to the save listener with the dialog.
     */
    final void showTimeShiftDialog(){

        // Minutes are read only when hours exist; with no saved hours both parts reset to zero
        // even if a minutes value was saved. Stored values must be plain integer text, since
        // Integer.parseInt throws NumberFormatException on anything else.
        if (prefs.contains("timeShiftHR")){
            timeShiftHoursText = prefs.getString("timeShiftHR",null);
            // parseInt yields an int that widens into the double field, so these fields always
            // hold whole numbers here.
            timeShiftHours = Integer.parseInt(timeShiftHoursText);
            if (prefs.contains("timeShiftMin")){
                timeShiftMinutesText = prefs.getString("timeShiftMin",null);
                timeShiftMinutes = Integer.parseInt(timeShiftMinutesText);
            }else{
                timeShiftMinutesText = "0";
                timeShiftMinutes = Integer.parseInt(timeShiftMinutesText);
            }
        }else{
            timeShiftHoursText = "0";
            timeShiftHours = Integer.parseInt(timeShiftHoursText);
            timeShiftMinutesText = "0";
            timeShiftMinutes = Integer.parseInt(timeShiftMinutesText);
        }


        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_epg_timeshift, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.setView(promptView);

        TextView txt_player_selected = (TextView) promptView.findViewById(R.id.txt_player_selected);
        TextView txt_title = (TextView) promptView.findViewById(R.id.txt_title);
        // Only minutes pass through Math.abs, so the sign shows only on the hours. For example,
        // hours -2 and minutes -30 display as "-2 Hr 30 Min".
        txt_title.setText(String.valueOf((int) timeShiftHours) + " Hr "+ String.valueOf(Math.abs((int) timeShiftMinutes)) + " Min");

        Button btn_auto = (Button) promptView.findViewById(R.id.btn_auto);
        Button btn_minus = (Button) promptView.findViewById(R.id.btn_minus);
        Button btn_add = (Button) promptView.findViewById(R.id.btn_add);
        Button btn_close = (Button) promptView.findViewById(R.id.btn_close);

        // These three listeners get the title view so they can rewrite it after changing the
        // offset. The fields were filled before this point, so they already hold the stored offset
        // when a button is first pressed.
        btn_auto.setOnClickListener(new SettingsApplyTimeShiftListener(this, txt_title));
        btn_minus.setOnClickListener(new SettingsTimeShiftDecreaseListener(this, txt_title));
        btn_add.setOnClickListener(new SettingsTimeShiftIncreaseListener(this, txt_title));
        btn_close.setOnClickListener(new SettingsSaveListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Offers two update choices, TV/VOD/series or everything, plus cancel; each listener receives
     * the dialog.
     */
    final void showDownloadDialog(){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_download_content, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        // Uses the same 0x99 dim as the password, video size and time-shift dialogs.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.setView(promptView);

        Button btn_player_one = (Button) promptView.findViewById(R.id.btn_player_one);
        btn_player_one.setText(context.getString(R.string.xc_tv_vod_series));
        btn_player_one.setOnClickListener(new SettingsTvVodUpdateClickListener(this, alertDialog));

        Button btn_player_two = (Button) promptView.findViewById(R.id.btn_player_two);
        btn_player_two.setText(context.getString(R.string.xc_update_all));
        btn_player_two.setOnClickListener(new SettingsContentsUpdateClickListener(this, alertDialog));

        Button btn_cancel = (Button) promptView.findViewById(R.id.btn_cancel);
        btn_cancel.setText(context.getString(R.string.xc_cancel_str));
        btn_cancel.setOnClickListener(new SettingsDismissClickListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Unlike the other dialogs, this one uses the builder's own title, message and buttons instead
     * of an inflated layout; YES goes to the exit listener and NO to the dismiss listener.
     */
    final void showConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation!");
        builder.setMessage("Are you sure?");
        // The exit listener gets only the activity, as the builder handles closing the dialog
        // itself.
        builder.setPositiveButton("YES", new SettingsExitClickListener(this));
        builder.setNegativeButton("NO", new SettingsDialogDismissClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows any caller-supplied text in the single-button layout; the OK listener receives the
     * dialog.
     */
    final void showMessageDialog(String msg){
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.setView(promptView);

        TextView txt_title_xd = (TextView) promptView.findViewById(R.id.txt_title_xd);
        // The message goes into the layout's title view, as this layout has no separate body text.
        txt_title_xd.setText(msg);

        Button button_yes = (Button) promptView.findViewById(R.id.button_yes);
        button_yes.setText(context.getString(R.string.xc_ok));
        button_yes.setOnClickListener(new SettingsDialogCloseClickListener(this, alertDialog));

        alertDialog.show();
    }

}
