/*
 * A Serializable picker configuration: selection counts, a file-size range in bytes, grid span,
 * camera, single and multi select modes, preview-only, crop, filter, compression, the allowed
 * types and the current selection. Subclasses add crop and multi-select settings. Getters return
 * the live list and set, so callers that change them change this config.
 */
package app.imagepicker.config;

import android.content.Context;

import com.ypx.imagepicker.bean.ImageItem;

import iw0.c_2;

import android.text.format.Formatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ImagePickerConfig implements Serializable {
    /**
     * maxCount and minCount default to 0 because they have no initializer.
     */
    public int maxCount;
    public int minCount;
    public boolean showOriginal;
    public boolean enableCompress = false;
    public long minSize = 0;
    /**
     * The default is 1,200,000,000 bytes, and minSize defaults to 0, so nearly any file passes the
     * size check by default.
     */
    public long maxSize = 1200000000;
    public int spanCount = 4;
    public boolean showCamera = true;
    public boolean enableSingle = true;
    public boolean enableMulti = true;
    public boolean isOnlyPreview = false;
    public boolean enableCrop = false;
    public boolean enableFilter = false;
    public Set<c_2> selectedTypes = c_2.k();
    public ArrayList<ImageItem> selectedItems = new ArrayList<>();

    public int getSpanCount() {
        return this.spanCount;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public long getMaxSize() {
        return this.maxSize;
    }

    public String formatMaxSize(Context context) {
        // Formatter.formatFileSize renders the byte count in the context locale's units; for
        // example, the default becomes roughly 1.2 GB.
        return Formatter.formatFileSize(context, this.maxSize);
    }

    public Set<c_2> getSelectedTypes() {
        return this.selectedTypes;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public long getMinSize() {
        return this.minSize;
    }

    public String formatMinSize(Context context) {
        return Formatter.formatFileSize(context, this.minSize);
    }

    public ArrayList<ImageItem> getSelectedItems() {
        return this.selectedItems;
    }

    public boolean isOnlyPreview() {
        return this.isOnlyPreview;
    }

    public boolean isMultiSelectOnly() {
        // True only when multi is on and single is off. With both on, or both off, this and
        // isSingleSelectOnly both return false.
        return this.enableMulti && !this.enableSingle;
    }

    public boolean isSingleSelectOnly() {
        return this.enableSingle && !this.enableMulti;
    }

    /**
     * Returns false for a null or empty selection, which covers a null passed to setSelectedItems.
     * Otherwise it scans the list linearly and matches with ImageItem.equals.
     */
    public boolean containsItem(ImageItem item) {
        ArrayList<ImageItem> arrayList = this.selectedItems;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<ImageItem> it = this.selectedItems.iterator();
        while (it.hasNext()) {
            if (it.next().equals(item)) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowOriginal() {
        return this.showOriginal;
    }

    public boolean isEnableCompress() {
        return this.enableCompress;
    }

    public boolean isEnableMulti() {
        return this.enableMulti;
    }

    public boolean isEnableSingle() {
        return this.enableSingle;
    }

    public boolean isEnableCrop() {
        return this.enableCrop;
    }

    public boolean isEnableFilter() {
        return this.enableFilter;
    }

    public boolean isShowCamera() {
        return this.showCamera;
    }

    public boolean isCameraCropEnabled() {
        // Needs both the camera shown and crop enabled. Either flag alone gives false.
        return isShowCamera() && isEnableCrop();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnlyPreview(boolean onlyPreview) {
        this.isOnlyPreview = onlyPreview;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(long minSize) {
        this.minSize = minSize;
    }

    public void setSelectedItems(ArrayList<ImageItem> selectedItems) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.selectedItems = selectedItems;
    }

    public void setSelectedTypes(Set<c_2> selectedTypes) {
        this.selectedTypes = selectedTypes;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public void setEnableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
    }

    public void setEnableMulti(boolean enableMulti) {
        this.enableMulti = enableMulti;
    }

    public void setEnableSingle(boolean enableSingle) {
        this.enableSingle = enableSingle;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public void setEnableFilter(boolean enableFilter) {
        this.enableFilter = enableFilter;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }
}
