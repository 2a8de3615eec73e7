/*
 * Stand-in for the CC (bokecc) live SDK's DocView, which is not served: the view that draws a room's document
 * pages. The stand-in rooms have no document pages, so it shows nothing.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DocView extends View {
    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
