/*
 * Static helpers used while media is picked, with no state of their own. getSelectIndex checks an
 * item in a fixed order (type, size, duration, count) and returns the first failing
 * PBaseLoaderFragment code. notifyResult forwards a result code to the listener.
 */
package pickerutil;

import com.ypx.imagepicker.activity.PBaseLoaderFragment;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

import app.imagepicker.config.ImagePickerConfig;
import app.imagepicker.config.d_2;
import iw0.c_2;
import listener.OnImagePickCompleteListener;
import lw0.h_2;

/**
 * 图片选择：判断一项能否选中，把选择失败的结果码交给监听
 */
public class PickerUtils {

    /** Tells the listener that the pick ended without media, with the result code. */
    public static void notifyResult(OnImagePickCompleteListener listener, int code) {
        // Only an h_2 listener is reached; any other listener, or null, gets nothing.
        if (listener instanceof h_2) {
            ((h_2) listener).w3(new iw0.d_2(code));
        }
    }

    /**
     * Why the item can't be picked ({@code PBaseLoaderFragment.CODE_...}), 0 when it can. A selected
     * item can always be unselected.
     */
    public static int getSelectIndex(ImageItem item, ImagePickerConfig config, List<ImageItem> selected, boolean isSelected) {
        if (item == null || config == null || isSelected) {
            return PBaseLoaderFragment.CODE_OK;
        }
        if (!isTypeOffered(item, config)) {
            return PBaseLoaderFragment.CODE_TYPE;
        }
        // Both bounds pass: with min 10 and max 100, both 10 and 100 pass, while 101 returns
        // CODE_SIZE.
        if (item.m > config.getMaxSize() || item.m < config.getMinSize()) {
            return PBaseLoaderFragment.CODE_SIZE;
        }
        // This check runs only when item.t() is true and the config is a d_2; otherwise it is
        // skipped.
        if (item.t() && config instanceof d_2) {
            d_2 durations = (d_2) config;
            if (item.f > durations.e || item.f < durations.d) {
                return PBaseLoaderFragment.CODE_VIDEO_DURATION;
            }
        }
        // A max count of 0 or less means no limit. With a max of 9, the tenth pick (9 already
        // selected) returns CODE_LIMIT.
        if (selected != null && config.getMaxCount() > 0 && selected.size() >= config.getMaxCount()) {
            return PBaseLoaderFragment.CODE_LIMIT;
        }
        return PBaseLoaderFragment.CODE_OK;
    }

    private static boolean isTypeOffered(ImageItem item, ImagePickerConfig config) {
        // A null or empty type list accepts every type, and so does an item whose g is null.
        if (config.getSelectedTypes() == null || config.getSelectedTypes().isEmpty() || item.g == null) {
            return true;
        }
        for (c_2 type : config.getSelectedTypes()) {
            // The comparison is an exact string match, so "image/JPEG" does not match
            // "image/jpeg".
            if (type.mimeType.equals(item.g)) {
                return true;
            }
        }
        return false;
    }
}
