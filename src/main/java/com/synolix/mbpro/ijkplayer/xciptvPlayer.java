package com.synolix.mbpro.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;
import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import java.io.IOException;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the IJK player. It plays one URL at a time through an IjkMediaPlayer and passes the
 * player's events to the listeners given to addListener, on the thread that started playUrl.
 */
public class xciptvPlayer extends FrameLayout {
    private final Control control = new Control();
    private final ArrayList<IjkPlayerListener> listeners = new ArrayList<>();
    private final ArrayList<IjkPlayerEmptyCallback> callbacks = new ArrayList<>();
    private IjkMediaPlayer player;
    private boolean live;
    private int scaleType;
    private boolean resumeOnHost;

    public xciptvPlayer(Context context) {
        super(context);
    }

    public xciptvPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Control getControl() {
        return control;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** 0..5, the video's scale type. */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public xciptvPlayer addListener(IjkPlayerListener listener) {
        listeners.add(listener);
        return this;
    }

    public xciptvPlayer addListener(IjkPlayerEmptyCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /**
     * Stops what plays and prepares url; it starts playing once prepared. Listeners get onPreparing
     * first.
     */
    public void playUrl(String url) {
        stopPlayback();
        for (IjkPlayerListener listener : listeners) listener.onPreparing();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            for (IjkPlayerListener listener : listeners) listener.onPrepared(mp);
            for (IjkPlayerEmptyCallback callback : callbacks) callback.onEvent();
        });
        player.setOnCompletionListener(mp -> {
            for (IjkPlayerListener listener : listeners) listener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            boolean handled = false;
            for (IjkPlayerListener listener : listeners) handled |= listener.onError(mp, what, extra);
            return handled;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            Log.d("XCIPTV_TAG", "IJK playUrl: " + e);
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void release() {
        stopPlayback();
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    /** Milliseconds; 0 for a live stream or while nothing is prepared. */
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    /** The screen went to the background: pause, and remember to play on when it comes back. */
    public void onHostPause() {
        resumeOnHost = isPlaying();
        pause();
    }

    public void onHostResume() {
        if (resumeOnHost) start();
        resumeOnHost = false;
    }

    public void onHostDestroy() {
        release();
    }

    /**
     * The view's control: the state code the listeners set (0 reset/preparing, 1 prepared,
     * 3 completed, 4 error) and the media player control it drives (none when null).
     */
    public static class Control {
        private MediaController.MediaPlayerControl playerControl;
        private int state;

        public void setIMediaPlayerControl(MediaController.MediaPlayerControl playerControl) {
            this.playerControl = playerControl;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
