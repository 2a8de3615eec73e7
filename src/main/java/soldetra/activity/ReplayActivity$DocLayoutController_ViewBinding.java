/*
 * Binds the doc view and its wrapping layout from a source view onto a DocLayoutController and
 * releases both on unbind.
 */
package soldetra.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.feng.xuehuiwang.R;

public class ReplayActivity$DocLayoutController_ViewBinding<T extends ReplayActivity.DocLayoutController> implements
        Unbinder {
    protected T target;

    /**
     * Both views are required, so the inflated doc layout must contain live_doc and rl_docview.
     */
    public ReplayActivity$DocLayoutController_ViewBinding(T target, View source) {
        this.target = target;

        target.mDocView = Utils.findRequiredViewAsType(source, R.id.live_doc, "field 'mDocView'", DocView.class);
        target.rl_docview = Utils.findRequiredViewAsType(source, R.id.rl_docview, "field 'rl_docview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDocView = null;
        target.rl_docview = null;

        // Dropping the target makes any later unbind throw instead of clearing twice.
        this.target = null;
    }
}
