// Stand-in for com.youth.banner.loader.ImageLoader of the banner library 1.4.x (not served; the
// served banner 2.x has another API): makes the view of one banner page and fills it with an image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (a URL, a file, a resource id...) in the view createImageView made. */
    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
