package imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

import app.imagepicker.config.ImagePickerConfig;

/**
 * Whether an item of the grid can be picked now: 0 when it can, otherwise why not. A selected item
 * can always be unpicked.
 */
public final class SelectionChecker {
    public static final int NORMAL = 0;
    /** The selection is full. */
    public static final int OVER_MAX_COUNT = 1;
    /** The file is larger than the picker allows. */
    public static final int OVER_MAX_SIZE = 2;
    /** The file is smaller than the picker allows. */
    public static final int UNDER_MIN_SIZE = 3;

    private SelectionChecker() {
    }

    public static int getDisableCode(ImageItem item, ImagePickerConfig config, List<ImageItem> selected, boolean isSelected) {
        if (isSelected || item == null || config == null) {
            return NORMAL;
        }
        if (config.getMaxCount() > 0 && selected != null && selected.size() >= config.getMaxCount()) {
            return OVER_MAX_COUNT;
        }
        if (config.getMaxSize() > 0 && item.getSize() > config.getMaxSize()) {
            return OVER_MAX_SIZE;
        }
        if (config.getMinSize() > 0 && item.getSize() < config.getMinSize()) {
            return UNDER_MIN_SIZE;
        }
        return NORMAL;
    }
}
