/*
 * Connects ActMyNoteList's annotated fields to the views under the given root and sends clicks on
 * the back icon and the offline retry image to target.onClick. unbind clears the fields and
 * listeners in the opposite direction and can run only once.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

/**
 * Keeps the two clickable views so unbind can remove their listeners.
 */
public class ActMyNoteList_ViewBinding<T extends ActMyNoteList> implements Unbinder {
    private View viewIvBack;
    private View viewIvNet;
    protected T target;

    public ActMyNoteList_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The iv_back id fills the field ivBack; the text names that field and method if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
        // The cast fails if the view under this id in the layout is not a MaterialRefreshLayout.
        target.mynotelist_mrl = Utils.findRequiredViewAsType(source, R.id.mynotelist_mrl, "field 'mynotelist_mrl'", MaterialRefreshLayout.class);
        target.mynotelist_rcy = Utils.findRequiredViewAsType(source, R.id.mynotelist_rcy, "field 'mynotelist_rcy'", RecyclerView.class);
        // This image is bound as a field only, with no click.
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
        target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
        viewIvNet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.titlename = null;
        target.mynotelist_mrl = null;
        target.mynotelist_rcy = null;
        target.iv_nodata = null;
        target.iv_net = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvNet.setOnClickListener(null);
        viewIvNet = null;

        this.target = null;
    }
}
