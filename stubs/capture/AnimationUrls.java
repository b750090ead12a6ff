package capture;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's camera entry, under the name the app's code gives it (YImagePicker is
 * not served, and the camera is a device that is not rebuilt): no camera takes a photo here, so
 * the listener is never told of one, as when the user leaves the camera without a shot.
 */
public final class AnimationUrls {

    /** Told of the photos taken. */
    public interface OnPhotoTakenListener {
        void onImagePickComplete(ArrayList<?> items);
    }

    private AnimationUrls() {
    }

    public static void takePhoto(Activity activity, String imageName, boolean copyToGallery, OnPhotoTakenListener listener) {
    }
}
