/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a native player that is not served.
 * No media is read or decoded: the player keeps its state, data source, position, duration and speed, and calls
 * its listeners as a player does. prepareAsync answers onPrepared on the main looper; while playing, the
 * position advances with the clock (SystemClock.uptimeMillis) times the speed, and onCompletion comes when it
 * reaches the duration. Every source lasts SOURCE_DURATION_MS (nothing tells its real length); a live source
 * (setLive) has no duration and never completes. Videos have no frames, so width and height stay 0.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    /** The length given to every (non-live) source. */
    public static final long SOURCE_DURATION_MS = 45 * 60 * 1000L;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, END = 8;

    /**
     * Callbacks always run on the main looper, whereas ijkplayer delivers them on the looper of
     * the thread that built the player when it has one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String dataSource;
    private Surface surface;
    private boolean live;
    private long duration;
    /** Position when the clock was last read into it, and the clock time then. */
    private long position;
    private long clockAt;
    private float speed = 1.0f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    /**
     * Stored but never called, nor is the size listener, while ijkplayer reports events such as
     * video rendering start and size changes through them.
     */
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            synchronized (IjkMediaPlayer.this) {
                if (state != STARTED) {
                    return;
                }
                position = duration;
                state = COMPLETED;
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * Loads and sets up nothing, unlike ijkplayer's constructor, which loads its native libraries
     * and creates a native player.
     */
    public IjkMediaPlayer() {
    }

    public synchronized void setDataSource(String path) {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = INITIALIZED;
    }

    /** A live stream: no duration, no end. */
    public synchronized void setLive(boolean live) {
        this.live = live;
    }

    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    public synchronized void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (IjkMediaPlayer.this) {
                    if (state != PREPARING) {
                        return;
                    }
                    duration = live ? 0 : SOURCE_DURATION_MS;
                    position = 0;
                    state = PREPARED;
                }
                // One 100 percent update at prepare; ijkplayer reports buffering percentages as
                // data arrives.
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public synchronized void start() {
        if (state == COMPLETED) {
            position = 0;
        } else if (state != PREPARED && state != PAUSED && state != STARTED) {
            return;
        }
        if (state != STARTED) {
            clockAt = SystemClock.uptimeMillis();
            state = STARTED;
        }
        scheduleCompletion();
    }

    @Override
    public synchronized void pause() {
        if (state == STARTED) {
            position = readPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public synchronized void stop() {
        if (state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED || state == PREPARING) {
            position = readPosition();
            state = STOPPED;
            handler.removeCallbacks(completion);
        }
    }

    /** Back to the start: no source, a new setDataSource may follow. */
    public synchronized void reset() {
        handler.removeCallbacks(completion);
        state = IDLE;
        dataSource = null;
        duration = 0;
        position = 0;
        speed = 1.0f;
    }

    @Override
    public synchronized void release() {
        handler.removeCallbacks(completion);
        state = END;
        surface = null;
    }

    @Override
    public synchronized boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public synchronized long getCurrentPosition() {
        return readPosition();
    }

    @Override
    public synchronized long getDuration() {
        return state == IDLE || state == INITIALIZED || state == PREPARING ? 0 : duration;
    }

    @Override
    public synchronized void seekTo(long msec) {
        if (state != PREPARED && state != STARTED && state != PAUSED && state != COMPLETED) {
            return;
        }
        position = live ? 0 : Math.max(0, Math.min(msec, duration));
        clockAt = SystemClock.uptimeMillis();
        if (state == COMPLETED && position < duration) {
            state = PAUSED;
        }
        scheduleCompletion();
    }

    public synchronized void setSpeed(float speed) {
        position = readPosition();
        clockAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    private long readPosition() {
        if (state == STARTED && !live) {
            long now = SystemClock.uptimeMillis();
            position = Math.min(duration, position + (long) ((now - clockAt) * speed));
            clockAt = now;
        }
        return position;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == STARTED && !live) {
            long left = duration - readPosition();
            handler.postDelayed(completion, (long) Math.ceil(Math.max(0, left) / speed));
        }
    }
}
