/*
 * Plays a live channel whose name, stream URL, id, list index and guide channel list arrive as
 * intent extras, and zaps by index through that list with the D-pad. It uses either an ijk view or
 * an ExoPlayer, picked from the "whichplayer" preference. playStream runs on start and on every
 * channel change: it restarts the chosen player, offers to resume a saved position, restarts the
 * progress updater and requests the short EPG. One main-thread Handler carries the delayed work
 * (hiding the controls and the volume bar, the sleep check, announcement polling), and onStop
 * clears it, releases the players and finishes the screen. The many small listener and runnable
 * classes receive this activity and work through its package-visible fields and methods, so those
 * members are the state they share.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.ijkplayer.xciptvPlayer;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The live player the programme guide (epg.EPGActivity) opens: it plays the chosen channel with the
 * ExoPlayer or the ijk player (Config.playerType), shows what is on now and next, zaps through the
 * guide's channels and leads back to the guide.
 */
public class PlayStreamActivity extends Activity {
    /**
     * Used as the Context for dialogs, inflaters and the Volley queue, so those belong to this
     * activity's window.
     */
    Context context = PlayStreamActivity.this;
    SharedPreferences prefs;
    Account account;
    /**
     * Keeps resume positions under keys of the form "accountId-streamId", one entry per player
     * type.
     */
    ChannelDatabase positionStore;
    String channelName, streamId, streamUrl, messageId;
    /**
     * The guide's channel list as JSON objects with name, stream_id and direct_source; position is
     * the index of the playing channel in it.
     */
    JSONArray channels;
    /**
     * scaleType cycles through 0 to 4 in cycleScaleType and is handed to whichever player is
     * active.
     */
    int position, scaleType;

    xciptvPlayer ijkVideoView;
    PlayerView exoPlayerView;
    SimpleExoPlayer exoPlayer;
    DefaultTrackSelector trackSelector;
    /** The source the Exo player plays, prepared again after an error. */
    MediaSource mediaSource;
    TrackGroupArray lastTracks;
    CharSequence dialogTitle = "Select Track";

    /**
     * Flags hold the strings "yes"/"no" and are compared with equals; catUpDownFocused decides in
     * onKeyUp whether left/right zap or change the volume.
     */
    String playerState = "stopped", playbackState = "playing", seekModeActive = "no", catUpDownFocused = "no";
    /** While true the seek bar's thumb follows playback; false for 10 s after the user works the controls. */
    boolean seekBarFollowsPlayback = true;
    /**
     * The position found for this stream when playStream ran, in the milliseconds
     * saveWatchPosition stores; 0 means no resume offer.
     */
    int resumePosition;
    /** When playback started, for the sleep check. */
    String lastTimestamp;
    /**
     * Formats lastTimestamp and parses it back in checkPlayer, so both must use this same pattern.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * progressHandler is the same object as handler, so clearing handler in onStop also stops the
     * progress updater; seekHandler stays null until a long press sets it, which is why
     * stopSeekMode checks it.
     */
    Handler handler = new Handler(), progressHandler = handler, seekHandler;
    Runnable checkRunnable, progressRunnable, seekRunnable, fastRewindRunnable, controlsRunnable, seekBarHoldRunnable, volumeRunnable, announceRunnable;

    View mediaControlView, infoBar, loadingOverlay, playPauseButton, forwardButton, rewindButton, screenButton, leftCatButton,
            muteButton, audioButton, videoButton, subtitleButton, seekBarLayout, volumeLabel;
    SeekBar seekBar, volumeSeekBar;
    TextView programNameText, epgInfoText, positionText, durationText, seekInfoText, announceText;
    Button catUpDownButton;
    GestureDetector gestureDetector;
    AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_stream);
        prefs = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        account = new AccountStore(this).getAccount(Config.currentAccount);
        positionStore = new ChannelDatabase(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        gestureDetector = new GestureDetector(this, new GestureListener());

        Bundle b = getIntent().getExtras();
        channelName = b.getString("name");
        streamUrl = b.getString("streamurl");
        streamId = b.getString("stream_id");
        // The "position" extra must be a decimal string, or parseInt throws and the screen never
        // starts.
        position = Integer.parseInt(b.getString("position"));
        try {
            // If the list does not parse it becomes empty, so every optJSONObject lookup in
            // playChannel returns null and zapping does nothing.
            channels = new JSONArray(b.getString("c_array"));
        } catch (JSONException e) {
            channels = new JSONArray();
        }

        ijkVideoView = findViewById(R.id.player);
        exoPlayerView = findViewById(R.id.player_view4);
        loadingOverlay = findViewById(R.id.progress_bar);
        mediaControlView = findViewById(R.id.layout_mediacontrol);
        infoBar = findViewById(R.id.layout_info);
        programNameText = findViewById(R.id.txt_program_name);
        epgInfoText = findViewById(R.id.txt_program_desc);
        positionText = findViewById(R.id.txt_start_time);
        durationText = findViewById(R.id.txt_end_time);
        seekBar = findViewById(R.id.seekbar_video);
        seekInfoText = findViewById(R.id.txt_fastforward);
        announceText = findViewById(R.id.txt_announce_player);
        seekBarLayout = findViewById(R.id.layout_seekbar_holder);
        volumeSeekBar = findViewById(R.id.seekBar_audio_volume);
        volumeLabel = findViewById(R.id.txt_volume);
        catUpDownButton = findViewById(R.id.btn_cat_up_down);
        leftCatButton = findViewById(R.id.btn_left_cat);
        rewindButton = findViewById(R.id.btn_p_rewind);
        playPauseButton = findViewById(R.id.btn_p_play);
        forwardButton = findViewById(R.id.btn_p_forward);
        screenButton = findViewById(R.id.btn_p_zoom);
        muteButton = findViewById(R.id.btn_p_mute);
        subtitleButton = findViewById(R.id.btn_p_sub);
        audioButton = findViewById(R.id.btn_p_audio);
        videoButton = findViewById(R.id.btn_p_video);
        // Renderer indexes until the stream tells its own (tagTrackButtons); 0 on subtitles: none
        videoButton.setTag(0);
        audioButton.setTag(1);
        subtitleButton.setTag(0);

        // The transparent top layer over the video takes the touches and clicks that open and
        // close the controls.
        View topLayer = findViewById(R.id.layout_player_top_layer);
        topLayer.setOnTouchListener(new PlayStreamTouchListener(this));
        topLayer.setOnClickListener(new PlayStreamClickListener(this));
        mediaControlView.setOnClickListener(new NoOpClickListener(this));
        catUpDownButton.setOnFocusChangeListener(new PlayStreamFocusListener(this));
        catUpDownButton.setOnClickListener(new PlayStreamButtonListener(this));
        leftCatButton.setOnClickListener(new PlayStreamEpgOpenClickListener(this));
        playPauseButton.setOnClickListener(new PlayStreamPlayPauseListener(this));
        forwardButton.setOnClickListener(new PlayStreamSeekAltClickListener(this));
        rewindButton.setOnClickListener(new PlayStreamSeekClickListener(this));
        forwardButton.setOnLongClickListener(new PlayStreamLongClickListener(this));
        rewindButton.setOnLongClickListener(new PlayStreamLongClickListener2(this));
        screenButton.setOnClickListener(new PlayStreamClickListener3(this));
        muteButton.setOnClickListener(new PlayStreamClickListener2(this));
        subtitleButton.setOnClickListener(new SubtitleClickListener(this));
        videoButton.setOnClickListener(new TrackSelectClickListener(this));
        audioButton.setOnClickListener(new PlayStreamTrackSelectListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayStreamSeekBarListener(this));
        // The last volume is kept as a string percent, 50 when none was stored; playStream reads
        // the same key for the Exo volume.
        volumeSeekBar.setProgress(Integer.parseInt(prefs.getString("last_volume", "50")));
        volumeSeekBar.setOnSeekBarChangeListener(new PlayStreamSeekBarListener2(this));

        // A stored choice other than "IJK" means EXO; since Config.playerType is static, the
        // choice holds for every later check in this process.
        if (prefs.contains("whichplayer")) {
            Config.playerType = prefs.getString("whichplayer", null).equals("IJK") ? "IJK" : "EXO";
        }
        // Under IJK the track buttons are hidden because tagTrackButtons and track selection work
        // only through the Exo trackSelector.
        if (Config.playerType.equals("IJK")) {
            exoPlayerView.setVisibility(View.GONE);
            subtitleButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            ijkVideoView.setLive(true);
            ijkVideoView.addListener(new IjkEmptyCallbackListener(this)).addListener(new IjkPlayerStateListener2(this));
        } else {
            ijkVideoView.setVisibility(View.GONE);
            exoPlayerView.setUseController(false);
        }
        // The first sleep check runs 5 minutes (300000 ms) after the screen opens, and only if
        // sleep mode is on.
        if (Config.sleepMode.equals("on")) {
            checkRunnable = new PlayStreamPlayerCheckRunnable(this);
            handler.postDelayed(checkRunnable, 300000);
        }
        announceRunnable = new AnnouncementCheckRunnable2(this);
        // The first announcement check is posted one minute after opening; AnnouncementCheckTask
        // later replaces this runnable with its own re-check.
        handler.postDelayed(announceRunnable, 60000);
        new MessagesTask().execute();
        // Starts the first channel with the extras read above.
        playStream();
    }

    /** Plays streamUrl with the chosen player, from the saved position if the user wants, and asks for now/next. */
    void playStream() {
        // Stamping the start time here means each channel change restarts the three-hour sleep
        // count in checkPlayer.
        lastTimestamp = timeFormat.format(new Date());
        programNameText.setText(channelName);
        catUpDownButton.setText("< " + channelName + " >");
        // The ijk view is stopped before the new URL plays so the old stream does not keep
        // running.
        if (Config.playerType.equals("IJK")) {
            ijkVideoView.stopPlayback();
            ijkVideoView.playUrl(streamUrl);
            ijkVideoView.setScaleType(Config.resizeMode);
        } else {
            // Any earlier ExoPlayer is released and a new player and track selector are built, so
            // tracks from the old channel never carry over.
            releasePlayers();
            trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new CustomRenderersFactory(this), trackSelector,
                    new DefaultLoadControl.Builder().setBufferDurationsMs(32768, 65536, 5120, 5120).createDefaultLoadControl());
            exoPlayer.addListener(new PlayStreamPlayerListener(this));
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayerView.setResizeMode(Config.resizeMode);
            // HTTP requests send Config.userAgent, time out after 8000 ms on connect and on read,
            // and may follow redirects between http and https.
            DataSource.Factory sources = new DefaultDataSourceFactory(this, new DefaultHttpDataSourceFactory(Config.userAgent, null, 8000, 8000, true));
            Uri uri = Uri.parse(streamUrl);
            // A URL whose last path segment ExoPlayer infers as HLS (content type 2, C.TYPE_HLS)
            // uses the HLS source and anything else the extractor source; LoopingMediaSource
            // restarts the source whenever it ends.
            mediaSource = new LoopingMediaSource(Util.inferContentType(uri.getLastPathSegment()) == 2
                    ? new HlsMediaSource.Factory(sources).createMediaSource(uri) : new ExtractorMediaSource.Factory(sources).createMediaSource(uri));
            exoPlayer.prepare(mediaSource);
            // The player volume is the stored percent divided by 100, so 50 plays at 0.5.
            exoPlayer.setVolume(Integer.parseInt(prefs.getString("last_volume", "50")) / 100f);
            exoPlayer.setPlayWhenReady(true);
        }
        // The resume position is looked up for both players, keyed by account and stream plus the
        // current player type.
        resumePosition = positionStore.getResumePosition(account.getId() + "-" + streamId, Config.playerType);
        if (resumePosition > 0) {
            showResumeDialog();
        }
        // Removing the old updater before posting the new one keeps a single progress loop running
        // across channel changes.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new PlayStreamProgressUpdater(this);
        handler.post(progressRunnable);
        // The short-EPG request carries the decrypted server URL and credentials and asks for up
        // to 12 entries for this stream id.
        String url = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername())
                + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_short_epg&stream_id=" + streamId + "&limit=12";
        // Each call builds a new Volley queue; EpgResponseListener receives the answer.
        Volley.newRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, url, null, new EpgResponseListener(this), new VolleyErrorListener(this)));
    }

    /** Plays the guide's channel at index, if there is one. */
    void playChannel(int index) {
        // optJSONObject returns null for an index outside the list, so zapping past either end
        // does nothing; for example, UP on channel 0 asks for -1 and returns here.
        JSONObject channel = channels.optJSONObject(index);
        if (channel == null) {
            return;
        }
        position = index;
        channelName = channel.optString("name");
        streamId = channel.optString("stream_id");
        // Without a direct_source the URL is built from the account as
        // server/live/user/password/streamId.format, where the format extension comes from the
        // "streamFormat" preference.
        streamUrl = channel.optString("direct_source").equals("") ? Encrypt.decrypt(account.getServerUrl()) + "/live/" + Encrypt.decrypt(account.getUsername())
                + "/" + Encrypt.decrypt(account.getPassword()) + "/" + streamId + "." + prefs.getString("streamFormat", null) : channel.optString("direct_source");
        playStream();
    }

    private void showResumeDialog() {
        // Playback is paused while the user chooses; each button's listener is handed alertD along
        // with this activity.
        pausePlayback();
        View dialogBox = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog, null);
        AlertDialog alertD = new AlertDialog.Builder(context).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertD.setView(dialogBox);
        ((TextView) dialogBox.findViewById(R.id.txt_title_xd)).setText("Do you want to Resume Playback?");
        Button yesButton = dialogBox.findViewById(R.id.button_yes);
        yesButton.setText("Resume");
        yesButton.setOnClickListener(new ResumePositionClickListener(this, alertD));
        Button noButton = dialogBox.findViewById(R.id.button_no);
        noButton.setText("From Start");
        noButton.setOnClickListener(new PlayStreamSeekDismissListener(this, alertD));
        alertD.show();
    }

    /** Keeps the position of a film-like stream (known length) to resume it, or forgets it near the end. */
    private void saveWatchPosition() {
        // If the Exo player is gone, both values are 0, so the check below fails and the stored
        // position is deleted.
        long at = Config.playerType.equals("IJK") ? ijkVideoView.getCurrentPosition() : exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
        long length = Config.playerType.equals("IJK") ? ijkVideoView.getDuration() : exoPlayer == null ? 0 : exoPlayer.getDuration();
        // A position is kept only after 15 s of play and more than 119 s before the end: with a
        // 3,600,000 ms film, 60,000 is kept but 3,500,000 is not. A live stream with no positive
        // length never passes, so its entry is deleted.
        if (at > 15000 && at < length - 119000) {
            positionStore.saveResumePosition(account.getId() + "-" + streamId, Config.playerType, String.valueOf(at));
        } else {
            positionStore.deleteResumePosition(account.getId() + "-" + streamId);
        }
    }

    /**
     * Under IJK no ExoPlayer exists, so this and pausePlayback do nothing there.
     */
    void startPlayback() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    void pausePlayback() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    void releasePlayers() {
        if (exoPlayer != null) {
            // Playback is stopped before release and the field is nulled, so the null checks in
            // the other methods see that no player exists.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
        }
        // The ijk view is told its host is being destroyed even when the Exo player is in use.
        ijkVideoView.onHostDestroy();
    }

    void toggleControls() {
        // isShown also needs every parent to be visible, so a hidden panel always takes the show
        // branch.
        if (mediaControlView.isShown()) {
            hideControls();
        } else {
            mediaControlView.setVisibility(View.VISIBLE);
            mediaControlView.setAlpha(0);
            // The panel fades in from alpha 0 to 1 over 600 ms; the listener hears when the
            // animation ends.
            mediaControlView.animate().alpha(1.0f).setDuration(600).setListener(new PlayStreamAnimationEndListener(this));
            infoBar.setVisibility(View.VISIBLE);
            // The track buttons get the current stream's renderer indexes before the user can open
            // a track dialog.
            tagTrackButtons();
            muteButton.getViewTreeObserver().addOnGlobalLayoutListener(new PlayStreamLayoutListener(this));
            restartControlsTimer();
            // Focus goes to play/pause so the D-pad starts on the controls.
            playPauseButton.requestFocus();
        }
    }

    void hideControls() {
        mediaControlView.setVisibility(View.GONE);
    }

    void hideInfoBar() {
        infoBar.setVisibility(View.GONE);
    }

    void cancelControlsTimer() {
        handler.removeCallbacks(controlsRunnable);
    }

    /** The controls hide 10 s after the last use; meanwhile the seek bar's thumb stays where the user put it. */
    void restartControlsTimer() {
        cancelControlsTimer();
        // Both delayed tasks are removed before being posted again, so each use of the controls
        // pushes the 10 s deadline forward instead of adding a second timer.
        handler.removeCallbacks(seekBarHoldRunnable);
        seekBarFollowsPlayback = false;
        handler.postDelayed(seekBarHoldRunnable = new SeekbarHoldRunnable(this), 10000);
        handler.postDelayed(controlsRunnable = new HideMediaControlRunnable(this), 10000);
    }

    /** Next channel. */
    void playNextChannel() {
        playChannel(position + 1);
    }

    /** The next picture size. */
    void cycleScaleType() {
        restartControlsTimer();
        // The value wraps after the fifth mode: 4 becomes 0.
        scaleType = (scaleType + 1) % 5;
        if (Config.playerType.equals("IJK")) {
            ijkVideoView.setScaleType(scaleType);
        } else {
            exoPlayerView.setResizeMode(scaleType);
        }
    }

    /** Mutes or unmutes the sound. */
    void toggleMute(AudioManager manager) {
        // Toggles the mute state of the music stream and shows the system volume UI.
        manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI);
    }

    /** The track buttons leave the controls for their dialog. */
    void prepareTrackSelection() {
        // The pending hide is cancelled and the controls hidden at once, so the timer cannot act
        // while the track dialog is open.
        cancelControlsTimer();
        hideControls();
    }

    /** Puts each track button's renderer index in its tag (the subtitle button keeps 0 without subtitles). */
    void tagTrackButtons() {
        MappingTrackSelector.MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        // The loop does not run when there is no track selector (IJK) or the tracks are not known
        // yet; renderers with no track groups leave a button's tag unchanged.
        for (int i = 0; info != null && i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length > 0 && info.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                videoButton.setTag(i);
            } else if (info.getTrackGroups(i).length > 0 && info.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                audioButton.setTag(i);
            } else if (info.getTrackGroups(i).length > 0 && info.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                subtitleButton.setTag(i);
            }
        }
    }

    void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    void fastForward(int ms) {
        seekBy(ms);
    }

    void fastRewind(int ms) {
        seekBy(-ms);
    }

    /** Moves playback by ms within the stream's length; a live stream (no length) does not seek. */
    private void seekBy(int ms) {
        restartControlsTimer();
        boolean ijk = Config.playerType.equals("IJK");
        // A stream of unknown or zero length counts as live and the seek is ignored; under EXO
        // this needs a player to exist.
        long length = ijk ? ijkVideoView.getDuration() : exoPlayer.getDuration();
        if (length <= 0) {
            return;
        }
        long target = (ijk ? ijkVideoView.getCurrentPosition() : exoPlayer.getCurrentPosition()) + ms;
        // The target is kept between 1 ms and 2 s before the end, and hitting either limit ends a
        // running long-press seek: at 595,000 of 600,000 with +10,000, the target 605,000 becomes
        // 598,000.
        if (target < 1 || target > length - 2000) {
            stopSeekMode();
            target = target < 1 ? 1 : length - 2000;
        }
        if (ijk) {
            ijkVideoView.seekTo((int) target);
        } else {
            exoPlayer.seekTo(target);
        }
        // The seek bar counts seconds, so 598,000 ms shows as 598.
        seekBar.setProgress((int) (target / 1000));
    }

    /** Ends a fast forward or rewind started by a long press. */
    void stopSeekMode() {
        // The long-press runnables live on seekHandler, so only removing them there stops repeated
        // seeking.
        if (seekHandler != null) {
            seekHandler.removeCallbacks(seekRunnable);
            seekHandler.removeCallbacks(fastRewindRunnable);
        }
        seekModeActive = "no";
        seekInfoText.setVisibility(View.GONE);
    }

    /** The volume bar moved: the player follows it, and the bar shows for 6 s. */
    void onVolumeProgressChanged() {
        int volume = volumeSeekBar.getProgress();
        // With an ExoPlayer the bar sets the player's own volume; otherwise it sets the system
        // music volume, scaled so 50 with a maximum of 15 gives 750 / 100 = 7.
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume / 100f);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        }
        // Stored for the next start and the next playStream.
        prefs.edit().putString("last_volume", String.valueOf(volume)).apply();
        ((TextView) volumeLabel).setText(String.valueOf(volume));
        seekBarLayout.setVisibility(View.VISIBLE);
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeLabel.setVisibility(View.VISIBLE);
        handler.removeCallbacks(volumeRunnable);
        // The volume bar hides 6 s after the last change; the old hide task is removed so moving
        // the bar extends it.
        handler.postDelayed(volumeRunnable = new HideVolumeSeekbarTask(this), 6000);
    }

    /** After 3 hours of play the player asks whether to go on, and closes unless CANCEL comes within 10 s. */
    void checkPlayer() {
        try {
            // Only fires once three hours have passed since lastTimestamp, which playStream resets
            // on each channel.
            if (Config.hoursBetween(timeFormat.parse(lastTimestamp), new Date()) >= 3) {
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Sleep").setCancelable(false)
                        .setMessage(Config.appName + " going to sleep. Press CANCEL to continue.")
                        .setPositiveButton("CANCEL", new PlayStreamDateDialogListener(this)).create();
                dialog.show();
                // This delayed close uses a separate Handler, so onStop's clearing of handler does
                // not remove it.
                new Handler().postDelayed(new PlayStreamExitRunnable(this, dialog), 10000);
            }
        } catch (ParseException e) {
            // A timestamp that cannot be parsed is only logged and no sleep dialog appears.
            ErrorLogger.log("PlayStreamActivity Sleep Alert - " + e.toString());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean controls = mediaControlView.isShown();
        // BACK first closes the controls; a second BACK saves or forgets the watch position and
        // leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controls) {
                hideControls();
            } else {
                saveWatchPosition();
                finish();
            }
            return true;
        }
        // While the controls are open and the channel button is not focused, keys get default
        // handling so the D-pad moves between the buttons.
        if (controls && !catUpDownFocused.equals("yes")) {
            return super.onKeyUp(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // UP goes to the previous index and DOWN to the next, with playChannel ignoring
                // indexes outside the list.
                playChannel(position - 1);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                playChannel(position + 1);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1;
                // On the channel button left and right change the channel, elsewhere the volume
                if (catUpDownFocused.equals("yes")) {
                    playChannel(position + step);
                } else {
                    // One press moves the volume by 10; SeekBar clamps the value to its range, and
                    // its listener applies and saves it.
                    volumeSeekBar.setProgress(volumeSeekBar.getProgress() + 10 * step);
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the ijk view receives host pause and resume; ExoPlayer keeps its state until onStop
        // releases it.
        if (Config.playerType.equals("IJK")) {
            ijkVideoView.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Config.playerType.equals("IJK")) {
            ijkVideoView.onHostResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("XCIPTV_TAG", "PlayStreamActivity onStop()...");
        releasePlayers();
        // A null token removes every runnable and message on handler, including the progress,
        // controls, volume, sleep and announcement tasks.
        handler.removeCallbacksAndMessages(null);
        stopSeekMode();
        // The screen finishes whenever it stops, so coming back means opening it again from the
        // guide.
        finish();
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is needed for the detector to go on and report the
            // confirmed single tap.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap that is not part of a double tap toggles the controls.
            toggleControls();
            return true;
        }
    }

    /** Shows the management server's announcement, checks again after its interval and hides it after its time. */
    class AnnouncementCheckTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... v) {
            try {
                // The announcement request sends the app id and customer id from the preferences.
                return new JSONObject(new HttpClient().get(Config.apiUrl + "ApiIPTV.php?tag=ann&aid=" + prefs.getString("appid", null)
                        + "&cid=" + prefs.getString("customerid", null)));
            } catch (JSONException e) {
                ErrorLogger.log("PlayStreamActivity GetNews - " + e.toString());
                // A response that is not JSON becomes an empty object, so nothing is shown but the
                // next check is still scheduled.
                return new JSONObject();
            }
        }

        @Override
        protected void onPostExecute(JSONObject news) {
            // Only an answer with success "1" shows text, and only if its status is ACTIVE.
            boolean shown = news.optString("success").equals("1");
            if (shown && news.optString("status").equals("ACTIVE")) {
                announceText.setText(news.optString("announcement"));
                announceText.setSelected(true);
                announceText.setAlpha(1);
            }
            // Re-checks after "interval" minutes (default 2, at least 1) and hides after
            // "disappear" minutes (default 1, at least 1): an interval of 0 gives 1 × 60000 ms.
            // The new runnable replaces announceRunnable.
            handler.postDelayed(announceRunnable = new PlayStreamCheckTaskRunnable(PlayStreamActivity.this),
                    Math.max(1, shown ? news.optInt("interval", 2) : 2) * 60000L);
            handler.postDelayed(new PlayStreamHideAlphaRunnable(PlayStreamActivity.this),
                    Math.max(1, shown ? news.optInt("disappear", 1) : 1) * 60000L);
        }
    }

    /** Shows the management server's message for the user; its OK confirms it (MessageConfirmTask). */
    class MessagesTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * A reference to the enclosing activity, reachable from the task object that the OK
         * listener receives.
         */
        final PlayStreamActivity outer = PlayStreamActivity.this;

        @Override
        protected JSONObject doInBackground(Void... v) {
            try {
                // Asks for a message addressed to this account's user id.
                return new JSONObject(new HttpClient().get(Config.apiUrl + "ApiIPTV.php?tag=msg&aid=" + prefs.getString("appid", null)
                        + "&userid=" + account.getUserId()));
            } catch (JSONException e) {
                ErrorLogger.log("PlayStreamActivity Get Messages - " + e.toString());
                return new JSONObject();
            }
        }

        @Override
        protected void onPostExecute(JSONObject message) {
            if (message.optString("success").equals("1")) {
                // Kept in the activity so MessageConfirmTask can send it back with the
                // confirmation.
                messageId = message.optString("msgid");
                View dialogBox = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
                AlertDialog alertD = new AlertDialog.Builder(context).create();
                alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
                alertD.setView(dialogBox);
                ((TextView) dialogBox.findViewById(R.id.txt_title_xd)).setText("Important Message!\n" + message.optString("message"));
                Button yesButton = dialogBox.findViewById(R.id.button_yes);
                yesButton.setText("OK");
                yesButton.setOnClickListener(new MessageConfirmClickListener(this, alertD));
                alertD.show();
            }
        }
    }

    /** Tells the management server that the user has read the message. */
    class MessageConfirmTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... v) {
            // The server's answer is ignored; it uses the messageId saved when the message was
            // shown.
            new HttpClient().get(Config.apiUrl + "ApiIPTV.php?tag=msg_conf&msgid=" + messageId + "&userid=" + account.getUserId());
            return null;
        }
    }
}
