package cn.lannenia.common;

import androidx.annotation.StringRes;

import cn.lannenia.peanut.util.UiUtils;

/**
 * The application's string resources under the name the attachments and dialogs read them by.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(@StringRes int resId) {
        return UiUtils.getString(resId);
    }

    public static String getStringRes(@StringRes int resId) {
        return UiUtils.getStringRes(resId);
    }
}
