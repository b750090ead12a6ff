package router;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's router: ARouter, started with the application, with the route groups of
 * com.alibaba.android.arouter.routes added by name, as ARouter's own loader finds them in an
 * installed app.
 */
public class RouterManager {

    private static final String TAG = "RouterManager";
    private static final String GROUP_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    private static final String[] GROUPS = {"main", "me", "chat", "alliance", "crush_call", "family",
            "hi_sing", "login", "message", "planet", "pretty", "register", "setting", "thirdGame", "tree_hole",
            "trend", "vip", "web", "wish_house"};

    public static void init(Application application) {
        ARouter.init(application);
        for (String group : GROUPS) {
            addGroup(group);
        }
        // ARouter's own group holds its interceptor service, which ARouter looks up as it starts
        // and finds only among the groups its loader found: looked up again once the groups stand.
        addGroup("arouter");
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "interceptor service not started", e);
        }
    }

    private static void addGroup(String group) {
        try {
            IRouteGroup routeGroup = (IRouteGroup) Class.forName(GROUP_PREFIX + group)
                    .getDeclaredConstructor().newInstance();
            ARouter.getInstance().addRouteGroup(routeGroup);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "route group " + group + " not loaded", e);
        }
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }
}
