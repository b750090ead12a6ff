/*
 * Reports a notch when the package manager declares the vendor's heteromorphism screen feature; an
 * exception while asking is printed and treated as no notch.
 */
package app.notch;

import android.content.Context;

/**
 * OPPO 刘海屏判断：系统声明了异形屏特性即为有刘海。
 */
public class ImageLoader {

    public static boolean hasNotchInScreen(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
