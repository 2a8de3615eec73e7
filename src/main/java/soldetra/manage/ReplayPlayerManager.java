/*
 * Drives the replay screen's control bars for ReplayActivity, which owns the player. The seek bar,
 * the play icon and the speed button call into the activity or the replay SDK singletons. The
 * activity feeds back duration, buffering, position and play state through the setters. The seek
 * bar stays disabled until onPlayerPrepared, and its progress is in milliseconds because
 * setDuration sets its max to the duration. Position updates come from another thread and are
 * posted to the main looper. onDestroy must be the last call, because it drops pending posts and
 * unbinds the views.
 */
package soldetra.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.feng.xuehuiwang.R;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import soldetra.activity.ReplayActivity;

/**
 * The replay's player controls: title and back at the top; play/pause, progress, speed, full
 * screen, note, evaluation and the video/document swap at the bottom. The player itself is the
 * activity's; the controls call back into it. Type 88 (free audit) and local play have no note
 * or evaluation.
 */
public class ReplayPlayerManager {
    /**
     * The speed button cycles through these in order and wraps back to the first; each tap uses
     * the entry at speedIndex.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    TextView mTitle;
    LinearLayout playControlBottom;
    RelativeLayout playControlTop;
    TextView currentTime;
    ImageView replayValue;
    TextView durationTextView;
    ImageView replayNote;
    ImageView back;
    ImageView playIcon;
    SeekBar playSeekBar;
    Button playSpeed;
    ImageView fullScreen;
    ImageView replay_changevideoandppt;
    ImageView replay_showmin;

    private final ReplayActivity activity;
    private final RelativeLayout controlLayout;
    private final boolean localplay;
    private final Unbinder unbinder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Mirror of the activity's play state, so the play button knows which state to ask for next.
     */
    private boolean isPlaying;
    private boolean isPortrait = true;
    /**
     * True while the user drags the thumb, so timer updates do not pull the thumb away during the
     * drag.
     */
    private boolean isTracking;
    private int speedIndex;

    /**
     * The activity must be a ReplayActivity, or the cast throws. Type 88 and local play both hide
     * the note button; the evaluation and min buttons start hidden until their setters show them.
     */
    public ReplayPlayerManager(Activity activity, RelativeLayout controlLayout, View root, int type, boolean localplay) {
        this.activity = (ReplayActivity) activity;
        this.controlLayout = controlLayout;
        this.localplay = localplay;
        unbinder = ButterKnife.bind(this, root);
        if (type == 88 || localplay) {
            replayNote.setVisibility(View.GONE);
        }
        replayValue.setVisibility(View.GONE);
        replay_showmin.setVisibility(View.GONE);
        playSpeed.setText(speedText());
        // Seeking is blocked until onPlayerPrepared, because a seek before the duration is known
        // has no valid range.
        playSeekBar.setEnabled(false);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the time label follows a drag; the player seeks once, when the finger
                // lifts, in onStopTrackingTouch.
                if (fromUser) {
                    currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The tracking flag is cleared before the seek is passed on, so the next timer
                // update can move the thumb again from the new position.
                isTracking = false;
                ReplayPlayerManager.this.activity.setSeekPosition(seekBar.getProgress());
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.replay_back:
                activity.onBackPressed();
                break;
            // The activity gets the new state before isPlaying flips; both calls read the old
            // value, so swapping them would send the wrong state.
            case R.id.replay_play_icon:
                activity.setPlayerStatus(!isPlaying);
                setPlayingStatus(!isPlaying);
                break;
            case R.id.replay_speed:
                // For example, index 3 (2.0) becomes (3 + 1) % 4 = 0, so the next speed is 1.0;
                // the local player or the online replay singleton gets it, depending on localplay.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                if (localplay) {
                    DWLiveLocalReplay.getInstance().setSpeed(SPEEDS[speedIndex]);
                } else {
                    DWLiveReplay.getInstance().setSpeed(SPEEDS[speedIndex]);
                }
                playSpeed.setText(speedText());
                break;
            // Passes whether the screen is portrait now; the activity then reports the new mode
            // back through setPortraitMode.
            case R.id.replay_full_screen:
                activity.setScreenStatus(isPortrait);
                break;
            case R.id.replay_note:
                activity.showNotePop();
                break;
            case R.id.replay_value:
                activity.showValuePop();
                break;
            case R.id.replay_changevideoandppt:
                activity.changeVideoOrPPt();
                break;
            // The button hides itself after the activity minimises; the activity can show it again
            // through setMinButtonVisibility.
            case R.id.replay_showmin:
                activity.showMin();
                setMinButtonVisibility(View.GONE);
                break;
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows or hides the top and bottom bars.
     */
    public void resetControlLayout(boolean showTop, boolean showBottom) {
        playControlTop.setVisibility(showTop ? View.VISIBLE : View.GONE);
        playControlBottom.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    /**
     * Bottom-bar visibility decides the toggle, and both bars then follow it, so a top bar hidden
     * alone through resetControlLayout comes back on the next toggle.
     */
    public void toggleControlLayout() {
        boolean show = playControlBottom.getVisibility() != View.VISIBLE;
        resetControlLayout(show, show);
    }

    public void setPortraitMode(boolean portrait) {
        isPortrait = portrait;
        fullScreen.setSelected(!portrait);
    }

    public void setMinButtonVisibility(int visibility) {
        replay_showmin.setVisibility(visibility);
    }

    public void setEvaluateVisibility(int visibility) {
        replayValue.setVisibility(visibility);
    }

    /**
     * Converts a percent into seek-bar units: with a max of 600000 ms, 50 gives 300000.
     */
    public void setBufferingPercent(int percent) {
        playSeekBar.setSecondaryProgress(playSeekBar.getMax() * percent / 100);
    }

    public void onPlayerPrepared() {
        controlLayout.setVisibility(View.VISIBLE);
        playSeekBar.setEnabled(true);
    }

    public void setDuration(long duration) {
        // The duration is cast to int and used as the max, so seek-bar progress and formatTime
        // work in the same milliseconds.
        playSeekBar.setMax((int) duration);
        durationTextView.setText(formatTime(duration));
    }

    public void setPlayingStatus(boolean playing) {
        isPlaying = playing;
        playIcon.setSelected(playing);
    }

    /**
     * Called from the activity's timer thread; the views change on the main thread.
     */
    public void setCurrentPosition(final long position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check covers a post that runs after onDestroy has unbound the views; a
                // drag in progress wins over the timer.
                if (playSeekBar == null || isTracking) {
                    return;
                }
                playSeekBar.setProgress((int) position);
                currentTime.setText(formatTime(position));
            }
        });
    }

    /**
     * Playback started again after the end.
     */
    public void onReplayRestart() {
        setPlayingStatus(true);
    }

    public void onDestroy() {
        // Pending position posts are dropped before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private String speedText() {
        // A float prints with its decimal, so 1.0f gives "1.0X" and 1.25f gives "1.25X".
        return SPEEDS[speedIndex] + "X";
    }

    /**
     * Seconds are truncated. 3725000 ms gives s = 3725 and "1:02:05"; 65000 ms gives "01:05". The
     * locale is fixed, so the device locale cannot change the digits.
     */
    static String formatTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
