/*
 * Extends the crop configuration with multi-select options: GIF and video inclusion, original-file
 * selection, double-click, select-all, a column count and a preset item list. Its size guard on
 * the presets mirrors containsItem in the base class.
 */
package app.imagepicker.config;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class MultiImagePickerConfig extends CropPickerConfig {
    /**
     * enableGif and enableVideo have no initializer, so they default to false.
     */
    public boolean enableGif;
    public boolean enableVideo;
    public boolean enableSelectOriginal = true;
    public boolean enableDoubleClick = true;
    public boolean enableSelectAll = false;
    /**
     * This is separate from the inherited spanCount, which defaults to 4.
     */
    public int columnCount = 1;
    public ArrayList<ImageItem> presetItems = new ArrayList<>();

    public ArrayList<ImageItem> getPresetItems() {
        return this.presetItems;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public boolean isEnableVideo() {
        return this.enableVideo;
    }

    public boolean isEnableSelectOriginal() {
        return this.enableSelectOriginal;
    }

    public boolean isEnableGif() {
        return this.enableGif;
    }

    /**
     * A null or empty preset list gives false. Otherwise ArrayList.contains matches with
     * ImageItem.equals.
     */
    public boolean containsPresetItem(ImageItem item) {
        ArrayList<ImageItem> arrayList = this.presetItems;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        return this.presetItems.contains(item);
    }

    public boolean isEnableDoubleClick() {
        return this.enableDoubleClick;
    }

    public boolean isEnableSelectAll() {
        return this.enableSelectAll;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setEnableSelectOriginal(boolean enableSelectOriginal) {
        this.enableSelectOriginal = enableSelectOriginal;
    }

    public void setEnableGif(boolean enableGif) {
        this.enableGif = enableGif;
    }

    public void setPresetItems(ArrayList<ImageItem> presetItems) {
        this.presetItems = presetItems;
    }

    public void setEnableDoubleClick(boolean enableDoubleClick) {
        this.enableDoubleClick = enableDoubleClick;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setEnableSelectAll(boolean enableSelectAll) {
        this.enableSelectAll = enableSelectAll;
    }
}
