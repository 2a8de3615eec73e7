/*
 * Base holder type for child rows, adding nothing to its superclass.
 */
package viewholder;

import android.view.View;

public class ChildViewHolder extends com.github.zalbevik.recyclerviewutils.common.ClickableViewHolder {                     // 该类为空，基类

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

}
