// Plain stand-in of ijkplayer (tv.danmaku.ijk.media.player, not served) for this project: it decodes nothing.
// The player keeps its state (prepared, playing, a position that moves with the clock while playing).
// prepareAsync() opens the data source URL over HTTP on a background thread: a 2xx answer prepares it
// (duration from an "X-Content-Duration" header in seconds, if any, else 0 as for a live stream) and
// playback starts at once (ijkplayer's start-on-prepared); any other answer or an I/O failure is an
// error (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO), followed by completion when onError returns false.
// Callbacks run on the looper of the thread that created the player; release() drops them.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The ijk media player. */
public final class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler;
    private final Runnable completionTask = this::onCompletion;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long positionTimeMs;
    private long durationMs;
    // Counts prepareAsync/stop/release, so that the answer of an older prepare is dropped.
    private int generation;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void prepareAsync() {
        final int id = ++generation;
        final String url = dataSource;
        new Thread(() -> {
            boolean ok = false;
            long duration = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                ok = connection.getResponseCode() / 100 == 2;
                String seconds = connection.getHeaderField("X-Content-Duration");
                if (seconds != null && seconds.matches("[0-9.]+")) {
                    duration = (long) (Double.parseDouble(seconds) * 1000);
                }
                connection.disconnect();
            } catch (IOException e) {
                ok = false;
            }
            final boolean success = ok;
            final long answeredDuration = duration;
            handler.post(() -> {
                if (id != generation) return;
                if (success) {
                    prepared = true;
                    durationMs = answeredDuration;
                    if (onPreparedListener != null) onPreparedListener.onPrepared(this);
                    start();
                } else if (onErrorListener == null || !onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                    if (onCompletionListener != null) onCompletionListener.onCompletion(this);
                }
            });
        }).start();
    }

    private void onCompletion() {
        pause();
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    private void setPosition(long position) {
        positionMs = position;
        positionTimeMs = SystemClock.elapsedRealtime();
        handler.removeCallbacks(completionTask);
        if (playing && durationMs > 0) {
            handler.postDelayed(completionTask, Math.max(0, durationMs - position));
        }
    }

    public void start() {
        if (prepared && !playing) {
            long position = durationMs > 0 && positionMs >= durationMs ? 0 : positionMs;
            playing = true;
            setPosition(position);
        }
    }

    public void pause() {
        long position = getCurrentPosition();
        playing = false;
        setPosition(position);
    }

    public void stop() {
        generation++;
        pause();
        prepared = false;
    }

    public void release() {
        stop();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        setPosition(Math.max(0, durationMs > 0 ? Math.min(msec, durationMs) : msec));
    }

    public long getCurrentPosition() {
        long position = playing ? positionMs + SystemClock.elapsedRealtime() - positionTimeMs : positionMs;
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** The duration in milliseconds, 0 while unknown (a live stream). */
    public long getDuration() {
        return durationMs;
    }
}
