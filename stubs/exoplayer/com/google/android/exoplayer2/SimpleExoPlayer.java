// Plain stand-in of ExoPlayer 2.9.4 for this project (the library is not served): it decodes nothing.
// The player keeps its state (playback state, playWhenReady, a position that moves with the clock
// while playing, volume). prepare() opens the media URL over HTTP on a background thread: a 2xx answer
// makes it ready (duration from an "X-Content-Duration" header in seconds, if any; an audio/* answer
// has no video track), any other answer or an I/O failure is a source error. Listeners are called on
// the looper of the thread that created the player.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArraySet;

/** A player that plays one media source. */
public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final Renderer[] renderers;
    private final TrackSelector trackSelector;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endTask = this::onEnded;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long positionMs;
    private long positionTimeMs;
    private long durationMs = C.TIME_UNSET;
    // Counts prepare/stop/release, so that the answer of an older prepare is dropped.
    private int generation;

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        renderers = renderersFactory.createRenderers(handler);
        this.trackSelector = trackSelector;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        final int id = ++generation;
        durationMs = C.TIME_UNSET;
        seekState(0);
        setPlaybackState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) listener.onLoadingChanged(true);
        final String url = mediaSource.getUri().toString();
        new Thread(() -> {
            IOException error = null;
            long duration = C.TIME_UNSET;
            boolean audioOnly = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    error = new IOException("Response code: " + code);
                }
                String seconds = connection.getHeaderField("X-Content-Duration");
                if (seconds != null && seconds.matches("[0-9.]+")) {
                    duration = (long) (Double.parseDouble(seconds) * 1000);
                }
                String type = connection.getContentType();
                audioOnly = type != null && type.startsWith("audio/");
                connection.disconnect();
            } catch (IOException e) {
                error = e;
            }
            final IOException failure = error;
            final long answeredDuration = duration;
            final boolean hasVideo = !audioOnly;
            handler.post(() -> {
                if (id != generation) return;
                if (failure != null) onSourceError(failure); else onSourceReady(answeredDuration, hasVideo);
            });
        }).start();
    }

    /**
     * This stub gives at most one video and one audio track group and none to text renderers.
     * ExoPlayer maps every track the stream holds, subtitles included.
     */
    private void onSourceReady(long duration, boolean hasVideo) {
        durationMs = duration;
        int[] types = new int[renderers.length];
        TrackGroupArray[] groups = new TrackGroupArray[renderers.length];
        boolean video = hasVideo, audio = true;
        int count = 0;
        for (int i = 0; i < renderers.length; i++) {
            types[i] = renderers[i].getTrackType();
            // the stream's one video and one audio track go to the first renderer of their type
            boolean has = types[i] == C.TRACK_TYPE_VIDEO ? video : types[i] == C.TRACK_TYPE_AUDIO && audio;
            if (has) {
                if (types[i] == C.TRACK_TYPE_VIDEO) video = false; else audio = false;
                count++;
            }
            groups[i] = new TrackGroupArray(has ? 1 : 0);
        }
        TrackSelectionArray selections = trackSelector.selectTracks(types, groups);
        TrackGroupArray trackGroups = new TrackGroupArray(count);
        Timeline timeline = new Timeline() {};
        for (Player.EventListener listener : listeners) listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        for (Player.EventListener listener : listeners) listener.onTracksChanged(trackGroups, selections);
        for (Player.EventListener listener : listeners) listener.onLoadingChanged(false);
        setPlaybackState(STATE_READY);
    }

    private void onSourceError(IOException cause) {
        for (Player.EventListener listener : listeners) listener.onLoadingChanged(false);
        setPlaybackState(STATE_IDLE);
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (Player.EventListener listener : listeners) listener.onPlayerError(error);
    }

    /**
     * The end comes from a timer set to the duration minus the position, not from the stream
     * running out. Media without the duration header never ends or loops here.
     */
    private void onEnded() {
        if (mediaSource instanceof LoopingMediaSource) {
            seekState(0);
            for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            scheduleEnd();
        } else {
            setPlaybackState(STATE_ENDED);
        }
    }

    private void setPlaybackState(int state) {
        seekState(getCurrentPosition());
        if (state != playbackState) {
            playbackState = state;
            for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        }
        scheduleEnd();
    }

    private void seekState(long position) {
        positionMs = position;
        positionTimeMs = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (playbackState == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endTask, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady != this.playWhenReady) {
            seekState(getCurrentPosition());
            this.playWhenReady = playWhenReady;
            for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
            scheduleEnd();
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * ExoPlayer reports the rendered position, but this counts clock time since the last seekState
     * while READY and playing, capped at the duration. For example, 2000 ms stored plus 1500 ms
     * elapsed, with a 3000 ms duration, gives 3000.
     */
    public long getCurrentPosition() {
        long position = positionMs;
        if (playbackState == STATE_READY && playWhenReady) {
            position += SystemClock.elapsedRealtime() - positionTimeMs;
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** The duration in milliseconds, or C.TIME_UNSET while unknown. */
    public long getDuration() {
        return durationMs;
    }

    public void seekTo(long positionMs) {
        seekState(Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs)));
        for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        if (playbackState == STATE_ENDED) setPlaybackState(STATE_READY); else scheduleEnd();
        handler.post(() -> {
            for (Player.EventListener listener : listeners) listener.onSeekProcessed();
        });
    }

    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Only the value is stored, because nothing is played. ExoPlayer passes it to its audio
     * renderers.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void stop() {
        generation++;
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
