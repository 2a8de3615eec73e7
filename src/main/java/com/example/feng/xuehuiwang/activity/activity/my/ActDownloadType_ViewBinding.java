/*
 * Binds the back button and title of the download-type layout to an ActDownloadType. Clicks from
 * the back button and the three download entries go to its onClick(View). The three entries have
 * no fields in the activity, so their views are held only here. unbind() detaches all four
 * listeners and clears the two activity fields.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActDownloadType_ViewBinding<T extends ActDownloadType> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * Held only so that unbind() can remove its listener.
   */
  private View viewMaterial;

  private View viewLivereplay;

  private View viewDianbo;

  public ActDownloadType_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException during construction.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // Looked up only to attach the handler. The message names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.my_download_material, "method 'onClick'");
    viewMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_livereplay, "method 'onClick'");
    viewLivereplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_dianbo, "method 'onClick'");
    viewDianbo = view;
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
    // Guards against a second unbind(), since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;

    // The listeners hold target, so removing them lets the activity be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewMaterial.setOnClickListener(null);
    viewMaterial = null;
    viewLivereplay.setOnClickListener(null);
    viewLivereplay = null;
    viewDianbo.setOnClickListener(null);
    viewDianbo = null;

    this.target = null;
  }
}
