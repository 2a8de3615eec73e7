/*
 * Answers orientation and reverse-layout queries by reading them from the RecyclerView's
 * LinearLayoutManager, and throws for any other layout manager.
 */
package sticky.layout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearOrientationHelper implements OrientationHelper {

    @Override
    public int getOrientation(RecyclerView rv) {
        final RecyclerView.LayoutManager lm = rv.getLayoutManager();
        checkLayoutManager(lm);

        // Returns LinearLayoutManager.VERTICAL or HORIZONTAL, which callers compare against
        // VERTICAL.
        return ((LinearLayoutManager) lm).getOrientation();
    }

    @Override
    public boolean isReversed(RecyclerView rv) {
        final RecyclerView.LayoutManager lm = rv.getLayoutManager();
        checkLayoutManager(lm);

        return ((LinearLayoutManager) lm).getReverseLayout();
    }

    private void checkLayoutManager(RecyclerView.LayoutManager lm) {
        // Subclasses of LinearLayoutManager pass this check; a null layout manager fails
        // instanceof and throws.
        if (!(lm instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
