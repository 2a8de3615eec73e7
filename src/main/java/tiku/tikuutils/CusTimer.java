package tiku.tikuutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A Chronometer whose text is replaced on every tick by its own seconds count, shown as hh:mm:ss.
 */
public class CusTimer extends Chronometer {
    /**
     * The time in seconds the timer was started with
     */
    private long baseTime;

    /**
     * The current time in seconds shown by the timer
     * Its direction depends on `mode`.
     */
    private long currentTime;

    /**
     * We have 2 modes so far:
     * 1. 0 mode
     * the timer will start with the time specified in the `startTimer()` method and keep reducing it.
     * 2. 1 mode (by default)
     * the timer will start with the time specified in the `startTimer()` method and keep adding to it
     */
    private int mode = 1;/* 0(倒计时) or 1(正计时) */

    /**
     * A simple listener for receiving notifications from Timer
     */
    // 回调
    private OnTimeCompleteListener onTimeCompleteListener;


    public interface OnTimeCompleteListener {
        void onComplete();
    }


    public CusTimer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // currentTime moves only through this listener.
        setOnChronometerTickListener(tickListener);
    }

    public CusTimer(Context context) {
        super(context);
        setOnChronometerTickListener(tickListener);

    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }


    /**
     * Counts the current time down or up once per tick, depending on `mode`
     */
    OnChronometerTickListener tickListener = new OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Counting down from 3 shows 2, 1, 0 on the next three ticks. The fourth tick stops
            // the timer and calls onComplete once. A negative start is first clamped to 0 and
            // completes a tick later. A mode other than 0 or 1 only redraws the same value.
            if (mode == 0) {
                if (currentTime <= 0) {
                    if (currentTime == 0) {
                        stop();
                        if (onTimeCompleteListener != null) {
                            onTimeCompleteListener.onComplete();
                        }
                    }
                    currentTime = 0;
                    updateDisplay();
                    return;
                }
                currentTime--;

            } else if (mode == 1) {
                currentTime++;
            }
            updateDisplay();
        }
    };

    //开始计时
    public void startTimer(long SECONDS, int mode) {/*SECONDS以秒为单位*/
        // Mode and value are set before start() so the first tick uses them. The display is drawn
        // at once instead of waiting a tick.
        this.mode = mode;
        currentTime = SECONDS;
        baseTime = currentTime;
        start();
        updateDisplay();
    }


    private void updateDisplay() {
        setText(formatTime(currentTime));
    }

    private String formatTime(long time) {
        int d;
        int h;
        int m;
        int s;
        String hms;
        // The day count is unused. Anything from 86400 seconds up shows "24:00:00". For example,
        // 3725 becomes 01:02:05.
        d = (int) (time / (24 * 3600));
        h = (int) (time % (24 * 3600) / 3600);
        m = (int) (time % 3600 / 60);
        s = (int) (time % 60);
        if (time < (24 * 3600)) {
            hms = (h < 10 ? (("0" + h) + ":") : (h == 00 ? "00:" : (h + ":")));
            hms += (m < 10 ? ("0" + m) + ":" : (m == 00 ? "00:" : m + ":"));
            hms += (s < 10 ? ("0" + s) : (s == 00 ? ("00") : s));
        } else {
            hms = "24:00:00";
        }
        return hms;
    }

    public long getCurrentTime() {
        return currentTime;
    }

}
