/*
 * Connects ActMyServe's annotated fields to views in the given source and releases them again. The
 * constructor looks up each required view by id, casts it to the field's type, and hooks a
 * debounced click on the back arrow to target.onClick(). unbind nulls those fields, detaches that
 * listener and refuses a second call.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActMyServe_ViewBinding<T extends ActMyServe> implements Unbinder {
  protected T target;

  private View backView;

  public ActMyServe_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myserveLv = Utils.findRequiredViewAsType(source, R.id.myserve_lv, "field 'myserveLv'", ExpandableListView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // The back arrow is both a field and a click source, so it is looked up once and kept in
    // backView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myserveLv = null;
    target.tv_data = null;
    target.ivBack = null;
    target.titlename = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
