/*
 * Holds the picker's display settings as mutable public fields with setters and getters: colors,
 * icons, padding, selection mode and limit, theme mode and view factory. Several getters supply
 * defaults when read. The icon getters replace a 0 resource id with a bundled mipmap and store it
 * back. getPreviewColor maps transparent to black, and getViewFactory builds a factory when none
 * is set. setThemeMode also writes a static field in ThemeHolder, so the last call made on any
 * instance wins there.
 */
package imagepicker.config;

import android.graphics.Color;

import com.ypx.imagepicker.R;

import pickerstyle.ThemeHolder;

public class PickerConfig{
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public boolean checkable;

    public int maxCount;

    public int videoIcon;
    public int fullIcon;
    public int fitIcon;
    public int fillIcon;

    public int hasWhiteIcon;

    public PickerViewFactory viewFactory;

    public int themeMode;

    /**
     * Fixed at 4 for every instance; being final, no setter can change it.
     */
    public final int columnCount = 4;

    /**
     * Read by the padding getters as left, top, right, bottom (indices 0 to 3); stays null until a
     * valid four-element array is set.
     */
    public float[] padding;

    public int backgroundColor, bottomBarColor, titleBarColor;
    public int selectMode;
    public int selectLimit;
    public int previewColor;

    /**
     * Bars, background and preview start black; selectMode 1 is single mode, since isMultiMode
     * only answers true for 2.
     */
    public PickerConfig(){
        backgroundColor  = Color.BLACK;
        bottomBarColor   = Color.BLACK;
        titleBarColor    = Color.BLACK;
        selectMode       = 1;
        selectLimit      = 0;
        previewColor     = Color.BLACK;
    }

    public void setHasWhiteIcon(int hasWhiteIcon) {
        this.hasWhiteIcon = hasWhiteIcon;
    }

    /**
     * A null array, or one not exactly four long, is ignored and the previous padding is kept. A
     * valid array is stored by reference, so later changes the caller makes to it show through.
     */
    public void setPadding(float[] padding) {
        if(padding != null && padding.length == 4){
            this.padding = padding;
        }
    }
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setViewFactory(PickerViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setBottomBarColor(int bottomBarColor) {
        this.bottomBarColor = bottomBarColor;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
        // Also published to the static ThemeHolder.themeMode, which every PickerConfig shares, so
        // the latest call on any instance sets it.
        ThemeHolder.themeMode = themeMode;
    }
    public void setVideoIcon(int videoIcon) {
        this.videoIcon = videoIcon;
    }

    public int getPreviewColor() {
        // Color.TRANSPARENT is 0, so a preview color set to 0 or to transparent comes back as
        // black.
        return previewColor == Color.TRANSPARENT ? Color.BLACK : previewColor;
    }

    public int getFillIcon() {
        // A 0 id means unset. The default is written into the field, so later direct reads of
        // fillIcon also see it. The fit, full, has-white and video icon getters use the same lazy
        // default.
        if(fillIcon == 0){
            fillIcon =  R.mipmap.picker_icon_fill;
        }
        return fillIcon;
    }

    public int getFitIcon() {
        if(fitIcon == 0){
            fitIcon = R.mipmap.picker_icon_fit;
        }
        return fitIcon;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public int getFullIcon() {
        if(fullIcon == 0){
            fullIcon = R.mipmap.picker_icon_full;
        }
        return fullIcon;
    }

    public int getHasWhiteIcon() {
        if(hasWhiteIcon==0){
            hasWhiteIcon = R.mipmap.picker_icon_haswhite;
        }
        return hasWhiteIcon;
    }

    public float getPaddingBottom() {
        // With padding {4, 8, 4, 16} this returns 16; with no padding set it returns 0.
        return padding != null && padding.length == 4 ? padding[3] : 0;
    }


    public float getPaddingLeft() {
        return padding != null && padding.length == 4 ? padding[0] : 0;
    }

    public float getPaddingRight() {
        return padding != null && padding.length == 4 ? padding[2] : 0;
    }

    public float getPaddingTop() {
        return padding != null && padding.length == 4 ? padding[1] : 0;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public PickerViewFactory getViewFactory() {
        // Not cached: while no factory is set, each call builds a new default one.
        return viewFactory == null ? new PickerViewFactory(0) : viewFactory;
    }


    public int getBottomBarColor() {
        return bottomBarColor;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }
    public int getMaxCount() {
        return maxCount;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public int getVideoIcon() {
        if(videoIcon == 0){
            videoIcon = R.mipmap.picker_icon_video;
        }
        return videoIcon;
    }

    public boolean isMultiMode() {
        // Any value other than 2, including 0, counts as single mode.
        return selectMode == 2;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setPreviewColor(int previewColor) {
        this.previewColor = previewColor;
    }

    public void setFillIcon(int fillIcon) {
        this.fillIcon = fillIcon;
    }

    public void setFitIcon(int fitIcon) {
        this.fitIcon = fitIcon;
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setFullIcon(int fullIcon) {
        this.fullIcon = fullIcon;
    }
}
