package lib.common.util;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Null and "" are empty; a blank string is not.
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
}
