/*
 * Butter Knife-style binding for ReplayActivity. The constructor looks up each required view in
 * the source view and stores it in the activity's fields, and it gives the top video area and the
 * small window's close button a debounced listener that calls onPlayOnClick. unbind reverses this:
 * it nulls the fields, removes both listeners and drops the target. Construct it only after the
 * activity's content view is set, and call unbind once, because a second call throws.
 */
package soldetra.activity;

import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.DragView;

/**
 * Binds ReplayActivity's own views (activity_pc_replay) and sends the clicks on the video area and
 * on the small window's close button to onPlayOnClick.
 */
public class ReplayActivity_ViewBinding<T extends ReplayActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can take the click listener off this view; deleteMinView is kept for the
     * same reason.
     */
    private View topLayoutView;
    private View deleteMinView;

    public ReplayActivity_ViewBinding(T target) {
        // Searches the whole decor view. The layout must already be set as content, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ReplayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
        target.playerControlLayout = Utils.findRequiredViewAsType(source, R.id.replay_player_control_layout, "field 'playerControlLayout'", RelativeLayout.class);
        target.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
        target.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
        target.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
        // One lookup serves both the field and the click listener, so the description names both
        // for the error message that a missing view produces.
        view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
        target.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
        topLayoutView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
        // onPlayOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_min, "field 'iv_delete_min' and method 'onPlayOnClick'");
        target.iv_delete_min = Utils.castView(view, R.id.iv_delete_min, "field 'iv_delete_min'", ImageView.class);
        deleteMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayOnClick(p0);
            }
        });
        target.rl_drag = Utils.findRequiredViewAsType(source, R.id.rl_drag, "field 'rl_drag'", DragView.class);
        target.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
        target.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
        target.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
        target.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPlayerContainer = null;
        target.playerControlLayout = null;
        target.pcPortraitProgressBar = null;
        target.rlLiveInfosLayout = null;
        target.tagRadioGroup = null;
        target.rlLiveTopLayout = null;
        target.iv_delete_min = null;
        target.rl_drag = null;
        target.infoLayoutContainer = null;
        target.chatTag = null;
        target.qaTag = null;
        target.docTag = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // still refer to the activity.
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
        deleteMinView.setOnClickListener(null);
        deleteMinView = null;

        this.target = null;
    }
}
