/*
 * Every conversion reads the density from the context's resource display metrics. The
 * int-returning aliases all end in dp2px or px2dp, which round to nearest by adding 0.5 before the
 * cast; dpToPxF keeps the fraction. Screen width and height are the same metrics' pixel sizes.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels with the context's display density, and reads the screen size.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28. The cast truncates toward zero, so -10dp
        // gives -27.5 + 0.5 = -27.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /** dp as pixels, unrounded (a corner radius such as 7.5dp keeps its fraction). */
    public static float dpToPxF(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(Context context, float px) {
        // With density 2.75, 100px gives 36.36 + 0.5, which truncates to 36dp.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int pxToDp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
