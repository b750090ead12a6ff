/*
 * Callback that receives the image viewer popup and the position of the long-pressed image.
 */
package app.popup;

import androidx.annotation.NonNull;

import cn.lannenia.common.view.xpopup.core.ImageViewerPopupView;

public interface ImageLongPressListener {
    void onLongPress(@NonNull ImageViewerPopupView popupView, int position);
}
