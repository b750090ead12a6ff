package app.notch;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Samsung 刘海屏判断：系统资源里声明了内置屏幕的挖孔形状即为有刘海。
 */
public class MessageBuilder2 {

    /**
     * A missing or empty "config_mainBuiltInDisplayCutout" resource, or any failure to read it,
     * reports no notch.
     */
    public static boolean hasNotchInScreen(Context context) {
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            return id > 0 && !TextUtils.isEmpty(res.getString(id));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
