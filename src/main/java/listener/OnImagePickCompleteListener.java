package listener;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Hears the media that a pick ends with.
 */
public interface OnImagePickCompleteListener {
    void onImagesChanged(ArrayList<ImageItem> items);
}
