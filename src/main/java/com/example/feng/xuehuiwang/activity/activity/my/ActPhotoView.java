/*
 * Shows one image full screen and closes when the image is tapped. The address comes from the
 * "photourl" intent extra, and Glide loads it into the zoomable PhotoView, showing ic_default
 * while loading and when loading fails.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ActPhotoView extends AppCompatActivity{

    private PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_view);
        String photourl = getIntent().getStringExtra("photourl");
        photoView = (PhotoView) findViewById(R.id.photoView);
        Glide.with(this).load(photourl).
                placeholder(R.mipmap.ic_default).
                error(R.mipmap.ic_default).
                into(photoView);
        // Any tap on the photo finishes the activity; the tap coordinates are ignored.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                ActPhotoView.this.finish();
            }
        });

    }



}
