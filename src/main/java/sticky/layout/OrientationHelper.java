/*
 * Reports a RecyclerView's scroll orientation and whether its layout is reversed.
 */
package sticky.layout;

import android.support.v7.widget.RecyclerView;

public interface OrientationHelper {

    public int getOrientation(RecyclerView rv);

    public boolean isReversed(RecyclerView rv);
}
