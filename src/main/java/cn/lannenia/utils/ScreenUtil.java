/*
 * Reads the screen's pixel width and height from a context's display metrics through the shared
 * metrics helper.
 */
package cn.lannenia.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素）；没有 context 时为 0
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm == null ? 0 : dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm == null ? 0 : dm.heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context gives null metrics, which both getters turn into 0.
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
