/*
 * Connects the settings layout to ActSetting. Each view is found by id in source and stored in the
 * matching field. The seven clickable ones also get a debounced listener that forwards to
 * ActSetting.onClick(View). unbind() reverses this once: it nulls every field, removes the seven
 * listeners through the references held here, and finally clears target.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ActSetting_ViewBinding<T extends ActSetting> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, kept apart from the target's fields because those are nulled
   * before the listeners are removed.
   */
  private View ivBackView;

  private View settingDelCacheView;

  private View settingOutView;

  private View tvAboutusView;

  private View tvGotoscoreView;

  private View settingChgpwdView;

  private View settingChangephonenumView;

  public ActSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description if the id is missing, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a click that arrives before the previous one has been processed is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The two switches get no listener here; ActSetting attaches its own checked-change listeners
    // in onCreate.
    target.settingSwitch1 = Utils.findRequiredViewAsType(source, R.id.setting_switch_1, "field 'settingSwitch1'", SwitchButton.class);
    target.settingSwitch2 = Utils.findRequiredViewAsType(source, R.id.setting_switch_2, "field 'settingSwitch2'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.setting_del_cache, "field 'settingDelCache' and method 'onClick'");
    target.settingDelCache = Utils.castView(view, R.id.setting_del_cache, "field 'settingDelCache'", RelativeLayout.class);
    settingDelCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_out, "field 'settingOut' and method 'onClick'");
    target.settingOut = Utils.castView(view, R.id.setting_out, "field 'settingOut'", TextView.class);
    settingOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aboutus, "field 'tvAboutus' and method 'onClick'");
    target.tvAboutus = Utils.castView(view, R.id.tv_aboutus, "field 'tvAboutus'", TextView.class);
    tvAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newversion = Utils.findRequiredViewAsType(source, R.id.newversion, "field 'newversion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gotoscore, "field 'tvGotoscore' and method 'onClick'");
    target.tvGotoscore = Utils.castView(view, R.id.tv_gotoscore, "field 'tvGotoscore'", TextView.class);
    tvGotoscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_chgpwd, "field 'setting_chgpwd' and method 'onClick'");
    target.setting_chgpwd = Utils.castView(view, R.id.setting_chgpwd, "field 'setting_chgpwd'", TextView.class);
    settingChgpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.setting_phonenum = Utils.findRequiredViewAsType(source, R.id.setting_phonenum, "field 'setting_phonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_changephonenum, "field 'setting_changephonenum' and method 'onClick'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.setting_changephonenum = view;
    settingChangephonenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.settingSwitch1 = null;
    target.settingSwitch2 = null;
    target.settingDelCache = null;
    target.settingOut = null;
    target.tvCacheSize = null;
    target.tvAboutus = null;
    target.newversion = null;
    target.tvGotoscore = null;
    target.setting_chgpwd = null;
    target.setting_phonenum = null;
    target.setting_changephonenum = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    settingDelCacheView.setOnClickListener(null);
    settingDelCacheView = null;
    settingOutView.setOnClickListener(null);
    settingOutView = null;
    tvAboutusView.setOnClickListener(null);
    tvAboutusView = null;
    tvGotoscoreView.setOnClickListener(null);
    tvGotoscoreView = null;
    settingChgpwdView.setOnClickListener(null);
    settingChgpwdView = null;
    settingChangephonenumView.setOnClickListener(null);
    settingChangephonenumView = null;

    this.target = null;
  }
}
