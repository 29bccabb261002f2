/*
 * Builds the main category menu, a grid of image buttons sized from the screen dimensions, each
 * with its own click and focus listener. After setup it checks storage permission; only when
 * permission is held or granted does applyButtonVisibility run, which hides buttons according to
 * preferences, may schedule the periodic background job and starts the filter and user-info
 * network tasks. onResume decides on every return whether to open UpdateContents, based on the
 * saved "tvvodseries_dl_time" timestamp. A "finish_alert" broadcast closes the activity, and Back
 * asks for confirmation before closing.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.updatecontents.UpdateContents;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.EPGJobService;
import com.synolix.mbpro.util.HttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesActivity extends Activity {

    Context context = this;
    ArrayList<Object> items = new ArrayList<Object>();

    SharedPreferences prefs;
    /**
     * Opened in onCreate; the profile read from it through Config.currentAccount becomes userSession,
     * whose user id UserInfoTask later encrypts and sends.
     */
    com.synolix.mbpro.database.AccountStore profileDatabase;
    com.synolix.mbpro.model.Account userSession;
    com.synolix.mbpro.database.ChannelDatabase contentStore;
    /**
     * Written only by FilterCategoryTask, which passes it the downloaded filter array.
     */
    com.synolix.mbpro.database.FilterStore filterStore;

    ImageButton liveButton, moviesButton, seriesButton, epgButton, catchupButton, radioButton, settingsButton, accountsButton, multiscreenButton, favoritesButton;
    ImageView footerLogo;
    int screenWidth;
    int screenHeight;
    /**
     * Whole multiples of the default density, because the int division drops the fraction: a
     * densityDpi of 320 gives 2, and 240 gives 1.
     */
    int screenDpi;
    FrameLayout footerLayout;
    TextView versionText;

    /**
     * Shared by both age checks and by FilterCategoryTask; the pattern must match the one used to
     * write the stored timestamps, or parsing them fails.
     */
    SimpleDateFormat myFormat;
    /**
     * Set only in onCreate and in FilterCategoryTask.onPostExecute, so later age checks measure
     * time up to that moment, not up to the current clock.
     */
    private String currentTime;
    JSONArray filterArray;
    ArrayList<HashMap<String, String>> filterList;
    private String filterStatus;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private FinishReceiver receiver;

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void scheduleBackgroundJob() {
        ComponentName componentName = new ComponentName(this, EPGJobService.class);
        JobInfo info = new JobInfo.Builder(123, componentName)
                .setRequiresCharging(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setPeriodic(1 * 60 * 60 * 1000)
                .build();

        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // The result is only logged; a failed schedule is not retried here.
        int resultCode = scheduler.schedule(info);
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - Background Job - Job scheduled.");
            Log.d("XCIPTV_TAG", "Job scheduled");
        } else {
            com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - Background Job - Job scheduled failed.");
            Log.d("XCIPTV_TAG", "Job scheduling failed");
        }
    }

    /**
     * Opens UpdateContents when the last content download is more than 6 hours older than the
     * time of the check, or when no download time has been stored. With a stored time of 08:00
     * and a check at 15:00, Config.hoursBetween gives 7, and 7 > 6 starts the update; exactly 6
     * does not.
     */
    private void checkTvVodUpdate() {
        com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - TV VOD Sereis - Check Content need to update or not.");
        if (prefs.contains("tvvodseries_dl_time")) {
            Date StartTime = null;
            Date CurrentTime = null;
            int updated = 0;
            try {
                CurrentTime = new Date();
                StartTime = myFormat.parse(prefs.getString("tvvodseries_dl_time", null));
                updated = Config.hoursBetween(StartTime, CurrentTime);
            } catch (ParseException e) {
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - UpdateCopnmtents e.printStackTrace" + e.toString());
            }
            int updateTime = 6;
            if (updated > updateTime) {
                com.synolix.mbpro.util.ErrorLogger.log("TV VOD Sereis - Update view stated.");
                startActivity(new Intent(CategoriesActivity.this, UpdateContents.class));
            } else {
                com.synolix.mbpro.util.ErrorLogger.log("TV VOD Sereis - Content updated less than 6 hrs ago.");
                Log.v("XCIPTV_TAG", "TV VOD Sereis - Content updated less than 6 hrs ago.");
            }
        } else {
            startActivity(new Intent(CategoriesActivity.this, UpdateContents.class));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        // The receiver reacts only to the "finish_alert" action and calls finish() on this
        // activity.
        IntentFilter filter = new IntentFilter("finish_alert");
        receiver = new CategoriesActivity.FinishReceiver();
        registerReceiver(receiver, filter);

        prefs = context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        profileDatabase = new com.synolix.mbpro.database.AccountStore(context);
        userSession = profileDatabase.getAccount(Config.currentAccount);
        contentStore = new com.synolix.mbpro.database.ChannelDatabase(context);
        filterStore = new com.synolix.mbpro.database.FilterStore(context);

        footerLogo = (ImageView) findViewById(R.id.img_foolter_logo);
        // The footer logo disappears only when both branding flags are "no"; either one set
        // otherwise keeps it.
        if(Config.customBranding.equals("no") && Config.footerBranding.equals("no")){
            footerLogo.setVisibility(View.GONE);
        }
        settingsButton = (ImageButton) findViewById(R.id.btn_settings_ct);
        epgButton = (ImageButton) findViewById(R.id.btn_epg_ct);
        liveButton = (ImageButton) findViewById(R.id.btn_tv_ct);
        moviesButton = (ImageButton) findViewById(R.id.btn_movies_ct);
        seriesButton = (ImageButton) findViewById(R.id.btn_series_ct);
        radioButton = (ImageButton) findViewById(R.id.btn_radio_ct);
        catchupButton = (ImageButton) findViewById(R.id.btn_vod_ct);
        accountsButton = (ImageButton) findViewById(R.id.btn_accounts);
        multiscreenButton = (ImageButton) findViewById(R.id.btn_multiscreen);
        favoritesButton = (ImageButton) findViewById(R.id.btn_favorites);
        versionText = (TextView) findViewById(R.id.txt_version);
        versionText.setText(Config.versionLabel);

        footerLayout = (FrameLayout) findViewById(R.id.layout_footer);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll_hr_ct);

        // Every size below is derived from the screen in pixels, so the layout scales with the
        // display rather than with fixed dp values.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        screenDpi = displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;

        // On a 1080-pixel-high screen the logo becomes a 120 by 120 square.
        int topLayoutHeight = screenHeight / 9;
        ImageView logoImageView = (ImageView) findViewById(R.id.img_logo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoImageView.getLayoutParams();
        params.height = topLayoutHeight;
        params.width = topLayoutHeight;
        logoImageView.setLayoutParams(params);

        // Parsed again for every dimension; 0.85 shrinks each button to 85% of its slot.
        String buttonRatio = "0.85";
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) liveButton.getLayoutParams();
        // The four large buttons are squares sized from a fifth of the width: on a 1920-pixel
        // width, 1920 / 5 = 384 by int division, and 384 * 0.85 = 326.4, truncated to 326.
        buttonParams.height = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        liveButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) epgButton.getLayoutParams();
        buttonParams.height = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        epgButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) moviesButton.getLayoutParams();
        buttonParams.height = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        moviesButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) seriesButton.getLayoutParams();
        buttonParams.height = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenWidth / 5) * Double.parseDouble(buttonRatio));
        seriesButton.setLayoutParams(buttonParams);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) footerLayout.getLayoutParams();
        // On a 1080-pixel height the footer becomes 1080 / 6.75 = 160 pixels tall.
        flp.height = (int) (screenHeight / 6.75);
        footerLayout.setLayoutParams(flp);

        buttonParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
        // The smaller footer buttons use the height instead: 1080 / 8.25 = 130.9, times 0.85 =
        // 111.3, truncated to 111 pixels square. Here the division is in double, unlike the width
        // case.
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        radioButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) catchupButton.getLayoutParams();
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        catchupButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) settingsButton.getLayoutParams();
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        settingsButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) accountsButton.getLayoutParams();
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        accountsButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) multiscreenButton.getLayoutParams();
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        multiscreenButton.setLayoutParams(buttonParams);

        buttonParams = (LinearLayout.LayoutParams) favoritesButton.getLayoutParams();
        buttonParams.height = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        buttonParams.width = (int) ((screenHeight / 8.25) * Double.parseDouble(buttonRatio));
        favoritesButton.setLayoutParams(buttonParams);

        // currentTime is captured once here, before the filter age check in applyButtonVisibility
        // reads it.
        myFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        currentTime = myFormat.format(new Date());

        // Every button pairs a click listener with a focus listener, each given this activity.
        liveButton.setOnClickListener(new CategoriesChannelClickListener(CategoriesActivity.this));
        liveButton.setOnFocusChangeListener(new CategoriesFocusResizeListener(CategoriesActivity.this));

        epgButton.setOnClickListener(new CategoriesEpgClickListener(CategoriesActivity.this));
        epgButton.setOnFocusChangeListener(new CategoriesFocusListener(CategoriesActivity.this));

        moviesButton.setOnClickListener(new VodCategoryClickListener(CategoriesActivity.this));
        moviesButton.setOnFocusChangeListener(new CategoriesMoviesFocusListener(CategoriesActivity.this));

        seriesButton.setOnClickListener(new CategoriesSeriesClickListener(CategoriesActivity.this));
        seriesButton.setOnFocusChangeListener(new CategoriesSeriesFocusListener(CategoriesActivity.this));

        catchupButton.setOnClickListener(new CategoriesCatchupClickListener(CategoriesActivity.this));
        catchupButton.setOnFocusChangeListener(new CategoriesFocusListener2(CategoriesActivity.this));

        radioButton.setOnClickListener(new CategoriesRadioClickListener(CategoriesActivity.this));
        radioButton.setOnFocusChangeListener(new CategoriesFocusScaleListener(CategoriesActivity.this));

        settingsButton.setOnClickListener(new PermissionSettingsClickListener(CategoriesActivity.this));
        settingsButton.setOnFocusChangeListener(new CategoriesFocusScaleAltListener(CategoriesActivity.this));

        accountsButton.setOnClickListener(new CategoriesHistoryClickListener(CategoriesActivity.this));
        accountsButton.setOnFocusChangeListener(new CategoriesAccountsFocusListener(CategoriesActivity.this));

        multiscreenButton.setOnClickListener(new CategoriesMultiscreenClickListener(CategoriesActivity.this));
        multiscreenButton.setOnFocusChangeListener(new CategoriesMultiscreenFocusListener(CategoriesActivity.this));

        favoritesButton.setOnClickListener(new CategoriesLiveIntentListener(CategoriesActivity.this));
        favoritesButton.setOnFocusChangeListener(new CategoriesFavoritesFocusListener(CategoriesActivity.this));

        // On first run the lock preference is created as "no", so later reads of "pc_lock" find a
        // value. Config.parentalLockState is then set from it, and any value other than "no"
        // counts as locked.
        if (!prefs.contains("pc_lock")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pc_lock", "no");
            editor.apply();
            editor.commit();

            Config.parentalLockState = "unlocked";
            com.synolix.mbpro.util.ErrorLogger.log("Parental Control Unlocked");
        } else {
            if (prefs.getString("pc_lock", null).equals("no")) {
                Config.parentalLockState = "unlocked";
                com.synolix.mbpro.util.ErrorLogger.log("Parental Control Unlocked");
            } else {
                Config.parentalLockState = "locked";
                com.synolix.mbpro.util.ErrorLogger.log("Parental Control Locked");
            }
        }

        // Config.parentalPassword keeps its existing value when the preference was never saved.
        if (prefs.contains("parental_contorl")) {
            Config.parentalPassword = prefs.getString("parental_contorl", null);
        }

        // Config.setup runs first, so applyButtonVisibility reads the values it loads.
        Config.setup(context, "no");

        checkStoragePermission();


        try {
            // Decrypts a fixed value only to write it to the debug log; any exception is printed
            // and onCreate continues.
            String text = Encrypt.decrypt("62e0b4269b1ef9ef4b69bf19089d9b60c69a00ee9deb6ccf206f6189a0fc9c64");
            Log.d("XCIPTV_TAG", "Decrypt--------------------------------" + text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the one checkStoragePermission uses; code 3 is handled the same way.
        // On denial, or on an empty result array from a cancelled request, applyButtonVisibility
        // never runs, so buttons keep their layout visibility, no job is scheduled and neither
        // network task starts.
        switch (requestCode) {
            case 3:
                Log.d("XCIPTV_TAG", "External storage1");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    Log.v("XCIPTV_TAG", "Permission: " + permissions[0] + "was " + grantResults[0]);
                    applyButtonVisibility();
                }
                break;
            case 2:
                Log.d("XCIPTV_TAG", "External storage2");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    Log.v("XCIPTV_TAG", "Permission: " + permissions[0] + "was " + grantResults[0]);
                    applyButtonVisibility();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after onCreate, so UpdateContents
        // can open over the menu each time the content is stale.
        if (prefs.contains("tvvodseries_dl_time")) {
            checkTvVodUpdate();
        } else {
            startActivity(new Intent(CategoriesActivity.this, UpdateContents.class));
        }
        Log.v("XCIPTV_TAG", "CategoriesActivity-onResume()...");
    }

    /**
     * Also turns the "video_resize" preference into Config.resizeMode: FILL, ZOOM and any unknown
     * or missing value all give 1, FIT gives 0, FIXED_WIDTH 4 and FIXED_HEIGHT 5.
     */
    private void applyButtonVisibility() {
        String video_resize;
        if (prefs.contains("video_resize")) {
            video_resize = prefs.getString("video_resize", null);
        } else {
            video_resize = "AR_ASPECT_FILL_PARENT";
        }
        if (video_resize.equals("RESIZE_MODE_FILL")) {
            Config.resizeMode = 1;
        } else if (video_resize.equals("RESIZE_MODE_FIT")) {
            Config.resizeMode = 0;
        } else if (video_resize.equals("RESIZE_MODE_FIXED_WIDTH")) {
            Config.resizeMode = 4;
        } else if (video_resize.equals("RESIZE_MODE_FIXED_HEIGHT")) {
            Config.resizeMode = 5;
        } else if (video_resize.equals("RESIZE_MODE_ZOOM")) {
            Config.resizeMode = 1;
        } else {
            Config.resizeMode = 1;
        }

        // Each button preference hides its button only on an exact match. The first six compare
        // against "No", while btn_account, ms and btn_fav compare against lowercase "no", so the
        // case stored must match.
        if (prefs.getString("btn_live", null).equals("No")){
            liveButton.setVisibility(View.GONE);
        } else {
            liveButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_epg", null).equals("No")){
            epgButton.setVisibility(View.GONE);
        } else {
            epgButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_vod", null).equals("No")){
            moviesButton.setVisibility(View.GONE);
        } else {
            moviesButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_series", null).equals("No")){
            seriesButton.setVisibility(View.GONE);
        } else {
            seriesButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_radio", null).equals("No")){
            radioButton.setVisibility(View.GONE);
        } else {
            radioButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_catchup", null).equals("No")){
            catchupButton.setVisibility(View.GONE);
        } else {
            catchupButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_account", null).equals("no")){
            accountsButton.setVisibility(View.GONE);
        } else {
            accountsButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("ms", null).equals("no")){
            multiscreenButton.setVisibility(View.GONE);
        } else {
            multiscreenButton.setVisibility(View.VISIBLE);
        }

        if (prefs.getString("btn_fav", null).equals("no")){
            favoritesButton.setVisibility(View.GONE);
        } else {
            favoritesButton.setVisibility(View.VISIBLE);
        }

        if(Config.forceContentUpdate.equals("yes")){
            startActivity(new Intent(CategoriesActivity.this, UpdateContents.class));
        }

        // JobScheduler exists only from Lollipop (API 21), so the job is scheduled only on API 21
        // and above, and only when Config.bgEpgUpdate is "on".
        if(Config.bgEpgUpdate.equals("on") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scheduleBackgroundJob();

        // The filter list is refreshed only after a download time has been stored, and only once
        // the elapsed value from Config.elapsedBetween exceeds 15. Without a stored
        // "cat_filter_dl_time" the first filter download starts here.
        if(prefs.contains("cat_filter_dl_time")) {
            Date StartTime = null;
            Date CurrentTime = null;
            int updateTime = 15;

            try {
                CurrentTime = myFormat.parse(currentTime);
                StartTime = myFormat.parse(prefs.getString("cat_filter_dl_time", null));
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - TV VOD Sereis - cat_filter_dl_time Contains");
            } catch (ParseException e) {
                com.synolix.mbpro.util.ErrorLogger.log("cat_filter_dl_time - " + e.toString());
            }

            int updated = Config.elapsedBetween(StartTime, CurrentTime);
            if (updated > updateTime){
                // Filters are fetched only without custom branding, although the "Download
                // started" line is logged either way.
                if(Config.customBranding.equals("no")){
                    new CategoriesActivity.FilterCategoryTask().execute();
                }
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - Download started");
            }
        } else if (Config.customBranding.equals("no")) {
            new CategoriesActivity.FilterCategoryTask().execute();
        }

        // Reports this client to the server every time applyButtonVisibility runs.
        new CategoriesActivity.UserInfoTask().execute();
    }

    private void checkStoragePermission() {
        // Runtime permissions began with Marshmallow (API 23); on older versions the install-time
        // grant applies and the buttons are set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues","Permission is granted2");
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - WRITE_EXTERNAL_STORAGE - Granted.");
                applyButtonVisibility();
            } else {

                Log.v("ContentValues","Permission is revoked2");
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - WRITE_EXTERNAL_STORAGE - Revoked.");
                // Request code 2 routes the answer to the matching case in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(CategoriesActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("ContentValues","Permission is granted2");
            com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - WRITE_EXTERNAL_STORAGE - Granted.");
            applyButtonVisibility();
        }
    }

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // Checks the action again even though the IntentFilter already limits it to
            // "finish_alert".
            if (intent.getAction().equals("finish_alert"))
                finish();
        }
    }

    /**
     * Shows one line of text with a single OK button; the dialog is handed to
     * CategoriesDismissListener so that listener can act on it.
     */
    final void showMessageDialog(String strText) {
        LayoutInflater factory = LayoutInflater.from(context);
        View textEntryView = factory.inflate(R.layout.xcip_dialog_single_btn, null);

        final android.app.AlertDialog epgDialog = new android.app.AlertDialog.Builder(context)
                .create();
        // "#4f000000" is ARGB: black with alpha 0x4f, about 31% opaque, so the screen behind stays
        // visible.
        epgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        epgDialog.setView(textEntryView);

        TextView txtTitle = (TextView) textEntryView.findViewById(R.id.txt_title_xd);

        txtTitle.setText(strText);

        Button btnOK = (Button) textEntryView.findViewById(R.id.button_yes);
        btnOK.setText(context.getString(R.string.xc_ok));
        btnOK.setOnClickListener(new CategoriesDismissListener(CategoriesActivity.this, epgDialog));

        epgDialog.show();
    }

    /**
     * YES gets a DialogDismissFinishListener and NO a CategoriesDialogDismissListener, and both
     * receive the same dialog instance.
     */
    private void showExitDialog() {
        LayoutInflater factory = LayoutInflater.from(context);
        View textEntryView = factory.inflate(R.layout.xciptv_dialog, null);

        final android.app.AlertDialog epgDialog = new android.app.AlertDialog.Builder(context)
                .create();
        epgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        epgDialog.setView(textEntryView);

        TextView txtTitle = (TextView) textEntryView.findViewById(R.id.txt_title_xd);

        txtTitle.setText("Are you sure you want to exit?");

        Button btnOK = (Button) textEntryView.findViewById(R.id.button_yes);
        btnOK.setText("YES");
        btnOK.setOnClickListener(new DialogDismissFinishListener(CategoriesActivity.this, epgDialog));

        Button btnNo = (Button) textEntryView.findViewById(R.id.button_no);
        btnNo.setText("NO");
        btnNo.setOnClickListener(new CategoriesDialogDismissListener(CategoriesActivity.this, epgDialog));

        epgDialog.show();
    }

    /**
     * Downloads the category filter list for the stored customer and app ids and hands it to
     * filterStore; onPostExecute then records the download time that gates the next run.
     */
    private class FilterCategoryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // These fields are replaced on the background thread, so the main thread should not
            // read them while the task runs.
            filterList = new ArrayList<HashMap<String, String>>();
            filterArray = new JSONArray();

            String url = Config.apiUrl + "ApiIPTV.php?" + "tag=gfilter_n&userid="+prefs.getString("customerid", null)+"&aid="+prefs.getString("appid", null)+"&l="+Config.encodeParam(Config.licenseKey);
            String jsonStr = new HttpClient().get(url);
            JSONObject mainJson;
            try {
                mainJson = new JSONObject(jsonStr);
                filterStatus = mainJson.getString("status");

                filterArray = null;
                // The "filter" field holds a JSON array in string form, so it is read as a string
                // and parsed again. A failure in either step is logged and saveFilters is skipped.
                filterArray = new JSONArray(mainJson.getString("filter"));
                filterStore.saveFilters(filterArray);
            } catch (final JSONException e) {
                com.synolix.mbpro.util.ErrorLogger.log("GetTVCategoryFilterList Failed - " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The new timestamp is saved even when the fetch or parsing failed, so the next
            // attempt again waits out the full interval.
            myFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            currentTime = myFormat.format(new Date());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("cat_filter_dl_time", currentTime);
            editor.apply();
            editor.commit();
            com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - Category Filter Downloaded");
            Log.d("XCIPTV_TAG", "-----Completed - Filter Category Download");
        }

    }

    /**
     * Sends the app id, the version as Config.versionPrefix plus "-" plus the package versionName,
     * the customer id and the encrypted user id to the server. The reply's "success" field is only
     * logged: "1" counts as success, anything else as failure.
     */
    private class UserInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - updateUserInfo - " + e.toString());
            }
            String versionName = packageInfo.versionName;

            JSONObject mainJson = new JSONObject();
            String url = Config.apiUrl + "ApiIPTV.php?tag=conn&appid=" + prefs.getString("appid", null)
                    + "&version=" + Config.versionPrefix + "-" + versionName + "&device_type=Android"
                    + "&customerid=" + prefs.getString("customerid", null) + "&userid=" + Encrypt.encrypt(userSession.getUserId());

            // Removes every space from the whole URL, so a versionName such as "1.0 beta" is sent
            // as "1.0beta".
            url = url.replaceAll(" ", "");
            String jsonStr = new HttpClient().get(url);
            String resString;
            try {
                mainJson = new JSONObject(jsonStr);
                resString = mainJson.getString("success");
                if (resString.equals("1")) {
                    com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - User Info - Update Info Success.");
                } else {
                    com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - User Info - Update Info Failed.");
                }
            } catch (JSONException e) {
                com.synolix.mbpro.util.ErrorLogger.log("CategoriesActivity - User Info - Exception - " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

}
