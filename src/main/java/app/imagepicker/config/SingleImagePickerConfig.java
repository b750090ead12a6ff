/*
 * A single-image picker configuration that holds the chosen image and a crop-checked flag, and
 * turns the filter on by default.
 */
package app.imagepicker.config;

import com.ypx.imagepicker.bean.ImageItem;

public class SingleImagePickerConfig extends ImagePickerConfig {
    public ImageItem selectedImage;
    public boolean isCropChecked = false;

    public SingleImagePickerConfig() {
        // The base class defaults enableFilter to false, so this is the only place it starts as
        // true.
        setEnableFilter(true);
    }

    public ImageItem getSelectedImage() {
        return this.selectedImage;
    }

    public boolean isValidImageSize() {
        ImageItem imageItem = this.selectedImage;
        // Needs a selected image whose c and d fields are both positive; for example, c of 0 gives
        // false.
        return imageItem != null && imageItem.c > 0 && imageItem.d > 0;
    }

    public boolean isCropChecked() {
        return this.isCropChecked;
    }

    public void setCropChecked(boolean cropChecked) {
        this.isCropChecked = cropChecked;
    }

    public void setSelectedImage(ImageItem selectedImage) {
        this.selectedImage = selectedImage;
    }
}
