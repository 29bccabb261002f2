/*
 * Plays up to four live channels side by side, each panel backed by its own SimpleExoPlayer that
 * startPlayer builds over a media source chosen from the URL's last path segment. onCreate finds
 * each panel's views and hands every panel its own touch, focus, click and sizing listeners, which
 * read and write the per-panel fields (playing flag, URL, volume, track selector, media source)
 * and call back into the play, stop and layout methods here. The picker is filled by
 * PickerLoadTask, which adds the categories and then runs ChannelListTask's loading for the
 * current category from ChannelDatabase. onStop releases every player; onStart rebuilds those
 * whose flag is still 1 from the stored URL, so the flags and URLs must outlive the players.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.model.LiveStream;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Up to four live channels at once, one ExoPlayer per panel. Each panel gets a channel picked from
 * the live categories, plays and stops on its own and may carry the sound; the account's
 * max_connections caps the panels playing together.
 */
public class MultiScreenActivityEXO extends Activity {
    Context context;
    SharedPreferences preferences;
    Account account;
    /** Keeps the channel last picked into each panel. */
    ChannelDatabase multiScreenDb;
    /**
     * Built around a plain SimpleOnGestureListener whose callbacks do nothing; nothing in this
     * class feeds it touch events.
     */
    GestureDetector gestureDetector;

    /** The panel, "p1" to "p4", that the next picked channel goes to. */
    String selectedPlayer = "p1";
    /** 1 while the panel's stream is open. */
    int player1Playing, player2Playing, player3Playing, player4Playing;
    /** Streams open now, and the most the account allows (prefs max_connections, "0" = no limit). */
    int openConnectionCount, maxConnections;
    /**
     * The URL each panel plays; onStart replays from these, so a panel flagged as playing needs
     * its URL kept here.
     */
    String streamUrl1, streamUrl2, streamUrl3, streamUrl4;
    /** Sound of each panel: 0 silent, 0.9 audible. */
    float volume, volume2, volume3, volume4;
    /**
     * The category the picker lists; PickerLoadTask sets it only while it is null, so once chosen
     * it stays across picker openings.
     */
    String categoryId, categoryName;

    /**
     * Null while the panel has no player; release returns null, so stopping and onStop reset these
     * fields.
     */
    SimpleExoPlayer player1, player2, player3, player4;
    PlayerView playerView1, playerView2, playerView3, playerView4;
    // Per panel, what its event listener reads and writes (panel 1, 2, 3, 4 in that order).
    DefaultTrackSelector firstTrackSelector, secondTrackSelector, trackSelector, trackSelectorAlt;
    TrackGroupArray firstTrackGroups, secondTrackGroups, lastTracks, lastTracksAlt;
    MediaSource firstMediaSource, secondMediaSource, thirdMediaSource, fourthMediaSource;
    String firstRendererError, secondRendererError, rendererFailed, rendererFailedAlt;
    String firstPlayerState, secondPlayerState, thirdPlayerState, fourthPlayerState;
    /** Where a player rebuilt after a renderer error seeks to (ms). */
    int resumePosition;

    TextView player1Title, player2Title, player3Title, player4Title;
    View playPauseButton1, playPauseButton2, playPauseButton3, playPauseButton4;
    /** The sound buttons of panels 1 to 4. */
    View muteButton0, muteButton1, muteButton2, muteButton3;
    /** The control strips of panels 1 to 4, and the control each panel's focus moves to. */
    View firstView, secondView, thirdView, fourthView;
    View firstFocus, secondFocus, thirdFocus, fourthFocus;
    View loadingOverlay, channelListLayout, layoutMenu, secondRow;
    ListView categoryListView, channelListView;
    View rowLayoutButton, layout4Button, layoutOptionButton;

    /** Focus sizes: the density unit (densityDpi / 160, at least 1) under each sizer's name, and the width in px. */
    int scale, sizeUnit, uiScale, itemSize, zoomStep, scaleFactor, screenWidth;
    /** The choose-channel buttons of panels 1 to 4 and the play buttons of panels 1 to 3, as their sizers name them. */
    View slotOne, slotTwo, actionButton, scaledView, focusViewOne, focusViewTwo, focusViewThree;
    // Sized by focus listeners that this screen has no view for (no control sits in a FrameLayout, no 1/6-width tile).
    View focusIconOne, focusIconTwo, zoomPanel, extraOptionButton, firstLayoutButton, secondLayoutButton, resizableView,
            firstScreenView, secondScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_screen_exo);
        context = this;
        preferences = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        // The account of Config.currentAccount; its id keys the favourites query in
        // ChannelListTask, so that task needs a stored account.
        account = new AccountStore(this).getAccount(Config.currentAccount);
        multiScreenDb = new ChannelDatabase(this);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        // The preference must hold a decimal integer. Zero or a negative value means no cap: "0"
        // gives Integer.MAX_VALUE, "2" gives 2.
        int max = Integer.parseInt(preferences.getString("max_connections", "0"));
        maxConnections = max > 0 ? max : Integer.MAX_VALUE;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division, then floored at 1: 480 dpi gives 3, 240 gives 1 (1.5 truncated), 120
        // gives 0, which is raised to 1. Every sizer field gets the same value.
        scale = sizeUnit = uiScale = itemSize = zoomStep = scaleFactor = Math.max(1, metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        // Screen width in pixels, for the focus sizers.
        screenWidth = metrics.widthPixels;

        // Every panel layout repeats the same child ids, so each control is looked up inside its
        // panel. Index 0 to 3 stands for panel 1 to 4 in every array below.
        View[] panels = {findViewById(R.id.layout_ms_panel_1), findViewById(R.id.layout_ms_panel_2),
                findViewById(R.id.layout_ms_panel_3), findViewById(R.id.layout_ms_panel_4)};
        playerView1 = panels[0].findViewById(R.id.player_view_ms);
        playerView2 = panels[1].findViewById(R.id.player_view_ms);
        playerView3 = panels[2].findViewById(R.id.player_view_ms);
        playerView4 = panels[3].findViewById(R.id.player_view_ms);
        player1Title = panels[0].findViewById(R.id.txt_ms_title);
        player2Title = panels[1].findViewById(R.id.txt_ms_title);
        player3Title = panels[2].findViewById(R.id.txt_ms_title);
        player4Title = panels[3].findViewById(R.id.txt_ms_title);
        firstView = panels[0].findViewById(R.id.layout_ms_controls);
        secondView = panels[1].findViewById(R.id.layout_ms_controls);
        thirdView = panels[2].findViewById(R.id.layout_ms_controls);
        fourthView = panels[3].findViewById(R.id.layout_ms_controls);
        firstFocus = panels[0].findViewById(R.id.btn_ms_add);
        secondFocus = panels[1].findViewById(R.id.btn_ms_add);
        thirdFocus = panels[2].findViewById(R.id.btn_ms_add);
        fourthFocus = panels[3].findViewById(R.id.btn_ms_add);
        playPauseButton1 = panels[0].findViewById(R.id.btn_ms_play);
        playPauseButton2 = panels[1].findViewById(R.id.btn_ms_play);
        playPauseButton3 = panels[2].findViewById(R.id.btn_ms_play);
        playPauseButton4 = panels[3].findViewById(R.id.btn_ms_play);
        muteButton0 = panels[0].findViewById(R.id.btn_ms_mute);
        muteButton1 = panels[1].findViewById(R.id.btn_ms_mute);
        muteButton2 = panels[2].findViewById(R.id.btn_ms_mute);
        muteButton3 = panels[3].findViewById(R.id.btn_ms_mute);
        // These fields point the sizer names at the choose-channel and play buttons already found;
        // no new views are made.
        slotOne = firstFocus;
        slotTwo = secondFocus;
        actionButton = thirdFocus;
        scaledView = fourthFocus;
        focusViewOne = playPauseButton1;
        focusViewTwo = playPauseButton2;
        focusViewThree = playPauseButton3;

        View[] adds = {firstFocus, secondFocus, thirdFocus, fourthFocus};
        View[] plays = {playPauseButton1, playPauseButton2, playPauseButton3, playPauseButton4};
        View[] mutes = {muteButton0, muteButton1, muteButton2, muteButton3};
        // Each array holds one listener per panel, in panel order; swapping two entries swaps that
        // behaviour between panels.
        View.OnTouchListener[] touches = {new MultiScreenExoTouchP1Listener(this), new MultiScreenExoTouchP2Listener(this),
                new ExoTouchListenerP3(this), new ExoTouchListenerP4(this)};
        View.OnFocusChangeListener[] shows = {new ExoFirstScreenFocusListener(this), new ExoSecondScreenFocusListener(this),
                new ExoFocusPanelAListener(this), new ExoFocusPanelWListener(this)};
        View.OnClickListener[] addClicks = {new MultiScreenPlayClickListener(this), new MultiScreenExoPlayClickListener(this),
                new MultiScreenExoPlayClickListenerB(this), new ExoPlayClickListener(this)};
        View.OnFocusChangeListener[] addSizes = {new MultiScreenExoSlotOneFocusListener(this), new MultiScreenExoSlotTwoFocusListener(this),
                new ExoFocusScaleListener(this), new ExoViewFocusScaleListener(this)};
        View.OnFocusChangeListener[] playSizes = {new MultiScreenFocusScaleListener(this), new MultiScreenFocusScaleAltListener(this),
                new MultiScreenFocusScaleSecondListener(this), new ExoFocusResizeListener(this)};
        View.OnClickListener[] playClicks = {new ExoPlayPauseClickListener(this), new ExoSecondPlayPauseClickListener(this),
                new ExoConnectionToggleListener(this), new ExoPlayToggleListener(this)};
        View.OnClickListener[] muteClicks = {new MuteClickListener(this), new MultiScreenMuteClickListener(this),
                new MultiScreenVolumeClickListener(this), new MultiScreenVolumeP4ClickListener(this)};
        View.OnFocusChangeListener[] muteSizes = {new MultiScreenExoMute0FocusListener(this), new MultiScreenExoMute1FocusListener(this),
                new MultiScreenExoMute2FocusListener(this), new MultiScreenExoMute3FocusListener(this)};
        // Panel i+1 gets the i-th entry of every array. Each panel gets its own
        // ExoActionClickListener instance.
        for (int i = 0; i < 4; i++) {
            panels[i].setOnTouchListener(touches[i]);
            panels[i].setOnFocusChangeListener(shows[i]);
            panels[i].setOnClickListener(new ExoActionClickListener(this));
            adds[i].setOnClickListener(addClicks[i]);
            adds[i].setOnFocusChangeListener(addSizes[i]);
            plays[i].setOnClickListener(playClicks[i]);
            plays[i].setOnFocusChangeListener(playSizes[i]);
            mutes[i].setOnClickListener(muteClicks[i]);
            mutes[i].setOnFocusChangeListener(muteSizes[i]);
            // Only panel 1's strip holds the layout button.
            panels[i].findViewById(R.id.btn_ms_layout).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }

        layoutMenu = findViewById(R.id.layout_ms_menu);
        secondRow = findViewById(R.id.layout_ms_row2);
        rowLayoutButton = findViewById(R.id.btn_ms_layout_2);
        rowLayoutButton.setOnClickListener(new MultiScreenExoClickListener(this));
        rowLayoutButton.setOnFocusChangeListener(new ExoRowButtonFocusListener(this));
        layout4Button = findViewById(R.id.btn_ms_layout_4);
        layout4Button.setOnClickListener(new MultiScreenActionClickListener(this));
        layout4Button.setOnFocusChangeListener(new Layout4ButtonFocusListener(this));
        // firstView is panel 1's control strip, the only one whose btn_ms_layout the loop leaves
        // visible, so the menu button is taken from it.
        layoutOptionButton = firstView.findViewById(R.id.btn_ms_layout);
        layoutOptionButton.setOnClickListener(new ExoMenuClickListener(this));
        layoutOptionButton.setOnFocusChangeListener(new LayoutOptionFocusListener(this));

        loadingOverlay = findViewById(R.id.layout_ms_loading);
        channelListLayout = findViewById(R.id.layout_ms_picker);
        // A click on the picker's own layout goes to MultiScreenExoOverlayListener.
        channelListLayout.setOnClickListener(new MultiScreenExoOverlayListener(this));
        categoryListView = findViewById(R.id.listview_ms_cat);
        channelListView = findViewById(R.id.listview_ms_ch);
        // Focus starts on the row layout button.
        rowLayoutButton.requestFocus();
    }

    /** Back closes the picker, else asks before leaving. */
    @Override
    public void onBackPressed() {
        // An open picker takes Back for itself, and the exit dialog does not show.
        if (channelListLayout.getVisibility() == View.VISIBLE) {
            closePicker();
            return;
        }
        // Exit confirmation: YES goes to MultiScreenExoExitListener and NO to
        // MultiScreenExoDismissListener, both given the dialog so they can close it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Semi-transparent black behind the dialog view.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title_xd)).setText("Are you sure you want to exit?");
        Button yes = dialogView.findViewById(R.id.button_yes);
        yes.setText("YES");
        yes.setOnClickListener(new MultiScreenExoExitListener(this, dialog));
        Button no = dialogView.findViewById(R.id.button_no);
        no.setText("NO");
        no.setOnClickListener(new MultiScreenExoDismissListener(this, dialog));
        dialog.show();
    }

    /** The panels that were playing when the screen was left play again. */
    @Override
    protected void onStart() {
        super.onStart();
        // A null player with flag 1 means onStop released it. On the first start every flag is 0,
        // so nothing plays. Each panel replays from its stored URL.
        if (player1Playing == 1 && player1 == null) playStream1(streamUrl1);
        if (player2Playing == 1 && player2 == null) playStream2(streamUrl2);
        if (player3Playing == 1 && player3 == null) playStream3(streamUrl3);
        if (player4Playing == 1 && player4 == null) playStream4(streamUrl4);
    }

    /** Leaving the screen (or exiting) releases every player and so closes the streams. */
    @Override
    protected void onStop() {
        super.onStop();
        // release returns null, clearing each field so onStart can tell which panels to rebuild.
        // The playing flags and URLs are left as they are.
        player1 = release(player1, playerView1);
        player2 = release(player2, playerView2);
        player3 = release(player3, playerView3);
        player4 = release(player4, playerView4);
    }

    void playStream1(String url) {
        // Each call makes a fresh track selector and media source, kept in the fields for the
        // panel's event listener.
        firstTrackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        firstMediaSource = buildMediaSource(url);
        // startPlayer releases any earlier player1 first, so calling this again switches the
        // channel instead of opening a second stream.
        player1 = startPlayer(player1, playerView1, firstTrackSelector, firstMediaSource, volume, new ExoPlayerEventListener(this));
    }

    void playStream2(String url) {
        secondTrackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        secondMediaSource = buildMediaSource(url);
        player2 = startPlayer(player2, playerView2, secondTrackSelector, secondMediaSource, volume2, new ExoPlayerEventListener2(this));
    }

    void playStream3(String url) {
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        thirdMediaSource = buildMediaSource(url);
        player3 = startPlayer(player3, playerView3, trackSelector, thirdMediaSource, volume3, new MultiScreenPlayerListener(this));
    }

    void playStream4(String url) {
        trackSelectorAlt = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        fourthMediaSource = buildMediaSource(url);
        player4 = startPlayer(player4, playerView4, trackSelectorAlt, fourthMediaSource, volume4, new MultiScreenPlayerAltListener(this));
    }

    void stopStream1() {
        player1 = release(player1, playerView1);
    }

    void stopStream2() {
        player2 = release(player2, playerView2);
    }

    void stopPlayer3() {
        player3 = release(player3, playerView3);
    }

    void stopPlayer4() {
        player4 = release(player4, playerView4);
    }

    /** A new player for the panel (the old one released) that plays the source at the panel's volume. */
    private SimpleExoPlayer startPlayer(SimpleExoPlayer old, PlayerView view, DefaultTrackSelector selector,
            MediaSource source, float level, Player.EventListener listener) {
        // The null that release returns is not needed here; the caller stores the new player over
        // the old field.
        release(old, view);
        Log.d("XCIPTV_TAG", "MultiScreen play " + source.getUri());
        // Default renderers, and the load control's default buffering, for each panel.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), selector,
                new DefaultLoadControl.Builder().createDefaultLoadControl());
        player.addListener(listener);
        player.setVolume(level);
        // The player's own controller stays hidden; the panel's play and sound buttons stand in
        // for it.
        view.setUseController(false);
        // The same Config.resizeMode applies to all four panels.
        view.setResizeMode(Config.resizeMode);
        view.setPlayer(player);
        // Prepared and then set to start as soon as it is ready, so playback begins without a
        // further call.
        player.prepare(source);
        player.setPlayWhenReady(true);
        return player;
    }

    /**
     * Accepts a null player. It always detaches the view and returns null, so callers can write
     * player = release(player, view).
     */
    private SimpleExoPlayer release(SimpleExoPlayer player, PlayerView view) {
        if (player != null) {
            player.release();
        }
        view.setPlayer(null);
        return null;
    }

    private MediaSource buildMediaSource(String url) {
        // HTTP with Config.userAgent, 8000 ms connect and read timeouts, and cross-protocol
        // redirects allowed (the final true).
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                new DefaultHttpDataSourceFactory(Config.userAgent, null, 8000, 8000, true));
        Uri uri = Uri.parse(url);
        // Util.inferContentType returns C.TYPE_HLS (2) for a name ending in .m3u8, so
        // ".../123.m3u8" plays through HlsMediaSource and ".../123.ts" goes to
        // ExtractorMediaSource.
        if (Util.inferContentType(uri.getLastPathSegment()) == 2) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /** After a pick: the open-stream count is the number of panels playing. */
    void updateOpenConnectionCount() {
        // With each flag kept at 0 or 1, the sum counts the open panels: flags 1, 0, 1, 0 give 2.
        openConnectionCount = player1Playing + player2Playing + player3Playing + player4Playing;
    }

    /** Before the picker opens for the selected panel: the layout menu goes. */
    void prepareOverlay() {
        layoutMenu.setVisibility(View.GONE);
    }

    /**
     * Single-button notice naming the account's cap; OK closes it through
     * MultiScreenDismissListener.
     */
    void showConnectionLimitDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        dialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title_xd)).setText(
                "Your account allows " + maxConnections + " connections at a time. Stop a screen first.");
        Button ok = dialogView.findViewById(R.id.button_yes);
        ok.setText("OK");
        ok.setOnClickListener(new MultiScreenDismissListener(this, dialog));
        dialog.show();
    }

    /** Every panel silent. */
    void muteAll() {
        // The stored volumes are zeroed too, so players that onStart rebuilds later also start
        // silent.
        volume = volume2 = volume3 = volume4 = 0;
        // Panels without a player are skipped; their buttons still switch to the muted icon below.
        for (SimpleExoPlayer player : new SimpleExoPlayer[]{player1, player2, player3, player4}) {
            if (player != null) player.setVolume(0);
        }
        for (View button : new View[]{muteButton0, muteButton1, muteButton2, muteButton3}) {
            button.setBackground(getResources().getDrawable(R.drawable.multi_mute));
        }
    }

    /** Shows or hides the control strip of the selected panel. */
    void toggleControls() {
        // The second character of selectedPlayer picks the strip: for "p3", '3' - '1' = 2, the
        // third strip. A value outside p1 to p4 indexes out of range.
        View strip = new View[]{firstView, secondView, thirdView, fourthView}[selectedPlayer.charAt(1) - '1'];
        strip.setVisibility(strip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Closes the picker. */
    void closePicker() {
        // The loading overlay hides as well, in case the picker is closed while it is still
        // loading.
        channelListLayout.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
    }

    /** Opens the layout menu. */
    void openMenu() {
        layoutMenu.setVisibility(View.VISIBLE);
        // Drawn above the panels, then focused on its first button.
        layoutMenu.bringToFront();
        rowLayoutButton.requestFocus();
    }

    /** Layout of two panels side by side; panels 3 and 4 stop. */
    void showTwoPanelLayout() {
        // Pressing the play buttons reuses whatever their listeners do on a press, instead of
        // releasing the players here.
        if (player3Playing == 1) playPauseButton3.performClick();
        if (player4Playing == 1) playPauseButton4.performClick();
        // Hiding the second row removes panels 3 and 4 from view.
        secondRow.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);
    }

    /** Layout of four panels. */
    void showFourPanelLayout() {
        // Panels 3 and 4 show again but do not restart; their play buttons do that.
        secondRow.setVisibility(View.VISIBLE);
        layoutMenu.setVisibility(View.GONE);
    }

    /** Loads the channels of categoryId ("99999" = the account's favourites) into the channel list. */
    class ChannelListTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * The activity that the item listener reaches through this task.
         */
        final MultiScreenActivityEXO outer = MultiScreenActivityEXO.this;

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... v) {
            // "99999" reads the favourites of the account's id; any other id reads that category's
            // channels. "all" and "default" are passed as they are.
            ArrayList<LiveStream> streams = categoryId.equals("99999") ? multiScreenDb.getFavouriteChannels("default", account.getId())
                    : multiScreenDb.getChannels("all", categoryId, "default");
            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
            for (LiveStream stream : streams) {
                // Each row keeps only stream_id, name and direct_source.
                HashMap<String, String> row = new HashMap<>();
                row.put("stream_id", stream.getStreamId());
                row.put("name", stream.getName());
                row.put("direct_source", stream.getDirectSource());
                rows.add(row);
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
            // The same rows are published as a JSONArray in Config.liveStreams, next to the
            // adapter that shows them.
            Config.liveStreams = new JSONArray(rows);
            channelListView.setAdapter(new ChannelListAdapter(context, rows));
            // Channel clicks go to StreamItemClickListener, given this task.
            channelListView.setOnItemClickListener(new StreamItemClickListener(this));
        }
    }

    /** Opens the picker: the live categories (row 0 the favourites) and the channels of the current one. */
    class PickerLoadTask extends ChannelListTask {
        /**
         * Filled in doInBackground and read in onPostExecute; AsyncTask runs the two in that
         * order.
         */
        final ArrayList<HashMap<String, String>> categories = new ArrayList<>();

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... v) {
            // The favourites row comes first, so position 0 is always the favourites.
            categories.add(category("99999", getString(R.string.xc_favorites)));
            JSONArray list = multiScreenDb.getList("get_live_categories");
            for (int i = 0; i < list.length(); i++) {
                categories.add(category(list.optJSONObject(i).optString("category_id"), list.optJSONObject(i).optString("category_name")));
            }
            if (categoryId == null) {
                // The index is clamped to the last row: with Config.selectedCategoryPosition 7 and
                // five rows (favourites plus four categories), it becomes 4.
                categoryId = categories.get(Math.min(Config.selectedCategoryPosition, categories.size() - 1)).get("category_id");
            }
            // The channels load only after categoryId is settled, through ChannelListTask's query.
            return super.doInBackground(v);
        }

        private HashMap<String, String> category(String id, String name) {
            HashMap<String, String> row = new HashMap<>();
            row.put("category_id", id);
            row.put("category_name", name);
            return row;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
            // The category list is rebuilt on every picker opening.
            Config.liveCategories = new JSONArray(categories);
            categoryListView.setAdapter(new CategoryListAdapter(context, categories));
            categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
            // Fills the channel list before the picker becomes visible.
            super.onPostExecute(rows);
            loadingOverlay.setVisibility(View.GONE);
            channelListLayout.setVisibility(View.VISIBLE);
            channelListLayout.bringToFront();
            // The channel list gets focus, so the remote starts on the channels of the current
            // category.
            channelListView.requestFocus();
        }
    }
}
