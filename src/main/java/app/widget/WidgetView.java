package app.widget;

import android.content.Context;

import grid.ImageGridAdapter;

/**
 * Adds nothing of its own; all behaviour comes from ImageGridAdapter.
 */
public class WidgetView extends ImageGridAdapter {

	public WidgetView(Context context) {
		super(context);
	}
}
