/*
 * Binds the activity's views to its fields: the constructor looks up four required views by id
 * into the target's fields and routes back-button clicks to onClick. unbind clears those fields
 * and the click listener, and calling it a second time throws.
 */
package privefen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class PilotActivity_ViewBinding<T extends PilotActivity> implements Unbinder {
    protected T target;

    private View backView;

    public PilotActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.downloadListView = Utils.findRequiredViewAsType(source, R.id.id_download_list, "field 'downloadListView'", RecyclerView.class);
        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
        target.download_savepace = Utils.findRequiredViewAsType(source, R.id.download_savepace, "field 'download_savepace'", TextView.class);
        // Kept in a field so unbind can detach its listener. The debouncing listener ignores rapid
        // repeat taps.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadListView = null;
        target.titlename = null;
        target.iv_nodata = null;
        target.download_savepace = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
