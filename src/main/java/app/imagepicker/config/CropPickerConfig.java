/*
 * Adds crop settings to the base picker configuration: square mode, output width and height,
 * padding, rectangular or circular style, mask color, compression, frame, and a crop time and
 * info. The width and height getters let square mode override the stored values.
 * toCropConfigParcelable copies the settings through those getters into the picker library's
 * parcelable.
 */
package app.imagepicker.config;

import android.util.Size;

import com.ypx.imagepicker.bean.selectconfig.CropConfigParcelable;
import com.ypx.imagepicker.widget.cropimage.Info;

public class CropPickerConfig extends ImagePickerConfig {
    public static final int CROP_STYLE_CIRCLE = 2;
    public static final int CROP_STYLE_RECT = 1;
    public Info cropInfo;
    /**
     * Marked transient, so Java serialization of this config skips it and it reads back as null.
     */
    public transient Size cropSize;
    public long cropTime;
    public boolean isCropCompress = false;
    public int cropWidth = 1;
    public int cropHeight = 1;
    public boolean isSquare = false;
    public int cropPadding = 0;
    public int cropStyle = 1;
    /**
     * This is 0xFF000000, fully opaque black as an ARGB color int.
     */
    public int maskColor = -16777216;
    public boolean isCropFrame = false;
    public boolean isRequireCrop = false;

    public int getMaskColor() {
        return this.maskColor;
    }

    /**
     * Reads through the getters, so square mode is already applied to width and height. cropSize
     * and isRequireCrop are not copied.
     */
    public CropConfigParcelable toCropConfigParcelable() {
        CropConfigParcelable parcelable = new CropConfigParcelable();
        parcelable.d = isSquare();
        parcelable.g = getMaskColor();
        parcelable.b = getCropWidth();
        parcelable.c = getCropHeight();
        parcelable.e = getCropPadding();
        parcelable.k = getCropInfo();
        parcelable.f = getCropStyle();
        parcelable.j = isCropCompress();
        parcelable.i = getCropTime();
        parcelable.h = isCropFrame();
        return parcelable;
    }

    public int getCropWidth() {
        // Square mode forces 1. For example, with cropWidth 16, cropHeight 9 and isSquare true,
        // both getters return 1, while 16 and 9 stay in the fields and come back once isSquare is
        // cleared.
        return this.isSquare ? 1 : this.cropWidth;
    }

    public int getCropHeight() {
        return this.isSquare ? 1 : this.cropHeight;
    }

    public int getCropPadding() {
        return this.cropPadding;
    }

    public Info getCropInfo() {
        return this.cropInfo;
    }

    public int getCropStyle() {
        return this.cropStyle;
    }

    public long getCropTime() {
        return this.cropTime;
    }

    public Size getCropSize() {
        return this.cropSize;
    }

    public boolean isSquare() {
        return this.isSquare;
    }

    public boolean isCircleStyle() {
        // The value 2 is CROP_STYLE_CIRCLE, so any other value, including the default 1, counts as
        // not circular.
        return this.cropStyle == 2;
    }

    public boolean isCropCompress() {
        return this.isCropCompress;
    }

    public boolean isNoMaskOrSquare() {
        // A mask color of 0 is fully transparent, which this treats the same as no mask.
        return this.isSquare || getMaskColor() == 0;
    }

    public boolean isCropFrame() {
        return this.isCropFrame;
    }

    public boolean isRequireCrop() {
        return this.isRequireCrop;
    }

    public void setCropFrame(boolean cropFrame) {
        this.isCropFrame = cropFrame;
    }

    public void setSquare(boolean square) {
        this.isSquare = square;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setCropWidthAndHeight(int cropWidth, int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    public void setCropPadding(int cropPadding) {
        this.cropPadding = cropPadding;
    }

    public void setCropInfo(Info cropInfo) {
        this.cropInfo = cropInfo;
    }

    public void setCropStyle(int cropStyle) {
        this.cropStyle = cropStyle;
    }

    public void setCropCompress(boolean cropCompress) {
        this.isCropCompress = cropCompress;
    }

    public void setCropTime(long cropTime) {
        this.cropTime = cropTime;
    }

    public void setCropSize(Size cropSize) {
        this.cropSize = cropSize;
    }

    public void setRequireCrop(boolean requireCrop) {
        this.isRequireCrop = requireCrop;
    }
}
