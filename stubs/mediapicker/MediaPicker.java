// Stand-in for YImagePicker's media loader under the name the app's code gives it (the picker is
// not served by the registry): reads the device's images from MediaStore off the main thread and
// hands them, newest first, to the callback on the main thread.
package mediapicker;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import animation.AnimationUrls;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public final class MediaPicker {

    public interface Callback {
        void onLoaded(ArrayList<ImageItem> images, AnimationUrls album);
    }

    private MediaPicker() {
    }

    /**
     * Loads the images whose MIME subtype names one of formats (JPEG, PNG, ...); an empty set
     * loads every image.
     */
    public static void init(Activity activity, Set<?> formats, Callback callback) {
        if (activity == null || callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ImageItem> images = query(activity, formats);
            // One album holds every loaded image, while YImagePicker's loader groups media into an
            // album per folder.
            AnimationUrls album = new AnimationUrls();
            album.imageItems = images;
            main.post(() -> {
                if (!activity.isFinishing()) {
                    callback.onLoaded(images, album);
                }
            });
        }, "MediaPicker").start();
    }

    private static ArrayList<ImageItem> query(Activity activity, Set<?> formats) {
        ArrayList<ImageItem> images = new ArrayList<>();
        // Only the images table is read, so no video is ever loaded, whatever formats asks for;
        // the picker's loader reads videos as well.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return images;
            }
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(2);
                if (!matches(mimeType, formats)) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.b = cursor.getLong(0);
                item.p = cursor.getString(1);
                item.g = mimeType;
                item.c = cursor.getInt(3);
                item.d = cursor.getInt(4);
                item.m = cursor.getLong(5);
                item.l = cursor.getString(6);
                item.e = cursor.getLong(7);
                item.q = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(item.b)).toString();
                images.add(item);
            }
        } catch (RuntimeException e) {
            // No permission or no provider: no images.
        }
        return images;
    }

    private static boolean matches(String mimeType, Set<?> formats) {
        if (formats == null || formats.isEmpty()) {
            return true;
        }
        if (mimeType == null) {
            return false;
        }
        String subtype = mimeType.substring(mimeType.indexOf('/') + 1).toLowerCase(Locale.ROOT);
        for (Object format : formats) {
            String name = String.valueOf(format).toLowerCase(Locale.ROOT);
            if (name.equals(subtype) || ("jpeg".equals(name) && "jpg".equals(subtype))) {
                return true;
            }
        }
        return false;
    }
}
