/*
 * Plays up to four live channels side by side, each panel holding an xciptvPlayer from the layout,
 * with its own playing flag, URL, buttons and title. onCreate wires each panel through per-panel
 * listener arrays, forwards pause, resume and destroy to every player, and shows panel 1's
 * controls first. The picker comes from PickerLoadTask, which lists the categories and the
 * channels of categoryId and hands them to CategoryAdapter and ChannelAdapter, whose item
 * listeners are set with them. The menu's channel, refresh and layout tiles act on the panel whose
 * controls show (currentPanel), and closePlayer and updateActiveCount keep the playing flags and
 * activeCount in step. The stream type dialog writes streamFormat to the shared preferences.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.ijkplayer.xciptvPlayer;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.model.LiveStream;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Up to four live channels at once through the IJK player, one xciptvPlayer per panel. Each panel
 * gets a channel picked from the live categories and plays, stops and closes on its own; the
 * account's max_connections caps the panels playing together ("0" = no limit).
 */
public class MultiScreenActivityIJK extends Activity {
    Context context;
    SharedPreferences prefs;
    Account account;
    ChannelDatabase channelDb;
    /**
     * Logs each pick with its panel, account and channel.
     */
    StatsTracker statsTracker = new StatsTracker();
    /**
     * Built around a plain SimpleOnGestureListener; nothing in this class feeds it events.
     */
    GestureDetector gestureDetector;

    /** The panel, "p1" to "p4", that the next picked channel goes to (set by its button or a touch). */
    String selectedPanel = "p1";
    /** Streams open now, and the most the account allows. */
    int activeCount, maxScreens;
    /**
     * The picker's category. PickerLoadTask fills it only while it is null, so the first choice
     * lasts until something else changes it.
     */
    String categoryId, categoryName;

    // Panel 1, 2, 3 and 4: playing flag (1 while open), stream URL, play/stop button, player, title.
    int playStateOne, playStateTwo, playState, panel4Playing;
    String streamUrlOne, streamUrlTwo, streamUrl, panel4Url;
    View playButtonOne, playButtonTwo, playPauseButton, panel4Button;
    /**
     * Players taken from the layout and kept for the activity's life; stopping a panel only calls
     * stopPlayback on them.
     */
    xciptvPlayer playerView, panel2Player, videoView, panel4Player;
    TextView panel1Title, panel2Title, panel3Title, panel4Title;
    float panel1Volume, panel2Volume, panel3Volume, panel4Volume;
    /** Each panel's controls, and the choose-channel button its focus moves to. */
    View firstScreenFrame, secondScreenFrame, thirdScreenFrame, fourthScreenFrame;
    View firstScreenButton, secondScreenButton, thirdScreenButton, fourthScreenButton;

    /**
     * focusTarget and layoutView are the same menu button (set together in onCreate). progressView
     * is the loading overlay and pickerLayout the channel picker.
     */
    View menuLayout, focusTarget, progressView, pickerLayout;
    ListView categoryList, channelList;

    /** Focus sizes: the density unit (densityDpi / 160, at least 1) under each sizer's name, and the width in px. */
    int scale, densityUnit, panelSize, sizeUnit, dpScale, itemSize, density, screenSize;
    /** Close buttons of panels 1 to 4, the menu tiles and the stream type button. */
    View buttonOne, buttonTwo, buttonThree, resizableView, selectTile, refreshTile, layoutTile, streamTypeButton;
    /** Choose-channel buttons of panels 3 and 4, play buttons of panels 1 to 3, the menu button. */
    View firstView, secondView, focusIcon1, focusIcon2, panelZ, layoutView;
    // Sized by focus listeners that this screen has no view for (no control sits in a FrameLayout).
    View firstButton, secondButton, thirdButton, overlayIcon, overlayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_screen_ijk);
        context = this;
        prefs = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        account = new AccountStore(this).getAccount(Config.currentAccount);
        channelDb = new ChannelDatabase(this);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        // Stored as parsed: "0" stays 0. The preference must hold a decimal integer.
        maxScreens = Integer.parseInt(prefs.getString("max_connections", "0"));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division floored at 1: 320 dpi gives 2 and 120 dpi gives 1. Every sizer field
        // gets this value.
        scale = densityUnit = panelSize = sizeUnit = dpScale = itemSize = density = Math.max(1, metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        screenSize = metrics.widthPixels;

        // Index 0 to 3 is panel 1 to 4 in this array and in every array below.
        View[] panels = panels();
        playerView = panels[0].findViewById(R.id.player);
        panel2Player = panels[1].findViewById(R.id.player);
        videoView = panels[2].findViewById(R.id.player);
        panel4Player = panels[3].findViewById(R.id.player);
        // The chained calls register two listeners on each player, each built with this activity.
        playerView.addListener(new IjkNoopListener(this)).addListener(new MultiScreenIjkPlayerListener(this));
        panel2Player.addListener(new IjkPlayerNoOpListener(this)).addListener(new IjkPlayerListener(this));
        videoView.addListener(new MultiScreenIjkEmptyListener(this)).addListener(new IjkPlayerStateListener(this));
        panel4Player.addListener(new IjkEmptyListener(this)).addListener(new IjkPlayerCallback(this));
        panel1Title = panels[0].findViewById(R.id.txt_ms_title);
        panel2Title = panels[1].findViewById(R.id.txt_ms_title);
        panel3Title = panels[2].findViewById(R.id.txt_ms_title);
        panel4Title = panels[3].findViewById(R.id.txt_ms_title);
        firstScreenFrame = panels[0].findViewById(R.id.layout_ms_frame);
        secondScreenFrame = panels[1].findViewById(R.id.layout_ms_frame);
        thirdScreenFrame = panels[2].findViewById(R.id.layout_ms_frame);
        fourthScreenFrame = panels[3].findViewById(R.id.layout_ms_frame);
        firstScreenButton = panels[0].findViewById(R.id.btn_ms_add);
        secondScreenButton = panels[1].findViewById(R.id.btn_ms_add);
        thirdScreenButton = panels[2].findViewById(R.id.btn_ms_add);
        fourthScreenButton = panels[3].findViewById(R.id.btn_ms_add);
        playButtonOne = panels[0].findViewById(R.id.btn_ms_play);
        playButtonTwo = panels[1].findViewById(R.id.btn_ms_play);
        playPauseButton = panels[2].findViewById(R.id.btn_ms_play);
        panel4Button = panels[3].findViewById(R.id.btn_ms_play);
        buttonOne = panels[0].findViewById(R.id.btn_ms_close);
        buttonTwo = panels[1].findViewById(R.id.btn_ms_close);
        buttonThree = panels[2].findViewById(R.id.btn_ms_close);
        resizableView = panels[3].findViewById(R.id.btn_ms_close);
        // These fields point the sizer names at views already found; no new views are made.
        firstView = thirdScreenButton;
        secondView = fourthScreenButton;
        focusIcon1 = playButtonOne;
        focusIcon2 = playButtonTwo;
        panelZ = playPauseButton;

        xciptvPlayer[] players = {playerView, panel2Player, videoView, panel4Player};
        View.OnTouchListener[] touches = {new MultiScreenIjkTouchListener(this), new MultiScreenIjkTouchListenerP2(this),
                new MultiScreenIjkTouchListenerP3(this), new MultiScreenIjkTouchListenerP4(this)};
        // Panels 1 and 2 share the MultiScreenIjkTapListener type and panels 3 and 4
        // MultiScreenIjkClickListener3, each as its own instance.
        View.OnClickListener[] taps = {new MultiScreenIjkTapListener(this), new MultiScreenIjkTapListener(this),
                new MultiScreenIjkClickListener3(this), new MultiScreenIjkClickListener3(this)};
        View.OnFocusChangeListener[] shows = {new IjkFocusPanelListener(this), new IjkSecondScreenFocusListener(this),
                new IjkThirdScreenFocusListener(this), new IjkFourthScreenFocusListener(this)};
        View[] adds = {firstScreenButton, secondScreenButton, thirdScreenButton, fourthScreenButton};
        View.OnClickListener[] addClicks = {new IjkPlayClickListener(this), new MultiScreenIjkAddP2ClickListener(this),
                new MultiScreenIjkAddP3ClickListener(this), new MultiScreenIjkAddP4ClickListener(this)};
        View[] plays = {playButtonOne, playButtonTwo, playPauseButton, panel4Button};
        View.OnClickListener[] playClicks = {new PrimaryPlayPauseListener(this), new SecondaryPlayPauseListener(this),
                new PlayPauseClickListener(this), new FourthPlayPauseListener(this)};
        View[] closes = {buttonOne, buttonTwo, buttonThree, resizableView};
        // Panels 1 and 4 both use MultiScreenIjkCloseClickListener, as separate instances.
        View.OnClickListener[] closeClicks = {new MultiScreenIjkCloseClickListener(this), new MultiScreenIjkCloseClickListener2(this),
                new MultiScreenIjkCloseClickListener3(this), new MultiScreenIjkCloseClickListener(this)};
        View.OnFocusChangeListener[] closeSizes = {new MultiScreenIjkButtonOneFocusListener(this),
                new MultiScreenIjkButtonTwoFocusListener(this), new MultiScreenIjkButtonThreeFocusListener(this), new FocusScaleListener(this)};
        View.OnFocusChangeListener[] addSizes = {new IjkFocusScaleListener(this), new IjkFocusScaleListener2(this),
                new IjkViewFocusScaleListener(this), new IjkSecondViewFocusScaleListener(this)};
        View.OnFocusChangeListener[] playSizes = {new MultiScreenIjkSizeFocusListener(this), new MultiScreenIjkFocusListener(this),
                new IjkFocusScaleZListener(this), new FocusScaleListener2(this)};
        // Touches and taps go to the player view, while focus is watched on the panel layout.
        for (int i = 0; i < 4; i++) {
            // Every player is put in live mode before any stream is picked.
            players[i].setLive(true);
            players[i].setOnTouchListener(touches[i]);
            players[i].setOnClickListener(taps[i]);
            panels[i].setOnFocusChangeListener(shows[i]);
            adds[i].setOnClickListener(addClicks[i]);
            adds[i].setOnFocusChangeListener(addSizes[i]);
            plays[i].setOnClickListener(playClicks[i]);
            plays[i].setOnFocusChangeListener(playSizes[i]);
            closes[i].setOnClickListener(closeClicks[i]);
            closes[i].setOnFocusChangeListener(closeSizes[i]);
        }

        // Focus returns to this button when the menu closes (toggleMenu).
        focusTarget = layoutView = findViewById(R.id.btn_ms_menu);
        focusTarget.setOnClickListener(new IjkClickListener(this));
        layoutView.setOnFocusChangeListener(new MultiScreenIjkFocusListener3(this));
        streamTypeButton = findViewById(R.id.btn_ms_quality);
        // Opens showStreamTypeDialog.
        streamTypeButton.setOnClickListener(new IjkStreamTypeClickListener(this));
        streamTypeButton.setOnFocusChangeListener(new MultiScreenIjkLinearFocusListener(this));
        menuLayout = findViewById(R.id.layout_ms_menu);
        // A tap on the menu's own layout goes to IjkClickListener2.
        menuLayout.setOnClickListener(new IjkClickListener2(this));
        selectTile = findViewById(R.id.btn_ms_select);
        selectTile.setOnClickListener(new MultiScreenIjkClickListener(this));
        selectTile.setOnFocusChangeListener(new IjkOFocusResizeListener(this));
        refreshTile = findViewById(R.id.btn_ms_refresh);
        refreshTile.setOnClickListener(new MultiScreenIjkRefreshClickListener(this));
        refreshTile.setOnFocusChangeListener(new IjkFocusResizePListener(this));
        layoutTile = findViewById(R.id.btn_ms_layout);
        layoutTile.setOnClickListener(new MultiScreenIjkToggleClickListener(this));
        layoutTile.setOnFocusChangeListener(new IjkFocusResizeQListener(this));

        progressView = findViewById(R.id.layout_ms_loading);
        pickerLayout = findViewById(R.id.layout_ms_picker);
        pickerLayout.setOnClickListener(new MultiScreenIjkClickListener2(this));
        categoryList = findViewById(R.id.listview_ms_cat);
        channelList = findViewById(R.id.listview_ms_ch);
        // Panel 1's controls show at the start, so currentPanel() returns 0 until another frame is
        // shown.
        firstScreenFrame.setVisibility(View.VISIBLE);
        // Focus starts on panel 1's choose-channel button.
        firstScreenButton.requestFocus();
    }

    private View[] panels() {
        // The four panel layouts are looked up anew on each call, in the order panel 1 to 4.
        return new View[]{findViewById(R.id.layout_ms_panel_1), findViewById(R.id.layout_ms_panel_2),
                findViewById(R.id.layout_ms_panel_3), findViewById(R.id.layout_ms_panel_4)};
    }

    /** The panel whose controls show (0 to 3); the last of them when several show. */
    private int currentPanel() {
        View[] frames = {firstScreenFrame, secondScreenFrame, thirdScreenFrame, fourthScreenFrame};
        // Only panels 2 to 4 are scanned, and the first visible one wins; panel 1 is the fallback.
        // With frames 2 and 4 both showing it returns 1 (panel 2); with none showing it returns 0.
        for (int i = 1; i < 4; i++) {
            if (frames[i].getVisibility() == View.VISIBLE) return i;
        }
        return 0;
    }

    /** Back closes the picker, else asks before leaving. */
    @Override
    public void onBackPressed() {
        // An open picker takes Back for itself, and the exit dialog does not show.
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            closePicker();
            return;
        }
        // Exit confirmation: YES goes to MultiScreenIjkDismissFinishListener and NO to
        // IjkDialogDismissListener, each given the dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title_xd)).setText("Are you sure you want to exit?");
        Button yes = dialogView.findViewById(R.id.button_yes);
        yes.setText("YES");
        yes.setOnClickListener(new MultiScreenIjkDismissFinishListener(this, dialog));
        Button no = dialogView.findViewById(R.id.button_no);
        no.setText("NO");
        no.setOnClickListener(new IjkDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each player gets the host's pause, whether or not it is playing.
        for (xciptvPlayer player : new xciptvPlayer[]{playerView, panel2Player, videoView, panel4Player}) player.onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each player gets the host's resume, mirroring onPause.
        for (xciptvPlayer player : new xciptvPlayer[]{playerView, panel2Player, videoView, panel4Player}) player.onHostResume();
    }

    /** Leaving the screen releases every player and so closes the streams. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four players get the host's destroy; until then they stay in the layout.
        for (xciptvPlayer player : new xciptvPlayer[]{playerView, panel2Player, videoView, panel4Player}) player.onHostDestroy();
    }

    void playStreamOne(String url) {
        // Panels 1 to 4 map to playerView, panel2Player, videoView and panel4Player through these
        // four wrappers.
        play(playerView, url);
    }

    void playStreamTwo(String url) {
        play(panel2Player, url);
    }

    void playStream(String url) {
        play(videoView, url);
    }

    void playPanel4(String url) {
        play(panel4Player, url);
    }

    private void play(xciptvPlayer player, String url) {
        Log.d("XCIPTV_TAG", "MultiScreen IJK play " + url);
        // The player stops whatever it was playing before it opens the new URL, so a channel
        // change does not leave the old stream running. The scale type is then set from
        // Config.resizeMode.
        player.stopPlayback();
        player.playUrl(url);
        player.setScaleType(Config.resizeMode);
    }

    void stopStreamOne() {
        // Only playback stops: the flag and URL stay, so refreshLayout can reopen the stream while
        // the flag is 1.
        playerView.stopPlayback();
    }

    void stopStreamTwo() {
        panel2Player.stopPlayback();
    }

    void stopStream() {
        videoView.stopPlayback();
    }

    void stopPanel4() {
        panel4Player.stopPlayback();
    }

    /** After a pick or a close: the open-stream count is the number of panels playing. */
    void updateActiveCount() {
        // With each flag at 0 or 1, the sum counts the open panels: flags 0, 1, 1, 1 give 3.
        activeCount = playStateOne + playStateTwo + playState + panel4Playing;
    }

    /** Close: the panel whose close button was pressed stops and forgets its channel. */
    void closePlayer(View closeButton) {
        // closeButton must be one of the four close buttons; indexOf then gives 0 to 3, for panel
        // 1 to 4.
        int panel = Arrays.asList(buttonOne, buttonTwo, buttonThree, resizableView).indexOf(closeButton);
        if (panel == 0) {
            // Setting the flag to 0 and the URL to null keeps refreshLayout and updateActiveCount
            // from counting this panel.
            playStateOne = 0;
            streamUrlOne = null;
            stopStreamOne();
        } else if (panel == 1) {
            playStateTwo = 0;
            streamUrlTwo = null;
            stopStreamTwo();
        } else if (panel == 2) {
            playState = 0;
            streamUrl = null;
            stopStream();
        } else {
            panel4Playing = 0;
            panel4Url = null;
            stopPanel4();
        }
        // The panel's title is cleared, and its play button shows the play icon again.
        new TextView[]{panel1Title, panel2Title, panel3Title, panel4Title}[panel].setText("");
        new View[]{playButtonOne, playButtonTwo, playPauseButton, panel4Button}[panel].setBackground(getResources().getDrawable(R.drawable.multi_play));
        // Counted again after the close so the limit check sees the freed connection.
        updateActiveCount();
    }

    /** Before the picker opens for the selected panel: the menu goes. */
    void prepareOverlay() {
        menuLayout.setVisibility(View.GONE);
        // Brings the loading overlay above the panels while the picker loads.
        progressView.bringToFront();
    }

    /** The connection limit dialog. */
    void showConnectionLimitDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title_xd)).setText(getString(R.string.xc_ms_connection_limit, maxScreens));
        Button ok = dialogView.findViewById(R.id.button_yes);
        ok.setText(getString(R.string.xc_ok));
        ok.setOnClickListener(new IjkDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** The stream type of the next picked channels: MPEG-TS or HLS (prefs streamFormat). */
    void showStreamTypeDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_select_player, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title)).setText(getString(R.string.xc_select) + " Stream Type");
        ((TextView) dialogView.findViewById(R.id.txt_player_selected)).setText(getString("ts".equals(prefs.getString("streamFormat", null))
                ? R.string.xc_selected_mpegts : R.string.xc_selected_hls));
        Button ts = dialogView.findViewById(R.id.btn_player_one);
        ts.setText(getString(R.string.xc_select) + " MPEGTS");
        // The two buttons store "ts" or "m3u8" through IjkStreamFormatListener; only channels
        // picked afterwards use it.
        ts.setOnClickListener(new IjkStreamFormatListener(this, dialog, "ts"));
        Button hls = dialogView.findViewById(R.id.btn_player_two);
        hls.setText(getString(R.string.xc_select) + " HLS");
        hls.setOnClickListener(new IjkStreamFormatListener(this, dialog, "m3u8"));
        Button cancel = dialogView.findViewById(R.id.btn_cancel);
        cancel.setText(getString(R.string.xc_cancel_str));
        // Cancel closes the dialog and leaves streamFormat unchanged.
        cancel.setOnClickListener(new IjkDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** Menu button (and a tap beside the tiles): opens or closes the menu. */
    void toggleMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            // Focus goes back to the menu button before the menu hides, so it does not stay on a
            // tile that disappears.
            focusTarget.requestFocus();
            menuLayout.setVisibility(View.GONE);
            return;
        }
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.bringToFront();
        // The channel tile gets focus when the menu opens.
        selectTile.requestFocus();
    }

    /** Channel tile: the picker for the panel whose controls show, through its choose-channel button. */
    void openSelection() {
        // Clicks that panel's choose-channel button, so the picker opens as if the button were
        // pressed: with panel 3's controls showing, thirdScreenButton is clicked.
        new View[]{firstScreenButton, secondScreenButton, thirdScreenButton, fourthScreenButton}[currentPanel()].performClick();
    }

    /** Refresh tile: the panels that play open their streams again. */
    void refreshLayout() {
        // Only panels flagged 1 restart, each with its stored URL through play(), which stops the
        // old stream first.
        if (playStateOne == 1) playStreamOne(streamUrlOne);
        if (playStateTwo == 1) playStreamTwo(streamUrlTwo);
        if (playState == 1) playStream(streamUrl);
        if (panel4Playing == 1) playPanel4(panel4Url);
    }

    /** One/four tile: the panel whose controls show alone on the screen, or the four again. */
    void toggleLayout() {
        View[] panels = panels();
        int panel = currentPanel();
        // panel ^ 1 is the other panel of the same pair (0 and 1, 2 and 3). If that panel is
        // hidden, the screen is in single view, and the loop shows all four again.
        boolean alone = panels[panel ^ 1].getVisibility() == View.GONE;
        for (int i = 0; i < 4; i++) {
            // Otherwise only the current panel stays visible, and only the parents of its pair (i
            // / 2 == panel / 2) stay shown. For panel index 2, panels 0, 1 and 3 hide, and the
            // parents of panels 2 and 3 stay visible.
            panels[i].setVisibility(alone || i == panel ? View.VISIBLE : View.GONE);
            ((View) panels[i].getParent()).setVisibility(alone || i / 2 == panel / 2 ? View.VISIBLE : View.GONE);
        }
    }

    /** A tap on a player: only the touched panel shows its controls. */
    void handlePlayerClick() {
        View[] frames = {firstScreenFrame, secondScreenFrame, thirdScreenFrame, fourthScreenFrame};
        for (int i = 0; i < 4; i++) {
            // "p3" matches only i = 2, so frame 3 shows and the other three hide. A value outside
            // p1 to p4 hides all four, and currentPanel then falls back to 0.
            frames[i].setVisibility(selectedPanel.equals("p" + (i + 1)) ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the picker. */
    void closePicker() {
        // The loading overlay hides too, in case the picker closes while it is still loading.
        pickerLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /** Notes each channel picked into a panel in the app log. */
    static class StatsTracker {
        void track(String panel, String accountName, String channelName, String url) {
            // Each line reads "MultiScreenActivityIJK - account - panel - channel - url", joined
            // exactly as passed, nulls included.
            ErrorLogger.log("MultiScreenActivityIJK - " + accountName + " - " + panel + " - " + channelName + " - " + url);
        }
    }

    /** The category rows of the picker. */
    class CategoryAdapter extends CategoryListAdapter {
        /**
         * The activity that the item listeners reach through the adapter.
         */
        final MultiScreenActivityIJK activity = MultiScreenActivityIJK.this;

        CategoryAdapter(ArrayList<HashMap<String, String>> rows) {
            // The rows are handed to CategoryListAdapter as they are.
            super(MultiScreenActivityIJK.this, rows);
        }
    }

    /** The channel rows of the picker; a picked row plays in the selected panel. */
    class ChannelAdapter extends ChannelListAdapter {
        /**
         * The activity that ChannelItemClickListener reaches through this adapter.
         */
        final MultiScreenActivityIJK activity = MultiScreenActivityIJK.this;

        ChannelAdapter(ArrayList<HashMap<String, String>> rows) {
            super(MultiScreenActivityIJK.this, rows);
        }
    }

    /**
     * Opens the picker: the live categories (row 0 the favourites, as Config.liveCategories) and the
     * channels of categoryId ("99999" = the account's favourites, as Config.liveStreams).
     */
    class PickerLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        final ArrayList<HashMap<String, String>> categories = new ArrayList<>();

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... v) {
            // The favourites row comes first, so position 0 is always the favourites.
            categories.add(row("category_id", "99999", "category_name", getString(R.string.xc_favorites)));
            JSONArray list = channelDb.getList("get_live_categories");
            for (int i = 0; i < list.length(); i++) {
                categories.add(row("category_id", list.optJSONObject(i).optString("category_id"),
                        "category_name", list.optJSONObject(i).optString("category_name")));
            }
            if (categoryId == null) {
                // The index is clamped to the last row: with Config.selectedCategoryPosition 9 and
                // six rows, it becomes 5.
                categoryId = categories.get(Math.min(Config.selectedCategoryPosition, categories.size() - 1)).get("category_id");
            }
            // "99999" reads the favourites of the account's id; any other id reads that category's
            // channels.
            ArrayList<LiveStream> streams = categoryId.equals("99999") ? channelDb.getFavouriteChannels("default", account.getId())
                    : channelDb.getChannels("all", categoryId, "default");
            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
            for (LiveStream stream : streams) {
                // Each channel row keeps only stream_id, name and direct_source.
                HashMap<String, String> channel = row("stream_id", stream.getStreamId(), "name", stream.getName());
                channel.put("direct_source", stream.getDirectSource());
                rows.add(channel);
            }
            return rows;
        }

        private HashMap<String, String> row(String key, String value, String key2, String value2) {
            HashMap<String, String> row = new HashMap<>();
            row.put(key, value);
            row.put(key2, value2);
            return row;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
            Config.liveCategories = new JSONArray(categories);
            Config.liveStreams = new JSONArray(rows);
            // The category adapter is set only once: later openings keep the first category list
            // and its listener, while the channel list gets a new adapter and listener every time.
            if (categoryList.getAdapter() == null) {
                CategoryAdapter adapter = new CategoryAdapter(categories);
                categoryList.setAdapter(adapter);
                // The category listener is given the adapter, which carries the activity.
                categoryList.setOnItemClickListener(new CategoryItemClickListener2(adapter));
            }
            ChannelAdapter panel = new ChannelAdapter(rows);
            channelList.setAdapter(panel);
            channelList.setOnItemClickListener(new ChannelItemClickListener(panel));
            // The loading overlay hides and the picker shows above the panels, with the channel
            // list focused.
            progressView.setVisibility(View.GONE);
            pickerLayout.setVisibility(View.VISIBLE);
            pickerLayout.bringToFront();
            channelList.requestFocus();
        }
    }
}
