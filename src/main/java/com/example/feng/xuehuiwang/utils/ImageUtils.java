/*
 * Starts the system image-crop screen with its output directed into an app file, which is shared
 * with the cropper through a FileProvider content URI.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 图片裁剪
 */
public class ImageUtils {

    /**
     * Opens the system cropper on the image at source, writing a JPEG to
     * FileUtils.getAppCategoryFile(activity, 2, outName); the result comes back to
     * onActivityResult with requestCode.
     */
    public static void cropImage(Activity activity, Uri source, String outName, int requestCode) {
        // The output file is resolved before the intent is built, so its content URI can be handed
        // to the cropper.
        File out = FileUtils.getAppCategoryFile(activity, 2, outName);
        // This authority must equal the FileProvider authority declared for the app, and the file
        // must lie under that provider's configured paths.
        Uri outUri = FileProvider.getUriForFile(activity, "com.example.feng.xuehuiwang.fileProvider", out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the cropper writes the image to EXTRA_OUTPUT instead of
        // returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri);
        // These grants let the cropper read the source and write to the output content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.log("no crop activity: " + e.getMessage());
        }
    }
}
