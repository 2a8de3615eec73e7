/*
 * A view type whose only behaviour is passing its context to the ImageGridAdapter constructor.
 */
package app.widget;

import android.content.Context;

import app.adapter2.ImageGridAdapter;

public class WidgetView extends ImageGridAdapter {

	public WidgetView(Context context) {
		super(context);
	}
}
