/*
 * Binds a ReplayPlayerManager to its playback-control views under a layout root. The constructor
 * looks up each view by id, casts it, and stores it in the target. Every clickable view gets a
 * debouncing listener that calls the target's single onClick, and that view is also kept in a
 * private field. unbind nulls the target's fields, removes the listeners through those private
 * fields, and then clears the target, so a second call throws.
 */
package soldetra.manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

/**
 * The type parameter lets the same binding fill the fields of any ReplayPlayerManager subclass.
 */
public class ReplayPlayerManager_ViewBinding<T extends ReplayPlayerManager> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as a guard against being called
     * twice.
     */
    protected T target;

    /**
     * These eight fields mirror the target's clickable views, so listeners can be removed after
     * the target's own references are nulled.
     */
    private View replayValueView;
    private View replayNoteView;
    private View backView;
    private View playIconView;
    private View playSpeedView;
    private View fullScreenView;
    private View changeVideoAndPptView;
    private View showMinView;

    /**
     * A missing id or a wrong view type makes the required lookup throw with the description
     * string. Fields bound before that point remain assigned on the target.
     */
    public ReplayPlayerManager_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title, control containers, time labels and seek bar are display-only here and get no
        // click listener.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.replay_title, "field 'mTitle'", TextView.class);
        target.playControlBottom = Utils.findRequiredViewAsType(source, R.id.replay_play_control_bottom, "field 'playControlBottom'", LinearLayout.class);
        target.playControlTop = Utils.findRequiredViewAsType(source, R.id.replay_play_control_top, "field 'playControlTop'", RelativeLayout.class);
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.replay_current_time, "field 'currentTime'", TextView.class);
        // Finding and casting are separate because the raw View also becomes the listener host and
        // the private reference.
        view = Utils.findRequiredView(source, R.id.replay_value, "field 'replayValue' and method 'onClick'");
        target.replayValue = Utils.castView(view, R.id.replay_value, "field 'replayValue'", ImageView.class);
        replayValueView = view;
        // Every listener in this class calls onClick with the clicked view, so the target must
        // tell the buttons apart by id. ButterKnife's debouncing drops a rapid repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.replay_duration, "field 'durationTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.replay_note, "field 'replayNote' and method 'onClick'");
        target.replayNote = Utils.castView(view, R.id.replay_note, "field 'replayNote'", ImageView.class);
        replayNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replay_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.replay_back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replay_play_icon, "field 'playIcon' and method 'onClick'");
        target.playIcon = Utils.castView(view, R.id.replay_play_icon, "field 'playIcon'", ImageView.class);
        playIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The seek bar gets no listener from this binding, so any seek handling has to be attached
        // by the target.
        target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.replay_progressbar, "field 'playSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.replay_speed, "field 'playSpeed' and method 'onClick'");
        // Unlike the other clickable views, the speed control is cast to Button.
        target.playSpeed = Utils.castView(view, R.id.replay_speed, "field 'playSpeed'", Button.class);
        playSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replay_full_screen, "field 'fullScreen' and method 'onClick'");
        target.fullScreen = Utils.castView(view, R.id.replay_full_screen, "field 'fullScreen'", ImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt' and method 'onClick'");
        target.replay_changevideoandppt = Utils.castView(view, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt'", ImageView.class);
        changeVideoAndPptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.replay_showmin, "field 'replay_showmin' and method 'onClick'");
        target.replay_showmin = Utils.castView(view, R.id.replay_showmin, "field 'replay_showmin'", ImageView.class);
        showMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a repeated unbind fails here instead of using the
        // already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing the view references lets the layout be collected while the manager lives on.
        target.mTitle = null;
        target.playControlBottom = null;
        target.playControlTop = null;
        target.currentTime = null;
        target.replayValue = null;
        target.durationTextView = null;
        target.replayNote = null;
        target.back = null;
        target.playIcon = null;
        target.playSeekBar = null;
        target.playSpeed = null;
        target.fullScreen = null;
        target.replay_changevideoandppt = null;
        target.replay_showmin = null;

        // Each listener holds the captured target, so it is detached before the private reference
        // is dropped.
        replayValueView.setOnClickListener(null);
        replayValueView = null;
        replayNoteView.setOnClickListener(null);
        replayNoteView = null;
        backView.setOnClickListener(null);
        backView = null;
        playIconView.setOnClickListener(null);
        playIconView = null;
        playSpeedView.setOnClickListener(null);
        playSpeedView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        changeVideoAndPptView.setOnClickListener(null);
        changeVideoAndPptView = null;
        showMinView.setOnClickListener(null);
        showMinView = null;

        // Cleared last, which arms the guard against a second unbind.
        this.target = null;
    }
}
