package com.ypx.imagepicker.activity.preview;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's full-screen preview (the picker is not served by the registry). The
 * preview screen is not rebuilt: the selection handed in comes back unchanged and not finished.
 * The folder, config and presenter are the app's own types and are only handed through.
 */
public class MultiImagePreviewActivity extends AppCompatActivity {

    /** Receives the selection when the preview closes; isDone when it was confirmed. */
    public interface d_2 {
        void a(ArrayList<ImageItem> result, boolean isDone);
    }

    private ImageItem current;

    /** Opens the preview of the selection, or of the folder, at position. */
    public static void K8(Activity activity, Object folder, ArrayList<ImageItem> selected, Object config,
                          Object presenter, int position, d_2 callback) {
        if (callback == null || activity == null || activity.isFinishing()) {
            return;
        }
        callback.a(selected == null ? new ArrayList<>() : new ArrayList<>(selected), false);
    }

    /** Shows the item tapped in the thumbnail strip. */
    public void h9(ImageItem item) {
        current = item;
    }
}
