/*
 * Binds the QA list and its input row from a source view onto a QaLayoutController, and unbind
 * nulls them again.
 */
package soldetra.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ReplayActivity$QaLayoutController_ViewBinding<T extends ReplayActivity.QaLayoutController> implements
        Unbinder {
    protected T target;

    /**
     * QaLayoutController hides mInputLayout right after binding, so both required lookups must
     * succeed before that call runs.
     */
    public ReplayActivity$QaLayoutController_ViewBinding(T target, View source) {
        this.target = target;

        target.mQaList = Utils.findRequiredViewAsType(source, R.id.rv_qa_container, "field 'mQaList'", RecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.rl_qa_input_layout, "field 'mInputLayout'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mQaList = null;
        target.mInputLayout = null;

        // With the target gone, a repeated unbind throws.
        this.target = null;
    }
}
