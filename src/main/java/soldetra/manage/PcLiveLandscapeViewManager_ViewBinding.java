/*
 * Looks up views under a root, stores typed references to them on a target object, and sends
 * clicks from thirteen views to the target's single onClick method. The constructor does all the
 * lookups and casts and attaches the listeners. It keeps a private reference to each clickable
 * view so its listener can be removed later. unbind reverses this work: it nulls every target
 * field, detaches every listener and clears the target. It must be called once, after the
 * constructor, because a second call throws.
 */
package soldetra.manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

/**
 * Butter Knife calls unbind through the Unbinder interface. T bounds the target type, so every
 * field assigned here must exist on PcLiveLandscapeViewManager or a subclass.
 */
public class PcLiveLandscapeViewManager_ViewBinding<T extends PcLiveLandscapeViewManager> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value marks the binding as
   * already cleared, and the guard in unbind relies on that.
   */
  protected T target;

  /**
   * The private View fields below each hold a clickable view so unbind can detach its listener.
   * Two of them are the only reference to their view, because the target has no field for those.
   */
  private View viewLiveAnnounce;

  private View viewBarrageControl;

  private View viewLiveClose;

  private View viewEmoji;

  private View viewMaskLayer;

  private View viewChangeSource;

  private View viewChangeAudioVideo;

  private View viewPushChatSend;

  private View viewRtc;

  private View viewChangeVideoAndPpt;

  private View viewShowMin;

  private View viewDefinition;

  private View viewNoFull;

  /**
   * source is the root to search. findRequiredView, findRequiredViewAsType and castView throw
   * IllegalStateException, quoting the description string, when an id is missing or the view has
   * another type. A layout without any of these ids therefore fails here, not later through a null
   * field.
   */
  public PcLiveLandscapeViewManager_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once without a type, then cast for the
    // target field, stored for unbinding and given a listener, all from the same instance.
    View view;
    target.mUserCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_user_count, "field 'mUserCount'", TextView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_land_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_live_announce, "field 'mLiveAnnounce' and method 'onClick'");
    target.mLiveAnnounce = Utils.castView(view, R.id.tv_phone_live_announce, "field 'mLiveAnnounce'", TextView.class);
    viewLiveAnnounce = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets an enabled
    // flag shared by all such listeners. A quick double tap, even across two of these buttons,
    // produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so target.onClick has to tell the views
        // apart by the View it receives, such as by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_live_barrage, "field 'mBarrageControl' and method 'onClick'");
    target.mBarrageControl = Utils.castView(view, R.id.iv_phone_live_barrage, "field 'mBarrageControl'", ImageView.class);
    viewBarrageControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_live_close, "field 'mLiveClose' and method 'onClick'");
    target.mLiveClose = Utils.castView(view, R.id.iv_phone_live_close, "field 'mLiveClose'", ImageView.class);
    viewLiveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_emoji, "field 'mEmoji' and method 'onClick'");
    target.mEmoji = Utils.castView(view, R.id.id_push_chat_emoji, "field 'mEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click handler are found and cast in one call and need no private
    // reference.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.id_push_chat_input, "field 'mInput'", EditText.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mEmojiGrid = Utils.findRequiredViewAsType(source, R.id.id_push_emoji_grid, "field 'mEmojiGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer' and method 'onClick'");
    target.mMaskLayer = Utils.castView(view, R.id.id_land_live_push_mask_layer, "field 'mMaskLayer'", FrameLayout.class);
    viewMaskLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_land_live_change_source, "field 'mChangeSource' and method 'onClick'");
    target.mChangeSource = Utils.castView(view, R.id.iv_land_live_change_source, "field 'mChangeSource'", ImageView.class);
    viewChangeSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description strings name the target fields exactly as they stand, so an error message
    // points to the field to check.
    view = Utils.findRequiredView(source, R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'");
    target.ivChangeAudioVideo = Utils.castView(view, R.id.iv_land_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
    viewChangeAudioVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push_chat_send, "field 'idPushChatSend' and method 'onClick'");
    target.idPushChatSend = Utils.castView(view, R.id.id_push_chat_send, "field 'idPushChatSend'", Button.class);
    viewPushChatSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idPushBottom = Utils.findRequiredViewAsType(source, R.id.id_push_bottom, "field 'idPushBottom'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_title, "field 'mTitle'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_pc_land_right_layout, "field 'mRightLayout'", LinearLayout.class);
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_land_live_video_rtc, "field 'rtcView' and method 'onClick'");
    target.rtcView = Utils.castView(view, R.id.iv_land_live_video_rtc, "field 'rtcView'", ImageView.class);
    viewRtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is cast to ImageView for its target field.
    view = Utils.findRequiredView(source, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt' and method 'onClick'");
    target.replay_changevideoandppt = Utils.castView(view, R.id.replay_changevideoandppt, "field 'replay_changevideoandppt'", ImageView.class);
    viewChangeVideoAndPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay_showmin, "field 'replay_showmin' and method 'onClick'");
    target.replay_showmin = Utils.castView(view, R.id.replay_showmin, "field 'replay_showmin'", ImageView.class);
    viewShowMin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next are bound only for clicks. The target gets no field for them, and
    // only their listeners and private references are set.
    view = Utils.findRequiredView(source, R.id.tv_phone_definition, "method 'onClick'");
    viewDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If this id is absent from the layout, the constructor throws here, after every earlier field
    // has already been assigned.
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_nofull, "method 'onClick'");
    viewNoFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads this.target once, so the guard and the field clearing below use the same reference.
    T target = this.target;
    // This guard makes unbind single-use: the first call nulls this.target at the end, so a
    // repeated call fails here instead of on the listener clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 21 fields assigned in the constructor, so the target no longer holds the view tree
    // and the views can be collected once the hierarchy is discarded.
    target.mUserCount = null;
    target.mLeftLayout = null;
    target.mLiveAnnounce = null;
    target.mBarrageControl = null;
    target.mLiveClose = null;
    target.mEmoji = null;
    target.mInput = null;
    target.mChatLayout = null;
    target.mEmojiGrid = null;
    target.mMaskLayer = null;
    target.mTopLayout = null;
    target.mChangeSource = null;
    target.ivChangeAudioVideo = null;
    target.idPushChatSend = null;
    target.idPushBottom = null;
    target.mTitle = null;
    target.mRightLayout = null;
    target.ivAnnounceNew = null;
    target.rtcView = null;
    target.replay_changevideoandppt = null;
    target.replay_showmin = null;

    // Each listener captures target. Clearing the listeners breaks the link from views that may
    // stay alive back to the target. None of these fields can be null here, because a failed
    // lookup would have stopped the constructor.
    viewLiveAnnounce.setOnClickListener(null);
    viewLiveAnnounce = null;
    viewBarrageControl.setOnClickListener(null);
    viewBarrageControl = null;
    viewLiveClose.setOnClickListener(null);
    viewLiveClose = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewMaskLayer.setOnClickListener(null);
    viewMaskLayer = null;
    viewChangeSource.setOnClickListener(null);
    viewChangeSource = null;
    viewChangeAudioVideo.setOnClickListener(null);
    viewChangeAudioVideo = null;
    viewPushChatSend.setOnClickListener(null);
    viewPushChatSend = null;
    viewRtc.setOnClickListener(null);
    viewRtc = null;
    viewChangeVideoAndPpt.setOnClickListener(null);
    viewChangeVideoAndPpt = null;
    viewShowMin.setOnClickListener(null);
    viewShowMin = null;
    // The two click-only views are detached last, in the same order the constructor bound them.
    viewDefinition.setOnClickListener(null);
    viewDefinition = null;
    viewNoFull.setOnClickListener(null);
    viewNoFull = null;

    // Done last, after all cleanup. This null value is what makes the guard above reject a second
    // unbind.
    this.target = null;
  }
}
