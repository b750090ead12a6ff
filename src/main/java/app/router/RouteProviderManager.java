package app.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;

public class RouteProviderManager {
    public static final String TAG = "RouteProviderManager";

    /**
     * Any exception is printed and returned as null, so callers must check the result.
     */
    public static <T extends IProvider> T getProvider(Class<T> cls) {
        try {
            return (T) hh0.a_2.j().p(cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends IProvider> T getProviderByPath(String path) {
        // Null or empty paths return null without attempting navigation.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return (T) hh0.a_2.j().d(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
