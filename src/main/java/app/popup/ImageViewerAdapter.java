/*
 * Supplies the image viewer popup with per-image work: resolving an image object to a File,
 * building a source view for a position from the popup, PhotoView and ProgressBar, and loading an
 * image into a PhotoView, where the source view may be null.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.view.xpopup.core.ImageViewerPopupView;
import cn.lannenia.common.view.xpopup.photoview.PhotoView;

import java.io.File;

public interface ImageViewerAdapter {

    File resolveImageFile(@NonNull Context context, @NonNull Object image);

    View createSourceView(int position, @NonNull Object image, @NonNull ImageViewerPopupView popupView,
            @NonNull PhotoView photoView, @NonNull ProgressBar progressBar);

    void loadImage(@NonNull Object image, @NonNull PhotoView view, @Nullable ImageView sourceView);
}
