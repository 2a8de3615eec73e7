/*
 * Connects ActMyQuesDetail's annotated fields and click handler to the views of a given root view.
 * The constructor finds each view by id, casts it into the matching target field, and gives the
 * four clickable views debounced listeners that all forward to target.onClick, which tells them
 * apart by view id. unbind clears every field and listener and can run only once.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusRecycleView;

public class ActMyQuesDetail_ViewBinding<T extends ActMyQuesDetail> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the target's own
   * fields have been cleared.
   */
  private View viewIvBack;

  private View viewIvAddQues;

  private View viewIvNet;

  private View viewBtnResloved;

  public ActMyQuesDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names the field and method
    // that need it for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.rel_pa = Utils.findRequiredViewAsType(source, R.id.rel_pa, "field 'rel_pa'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_ques, "field 'iv_add_ques' and method 'onClick'");
    target.iv_add_ques = Utils.castView(view, R.id.iv_add_ques, "field 'iv_add_ques'", ImageView.class);
    viewIvAddQues = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    viewIvNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resloved, "field 'btn_resloved' and method 'onClick'");
    target.btn_resloved = Utils.castView(view, R.id.btn_resloved, "field 'btn_resloved'", Button.class);
    viewBtnResloved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_resloved = Utils.findRequiredViewAsType(source, R.id.tv_resloved, "field 'tv_resloved'", TextView.class);
    target.rcy_quesdetail = Utils.findRequiredViewAsType(source, R.id.rcy_quesdetail, "field 'rcy_quesdetail'", CusRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.rel_pa = null;
    target.iv_add_ques = null;
    target.tvData = null;
    target.ivNet = null;
    target.btn_resloved = null;
    target.tv_resloved = null;
    target.rcy_quesdetail = null;

    // Removing the listeners drops their references to the target activity along with the stored
    // views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddQues.setOnClickListener(null);
    viewIvAddQues = null;
    viewIvNet.setOnClickListener(null);
    viewIvNet = null;
    viewBtnResloved.setOnClickListener(null);
    viewBtnResloved = null;

    this.target = null;
  }
}
