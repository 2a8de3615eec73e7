/*
 * Holds the portrait overlay's views and forwards their taps to PcLivePlayActivity, which owns the
 * actual playback, dialogs and orientation. The constructor binds the views from the given root
 * and hides the buttons the rooms do not offer. After that, the activity pushes the title, the
 * viewer count, the min-button state and the overlay's visibility in through the setters. Every
 * action a tap can start runs in the activity, so this class keeps no state of its own beyond the
 * view references.
 */
package soldetra.manage;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import butterknife.ButterKnife;
import soldetra.activity.PcLivePlayActivity;

/**
 * The live room's controls over the video in portrait: close, title, announcement, viewer count,
 * line choice, the video/document swap and full screen. Voice-only, barrage and co-hosting are
 * not offered by the rooms, so their buttons stay hidden.
 */
public class PcLivePortraitViewManager {
    RelativeLayout mTopLayout;
    ImageView ivPortraitLiveClose;
    TextView mTitle;
    TextView tvPortraitLiveAnnounce;
    ImageView ivAnnounceNew;
    LinearLayout mRightLayout;
    ImageView ivChangeAudioVideo;
    ImageView ivPortraitLiveBarrage;
    ImageView ivFullScreen;
    ImageView replay_changevideoandppt;
    LinearLayout mLeftLayout;
    ImageView rtcView;
    ImageView ivPortraitLiveChangeLine;
    TextView tvPortraitLiveUserCount;
    RelativeLayout rlPcPortraitLayout;
    ImageView replay_showmin;

    private final PcLivePlayActivity activity;

    /**
     * The GONE calls dereference the bound view fields, so they must stay after ButterKnife.bind;
     * the min button can be shown again later through setMinButtonVisibility.
     */
    public PcLivePortraitViewManager(PcLivePlayActivity activity, View root) {
        this.activity = activity;
        ButterKnife.bind(this, root);
        ivChangeAudioVideo.setVisibility(View.GONE);
        ivPortraitLiveBarrage.setVisibility(View.GONE);
        rtcView.setVisibility(View.GONE);
        ivAnnounceNew.setVisibility(View.GONE);
        replay_showmin.setVisibility(View.GONE);
    }

    /**
     * The view id picks the activity method to call, and ids with no case are ignored; close goes
     * through onBackPressed, so it takes the same path as the system back key.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_portrait_live_close:
                activity.onBackPressed();
                break;
            case R.id.tv_portrait_live_announce:
                activity.showAnnouncement();
                break;
            case R.id.iv_portrait_live_change_line:
                activity.showLineDialog();
                break;
            case R.id.replay_changevideoandppt:
                activity.changeVideoOrPPt();
                break;
            case R.id.replay_showmin:
                activity.showMin();
                break;
        }
    }

    /**
     * The clicked view is not used; the method only asks the activity for landscape and leaves the
     * switch itself to the system.
     */
    public void showLandscapeLayout(View v) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setUserCount(int count) {
        // The count is put in front of a fixed suffix, so 25 shows as "25人在线".
        tvPortraitLiveUserCount.setText(count + "人在线");
    }

    public void setMinButtonVisibility(int visibility) {
        replay_showmin.setVisibility(visibility);
    }

    /**
     * Hides or shows the whole portrait overlay through its root layout, not one control.
     */
    public void setVisibility(int visibility) {
        rlPcPortraitLayout.setVisibility(visibility);
    }
}
