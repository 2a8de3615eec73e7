/*
 * Loads banner images through Glide, showing the default image while loading and on error.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader backed by Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // Calls made off the main thread do nothing. The application context ties the request to
        // the app's lifecycle rather than to the calling screen.
        if (Util.isOnMainThread())
            Glide.with(MyApp.getContext())
                    .load(path)
                    .placeholder(R.mipmap.ic_default)
                    .error(R.mipmap.ic_default)
                    .into(imageView);
    }

}
