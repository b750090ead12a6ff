package lw0;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import listener.OnImagePickCompleteListener;

/**
 * A pick's outcome: the media picked ({@link #o9}) or the error it ended with ({@link #w3}).
 */
public interface h_2 extends OnImagePickCompleteListener {
    void o9(ArrayList<ImageItem> items);

    void w3(iw0.d_2 error);

    @Override
    default void onImagesChanged(ArrayList<ImageItem> items) {
        o9(items);
    }
}
