/*
 * Plays one live channel, VOD title or series episode full screen, using either the IJK-based view
 * or an ExoPlayer instance as chosen by Config.playerType and the "whichplayer" preference.
 * onCreate reads the intent extras, sizes the side list and player frame, loads the categories and
 * starts background tasks for messages and the license check, plus the EPG file and channel list
 * for TV and FAV. Playback then runs through playIjkStream or playExoStream. onKeyUp switches
 * channels, changes volume, steps through categories or opens the media controls, depending on
 * sideListState ("1" while the side list with EPG is open, "0" in full screen). Handler and
 * Runnable pairs kept in fields drive timed overlays, announcements, seek bar updates and the
 * sleep check; cancelScheduledTasks and releasePlayers tear these down before finish.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.epg.EpgLoader;
import com.synolix.mbpro.ijkplayer.xciptvPlayer;
import com.synolix.mbpro.model.LiveStream;
import com.synolix.mbpro.util.Config;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are package-private, so the helper listener and runnable classes in the same
 * package, which are all built with this activity, can reach them.
 */
public class PlayStreamEPGActivity extends Activity
{
    xciptvPlayer ijkPlayer;
    /**
     * Plain status text for the player. It is public and starts as "stopped".
     */
    public String playerState = "stopped";
    Context context = PlayStreamEPGActivity.this;
    private String whatsupStatus;
    /**
     * Identify the item now playing. The DPAD up and down handlers replace them from the channels
     * array whenever the channel changes.
     */
    public String channelName,streamId,streamUrl;
    public String playStartTime;
    private String programDescription;
    FrameLayout playerViewHolder,channelInfoLayout,sideListLayout,topLayerLayout,announceLayout,audioSeekbarLayout,videoSeekbarLayout,epgHolderLayout,mediaControlLayout,infoLayout;
    int counter = 0;
    /**
     * Index into categoryIds and categoryNames. onCreate sets it by looking up the selected
     * category name, and nextCategory and previousCategory keep it within the array bounds.
     */
    int categoryIndex = 0;
    /**
     * Position of the playing item in channels. It starts from the "position" extra, and the DPAD
     * handlers keep it between 0 and channels.length() - 1.
     */
    int selectedIndex = 0;
    /**
     * Resume position in milliseconds read from positionStore; any value above zero triggers the
     * resume dialog.
     */
    int savedPosition;
    int screenHeight;
    int screenWidth;
    ArrayList<Object> pendingObjects = new ArrayList<>() ;
    ArrayList<LiveStream> channelItems = new ArrayList<>();
    /**
     * Rows for the EPG list adapter, rebuilt on each showEpgSchedule call.
     */
    ArrayList<HashMap<String, String>> epgMaps;
    /**
     * Channel rows built by ChannelLoadTask; the same list backs the channel ListView adapter and
     * the channels JSONArray.
     */
    ArrayList<HashMap<String, String>> channelMaps;
    public String announcement,interval,disappear,announceSuccess,announceStatus,announceExpire,messageText,messageSuccess,messageId;
    EpgListAdapter epgAdapter;
    ListView channelList, epgList,epgFocusedList;
    public String[] categoryIds;
    public String[] categoryNames;
    public String[] seriesTitles;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * sideListState is "1" while the channel side list and EPG are on screen and "0" in full
     * screen; toggleSideList is the only method shown here that flips it after onCreate.
     */
    public String directSourceFlag,sideListState;
    public String streamID = null;
    String catButtonFocused = "no";
    /**
     * When it is not "no", the next ExoPlayer start skips the resume dialog once and resets it to
     * "no".
     */
    String rendererError = "no";
    private String pendingFlag = "no";
    TextView epgProgrammeTitleText,epgChannelNameText,epgProgrammeTimeText,whichChannelEpgText,categoryNameText,startTimeText,endTimeText,programNameText,programDescText,fastForwardText,announceText;
    Button catUpDownButton;
    ImageButton playButton,forwardButton,rewindButton,zoomButton,subtitleButton,audioButton,videoButton, leftCatButton, rightCatButton;

    /**
     * JSON rows of the list being browsed. They come from Config for each content type and are
     * replaced by ChannelLoadTask after a category change.
     */
    JSONArray channels;
    JSONArray categories;
    com.synolix.mbpro.model.Account account;
    com.synolix.mbpro.database.AccountStore dbHelper;
    com.synolix.mbpro.database.ChannelDatabase positionStore;
    com.synolix.mbpro.database.FilterStore watchedStore;
    /**
     * Set to false by hideMediaControlsLater; scheduleSeekBarFollow posts a runnable 10 seconds
     * later.
     */
    boolean seekBarFollowsPlayback = true;
    /**
     * Each Handler is paired with the Runnable of the same prefix on the next field line, and
     * cancelScheduledTasks removes every non-null pair.
     */
    Handler sleepCheckHandler,announceHideHandler,announceIntervalHandler,announceShowHandler,seekBarUpdateHandler,mediaControlHideHandler,seekBarHoldHandler,fastForwardHandler;
    SimpleDateFormat sdf;
    Runnable sleepCheckRunnable,announceHideRunnable,announceIntervalRunnable,announceShowRunnable,seekBarUpdateRunnable,mediaControlHideRunnable,seekBarHoldRunnable,fastForwardRunnable;
    JSONObject announcementJson;
    JSONObject messageJson;
    AudioManager audioManager;
    Handler audioVolumeHandler,videoVolumeHandler,volumeHandler,inactivityHandler;
    Runnable audioVolumeRunnable,videoVolumeRunnable,volumeRunnable,inactivityRunnable;
    int scaleType = 0;
    SeekBar audioVolumeSeekBar,videoVolumeSeekBar,videoSeekBar;
    ProgressBar progressBar;
    float volume;
    GestureDetector mDetector;
    /**
     * Offsets applied to EPG start and end times in showEpgSchedule. They are read from the
     * "timeShiftHR" and "timeShiftMin" preferences and stay at 0 when absent.
     */
    int timeShiftHours = 0;
    int timeShiftMinutes = 0;
    DisplayMetrics displayMetrics;
    public float density;
    String fastForwardState = "no";
    List<EpgLoader.Programme> allEpgItems = new ArrayList<>();
    List<Object> epgObjects = new ArrayList<>();
    /**
     * Filled by EpgLoadTask on a background thread and read on the main thread by showEpgSchedule.
     * It stays empty if no EPG file exists.
     */
    List<EpgLoader.Programme> epgItems = new ArrayList<>();

    private PlayerView exoPlayerView;
    SimpleExoPlayer player;
    DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    CharSequence trackDialogTitle = "Select Track";
    private Timeline.Period period;
    DefaultRenderersFactory renderersFactory;
    TrackSelection.Factory adaptiveFactory;
    MediaSource mediaSource;
    private boolean playWhenReady;

    private DataSource.Factory dataSourceFactory;
    DefaultHttpDataSourceFactory httpDataSourceFactory;
    /**
     * Bandwidth meter shared by every instance of this class. It is only passed on when
     * createDefaultFactory is called with true.
     */
    private static final DefaultBandwidthMeter transferListener = new DefaultBandwidthMeter();

    private static final CookieManager cookieManager = new CookieManager();

    static {
        // Runs once when the class loads, so every instance shares this accept-all cookie policy.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }
    /**
     * Cleared each time a VOD or series ExoPlayer is built.
     */
    TrackGroupArray lastTrackGroups;
    LoopingMediaSource loopingSource;

    /**
     * Touch handler for the top overlay layer, attached in onCreate.
     */
    View.OnTouchListener touchListener = new EpgTouchListener(this);


    /**
     * Intercepts key events before they reach the views or the onKey callbacks.
     */
    @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        switch (keyCode) { // This switch handles key down
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (action == KeyEvent.ACTION_DOWN) { // when dpad center is pressed
                    // isLongPress is true on the repeated down event sent after the long-press
                    // timeout. Returning false without calling super keeps that event away from
                    // the views and onKeyUp handling; every other event falls through to super.
                    if (event.isLongPress()) { // do something when it's pressed for a long time
                        Log.d("XCIPTV_TAG", "LOng pres Down time is" + event.getDownTime());
                        Log.d("XCIPTV_TAG", "Inside long press of Dpad center event");
                        return false;
                    }

                }
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // applyFontScale runs before setContentView, so the layout inflates with a font scale of
        // 1.
        super.onCreate(savedInstanceState);

        applyFontScale(getResources().getConfiguration());

        setContentView(R.layout.activity_play_stream_epg);
            // Holds player choice, resize mode, stream format, volume, time shift and API
            // identifiers.
            prefs = context.getSharedPreferences(
                    Config.prefsName, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            dbHelper = new com.synolix.mbpro.database.AccountStore(this);
            positionStore = new com.synolix.mbpro.database.ChannelDatabase(this);
            watchedStore = new com.synolix.mbpro.database.FilterStore(this);

            // Account of Config.currentAccount. Its encrypted server URL, username and password
            // build stream and API URLs throughout.
            account = dbHelper.getAccount(Config.currentAccount);
            if (prefs.contains("timeShiftHR")) {
                // Both values are stored as strings, and parseInt throws NumberFormatException on
                // a non-numeric value. The minutes key is read on the assumption that it was saved
                // together with the hours key.
                timeShiftHours = Integer.parseInt(prefs.getString("timeShiftHR", null));
                timeShiftMinutes = Integer.parseInt(prefs.getString("timeShiftMin", null));

            }

            // Screen size in pixels; every later layout width, height and margin is a fraction of
            // these two numbers.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
            selectedIndex = 0;
            // Minutes between announcements and minutes before one disappears. They are multiplied
            // by 60000 when posted, so "1" means a one-minute delay until AnnouncementTask
            // replaces them.
            interval = "1";
            disappear = "1";
            mDetector = new GestureDetector(PlayStreamEPGActivity.this, new GestureListener());
            // One formatter serves both playStartTime and the elapsed-time math in checkSleepTime,
            // so the two strings always share this pattern.
            sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Density converts the dp offsets in applySideListLayout into pixels.
            density = getResources().getDisplayMetrics().density;

            epgChannelNameText = findViewById(R.id.txt_epg_channel_name);
            epgProgrammeTitleText = findViewById(R.id.txt_epg_programe_title);
            epgProgrammeTimeText = findViewById(R.id.txt_epg_programe_time);
            whichChannelEpgText = findViewById(R.id.txt_which_ch_epg);
            whichChannelEpgText.setVisibility(View.GONE);

            categoryNameText = findViewById(R.id.txt_cat_name_player);
            // Config.selectedCategoryName must be non-null here, or toUpperCase throws.
            categoryNameText.setText(Config.selectedCategoryName.toUpperCase());

            fastForwardText = findViewById(R.id.txt_fastforward);
            fastForwardText.setVisibility(View.GONE);

            progressBar=findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.INVISIBLE);
            audioVolumeSeekBar = findViewById(R.id.seekBar_audio_volume);
            // Volume bars run 0 to 100, matching the percent stored in "last_volume" and the
            // player volume (0.0 to 1.0) times 100.
            audioVolumeSeekBar.setMax(100);

            videoVolumeSeekBar = findViewById(R.id.seekBar_video_volume);
            videoVolumeSeekBar.setMax(100);

            playerViewHolder = findViewById(R.id.layout_playerview_holder);

            channelInfoLayout = findViewById(R.id.layout_tv_channel_info);
            epgHolderLayout = findViewById(R.id.layout_epg_holder);
            epgHolderLayout.setVisibility(View.GONE);
            sideListLayout = findViewById(R.id.layout_side_list_player);
            topLayerLayout = findViewById(R.id.layout_player_top_layer);
            topLayerLayout.setOnTouchListener(touchListener);
            topLayerLayout.setFocusable(true);
            announceLayout = findViewById(R.id.layout_ann_player);
            audioSeekbarLayout = findViewById(R.id.layout_seekbar_holder);
            audioSeekbarLayout.setVisibility(View.GONE);
            videoSeekbarLayout = findViewById(R.id.layout_seekbar_holder_video);
            videoSeekbarLayout.setVisibility(View.GONE);
            announceText = findViewById(R.id.txt_announce_player);
            announceText.setSelected(true);
            channelList = findViewById(R.id.listview_ch);
            epgList =findViewById(R.id.listview_epg);
            epgFocusedList =findViewById(R.id.listview_epg_focused);
            epgFocusedList.setVisibility(View.GONE);
            catUpDownButton =findViewById(R.id.btn_cat_up_down);
            playButton = findViewById(R.id.btn_p_play);
            forwardButton = findViewById(R.id.btn_p_forward);
            rewindButton = findViewById(R.id.btn_p_rewind);
            zoomButton = findViewById(R.id.btn_p_zoom);
            subtitleButton = findViewById(R.id.btn_p_sub);

            audioButton = findViewById(R.id.btn_p_audio);
            videoButton = findViewById(R.id.btn_p_video);
            leftCatButton = findViewById(R.id.btn_left_cat);
            rightCatButton = findViewById(R.id.btn_right_cat);

            catUpDownButton.setFocusable(true);
            leftCatButton.setFocusable(false);
            rightCatButton.setFocusable(false);

            // Focus changes on the category button are handled by a separate listener class.
            catUpDownButton.setOnFocusChangeListener(new CatUpDownFocusListener(this));


            infoLayout = findViewById(R.id.layout_info);
            mediaControlLayout = findViewById(R.id.layout_mediacontrol);
            startTimeText = findViewById(R.id.txt_start_time);
            endTimeText = findViewById(R.id.txt_end_time);
            programNameText = findViewById(R.id.txt_program_name);
            programDescText = findViewById(R.id.txt_program_desc);
            videoSeekBar = findViewById(R.id.seekbar_video);
            // Starts with the pause icon because playback begins as soon as a stream is prepared;
            // onStop switches it to the play icon.
            playButton.setBackgroundResource(R.drawable.btn_player_pause);

        mediaControlLayout.setVisibility(View.GONE);

        FrameLayout.LayoutParams sidelistParams = (FrameLayout.LayoutParams) sideListLayout.getLayoutParams();
        // The side list takes 30 percent of the width, for example 576 px on a 1920 px screen.
        sidelistParams.width =(int)(screenWidth * 0.3);
        sideListLayout.setLayoutParams(sidelistParams);
        // getExtras returns null when the intent carries no extras, and the calls below then
        // throw; "name", "streamurl", "stream_id", "direct_source" and "position" are read as
        // strings.
        Bundle b = getIntent().getExtras();
        channelName = b.getString("name");
        streamUrl = b.getString("streamurl");
        streamId = b.getString("stream_id");
        directSourceFlag = b.getString("direct_source");

        // VOD and series hide the channel side list and show the seek bar, times and transport
        // buttons. Live types keep the list and hide those controls.
        if (Config.contentType.equals("VOD") ||Config.contentType.equals("SERIES")) {
            programDescription = b.getString("program_desc");
            sideListLayout.setVisibility(View.GONE);
            showPlaybackControls();

        }
        else {
            hidePlaybackControls();
        }
        programNameText.setText(channelName);
            // The list position arrives as a string and must parse as an int.
            selectedIndex =  Integer.parseInt(b.getString("position"));
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // A stored "whichplayer" overrides Config.playerType: "IJK" selects IJK, and any other
            // stored value selects EXO.
            if (prefs.contains("whichplayer"))
            {
                if(prefs.getString("whichplayer", null).equals("IJK")){
                    Config.playerType="IJK";
                }else {
                    Config.playerType="EXO";
                }

            }

            ijkPlayer = findViewById(R.id.player);
            exoPlayerView = findViewById(R.id.player_view4);
            // IJK path: the ExoPlayer view is hidden and playback starts at once. The EXO path
            // only sets up the view here, and playback starts in onResume through playExoStream.
            if(Config.playerType.equals("IJK")){
                scaleType = Config.resizeMode;
                exoPlayerView.setVisibility(View.GONE);
                ijkPlayer.getControl().setIMediaPlayerControl(null);
                configureIjkPlayer();
                playIjkStream(streamUrl);
            }
            else {

                ijkPlayer.setVisibility(View.GONE);
                exoPlayerView.setUseController(false);

                // Maps the saved resize name to ExoPlayer's resize-mode numbers (FIT 0,
                // FIXED_WIDTH 1, FIXED_HEIGHT 2, FILL 3, ZOOM 4). Missing or unknown names fall
                // back to FILL. playExoStream sets the mode again from Config.resizeMode, so this
                // value lasts only until the first stream starts.
                String resize;
                if (prefs.contains("video_resize"))
                {
                    resize = prefs.getString("video_resize", null);
                }
                else {
                    resize ="RESIZE_MODE_FILL";

                }

                if (resize.equals("RESIZE_MODE_FILL")) {
                    exoPlayerView.setResizeMode(3);
                }

               else  if (resize.equals("RESIZE_MODE_FIT")) {
                    exoPlayerView.setResizeMode(0);
                }

                else  if (resize.equals("RESIZE_MODE_FIXED_WIDTH")) {
                    exoPlayerView.setResizeMode(1);
                }

                else  if (resize.equals("RESIZE_MODE_FIXED_HEIGHT")) {
                    exoPlayerView.setResizeMode(2);
                }
                else  if (resize.equals("RESIZE_MODE_ZOOM")) {
                    exoPlayerView.setResizeMode(4);
                }
                else {
                    exoPlayerView.setResizeMode(3);

                }

            }
            // Chooses the navigable list by content type. No branch here assigns channels for VOD,
            // and the channel-change keys only use channels for TV and FAV.
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                channels = Config.liveStreams;
            }

            if (Config.contentType.equals("RADIO") || Config.contentType.equals("CATCHUP")) {
                channels = Config.mediaItems;
            }
            if (Config.contentType.equals("SERIES")) {
                channels = Config.mediaItems;
                // Upper-cased titles parallel to channels; an entry that fails to parse leaves a
                // null slot and is logged.
                seriesTitles = new String[channels.length()];
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = channels.getJSONObject(i);
                        seriesTitles[i] = jsonObject.getString("title").toUpperCase();
                    } catch (JSONException e) {
                        com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity Channel List String Array -" + e.toString());
                    }
                }
            }
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                // The first sleep check runs one minute after start, and EpgPlayerCheckRunnable
                // holds whatever repeats it.
                if (Config.sleepMode.equals("on")) {
                    sleepCheckHandler =new Handler();
                    sleepCheckRunnable = new EpgPlayerCheckRunnable(this);
                    sleepCheckHandler.postDelayed(sleepCheckRunnable,60000);
                    }
                categories = Config.liveCategories;
                categoryIds = new String[categories.length()];
                categoryNames = new String[categories.length()];
                // Splits the category JSON into two parallel arrays indexed by categoryIndex; a
                // row that fails to parse leaves nulls at that index.
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = categories.getJSONObject(i);
                        categoryNames[i] = jsonObject.getString("category_name");
                        categoryIds[i] = jsonObject.getString("category_id");
                    } catch (JSONException e) {
                        com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity Categories List String Array -" + e.toString());
                    }
                }
                // indexOf returns -1 when the selected name is not among the loaded categories.
                categoryIndex = Arrays.asList(categoryNames).indexOf(Config.selectedCategoryName);
            }

            // The screen opens in the side-list layout; non-live types switch to full screen below
            // through toggleSideList.
            applySideListLayout();

        // The announcement bar stays invisible (alpha 0) until AnnouncementTask finds an active
        // announcement.
        announceLayout.setAlpha(0);
            announceShowHandler = new Handler();
            // Define the code block to be executed
            announceShowRunnable = new AnnouncementCheckRunnable(this);
            // Start the initial runnable task by posting through the handler
            announceShowHandler.postDelayed(announceShowRunnable, Integer.parseInt(interval)*60000);
            new MessagesTask().execute();

            // Subtitle, video and audio track buttons only work with ExoPlayer track selection, so
            // IJK hides them.
            if(Config.playerType.equals("EXO")){
                subtitleButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                audioButton.setVisibility(View.VISIBLE);

            }else {
                subtitleButton.setVisibility(View.GONE);
                videoButton.setVisibility(View.GONE);
                audioButton.setVisibility(View.GONE);

            }

        subtitleButton.setOnClickListener(new ExoSubtitleClickListener(this));
        videoButton.setOnClickListener(new ExoTrackClickListener(this));
        audioButton.setOnClickListener(new ExoTrackClickListener2(this));
        zoomButton.setOnClickListener(new EpgZoomClickListener(this));
        forwardButton.setOnClickListener(new EpgForwardClickListener(this));
        rewindButton.setOnClickListener(new EpgRewindClickListener(this));
        forwardButton.setOnLongClickListener(new PlayerLongPressListener(this));
        rewindButton.setOnLongClickListener(new PlayerLongPressListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener2(this));

        leftCatButton.setOnClickListener(new EpgPreviousCategoryClickListener(this));
        rightCatButton.setOnClickListener(new EpgNextCategoryClickListener(this));

            // The video seek bar and the two volume seek bars each get their own listener class.
            videoSeekBar.setOnSeekBarChangeListener(new EpgSeekBarListener(this));

            audioVolumeSeekBar.setFocusable(true);
            audioVolumeSeekBar.setOnSeekBarChangeListener(new EpgSeekBarLogListener(this));
            videoVolumeSeekBar.setOnSeekBarChangeListener(new PlayStreamEpgSeekBarListener(this));

            // Live types load the EPG file and the current category's channels in the background
            // and start with the side list open. Other types set the state to "0" and call
            // toggleSideList, which decides its direction from the list's on-screen rectangle.
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                new EpgLoadTask().execute();
                new ChannelLoadTask().execute();
                sideListState = "1";
            } else {
                programNameText.setText(channelName);
                sideListState = "0";
                toggleSideList();
            }
            new LicenseCheckTask().execute();

    }

    @Override
    protected void onDestroy() {
        // Releases the active player and removes every pending callback so no runnable fires
        // against a destroyed activity.
        super.onDestroy();
        Log.v("XCIPTV_TAG", "onDestroy()...");
            releasePlayers();
            cancelScheduledTasks();
    }

    /**
     * Asks whether to resume at savedPosition or start over. Both button listeners receive the
     * dialog so they can dismiss it.
     */
    private void showResumeDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogBox = inflater.inflate(R.layout.xciptv_dialog, null);
        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertD.setView(dialogBox);
        TextView textView = dialogBox.findViewById(R.id.txt_title_xd);
        textView.setText("Do you want to Resume Playback?");
        Button yesButton = dialogBox.findViewById(R.id.button_yes);
        yesButton.setText("Resume");
        yesButton.setOnClickListener(new ResumePositionDialogListener(this, alertD));


        Button noButton = dialogBox.findViewById(R.id.button_no);
        noButton.setText("From Start");
        noButton.setOnClickListener(new PlayStreamEpgConfirmListener(this, alertD));

        alertD.show();
    }

    /**
     * Slides the channel side list in or out and updates sideListState to match.
     */
    final void toggleSideList() {
        // Puts the player frame back to full screen and sizes the media control bar before the
        // slide.
        applyPlayerLayout();
        channelList.setSelection(selectedIndex);

        Rect rect = new Rect();
        sideListLayout.getLocalVisibleRect(rect);
        Log.d("XCIPTV_TAG",String.valueOf(rect.left));
        // A visible rectangle starting at 0 means the list sits at its normal place, so it slides
        // left by 40 percent of the width. On a 1920 px screen that is 768 px, more than its 576
        // px width, so it leaves the screen.
        if (rect.left == 0) {
            sideListState = "0";
            sideListLayout.animate().translationX(-(int) (screenWidth * 0.4))
                    .alpha(1.0f)
                    .setDuration(600)
                    .setListener(new EpgAnimatorListener(this));
            channelList.requestFocus();
            epgHolderLayout.setVisibility(View.GONE);
        } else {
            // Sliding in restores the reduced player frame and the EPG layout first, so the list
            // does not overlap a full-screen player.
            applySideListLayout();
            sideListState = "1";
            sideListLayout.animate().translationX(0)
                    .alpha(1.0f)
                    .setDuration(600)
                    .setListener(new EpgAnimatorListener2(this));
            channelList.requestFocus();
        }
    }

    /**
     * Unlike pausePlayback, this assumes player is not null.
     */
    final void startPlayback() {
        player.setPlayWhenReady(true);
    }

    final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Stores each renderer index as the tag of the matching track button for the track dialogs.
     * Only renderers that have track groups count.
     */
    final void tagTrackButtons() {
        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {

                switch (player.getRendererType(i)) {
                    case C.TRACK_TYPE_AUDIO:
                        audioButton.setTag(i);
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        videoButton.setTag(i);
                        // The subtitle tag is set to 0 with video, and a text renderer also sets
                        // it; whichever of the two cases runs last in renderer order decides the
                        // final tag.
                        subtitleButton.setTag(0);
                        break;
                    case C.TRACK_TYPE_TEXT:
                        subtitleButton.setTag(i);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Keeps a copy of the selector's current parameters.
     */
    final void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * Remote keys act on key up; dispatchKeyEvent has already stopped long presses of DPAD center.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
            Log.i("XCIPTV_TAG", "Keycode: " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    Log.d("XCIPTV_TAG", String.valueOf(selectedIndex));
                    // Live types move to the previous channel, but only in full screen ("0") and
                    // only above index 0. VOD and series use UP to raise the volume.
                    if(Config.contentType.equals("TV") ||Config.contentType.equals("FAV")) {
                        if (selectedIndex > 0) {
                            if(sideListState.equals("0")) {
                                selectedIndex = selectedIndex - 1;
                                try {
                                    channelName = channels.getJSONObject(selectedIndex).getString("name");
                                    streamId = channels.getJSONObject(selectedIndex).getString("stream_id");

                                    // An empty direct_source means the stream URL is built as
                                    // decrypted server URL + "/live/" + user + "/" + password +
                                    // "/" + stream id + "." + the "streamFormat" preference. For
                                    // example stream 123 with format "ts" ends in "/123.ts".
                                    // Otherwise the direct source URL is used as it is.
                                    if (channels.getJSONObject(selectedIndex).getString("direct_source").equals("")) {
                                        directSourceFlag= "no";
                                        streamUrl = Encrypt.decrypt(account.getServerUrl()) + "/live/" + Encrypt.decrypt(account.getUsername()) + "/" + Encrypt.decrypt(account.getPassword()) + "/" + streamId + "." + prefs.getString("streamFormat", null);
                                    } else {
                                        directSourceFlag= "yes";
                                        streamUrl = channels.getJSONObject(selectedIndex).getString("direct_source");
                                    }

                                    if(Config.playerType.equals("IJK")){
                                        playIjkStream(streamUrl);

                                    }else {
                                        playExoStream(streamUrl);
                                    }

                                    Toast.makeText(getApplicationContext(), channelName, -1).show();
                                    programNameText.setText(channelName);
                                } catch (JSONException e) {
                                    com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity  KEYCODE_DPAD_UP -" + e.toString());
                                }
                            }
                        }
                    } else if (Config.contentType.equals("VOD") ||Config.contentType.equals("SERIES")) {
                        if(Config.playerType.equals("IJK")){
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                        }else {
                            // ExoPlayer volume runs 0.0 to 1.0 and steps by 0.1; the value is
                            // saved as a whole percent, so 0.5 becomes 0.6 and is stored as "60".
                            volume = player.getVolume();
                            videoVolumeSeekBar.setProgress((int) (volume * 100));
                            videoSeekbarLayout.setVisibility(View.VISIBLE);
                            if (volume < 1) {
                                if (videoVolumeRunnable != null) {
                                    videoVolumeHandler.removeCallbacks(videoVolumeRunnable);
                                }
                                // Restarts the 6-second timer that hides the volume bar.
                                scheduleVolumeHide();
                                volume += 0.1f;
                                player.setVolume(volume);
                                videoVolumeSeekBar.setProgress((int) (volume * 100));
                                prefsEditor.putString("last_volume", String.valueOf((int)(volume * 100)));
                                prefsEditor.commit();
                            }
                            Log.d("XCIPTV_TAG", String.valueOf(volume));
                        }
                    }
                    Log.d("XCIPTV_TAG", "UP button pressed");
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    Log.d("Current Position: ", String.valueOf(selectedIndex));
                    if(Config.contentType.equals("TV") ||Config.contentType.equals("FAV")) {
                        // Mirror of UP: the channel index stays at or below the last entry, and
                        // VOD and series lower the volume instead.
                        if (selectedIndex < (channels.length() - 1)) {
                            if(sideListState.equals("0")) {
                                selectedIndex = selectedIndex + 1;

                                try {
                                    channelName = channels.getJSONObject(selectedIndex).getString("name");
                                    streamId = channels.getJSONObject(selectedIndex).getString("stream_id");

                                    if (channels.getJSONObject(selectedIndex).getString("direct_source").equals("")) {
                                        directSourceFlag= "no";
                                        streamUrl = Encrypt.decrypt(account.getServerUrl()) + "/live/" + Encrypt.decrypt(account.getUsername()) + "/" + Encrypt.decrypt(account.getPassword()) + "/" + streamId + "." + prefs.getString("streamFormat", null);
                                    } else {
                                        directSourceFlag= "yes";
                                        streamUrl = channels.getJSONObject(selectedIndex).getString("direct_source");
                                    }

                                    if(Config.playerType.equals("IJK")){
                                        playIjkStream(streamUrl);

                                    }else {
                                        playExoStream(streamUrl);
                                    }

                                    Toast.makeText(getApplicationContext(), channelName, -1).show();
                                    programNameText.setText(channelName);
                                } catch (JSONException e) {
                                    com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity  KEYCODE_DPAD_DOWN -" + e.toString());
                                }
                            }
                        }
                    } else if (Config.contentType.equals("VOD") ||Config.contentType.equals("SERIES")) {
                        if(Config.playerType.equals("IJK")){
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                        }else {
                            volume = player.getVolume();
                            videoVolumeSeekBar.setProgress((int) (volume * 100));
                            videoSeekbarLayout.setVisibility(View.VISIBLE);
                            // Lowering only happens while volume is above 0; each press subtracts
                            // 0.1 and saves the percent in "last_volume".
                            if (volume > 0) {
                                if (videoVolumeRunnable != null) {
                                    videoVolumeHandler.removeCallbacks(videoVolumeRunnable);
                                }
                                scheduleVolumeHide();
                                volume -= 0.1f;
                                player.setVolume(volume);
                                videoVolumeSeekBar.setProgress((int) (volume * 100));
                                prefsEditor.putString("last_volume", String.valueOf((int)(volume * 100)));
                                prefsEditor.commit();
                            }
                            Log.d("XCIPTV_TAG", String.valueOf(volume));
                        }
                    }
                    Log.d("XCIPTV_TAG", "DOWN button pressed");
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Log.d("XCIPTV_TAG", "RIGHT button pressed");
                    Log.d("XCIPTV_TAG", "------CAT_UP_DOWN_BUTTON_FOCUSED" + "-" + catButtonFocused);
                    // With the side list open, RIGHT moves to the next category. In full screen it
                    // raises the volume while the media controls are hidden: through the system
                    // music stream for IJK, or through the player volume for EXO on live types
                    // only.
                    if (sideListState.equals("1")) {
                        Log.d("XCIPTV_TAG", "------btn_cat_up_down is focused" + "-");
                        nextCategory();
                    } else {
                        Log.d("XCIPTV_TAG", "---RIGHT--" + "btn_cat_up_down is not focused" + "-");
                        if (!mediaControlLayout.isShown()) {
                            if(Config.playerType.equals("IJK")){
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                            }else {
                                if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                                    volume = player.getVolume();
                                    audioVolumeSeekBar.setProgress((int) (volume * 100));
                                    audioSeekbarLayout.setVisibility(View.VISIBLE);
                                    if (volume < 1) {
                                        if (audioVolumeRunnable != null) {
                                            audioVolumeHandler.removeCallbacks(audioVolumeRunnable);
                                        }
                                        scheduleVolumeHide();
                                        volume += 0.1f;
                                        player.setVolume(volume);
                                        audioVolumeSeekBar.setProgress((int) (volume * 100));
                                        prefsEditor.putString("last_volume", String.valueOf((int)(volume * 100)));
                                        prefsEditor.commit();
                                    }
                                    Log.d("XCIPTV_TAG", String.valueOf(volume));
                                }
                            }
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    Log.d("XCIPTV_TAG", "LEFT button pressed");
                    Log.d("XCIPTV_TAG", "------CAT_UP_DOWN_BUTTON_FOCUSED" + "-" + catButtonFocused);
                    // Mirror of RIGHT: previous category when the list is open, otherwise one
                    // volume step down.
                    if (sideListState.equals("1")) {
                        Log.d("XCIPTV_TAG", "------btn_cat_up_down is focused" + "-");
                        previousCategory();
                    } else {
                        Log.d("XCIPTV_TAG", "---LEFT--" + "btn_cat_up_down is not focused" + "-");
                        if (!mediaControlLayout.isShown()) {
                            if(Config.playerType.equals("IJK")){
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                            }else {
                                if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                                    volume = player.getVolume();
                                    audioVolumeSeekBar.setProgress((int) (volume * 100));
                                    audioSeekbarLayout.setVisibility(View.VISIBLE);
                                    if (volume > 0) {
                                        if (audioVolumeRunnable != null) {
                                            audioVolumeHandler.removeCallbacks(audioVolumeRunnable);
                                        }
                                        scheduleVolumeHide();
                                        volume -= 0.1f;
                                        player.setVolume(volume);
                                        audioVolumeSeekBar.setProgress((int) (volume * 100));
                                        prefsEditor.putString("last_volume", String.valueOf((int)(volume * 100)));
                                        prefsEditor.commit();
                                    }
                                    Log.d("XCIPTV_TAG", String.valueOf(volume));
                                }
                            }
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    Log.i("XCIPTV_TAG", "KEYCODE_DPAD_CENTER Pressed ---  ");
                    // DPAD center opens the media controls only in full screen; with the side list
                    // open, the list's own views handle selection.
                    if (!sideListState.equals("1")) {
                        showMediaControls();
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    Log.d("XCIPTV_TAG", "BACK button pressed");
                    // BACK closes layers one at a time: first the media controls, then (for live
                    // in full screen) it reopens the side list, and only then leaves.
                    if (mediaControlLayout.isShown()) {
                        mediaControlLayout.setVisibility(View.GONE);
                    } else {
                        if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                            if(sideListState.equals("0")) {
                                mediaControlLayout.setVisibility(View.GONE);
                                toggleSideList();
                            }
                            else {
                                cancelScheduledTasks();
                                releasePlayers();
                                finish();
                            }
                        } else {
                            // The watch position is saved before releasePlayers because it reads
                            // the position from the live player.
                            saveWatchPosition();
                            cancelScheduledTasks();
                            releasePlayers();
                            finish();
                        }
                    }
                    return true;
                default:
                    return super.onKeyUp(keyCode, event);
            }
    }

    /**
     * Returning true consumes every long press.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;

    }

    @Override
    public void onNewIntent(Intent intent) {
            // The new intent becomes the one getIntent returns, for example when playExoStream
            // reads "abr_algorithm".
            releasePlayers();
            setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the IJK view is paused here; ExoPlayer is released in onStop and rebuilt in
        // onResume.
        if (ijkPlayer != null)
            ijkPlayer.onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

            if(Config.playerType.equals("IJK")){
                if (ijkPlayer != null) {
                    ijkPlayer.onHostResume();
                }
            }else {
                // For EXO the player is rebuilt on every resume, including the first one after
                // onCreate, from the current streamUrl.
                playExoStream(streamUrl);
            }
        playButton.setBackgroundResource(R.drawable.btn_player_pause);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("XCIPTV_TAG", "onStart()...");

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.v("XCIPTV_TAG", "onStop()...");
        // Leaving the foreground ends the activity: players are released, callbacks removed and
        // finish is called.
        playButton.setBackgroundResource(R.drawable.btn_player_play);
            Log.v("XCIPTV_TAG", "onDestroy()...");
            releasePlayers();
            cancelScheduledTasks();
            finish();
    }

    /**
     * Schedules the next announcement step after interval minutes, for example "2" gives 120000
     * ms.
     */
    private void scheduleAnnounceInterval() {
        announceIntervalHandler =new Handler();
        announceIntervalRunnable =new EpgLoadRunnable(this);
        announceIntervalHandler.postDelayed(announceIntervalRunnable,Integer.parseInt(interval)*60000);
    }

    /**
     * Live playback has no seek range, so the seek bar, time labels and transport buttons are
     * removed or hidden.
     */
    private void hidePlaybackControls() {
        videoSeekBar.setVisibility(View.GONE);
        endTimeText.setVisibility(View.GONE);
        startTimeText.setVisibility(View.GONE);
        playButton.setVisibility(View.INVISIBLE);
        forwardButton.setVisibility(View.INVISIBLE);
        rewindButton.setVisibility(View.INVISIBLE);
    }

    private void showPlaybackControls() {
        videoSeekBar.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);
        startTimeText.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
        rewindButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a sleep prompt once playback has run three hours or more since playStartTime.
     */
    final void checkSleepTime() {

        String cTime = sdf.format(new Date());
        try {
            Date startTime = sdf.parse(playStartTime);
            Date endTime = sdf.parse(cTime);
            // Both times use the full date pattern, so the difference is the elapsed milliseconds
            // since the stream started.
            long difference = endTime.getTime() - startTime.getTime();
            if (difference < 0) {
                Date dateMax = sdf.parse("24:00");
                Date dateMin = sdf.parse("00:00");
                difference = (dateMax.getTime() - startTime.getTime()) +
                        (endTime.getTime() - dateMin.getTime());
            }
            // Splits the elapsed time into whole days, then hours and minutes of the remainder.
            // For example 11,100,000 ms gives 0 days, 3 hours and 5 minutes.
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            Log.i("XCIPTV_TAG", "Hours: " + hours + ", Mins: " + min);
            if (hours >=3) {
                AlertDialog.Builder alert = new AlertDialog.Builder(PlayStreamEPGActivity.this);
                // CANCEL goes to EpgTimeDialogClickListener, and the dialog cannot be dismissed by
                // tapping outside.
                alert.setTitle("Sleep").setMessage(Config.appName + "going to sleep. Press CANCEL to continue.").setCancelable(false)
                        .setPositiveButton("CANCEL", new EpgTimeDialogClickListener(this));
                AlertDialog alert1 = alert.create();
                alert1.show();
                // If nobody answers, EpgTimeoutRunnable runs with the dialog after 10 seconds.
                new Handler().postDelayed(new EpgTimeoutRunnable(this,alert1), 10000);


            }

        } catch (ParseException e) {
            com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity  Sleep Alert -" + e.toString());
        }
    }

    /**
     * Each call creates a new Handler and posts PlaybackProgressUpdater with no delay.
     */
    private void startSeekBarUpdates() {
        Log.d("XCIPTV_TAG", "Updating Seekbar");
        seekBarUpdateHandler = new Handler();

        seekBarUpdateRunnable = new PlaybackProgressUpdater(this);
        seekBarUpdateHandler.postDelayed(seekBarUpdateRunnable, 0);
    }

    /**
     * Restarts a 15-second inactivity timer: any pending run is cleared, then
     * PlayStreamEpgHideRunnable is posted on a new Handler.
     */
    final void resetInactivityTimer() {
        if (inactivityRunnable != null) {
            inactivityHandler.removeCallbacks(inactivityRunnable);
            // removeCallbacksAndMessages(null) also drops any other message posted on this
            // handler.
            inactivityHandler.removeCallbacksAndMessages(null);

        }

        inactivityHandler = new Handler();

        inactivityRunnable = new PlayStreamEpgHideRunnable(this);
        inactivityHandler.postDelayed(inactivityRunnable, 15000);
    }

    /**
     * Each runnable field is assigned together with its handler, so a non-null runnable means the
     * handler it was posted on is set.
     */
    private void cancelScheduledTasks() {
        if (sleepCheckRunnable != null) {
            sleepCheckHandler.removeCallbacks(sleepCheckRunnable);
        }
        if (announceShowRunnable != null) {
            announceShowHandler.removeCallbacks(announceShowRunnable);
        }
        if (announceHideRunnable != null) {
            announceHideHandler.removeCallbacks(announceHideRunnable);
        }
        if (announceIntervalRunnable != null) {
            announceIntervalHandler.removeCallbacks(announceIntervalRunnable);
        }
        if (seekBarUpdateRunnable != null) {
            seekBarUpdateHandler.removeCallbacks(seekBarUpdateRunnable);
        }
        if (audioVolumeRunnable != null) {
            audioVolumeHandler.removeCallbacks(audioVolumeRunnable);
        }
        if (videoVolumeRunnable != null) {
            videoVolumeHandler.removeCallbacks(videoVolumeRunnable);
        }
        if (volumeRunnable != null) {
            volumeHandler.removeCallbacks(volumeRunnable);
        }
        if (mediaControlHideRunnable != null) {
            mediaControlHideHandler.removeCallbacks(mediaControlHideRunnable);
        }
        if (seekBarHoldRunnable != null) {
            seekBarHoldHandler.removeCallbacks(seekBarHoldRunnable);
        }

        if (fastForwardRunnable != null) {
            fastForwardHandler.removeCallbacks(fastForwardRunnable);
        }
        if (inactivityRunnable != null) {
            inactivityHandler.removeCallbacks(inactivityRunnable);
        }
    }

    /**
     * Called on every media control interaction. It stops the seek bar from following playback for
     * 10 seconds and restarts the 10-second timer that hides the controls.
     */
    final void hideMediaControlsLater() {
        Log.d("XCIPTV_TAG", "hideMediaControlview------called-----.");
            seekBarFollowsPlayback = false;
            scheduleSeekBarFollow();
            if (mediaControlHideRunnable != null) {
                mediaControlHideHandler.removeCallbacks(mediaControlHideRunnable);
                mediaControlHideHandler.removeCallbacksAndMessages(null);

            }
            mediaControlHideHandler = new Handler();

            mediaControlHideRunnable = new EpgHideControlsRunnable(this);
            mediaControlHideHandler.postDelayed(mediaControlHideRunnable, 10000);


    }

    /**
     * Clears the fast-forward flag and label and cancels any pending fast-forward step.
     */
    final void hideFastForwardOverlay() {
            fastForwardState = "no";
             fastForwardText.setVisibility(View.GONE);
            if (fastForwardRunnable != null) {
                fastForwardHandler.removeCallbacks(fastForwardRunnable);
            }

    }

    /**
     * The focused list shows the EPG of a channel being browsed, not the one playing, so the label
     * naming that channel is shown.
     */
    final void showEpgFocusedList() {
        whichChannelEpgText.setVisibility(View.VISIBLE);
        epgList.setVisibility(View.GONE);
        epgFocusedList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the playing channel's EPG and restores the list selection to the playing item.
     */
    final void showEpgList() {
        channelList.setSelection(selectedIndex);
        whichChannelEpgText.setVisibility(View.GONE);
        epgList.setVisibility(View.VISIBLE);
        epgFocusedList.setVisibility(View.GONE);
    }

    /**
     * Touch gestures: a single tap closes the side list when it is open, otherwise it opens the
     * media controls. The other callbacks only log.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap (MotionEvent e){
            Log.i("XCIPTV_TAG", "onDoubleTap: ");
            return true;
        }

        @Override
        public boolean onDown (MotionEvent e){
            Log.d("XCIPTV_TAG", "onDown: ");
            // A GestureDetector only reports later gestures when onDown returns true.
            return true;
        }

        @Override
        public boolean onFling (MotionEvent e1, MotionEvent e2,float velocityX, float velocityY){
            Log.d("XCIPTV_TAG", "onFling: ");
            return true;
        }

        @Override
        public void onLongPress (MotionEvent e){
            Log.i("XCIPTV_TAG", "onLongPress-----: ");

        }

        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2,float distanceX, float distanceY){
            Log.i("XCIPTV_TAG", "onScroll: ");
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed (MotionEvent e){
            Log.i("XCIPTV_TAG", "onSingleTapConfirmed: ");
            if(sideListState.equals("1")) {
                toggleSideList();
            }else{
                showMediaControls();
            }
            return true;
        }
    }

    /**
     * After 10 seconds EpgSeekBarHoldRunnable runs; it follows the seek-bar pause set in
     * hideMediaControlsLater.
     */
    private void scheduleSeekBarFollow() {
        seekBarHoldHandler = new Handler();
        seekBarHoldRunnable = new EpgSeekBarHoldRunnable(this);
        seekBarHoldHandler.postDelayed(seekBarHoldRunnable, 10000);
    }

    /**
     * Every volume key press calls this, so the bar hides 6 seconds after the last press.
     */
    private void scheduleVolumeHide() {
        // A hide still pending from an earlier key press is dropped first
        if (volumeRunnable != null) volumeHandler.removeCallbacks(volumeRunnable);
        volumeHandler = new Handler();
        volumeRunnable = new VolumeSeekbarHideRunnable(this);
        volumeHandler.postDelayed(volumeRunnable, 6000);
    }

    /**
     * Shows the control bar and starts its auto-hide. Focus goes to zoom for live types and to
     * play/pause for VOD and series.
     */
    private void showMediaControls() {
        mediaControlLayout.setVisibility(View.VISIBLE);
        listenForLayout();
        hideMediaControlsLater();
        if (Config.contentType.equals("TV") ||Config.contentType.equals("FAV")) {
            zoomButton.requestFocus();
        } else if (Config.contentType.equals("VOD") ||Config.contentType.equals("SERIES")) {
            playButton.requestFocus();
        }
    }

    /**
     * Adds a global layout listener on the play button's view tree each time the controls open.
     */
    private void listenForLayout() {

        playButton.getViewTreeObserver().addOnGlobalLayoutListener(new EpgGlobalLayoutListener(this));
    }

    /**
     * Full-screen layout: the control bar spans the width and a quarter of the height (270 px on a
     * 1080 px screen), and the player frame fills its parent.
     */
    private void applyPlayerLayout() {
        FrameLayout.LayoutParams layoutParamsMediaControl = (FrameLayout.LayoutParams) mediaControlLayout.getLayoutParams();
        layoutParamsMediaControl.width = screenWidth;
        layoutParamsMediaControl.height = screenHeight / 4;
        mediaControlLayout.setLayoutParams(layoutParamsMediaControl);
        FrameLayout.LayoutParams layoutParamsPlayView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        playerViewHolder.setLayoutParams(layoutParamsPlayView);
    }

    /**
     * Side-list layout sized from the width, for example 1920 px at density 2: player 768 + 48 =
     * 816 px wide and 430 px high, left margin 576 + 4 = 580 px. The factor 0.56 keeps roughly a
     * 16:9 frame.
     */
    private void applySideListLayout() {
        epgHolderLayout.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParamsPlayView = (FrameLayout.LayoutParams) playerViewHolder.getLayoutParams();

        layoutParamsPlayView.width = (int) (screenWidth * 0.4) + (int) (24 * density);
        layoutParamsPlayView.height = (int) (screenWidth * 0.4  * 0.56);
        layoutParamsPlayView.setMargins((int) (screenWidth * 0.3) + (int) (2 * density), (int) (2 * density), 0, 0);

        playerViewHolder.setLayoutParams(layoutParamsPlayView);

        LinearLayout.LayoutParams layoutParamsChannelInfo = (LinearLayout.LayoutParams) channelInfoLayout.getLayoutParams();
        // Channel info fills what remains right of 70 percent of the width, for example 1920 -
        // (1344 + 60) = 516 px, starting at 1344 + 4 = 1348 px.
        layoutParamsChannelInfo.width = (int) (screenWidth - (screenWidth * 0.7 + (int) (30 * density)));
        layoutParamsChannelInfo.height = (int) (screenWidth * 0.4  * 0.56);
        layoutParamsChannelInfo.setMargins((int) (screenWidth * 0.7) + (int) (2 * density), (int) (2 * density), (int) (2 * density), 0);

        channelInfoLayout.setLayoutParams(layoutParamsChannelInfo);

        LinearLayout.LayoutParams paramsEpg = (LinearLayout.LayoutParams) epgList.getLayoutParams();
        // Both EPG lists start just right of the 30 percent channel list, the same left edge as
        // the player frame.
        paramsEpg.setMargins((int) (screenWidth * 0.3) + (int) (2 * density), (int) (2 * density), (int) (2 * density), 0);
        epgList.setLayoutParams(paramsEpg);

        LinearLayout.LayoutParams paramsEpgFocused = (LinearLayout.LayoutParams) epgFocusedList.getLayoutParams();
        paramsEpgFocused.setMargins((int) (screenWidth * 0.3) + (int) (2 * density), (int) (2 * density), (int) (2 * density), 0);
        epgFocusedList.setLayoutParams(paramsEpgFocused);

        LinearLayout.LayoutParams paramsWhichEpg = (LinearLayout.LayoutParams) whichChannelEpgText.getLayoutParams();
        paramsWhichEpg.setMargins((int) (screenWidth * 0.3), 0, 0, 0);
        whichChannelEpgText.setLayoutParams(paramsWhichEpg);

    }
/**
 * Single-button dialog whose OK goes to EpgExitClickListener.
 */
private void showLicenseInvalidDialog() {
    LayoutInflater inflater = LayoutInflater.from(context);
    final View dialogBox = inflater.inflate(R.layout.xcip_dialog_single_btn, null);
    final AlertDialog alertD = new AlertDialog.Builder(context).create();
    alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
    alertD.setView(dialogBox);
    TextView textView = dialogBox.findViewById(R.id.txt_title_xd);
    textView.setText("Your License is invalid");
    Button yesButton = dialogBox.findViewById(R.id.button_yes);
    yesButton.setText("OK");
    yesButton.setOnClickListener(new EpgExitClickListener(this, alertD));
    alertD.show();
}

        /**
         * Moves to the next category only for live types with the side list open and not past the
         * last category. The channel list reloads in the background, and focus returns to the
         * category button.
         */
        final void nextCategory() {
        if (Config.contentType.equals("TV") ||Config.contentType.equals("FAV")) {
            channelList.requestFocus();
            if(sideListState.equals("1")) {
                if (categoryIndex < (categories.length() - 1)) {
                    categoryIndex++;
                    new ChannelLoadTask().execute();
                    catUpDownButton.requestFocus();
                }
            }
        }
    }

    /**
     * Same as nextCategory, stepping back and stopping at index 0.
     */
    final void previousCategory() {
        if (Config.contentType.equals("TV") ||Config.contentType.equals("FAV")) {
            channelList.requestFocus();
            if(sideListState.equals("1")) {
                if (categoryIndex > 0) {
                    categoryIndex--;
                    new ChannelLoadTask().execute();
                    catUpDownButton.requestFocus();
                }
            }
        }
    }

    /**
     * Frees only the player matching Config.playerType. For EXO, nulling player and its factories
     * makes the null checks elsewhere skip it and forces playExoStream to build everything again.
     */
    private void releasePlayers() {
            if(Config.playerType.equals("IJK")){
                if (ijkPlayer != null) {
                    ijkPlayer.onHostDestroy();
                }
            }else {
                if (player != null) {
                    Log.d("XCIPTV_TAG", "Release Player");
                    player.setPlayWhenReady(false);
                    player.release();
                    player = null;
                    trackSelector = null;
                    dataSourceFactory = null;
                    adaptiveFactory = null;
                    period = null;
                    renderersFactory = null;
                }
            }


}


    /**
     * Marks the IJK view as live and attaches two listeners; addListener returns the view, so the
     * calls chain.
     */
    private void configureIjkPlayer() {
        ijkPlayer.setLive(true);
        ijkPlayer
                .addListener(new PlayStreamEpgNoOpPlayerListener(this))
                .addListener(new PlayStreamEpgPlayerListener(this));
    }

    /**
     * Keeps the resume point of a VOD or series item under "accountId-streamId".
     */
    private void saveWatchPosition() {
    String cId = account.getId()+"-"+streamId;
            if(Config.playerType.equals("IJK")){
                String playbackTime = String.valueOf(ijkPlayer.getCurrentPosition());
                // Saves only after 15 seconds of viewing and more than 119 seconds before the end.
                // For a 3,600,000 ms title at 600,000 ms, "600000" is saved; at 10,000 ms the
                // entry is deleted.
                if(Integer.parseInt(playbackTime) > 15000 && ijkPlayer.getCurrentPosition() <(ijkPlayer.getDuration() - 119000)){
                    positionStore.saveResumePosition(cId,"IJK",playbackTime);
                }
                else if(ijkPlayer.getCurrentPosition() >( ijkPlayer.getDuration() - 120000)){
                    positionStore.deleteResumePosition(cId);
                    if(Config.contentType.equals("SERIES")){
                        watchedStore.markWatched(cId);
                    }
                }else {
                    positionStore.deleteResumePosition(cId);
                }
            }else {
                // Same rules for ExoPlayer, whose positions are longs turned into strings.
                String playbackTime = String.valueOf(player.getCurrentPosition());
                if(Integer.parseInt(playbackTime) > 15000 && player.getCurrentPosition() <(player.getDuration() - 119000)){
                    positionStore.saveResumePosition(cId,"EXO",playbackTime);
                }
                else if(player.getCurrentPosition() >( player.getDuration() - 120000)){
                    positionStore.deleteResumePosition(cId);
                    if(Config.contentType.equals("SERIES")){
                        watchedStore.markWatched(cId);
                    }
                }else {
                    positionStore.deleteResumePosition(cId);
                }
            }

        }

    /**
     * Hides the announcement after disappear minutes, for example "1" gives 60000 ms.
     */
    private void scheduleAnnounceHide() {
        announceHideHandler =new Handler();
        announceHideRunnable =new EpgHideAlphaRunnable(this);
        announceHideHandler.postDelayed(announceHideRunnable,Integer.parseInt(disappear)*60000);
    }

    /**
     * Jumps forward by timeDifference milliseconds and restarts the control auto-hide.
     */
    void seekForward(int timeDifference) {
        hideMediaControlsLater();

            if(Config.playerType.equals("IJK")){
                // A jump past the end lands 2 seconds before the duration and stops the
                // fast-forward overlay. Otherwise the seek bar, which counts seconds, is set from
                // the new position; 60,000 + 10,000 ms shows 70.
                if ((ijkPlayer.getCurrentPosition() + timeDifference) > ijkPlayer.getDuration()) {
                    ijkPlayer.seekTo(ijkPlayer.getDuration() - 2000);
                    hideFastForwardOverlay();
                } else {
                    ijkPlayer.seekTo(ijkPlayer.getCurrentPosition() + timeDifference);
                    videoSeekBar.setProgress(ijkPlayer.getCurrentPosition() / 1000);
                }
            }else {
                if ((player.getCurrentPosition() + (long) timeDifference) > player.getDuration()) {
                    player.seekTo(player.getDuration() - 2000L);
                    hideFastForwardOverlay();
                } else {
                    int x = (int) (player.getCurrentPosition() + (long) timeDifference);
                    player.seekTo((long) x);
                    videoSeekBar.setProgress((int) (player.getCurrentPosition() / 1000));
                }
            }
        }

       void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
      }

        /**
         * Takes the current mode i and advances it by one, wrapping 5 back to 0. It applies the
         * result to the active view and then stores Config.resizeMode and the "video_resize" name
         * chosen in the chain below; a value outside 0 to 5 changes nothing.
         */
        void cycleResizeMode(int i) {

            if(Config.playerType.equals("IJK")){

                if((i>=0)&&(i<=5)){
                    if(i==5)
                        i=0;
                    else
                        i++;
                    scaleType = i;
                    ijkPlayer.setScaleType(i);
                }

            }else {
                if((i>=0)&&(i<=5)){
                    if(i==5)
                        i=0;
                    else
                        i++;
                    scaleType = i;
                    exoPlayerView.setResizeMode(i);
                }
            }

            // Maps the new index to the value kept in Config.resizeMode and the preference name,
            // for example 5 wraps to 0 and stores "RESIZE_MODE_FIT".
            if(i==0){
                Config.resizeMode = 0;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_FIT");
                editor.apply();
                editor.commit();

            }else if(i==1){
                Config.resizeMode = 1;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_FILL");
                editor.apply();
                editor.commit();

            }else if(i==2){
                Config.resizeMode = 2;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_ZOOM");
                editor.apply();
                editor.commit();
            }else if(i==3){
                Config.resizeMode = 1;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_ZOOM");
                editor.apply();
                editor.commit();
            }else if(i==4){
                Config.resizeMode = 4;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_FIXED_WIDTH");
                editor.apply();
                editor.commit();
            }else if(i==5){
                Config.resizeMode = 5;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("video_resize", "RESIZE_MODE_FIXED_HEIGHT");
                editor.apply();
                editor.commit();
            }

        }

    /**
     * Jumps back by timeDifference milliseconds. A target before 0 seeks to 1 ms and stops the
     * fast-forward overlay; otherwise the seek bar is set in seconds from the new position.
     */
    void seekBackward(int timeDifference) {
        hideMediaControlsLater();
        if(Config.playerType.equals("IJK")){
            if ((ijkPlayer.getCurrentPosition() - timeDifference) < 0) {
                ijkPlayer.seekTo(1);
                hideFastForwardOverlay();
            } else {
                ijkPlayer.seekTo(ijkPlayer.getCurrentPosition() - timeDifference);
                videoSeekBar.setProgress(ijkPlayer.getCurrentPosition() / 1000);
            }

        }else {
            if ((player.getCurrentPosition() - (long) timeDifference) < 0) {
                player.seekTo(1L);
                hideFastForwardOverlay();
            } else {
                int x = (int) (player.getCurrentPosition() - (long) timeDifference);
                player.seekTo((long) x);
                videoSeekBar.setProgress((int) (player.getCurrentPosition() / 1000));
            }
        }

    }

        /**
         * Ignores the system font size: fontScale is pinned to 1 and scaledDensity is set equal to
         * density, so sp units size like dp units.
         */
        public void applyFontScale(android.content.res.Configuration configuration) {
//Do not allow system scaling
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();

//Update the display
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);

        }

    /**
     * Builds a fresh ExoPlayer for streamUrl, starts it and runs the per-type follow-up.
     */
    public void playExoStream(String streamUrl){
        Log.d("XCIPTV_TAG", "EXOPlayerPlayStream "+streamId);
        // Any earlier player is released first, so only one ExoPlayer exists at a time.
        releasePlayers();
        rebuildHttpFactory();
        exoPlayerView.setResizeMode(Config.resizeMode);
        // Start time for checkSleepTime's three-hour test.
        playStartTime = sdf.format(new Date());
        if (Config.contentType.equals("VOD") ||Config.contentType.equals("SERIES")) {
            programDescText.setText(programDescription);
        }
            playWhenReady = true;
            dataSourceFactory = new DefaultDataSourceFactory(this, httpDataSourceFactory);
            period = new Timeline.Period();
            String abrAlgorithm = getIntent().getStringExtra("abr_algorithm");
            TrackSelection.Factory trackSelectionFactory;
            // The "abr_algorithm" extra picks adaptive track selection (absent or "default") or
            // random. Any other value shows a toast and finishes before a player is built.
            if (abrAlgorithm == null || "default".equals(abrAlgorithm)) {
                trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            }else if ("random".equals(abrAlgorithm)) {
                trackSelectionFactory = new RandomTrackSelection.Factory();
            }else {
                showToast("Unrecognized ABR algorithm");
                finish();
                return;
            }


            // VOD and series use the chosen factory with default selector parameters, while live
            // streams always use adaptive selection.
            if (Config.contentType.equals("VOD") || Config.contentType.equals("SERIES")) {
                trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
                trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                trackSelector.setParameters(trackSelectorParameters);
                lastTrackGroups = null;
            }else {
                adaptiveFactory = new AdaptiveTrackSelection.Factory();
                trackSelector = new DefaultTrackSelector(adaptiveFactory);

            }
            DefaultLoadControl.Builder loadControlPlayer = new DefaultLoadControl.Builder();
            // ExoPlayer buffer settings in milliseconds: at least 32768 buffered, at most 65536,
            // and 5120 needed before playback starts and again after a rebuffer.
            loadControlPlayer.setBufferDurationsMs(32768, 65536, 5120, 5120);
            DefaultLoadControl loadcontrol = loadControlPlayer.createDefaultLoadControl();
            renderersFactory = new CustomRenderersFactory(this);
            player = ExoPlayerFactory.newSimpleInstance(context,renderersFactory, trackSelector, loadcontrol);
            player.addListener(new EpgPlayerEventListener(this));
            exoPlayerView.setPlayer(player);
            mediaSource = buildMediaSource(Uri.parse(streamUrl));
            // Wrapping in a LoopingMediaSource restarts the source from the beginning when it
            // ends.
            loopingSource = new LoopingMediaSource(mediaSource);
            player.prepare(loopingSource);
            player.setPlayWhenReady(true);
            String lastVolume = prefs.getString("last_volume", null);
            int last_volume_value;
            float last_volume_value_ex;
            // Volume comes from the stored percent, for example "70" gives 0.7 and a bar at 70;
            // with nothing stored it starts at 50 percent.
            if (prefs.getString("last_volume", null) == null) {
                last_volume_value = 50;
                last_volume_value_ex = 0.5f;
            } else {
                last_volume_value = Integer.parseInt(lastVolume);
                last_volume_value_ex = (float) last_volume_value / 100;
            }

            player.setVolume(last_volume_value_ex);
            audioVolumeSeekBar.setProgress(last_volume_value);

            player.setPlayWhenReady(playWhenReady);

            // Live types request the short EPG for this stream.
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                fetchShortEpg(streamId, "no");
            } else if (Config.contentType.equals("VOD")) {
                programDescText.setText(programDescription);
                savedPosition =positionStore.getResumePosition(account.getId() + "-" + streamId,"EXO");
                // When a resume point exists, playback pauses and the dialog asks where to start;
                // if rendererError is set, the dialog is skipped once and the flag reset.
                if(savedPosition > 0){
                    if(rendererError.equals("no")) {
                        pausePlayback();
                        showResumeDialog();
                    }else {
                        rendererError="no";
                    }
                }
                startSeekBarUpdates();
            }else if (Config.contentType.equals("SERIES")) {
                programDescText.setText(programDescription);
                savedPosition =positionStore.getResumePosition(account.getId() + "-" + streamId,"EXO");
                if(savedPosition > 0){
                    if(rendererError.equals("no")) {
                        pausePlayback();
                        showResumeDialog();
                    }else {
                        rendererError="no";
                    }
                }
                startSeekBarUpdates();
            }

        }



    /**
     * Picks the media source from the URI's last path segment using ExoPlayer's content type
     * inference. For example "123.m3u8" gives HLS, and "123.ts" falls to the generic extractor.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultExtractorsFactory tsExtratorFactory = new DefaultExtractorsFactory();
        tsExtratorFactory.setTsExtractorFlags(1);
        tsExtratorFactory.setTsExtractorFlags(8);
        tsExtratorFactory.setTsExtractorFlags(1);
        DefaultHlsExtractorFactory eFactory = new DefaultHlsExtractorFactory(1);
        String uriString = uri.getLastPathSegment();
        int type = Util.inferContentType(uriString);

        switch (type) {
            case 0: Log.d("XCIPTV_TAG", "------------------------TYPE_DASH");
                // DASH and SmoothStreaming load chunks through dataSourceFactory and the manifest
                // through a separate factory without a bandwidth meter.
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), createDefaultFactory(false)).createMediaSource(uri);
            case 1: Log.d("XCIPTV_TAG","------------------------TYPE_SS");
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), createDefaultFactory(false)).createMediaSource(uri);
            case 2: Log.d("XCIPTV_TAG", "------------------------TYPE_HLS");
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsMediaSourceFactory.setExtractorFactory(eFactory);
                return hlsMediaSourceFactory.createMediaSource(uri);
            case 3: Log.d("XCIPTV_TAG", "------------------------TYPE_OTHER");
                ExtractorMediaSource.Factory extMediaSourseFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
                extMediaSourseFactory.setExtractorsFactory(tsExtratorFactory);
                return extMediaSourseFactory.createMediaSource(uri);

            // Any other inferred type throws, and playExoStream does not catch it.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

        /**
         * Passes the shared bandwidth meter only when asked.
         */
        private DataSource.Factory createDefaultFactory(boolean useBandwidthMeter) {
        return createDataSourceFactory(useBandwidthMeter ? transferListener : null);
    }

    private DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter listener) {
        return new DefaultDataSourceFactory(context, listener, createHttpFactory(listener));
    }
    private HttpDataSource.Factory createHttpFactory(DefaultBandwidthMeter listener) {
        // The user agent here comes from Util.getUserAgent built on Config.userAgent, unlike
        // rebuildHttpFactory, which uses Config.userAgent directly.
        return new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, Config.userAgent), listener);
    }

        /**
         * HTTP factory for stream data: Config.userAgent, 8000 ms connect and read timeouts, and
         * redirects between http and https allowed.
         */
        public void rebuildHttpFactory() {
        httpDataSourceFactory = new DefaultHttpDataSourceFactory(
          Config.userAgent, null, 8000, 8000, true);
        }


        /**
         * Restarts the IJK view on a new URL with the saved scale type, then runs the same
         * per-type follow-up as playExoStream. VOD and series only show the resume dialog here,
         * without pausing first.
         */
        public void playIjkStream(String channelUrl) {
            Log.d("XCIPTV_TAG", "IJKPlayerPlayStream "+streamId);
            playStartTime = sdf.format(new Date());
            ijkPlayer.stopPlayback();
            ijkPlayer.playUrl(channelUrl);
            ijkPlayer.setScaleType(Config.resizeMode);
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
                fetchShortEpg(streamId, "no");
            } else if (Config.contentType.equals("VOD")) {
                programDescText.setText(programDescription);
                savedPosition =positionStore.getResumePosition(account.getId() + "-" + streamId,"IJK");
                if(savedPosition > 0){
                    showResumeDialog();
                }
                startSeekBarUpdates();
            }else if (Config.contentType.equals("SERIES")) {
                programDescText.setText(programDescription);
                savedPosition =positionStore.getResumePosition(account.getId() + "-" + streamId,"IJK");
                if(savedPosition > 0){
                    showResumeDialog();
                }
                startSeekBarUpdates();
            }
        }

    /**
     * Single-button dialog with the given text; OK goes to PlayStreamEpgDismissListener.
     */
    private void showMessageDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogBox = inflater.inflate(R.layout.xcip_dialog_single_btn, null);
        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertD.setView(dialogBox);
        TextView textView = dialogBox.findViewById(R.id.txt_title_xd);
        textView.setText(message);
        Button yesButton = dialogBox.findViewById(R.id.button_yes);
        yesButton.setText("OK");
        yesButton.setOnClickListener(new PlayStreamEpgDismissListener(this, alertD));
        alertD.show();
    }

    /**
     * Fetches the announcement settings in the background and, on the main thread, shows an active
     * one and schedules the next cycle.
     */
    class AnnouncementTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... string) {
            announcementJson = new JSONObject();
            // Request keyed by the "appid" and "customerid" preferences.
            String url = Config.apiUrl + "ApiIPTV.php?tag=ann&aid=" + prefs.getString("appid",null) + "&cid=" + prefs.getString("customerid",null);
            com.synolix.mbpro.util.HttpClient jParser = new com.synolix.mbpro.util.HttpClient();
            String json = jParser.get(url);
            Log.d("XCIPTV_TAG",json);

            try {
                announcementJson = null;
                announcementJson = new JSONObject(json);
                announceSuccess = announcementJson.getString("success");

                // On success the server also supplies interval and disappear in minutes; otherwise
                // they become 2 and 1. A parse failure is logged and leaves the previous values.
                if(announceSuccess.equals("1")) {
                    announcement = announcementJson.getString("announcement");
                    announceStatus = announcementJson.getString("status");
                    announceExpire = announcementJson.getString("expire");
                    interval = announcementJson.getString("interval");
                    disappear = announcementJson.getString("disappear");
                }else{
                    interval = "2";
                    disappear = "1";
                }

            } catch (JSONException e) {
                com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity  GetNews -" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // The text is shown only for success "1" with status "ACTIVE". Both timers are
            // scheduled in every case, so the cycle continues after a failure.
            if("1".equals(announceSuccess) ) {
                if (announceStatus.equals("ACTIVE")) {
                    announceText.setSelected(true);
                    announceText.setText("");
                    announceText.setText(announcement);
                    announceLayout.setAlpha(1);
                }
            }
            scheduleAnnounceInterval();
            scheduleAnnounceHide();

        }
    }

    /**
     * Fetches a message for the decrypted username and shows it in a dialog.
     */
    class MessagesTask extends AsyncTask<Void, Void, Void> {
        final PlayStreamEPGActivity activity = PlayStreamEPGActivity.this;
        private MessagesTask() {}

        @Override
        protected Void doInBackground(Void... string) {
            messageJson = new JSONObject();

            String url  = Config.apiUrl + "ApiIPTV.php?tag=msg&aid=" + prefs.getString("appid",null) + "&userid=" + Encrypt.decrypt(account.getUsername());

            com.synolix.mbpro.util.HttpClient jParser = new com.synolix.mbpro.util.HttpClient();
            String json = jParser.get(url);


            try {
                messageJson = null;
                messageJson = new JSONObject(json);
                messageSuccess = messageJson.getString("success");
                // Any success value other than "0" reads the text and id, but onPostExecute shows
                // the dialog only for "1".
                if(!messageSuccess.equals("0")) {
                    messageText = messageJson.getString("message");
                    messageId = messageJson.getString("msgid");

                }


            } catch (JSONException e) {
                com.synolix.mbpro.util.ErrorLogger.log("PlayStreamEPGActivity  Get Messages -" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if ("1".equals(messageSuccess)) {
                LayoutInflater inflater = LayoutInflater.from(context);
                final View dialogBox = inflater.inflate(R.layout.xcip_dialog_single_btn, null);

                final android.app.AlertDialog alertD = new AlertDialog.Builder(context).create();
                alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));

                alertD.setView(dialogBox);

                TextView textView = dialogBox.findViewById(R.id.txt_title_xd);
                textView.setText("Important Message!\n" + messageText);

                Button yesButton = dialogBox.findViewById(R.id.button_yes);
                yesButton.setText("OK");


                // The OK listener gets this task and the dialog; messageId stays in the field for
                // MessageConfirmTask.
                yesButton.setOnClickListener(new EpgMessageConfirmClickListener(this, alertD));
                alertD.show();
            }
        }
    }

     /**
      * Reports messageId for the decrypted username as confirmed; the response is ignored.
      */
     class MessageConfirmTask extends AsyncTask<Void, Void, Void> {
                @Override
                protected Void doInBackground(Void... string) {
                    messageJson = new JSONObject();
                    String url  = Config.apiUrl + "ApiIPTV.php?tag=msg_conf&msgid="+messageId+"&userid=" + Encrypt.decrypt(account.getUsername());
                    com.synolix.mbpro.util.HttpClient jParser = new com.synolix.mbpro.util.HttpClient();
                    jParser.get(url);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(Void v) {
                    super.onPostExecute(v);

                }
            }

    /**
     * Rebuilds channels for the category at categoryIndex on a background thread, then installs a
     * new adapter on the main thread.
     */
    class ChannelLoadTask extends AsyncTask<Void, Void, Void> {
        final PlayStreamEPGActivity activity = PlayStreamEPGActivity.this;
        private ChannelLoadTask() {}

        @Override
        protected Void doInBackground(Void... v) {
            channels = null;
            channels = new JSONArray();

            // Category id "99999" loads the account's favourites; any other id loads that
            // category's channels.
            if(categoryIds[categoryIndex].equals("99999")){
                channelItems.clear();
                channelItems = positionStore.getFavouriteChannels("default",account.getId());
                channelMaps=new ArrayList<>();
                for (int i = 0; i < channelItems.size(); i++) {
                    // Each row uses the same keys as the server JSON ("name", "stream_id",
                    // "direct_source" and so on), so the DPAD handlers can read the rebuilt array
                    // the same way.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("num", channelItems.get(i).getNum());
                    map.put("name", channelItems.get(i).getName());
                    map.put("stream_type", channelItems.get(i).getStreamType());
                    map.put("stream_id", channelItems.get(i).getStreamId());
                    map.put("stream_icon", channelItems.get(i).getStreamIcon());
                    map.put("epg_channel_id", channelItems.get(i).getEpgChannelId());
                    map.put("added", channelItems.get(i).getAdded());
                    map.put("category_id", channelItems.get(i).getCategoryId());
                    map.put("custom_sid", channelItems.get(i).getCustomSid());
                    map.put("tv_archive", channelItems.get(i).getTvArchive());
                    map.put("direct_source", channelItems.get(i).getDirectSource());
                    map.put("tv_archive_duration", channelItems.get(i).getTvArchiveDuration());

                    channelMaps.add(map);
                }

                // Replaces channels as a whole, so the DPAD handlers index into the new category
                // from then on.
                channels = new JSONArray(channelMaps);

            }
            else{
                channelItems.clear();
                channelItems = positionStore.getChannels("all",categoryIds[categoryIndex],"default");
                channelMaps=new ArrayList<>();
                for (int i = 0; i < channelItems.size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("num", channelItems.get(i).getNum());
                    map.put("name", channelItems.get(i).getName());
                    map.put("stream_type", channelItems.get(i).getStreamType());
                    map.put("stream_id", channelItems.get(i).getStreamId());
                    map.put("stream_icon", channelItems.get(i).getStreamIcon());
                    map.put("epg_channel_id", channelItems.get(i).getEpgChannelId());
                    map.put("added", channelItems.get(i).getAdded());
                    map.put("category_id", channelItems.get(i).getCategoryId());
                    map.put("custom_sid", channelItems.get(i).getCustomSid());
                    map.put("tv_archive", channelItems.get(i).getTvArchive());
                    map.put("direct_source", channelItems.get(i).getDirectSource());
                    map.put("tv_archive_duration", channelItems.get(i).getTvArchiveDuration());

                    channelMaps.add(map);
                }

               channels = new JSONArray(channelMaps);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            categoryNameText.setText(categoryNames[categoryIndex]);
        if(Config.contentType !="VOD") {
            // The adapter is built from channelMaps, the same rows as channels. The selection
            // keeps selectedIndex, which still counts positions in the previous list.
            ChannelListAdapter adapter = new ChannelListAdapter(PlayStreamEPGActivity.this, channelMaps);
            channelList.setAdapter(adapter);
            channelList.setSelection(selectedIndex);
            catUpDownButton.requestFocus();

           channelList.setOnItemLongClickListener(new EpgLongClickListener(this));

            channelList.setOnItemClickListener(new EpgItemClickListener(this));

            channelList.setOnItemSelectedListener(new EpgChannelSelectListener(this));

        }
        }
    }

    /**
     * Loads the saved EPG programmes if the file exists. Otherwise epgItems keeps its earlier
     * value, and showEpgSchedule shows the not-available row while it is empty.
     */
    class EpgLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... v) {
            File epgFile = EpgLoader.file();
            if (epgFile.exists()) {
                Log.d("XCIPTV_TAG", "cat_epg.xml File Exist......");
                epgItems = EpgLoader.load().programmes;

            } else {
                Log.d("XCIPTV_TAG", "cat_epg.xml File Not Exist......");
            }
            return null;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

        }
    }

    /**
     * Sends the encoded license key, package name and user agent, and keeps the "whatsup" field of
     * the reply.
     */
    private class LicenseCheckTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... v) {

            Log.d("XCIPTV_TAG", "---------License Check Running-----------");

            String url  = Config.apiUrl +"ApiIPTV.php?tag=whatsup&l=" + Config.encodeParam(Config.licenseKey) + "&b=" + context.getPackageName() + "&a=" + Config.userAgent;

            com.synolix.mbpro.util.HttpClient jParser = new com.synolix.mbpro.util.HttpClient();

            String json = jParser.get(url);

            try {
                JSONObject object = new JSONObject(json);
                whatsupStatus = object.getString("whatsup");

            } catch (JSONException e) {

                Log.d("XCIPTV_TAG", "Failed");
                // A reply that is not valid JSON or has no "whatsup" field is recorded as
                // "failed".
                whatsupStatus="failed";
                return whatsupStatus;
                      }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact value "yes" opens the invalid-license dialog; "failed" and every
            // other value do nothing.
            if(!whatsupStatus.equals("failed")) {

                if (whatsupStatus.equals("yes")) {
                    showLicenseInvalidDialog();
                }
            }
        }
    }


    /**
     * Builds the EPG rows for one stream. flag "no" is the playing channel: it fills the header
     * and the main list. flag "yes" is a browsed channel: it fills the focused list.
     */
    final void showEpgSchedule(String streamId, String flag) {
        epgMaps = new ArrayList<>();
        String cTime = com.synolix.mbpro.util.ErrorLogger.currentTime();
        String time1 = "";
        String time2 = "";
        String title1 = "";
        String title2 = "";
        int counter = 0;
        // With no programmes loaded, a single placeholder row reading not available is shown, with
        // start "Unavailable".
        if (epgItems.size() == 0) {
            if (flag.equals("no")) {
                epgChannelNameText.setText(channelName);
                epgProgrammeTitleText.setText(context.getString(R.string.xc_epg_not_available_for_this_channel));
                epgProgrammeTimeText.setText("");
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("title", context.getString(R.string.xc_epg_not_available_for_this_channel));
            map.put("description", context.getString(R.string.xc_epg_not_available_for_this_channel));
            map.put("start", "Unavailable");
            map.put("end", "");
            epgMaps.add(map);
        } else {
            for (int i = 0; i < epgItems.size(); i++) {
                // Programmes are matched by channelId equal to the stream id, kept in file order,
                // and shifted by the time-shift offsets when either is non-zero.
                if (epgItems.get(i).channelId.equals(streamId)) {
                    String eTime ="";
                    String sTime = "";
                    if(timeShiftHours == 0 && timeShiftMinutes ==0){
                        sTime = epgItems.get(i).start;
                        eTime = epgItems.get(i).end;
                    }else {
                        sTime = Config.shiftTime(epgItems.get(i).start,timeShiftHours,timeShiftMinutes);
                        eTime = Config.shiftTime(epgItems.get(i).end,timeShiftHours,timeShiftMinutes);
                    }
                    // Only programmes whose shifted end is later than now are listed. For entries
                    // ending at 10:00, 11:00 and 12:00 at 10:30, the one ending at 11:00 becomes
                    // row 0.
                    if (com.synolix.mbpro.util.ErrorLogger.compareTime(eTime, cTime).equals("larger")) {
                        Log.d("XCIPTV_TAG", "start time --------------- " + Config.formatTime(Config.shiftTime(epgItems.get(i).start,timeShiftHours,timeShiftMinutes)));
                        // The check runs before adding, so at most 16 rows are built.
                        if(counter > 15){
                            break;
                        }
                        // The first two upcoming programmes feed the two-line summary in
                        // programDescText, in green and then orange; title2 and time2 stay empty
                        // until a second match is found.
                        if(counter==0) {
                            title1 = epgItems.get(i).title;
                            time1 = Config.shiftTime(epgItems.get(i).start,timeShiftHours,timeShiftMinutes);
                            String et1 = Config.shiftTime(epgItems.get(i).end,timeShiftHours,timeShiftMinutes);
                            String s1 = Config.formatTime(time1);
                            String e1 = Config.formatTime(et1);
                            time1 = s1 + " - " + e1;

                        }
                        if(counter==1) {
                            time2 = Config.formatTime(Config.shiftTime(epgItems.get(i).start,timeShiftHours,timeShiftMinutes)) + " - "
                                    + Config.formatTime(Config.shiftTime(epgItems.get(i).end,timeShiftHours,timeShiftMinutes));
                            title2 = epgItems.get(i).title;
                        }
                        programDescText.setText(Html.fromHtml(time1 + "<font color=\"#08BF61\"> " + title1 + "</font><br>"
                                + time2 + "<font color=\"#F6A607\"> " + title2 + "</font><br>"));
                        if (flag.equals("no")) {
                            epgChannelNameText.setText(channelName);
                            epgProgrammeTitleText.setText(title1);
                            epgProgrammeTimeText.setText(time1);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", epgItems.get(i).title);
                        map.put("description", epgItems.get(i).description);
                        map.put("start", Config.formatTime(Config.shiftTime(epgItems.get(i).start,timeShiftHours,timeShiftMinutes)));
                        map.put("end", Config.formatTime(Config.shiftTime(epgItems.get(i).end,timeShiftHours,timeShiftMinutes)));
                        epgMaps.add(map);
                        counter++;

                    }
                }
            }
        }


        // The EPG list is set to non-focusable and focus goes back to the channel list, so DPAD
        // keys keep moving through channels.
        epgAdapter = new EpgListAdapter(this, epgMaps);
        if (flag.equals("yes")) {
            showEpgFocusedList();
            epgFocusedList.setAdapter(epgAdapter);
            epgFocusedList.setFocusable(false);
            channelList.requestFocus();
            epgFocusedList.setOnItemClickListener(new PlayStreamEpgItemClickListener(this)
            );
        }
        else{
            showEpgList();
            epgList.setAdapter(epgAdapter);
            epgList.setFocusable(false);
            channelList.requestFocus();
            epgList.setOnItemClickListener(new PlayStreamEpgItemClickListenerB(this)
            );
        }
    }

    /**
     * Requests up to 12 short EPG entries for the stream through the server's player API, with
     * decrypted account credentials in the query. The reply goes to EpgResponseHandler with the
     * same flag.
     */
    private void fetchShortEpg ( final String streamId, final String flag){
        String url = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername()) + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_short_epg&stream_id=" + streamId + "&limit=12";

        Log.d("XCIPTV_TAG", "get_short_epg stream_id=" + streamId);
        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new EpgResponseHandler(this, flag), new EpgNoOpListener(this));
        // Each call creates a new Volley request queue for this single request.
        Volley.newRequestQueue(context).add(getRequest);
    }

}
