package app.notch;

import android.view.WindowManager;

/**
 * 对 WindowManager.LayoutParams 的 layoutInDisplayCutoutMode 属性进行设置，这个属性在 API 28 才引入。
 */
public final class LayoutParamsUtils {

    /**
     * Call only on API 28 or later, where this field exists.
     */
    public static void setCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutModeValue) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutModeValue;
    }

}
