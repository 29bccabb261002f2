/*
 * Plays one past programme from the portal's catch-up path
 * (<server>/timeshift/<user>/<pass>/<minutes>/<yyyy-MM-dd:HH-mm>/<stream_id>.ts), started by
 * CatchupItemClickListener with the extras stream_id, duration (minutes), start_time and
 * title_desc. The seek bar spans the programme in seconds; the path starts at whole minutes, so
 * every seek or skip restarts the stream at the minute of seekPosition. Player: Config.playerType.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.ijkplayer.xciptvPlayer;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The listener and runnable classes receive this activity and read or write its package-private
 * fields directly, so those fields form their shared state.
 */
public class CatchupPlayerActivity extends Activity {
    /**
     * Only one of the two player views is used, as chosen in onCreate by Config.playerType. The
     * other view is hidden.
     */
    xciptvPlayer ijkVideoView;
    PlayerView exoPlayerView;
    /**
     * This stays null when Config.playerType is "IJK", which is why onStop checks it before
     * calling release.
     */
    SimpleExoPlayer exoPlayer;
    MediaSource mediaSource;
    Account account;
    /** streamUrl: the catch-up path up to the minutes, "<server>/timeshift/<user>/<pass>/". */
    String streamId, startTime, streamUrl;
    String exoPlayState = "playing", playerState = "buffering";
    /** Programme length in minutes; the progress values are seconds into the programme. */
    int duration, currentProgress, maxProgress, lastPosition, startProgress, secondsPerStep = 1, seekPosition;
    /**
     * A separate handler for each delayed job lets progress updates, the controls hide and the
     * volume bar hide be cancelled independently. All three are created on the UI thread, so they
     * post to its looper.
     */
    Handler handler = new Handler(), controlsHandler = new Handler(), volumeHandler = new Handler();
    Runnable progressRunnable = new CatchupProgressUpdater(this), controlsRunnable = new CatchupHideControlsRunnable(this), volumeRunnable = new CatchupHideVolumeSeekBarRunnable(this);
    View mediaControlView, progressBar;
    ImageButton btnPlayPause;
    SeekBar seekBar, volumeSeekBar;
    TextView txtCurrentTime;
    GestureDetector gestureDetector;
    AudioManager audioManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup_player);
        Bundle b = getIntent().getExtras();
        streamId = b.getString("stream_id");
        startTime = b.getString("start_time");
        // duration must be whole minutes as text. maxProgress turns it into seconds: for example,
        // 45 gives 2700.
        duration = Integer.parseInt(b.getString("duration"));
        maxProgress = duration * 60;
        account = new AccountStore(this).getAccount(Config.currentAccount);
        // The path stops before the minutes segment, because startPlayback appends the remaining
        // minutes, the start and the stream id on every restart.
        streamUrl = Encrypt.decrypt(account.getServerUrl()) + "/timeshift/" + Encrypt.decrypt(account.getUsername()) + "/" + Encrypt.decrypt(account.getPassword()) + "/";
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ((TextView) findViewById(R.id.txt_program_name)).setText(b.getString("title_desc"));
        ((TextView) findViewById(R.id.txt_end_time)).setText(Config.formatSeconds(maxProgress));
        txtCurrentTime = findViewById(R.id.txt_start_time);
        mediaControlView = findViewById(R.id.layout_mediacontrol);
        progressBar = findViewById(R.id.progress_bar);
        volumeSeekBar = findViewById(R.id.seekBar_audio_volume);
        seekBar = findViewById(R.id.seekbar_video);
        // The seek bar's range is the programme length in seconds, so its progress and
        // currentProgress share one scale.
        seekBar.setMax(maxProgress);
        seekBar.setOnSeekBarChangeListener(new CatchupSeekBarListener(this));
        btnPlayPause = findViewById(R.id.btn_p_play);
        btnPlayPause.setOnClickListener(new CatchupPlayPauseListener(this));
        findViewById(R.id.btn_p_forward).setOnClickListener(new CatchupSkipListener(this));
        findViewById(R.id.btn_p_rewind).setOnClickListener(new CatchupSkipListener2(this));
        gestureDetector = new GestureDetector(this, new GestureListener());
        findViewById(R.id.layout_player_top_layer).setOnTouchListener(new CatchupTouchListener(this));
        ijkVideoView = findViewById(R.id.player);
        exoPlayerView = findViewById(R.id.player_view4);
        if (Config.playerType.equals("IJK")) {
            exoPlayerView.setVisibility(View.GONE);
            ijkVideoView.addListener(new CatchupPlayerListener(this)).addListener(new CatchupPlayerCallback(this));
        } else {
            ijkVideoView.setVisibility(View.GONE);
            exoPlayerView.setUseController(false);
            exoPlayerView.setResizeMode(Config.resizeMode);
            // The controller is turned off above because this activity draws its own controls over
            // the view.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new CustomRenderersFactory(this),
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()), new DefaultLoadControl.Builder().createDefaultLoadControl());
            exoPlayer.addListener(new CatchupPlayerEventListener(this));
            exoPlayerView.setPlayer(exoPlayer);
        }
        // seekPosition starts at 0, so the first stream begins at minute 0 and runs for the whole
        // duration.
        startPlayback(streamUrl, 0);
        // The first progress update comes one second after playback is requested.
        handler.postDelayed(progressRunnable, 1000);
        showControls();
        scheduleHideControls();
    }

    /**
     * Plays the programme from the minute of seekPosition + seconds (kept within the programme),
     * for the minutes that remain. url is streamUrl.
     */
    void startPlayback(String url, int seconds) {
        // The target minute is clamped to 0 through duration - 1. For example, with duration 60,
        // seekPosition 3590 and seconds 30: 3620 / 60 = 60, clamped to 59. With seekPosition 0 and
        // seconds -90: -90 / 60 = -1, raised to 0. Java integer division truncates toward zero, so
        // -10 / 60 is 0.
        int minute = Math.max(0, Math.min((seekPosition + seconds) / 60, duration - 1));
        // Progress jumps back to the whole minute where the new stream begins. For example, a seek
        // to 1530 s plays from 1500.
        currentProgress = minute * 60;
        // The new stream's own position starts again from 0, so the previous stream's last
        // position no longer applies.
        lastPosition = 0;
        // If startTime does not parse as "yyyy-MM-dd:HH-mm", the unshifted start_time text goes
        // into the path.
        String start = startTime;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm");
            // This adds minute × 60000 ms to the programme start. For example, minute 15 moves a
            // start of 20:00 to 20:15. Parsing and formatting both use the device's time zone.
            start = format.format(new Date(format.parse(startTime).getTime() + minute * 60000L));
        } catch (ParseException e) {
            ErrorLogger.log("CatchupPlayerActivity start_time - " + e.toString());
        }
        // The minutes segment is what remains of the programme. For example, duration 60 at minute
        // 15 requests 45 minutes starting at start + 15 minutes.
        String catchupUrl = url + (duration - minute) + "/" + start + "/" + streamId + ".ts";
        Log.d("XCIPTV_TAG", "Catchup play " + catchupUrl);
        if (Config.playerType.equals("IJK")) {
            ijkVideoView.playUrl(catchupUrl);
            ijkVideoView.setScaleType(Config.resizeMode);
        } else {
            mediaSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this,
                    new DefaultHttpDataSourceFactory(Config.userAgent, null))).createMediaSource(Uri.parse(catchupUrl));
            // The old source is stopped before the new one is prepared, so each seek replaces the
            // stream instead of adding to it.
            exoPlayer.stop();
            exoPlayer.prepare(mediaSource);
            resumeExoPlayer();
            // exoPlayState is reset so that play/pause handling treats the restarted stream as
            // playing.
            exoPlayState = "playing";
        }
        // The button shows pause because every restart begins playing, for both players.
        btnPlayPause.setBackgroundResource(R.drawable.btn_player_pause);
    }

    void resumeExoPlayer() {
        exoPlayer.setPlayWhenReady(true);
    }

    void pauseExoPlayer() {
        exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Focus on the play/pause button lets D-pad keys act on the controls as soon as they appear.
     */
    void showControls() {
        mediaControlView.setVisibility(View.VISIBLE);
        btnPlayPause.requestFocus();
    }

    /** Hides the controls in 10 s (CatchupHideControlsRunnable), dropping an earlier hide. */
    void scheduleHideControls() {
        // Removing any pending hide before posting keeps only one hide queued. Each interaction
        // therefore restarts the full 10 seconds.
        controlsHandler.removeCallbacks(controlsRunnable);
        controlsHandler.postDelayed(controlsRunnable, 10000);
    }

    void onPlaybackEnded() {
        Log.d("XCIPTV_TAG", "Catchup playback ended");
        // finish leads to onStop, which releases the players and cancels the handlers.
        finish();
    }

    /** Up/down change the volume and show its bar for 6 s; center shows the controls. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Flag 0 adjusts the volume without the system volume panel, because volumeSeekBar
            // shows the level instead.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_DPAD_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            // The maximum is read again on each press, so the bar's scale follows the stream's
            // current range.
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setVisibility(View.VISIBLE);
            volumeHandler.removeCallbacks(volumeRunnable);
            // Each press restarts the 6-second hide, so the bar stays up while keys keep coming.
            volumeHandler.postDelayed(volumeRunnable, 6000);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            showControls();
            scheduleHideControls();
            return true;
        }
        // Keys other than up, down and center keep their default handling, such as back.
        return super.onKeyUp(keyCode, event);
    }

    /** Leaving the screen ends playback, as in the other players. */
    @Override
    protected void onStop() {
        super.onStop();
        // The delayed runnables are removed before the players are released, so none of them runs
        // against a released player.
        handler.removeCallbacks(progressRunnable);
        controlsHandler.removeCallbacks(controlsRunnable);
        volumeHandler.removeCallbacks(volumeRunnable);
        // exoPlayer exists only in EXO mode. In IJK mode it is null and only the IJK view needs
        // releasing.
        if (exoPlayer != null) exoPlayer.release();
        ijkVideoView.release();
        // Leaving the screen closes it, because the players it would return to have already been
        // released.
        finish();
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector keep following the gesture. Without it,
            // single taps are never confirmed.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap on the top layer shows the controls and restarts their 10-second hide, like
            // D-pad center.
            showControls();
            scheduleHideControls();
            return true;
        }
    }
}
