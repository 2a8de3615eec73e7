/*
 * Binds the rating screen's views by id and sends taps on the back view, the comment text field
 * and the confirm view to the activity's onClick. unbind nulls every bound field and removes the
 * three click listeners. It also clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.hedgehog.ratingbar.RatingBar;

public class ActMyComment_ViewBinding<T extends ActMyComment> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * The text field is kept here because it also gets a click listener, which unbind must remove.
   */
  private View viewTalkEt;

  private View viewSure;

  @UiThread
  public ActMyComment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched with findRequiredView, which fails with the given description
    // if the id is missing. It is then cast and stored both on the activity and locally for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call, and they get no listener.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.barCore = Utils.findRequiredViewAsType(source, R.id.bar_core, "field 'barCore'", TextView.class);
    target.myCommentTatingBar = Utils.findRequiredViewAsType(source, R.id.my_comment_tatingBar, "field 'myCommentTatingBar'", RatingBar.class);
    target.talkImage = Utils.findRequiredViewAsType(source, R.id.talk_image, "field 'talkImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_comment_talk_et, "field 'myCommentTalkEt' and method 'onClick'");
    target.myCommentTalkEt = Utils.castView(view, R.id.my_comment_talk_et, "field 'myCommentTalkEt'", EditText.class);
    viewTalkEt = view;
    // A tap on the comment field reaches onClick as well; the field still accepts text input
    // normally.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment_sure, "field 'myCommentSure' and method 'onClick'");
    target.myCommentSure = Utils.castView(view, R.id.my_comment_sure, "field 'myCommentSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of a successful unbind, so this check stops a repeated call
    // before it touches any null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.barCore = null;
    target.myCommentTatingBar = null;
    target.talkImage = null;
    target.myCommentTalkEt = null;
    target.myCommentSure = null;

    // Each listener is detached before its reference is cleared, in the same order the listeners
    // were attached in the constructor.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTalkEt.setOnClickListener(null);
    viewTalkEt = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    this.target = null;
  }
}
