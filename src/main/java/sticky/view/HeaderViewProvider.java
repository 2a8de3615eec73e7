/*
 * Supplies the header view for an adapter position and lets callers discard any prepared headers.
 */
package sticky.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderViewProvider {

    public View getHeaderView(RecyclerView parent, int position);

    void invalidate();
}
