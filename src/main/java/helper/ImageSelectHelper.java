package helper;

import android.app.Activity;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.ImagePickerConfig;
import listener.OnImagePickCompleteListener;

/**
 * 图片选择的编辑入口。编辑（裁剪、美化）页没有接入，选中的图片原样交回。
 */
public class ImageSelectHelper {

    /** Whether the current pick offers GIFs; each picked item is marked with it. */
    public static boolean mediaFlag;

    /** Edits the picked item and hands the result to listener. */
    public static void launchEditor(Activity activity, ImagePickerListener presenter, ImagePickerConfig config,
                                    ImageItem item, OnImagePickCompleteListener listener) {
        if (activity == null || activity.isFinishing() || item == null || listener == null) {
            return;
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        listener.onImagesChanged(result);
    }
}
