/*
 * Drives the landscape controls of the live screen. The constructor binds the fields from the
 * given root, then hides the controls the rooms do not use. onClick maps a clicked view's id to
 * the matching PcLivePlayActivity action. The setters update the title, the viewer count and the
 * small-window button.
 */
package soldetra.manage;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import butterknife.ButterKnife;
import soldetra.activity.PcLivePlayActivity;

/**
 * The live room's controls in landscape (full screen): title, announcement, viewer count, line
 * and quality choice, the video/document swap and a chat input. Voice-only, barrage, co-hosting
 * and emoji are not offered by the rooms, so their buttons stay hidden.
 */
public class PcLiveLandscapeViewManager {
    /**
     * Package-private so the Butter Knife binding can assign these fields.
     */
    TextView mUserCount;
    LinearLayout mLeftLayout;
    TextView mLiveAnnounce;
    ImageView mBarrageControl;
    ImageView mLiveClose;
    ImageView mEmoji;
    EditText mInput;
    RelativeLayout mChatLayout;
    GridView mEmojiGrid;
    FrameLayout mMaskLayer;
    RelativeLayout mTopLayout;
    ImageView mChangeSource;
    ImageView ivChangeAudioVideo;
    Button idPushChatSend;
    LinearLayout idPushBottom;
    TextView mTitle;
    LinearLayout mRightLayout;
    ImageView ivAnnounceNew;
    ImageView rtcView;
    ImageView replay_changevideoandppt;
    ImageView replay_showmin;

    private final PcLivePlayActivity activity;

    public PcLiveLandscapeViewManager(PcLivePlayActivity activity, View root) {
        this.activity = activity;
        // Binding has to come first, because the fields are null until it runs.
        ButterKnife.bind(this, root);
        mBarrageControl.setVisibility(View.GONE);
        ivChangeAudioVideo.setVisibility(View.GONE);
        rtcView.setVisibility(View.GONE);
        mEmoji.setVisibility(View.GONE);
        mEmojiGrid.setVisibility(View.GONE);
        mMaskLayer.setVisibility(View.GONE);
        ivAnnounceNew.setVisibility(View.GONE);
        // The small-window button stays hidden until setMinButtonVisibility shows it.
        replay_showmin.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        // Ids not listed below are ignored.
        switch (v.getId()) {
            // Both the close and the exit-full-screen buttons leave landscape by requesting
            // portrait orientation.
            case R.id.iv_phone_live_close:
            case R.id.iv_portrait_live_nofull:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_phone_live_announce:
                activity.showAnnouncement();
                break;
            case R.id.iv_land_live_change_source:
                activity.showLineDialog();
                break;
            case R.id.tv_phone_definition:
                activity.showDefinitionDialog();
                break;
            case R.id.id_push_chat_send:
                // Passes the EditText itself, so the activity reads the text to send from it.
                activity.sendChat(mInput);
                break;
            case R.id.replay_changevideoandppt:
                activity.changeVideoOrPPt();
                break;
            case R.id.replay_showmin:
                activity.showMin();
                break;
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setUserCount(int count) {
        // The count is followed by a fixed suffix, so 12 shows as "12人在线".
        mUserCount.setText(count + "人在线");
    }

    public void setMinButtonVisibility(int visibility) {
        replay_showmin.setVisibility(visibility);
    }
}
