/*
 * Generated ButterKnife binding for TKTestCenterFragment. It copies the list view found by id into
 * the fragment's field and nulls it on unbind. A second unbind throws, because target is cleared
 * at the end of the first.
 */
package tiku.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

import tiku.view.DockingExpandableListView;

public class TKTestCenterFragment_ViewBinding<T extends TKTestCenterFragment> implements Unbinder {
    protected T target;

    public TKTestCenterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This fails at bind time if the id is missing or is not a DockingExpandableListView.
        target.tk_testcenter_elv = Utils.findRequiredViewAsType(source, R.id.tk_testcenter_elv, "field 'tk_testcenter_elv'", DockingExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tk_testcenter_elv = null;

        this.target = null;
    }
}
