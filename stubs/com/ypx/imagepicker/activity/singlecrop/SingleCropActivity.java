package com.ypx.imagepicker.activity.singlecrop;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's crop screen (the picker is not served by the registry). The crop
 * screen is not rebuilt: the image handed in comes back as the result, its crop being the whole
 * image. The loader and crop settings are the app's own types and are only handed through.
 */
public class SingleCropActivity extends AppCompatActivity {

    /** Receives the cropped images. */
    public interface OnCropListener {
        void onImagePickComplete(ArrayList<ImageItem> result);
    }

    /** Crops the image file at path. */
    public static void t8(Activity activity, Object imageLoader, Object cropConfig, String path, OnCropListener listener) {
        ImageItem item = new ImageItem();
        item.p = path;
        deliver(activity, item, listener);
    }

    /** Crops a picked item. */
    public static void s8(Activity activity, Object pickerMode, Object cropConfig, ImageItem item, OnCropListener listener) {
        deliver(activity, item, listener);
    }

    private static void deliver(Activity activity, ImageItem item, OnCropListener listener) {
        if (listener == null || item == null || activity == null || activity.isFinishing()) {
            return;
        }
        item.setCropUrl(item.p);
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        listener.onImagePickComplete(result);
    }
}
