/*
 * Looks up ARouter providers either by class or by route path, and turns any lookup exception into
 * a null result.
 */
package app.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;

public class RouteProviderManager {
    public static final String TAG = "RouteProviderManager";

    public static <T extends IProvider> T getProvider(Class<T> cls) {
        try {
            return com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(cls);
        } catch (Exception e) {
            // The stack trace is printed and null is returned, so callers have to check for null.
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends IProvider> T getProviderByPath(String path) {
        // TextUtils.isEmpty is true for both null and an empty string, and ARouter is not called
        // in either case.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // The cast is unchecked because of erasure, so a wrong provider type only fails where
            // the caller uses the result.
            return (T) com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
