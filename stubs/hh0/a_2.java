// The obfuscated name (a_2) under which the route provider lookup calls ARouter (served by the
// registry): the one instance j(), a provider by its class p() and a postcard for a path d(), each
// handed on to ARouter.
package hh0;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 j() {
        return INSTANCE;
    }

    public <T> T p(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public Postcard d(String path) {
        return ARouter.getInstance().build(path);
    }
}
