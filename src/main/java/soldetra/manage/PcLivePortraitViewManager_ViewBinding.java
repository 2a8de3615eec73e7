/*
 * Binds one PcLivePortraitViewManager to the views under a layout root and sends their clicks back
 * to it. The constructor looks up each view by id, casts it, and stores it in a field of the
 * target. Clickable views also get a debouncing listener: the full-screen button calls
 * showLandscapeLayout, and every other clickable view calls onClick. The clickable views are also
 * kept in private fields, so unbind can remove their listeners after it has cleared the target's
 * fields. Call unbind at most once after construction, because a second call throws.
 */
package soldetra.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

/**
 * The type parameter lets the same binding fill the fields of any PcLivePortraitViewManager
 * subclass.
 */
public class PcLivePortraitViewManager_ViewBinding<T extends PcLivePortraitViewManager> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as a guard against being called
     * twice.
     */
    protected T target;

    /**
     * This field and the eight below hold the same View objects as the target's clickable fields,
     * so unbind can still reach them after nulling the target's references.
     */
    private View closeView;
    private View announceView;
    private View changeAudioVideoView;
    private View barrageView;
    private View fullScreenView;
    private View changeVideoAndPptView;
    private View rtcClickView;
    private View changeLineView;
    private View showMinView;

    /**
     * Each required lookup throws if source has no view with that id or the view is the wrong
     * type, and the description string names the field in that error. Fields assigned before a
     * failing lookup stay set on the target.
     */
    public PcLivePortraitViewManager_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_portrait_live_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        // Finding and casting are split into two steps because the untyped View is needed twice:
        // for the typed field and for the listener and the private reference.
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose' and method 'onClick'");
        target.ivPortraitLiveClose = Utils.castView(view, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose'", ImageView.class);
        closeView = view;
        // The listener passes the clicked view through, so the target's single onClick can tell
        // its sources apart by id. ButterKnife's debouncing drops a repeat click that arrives
        // before the previous one has been re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce' and method 'onClick'");
        target.tvPortraitLiveAnnounce = Utils.castView(view, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce'", TextView.class);
        announceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This badge view gets no listener; it is only bound so the target can show or hide it.
        target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_portrait_announce_new, "field 'ivAnnounceNew'", ImageView.class);
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_right_layout, "field 'mRightLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'");
        target.ivChangeAudioVideo = Utils.castView(view, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
        changeAudioVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage' and method 'onClick'");
        target.ivPortraitLiveBarrage = Utils.castView(view, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage'", ImageView.class);
        barrageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the only binding in the file that calls showLandscapeLayout instead of onClick.
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_full, "field 'ivFullScreen' and method 'showLandscapeLayout'");
        target.ivFullScreen = Utils.castView(view, R.id.iv_portrait_live_full, "field 'ivFullScreen'", ImageView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLandscapeLayout(p0);
            }
        });
        // The replay_ ids are looked up inside this source view only, so other layouts that use
        // the same ids do not clash with these.
        view = Utils.findRequiredView(source, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt' and method 'onClick'");
        target.replay_changevideoandppt = Utils.castView(view, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt'", ImageView.class);
        changeVideoAndPptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_rtc, "field 'rtcView' and method 'onClick'");
        target.rtcView = Utils.castView(view, R.id.iv_portrait_live_rtc, "field 'rtcView'", ImageView.class);
        rtcClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine' and method 'onClick'");
        target.ivPortraitLiveChangeLine = Utils.castView(view, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine'", ImageView.class);
        changeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The user-count and layout views are display-only and get no listener.
        target.tvPortraitLiveUserCount = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_user_count, "field 'tvPortraitLiveUserCount'", TextView.class);
        target.rlPcPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPcPortraitLayout'", RelativeLayout.class);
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
        // Reading the field once into a local lets the guard and the clearing below use the same
        // reference.
        T target = this.target;
        // The target is nulled at the end, so a repeated unbind fails here instead of
        // dereferencing the cleared private view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields stops the manager from holding the view hierarchy after
        // it is torn down.
        target.mTopLayout = null;
        target.ivPortraitLiveClose = null;
        target.mTitle = null;
        target.tvPortraitLiveAnnounce = null;
        target.ivAnnounceNew = null;
        target.mRightLayout = null;
        target.ivChangeAudioVideo = null;
        target.ivPortraitLiveBarrage = null;
        target.ivFullScreen = null;
        target.replay_changevideoandppt = null;
        target.mLeftLayout = null;
        target.rtcView = null;
        target.ivPortraitLiveChangeLine = null;
        target.tvPortraitLiveUserCount = null;
        target.rlPcPortraitLayout = null;
        target.replay_showmin = null;

        // Each listener captures the target, so removing it breaks the view-to-manager reference.
        // The private fields are nulled right after for the same reason.
        closeView.setOnClickListener(null);
        closeView = null;
        announceView.setOnClickListener(null);
        announceView = null;
        changeAudioVideoView.setOnClickListener(null);
        changeAudioVideoView = null;
        barrageView.setOnClickListener(null);
        barrageView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        changeVideoAndPptView.setOnClickListener(null);
        changeVideoAndPptView = null;
        rtcClickView.setOnClickListener(null);
        rtcClickView = null;
        changeLineView.setOnClickListener(null);
        changeLineView = null;
        showMinView.setOnClickListener(null);
        showMinView = null;

        // Cleared last, after all views are released, so that it arms the guard above.
        this.target = null;
    }
}
