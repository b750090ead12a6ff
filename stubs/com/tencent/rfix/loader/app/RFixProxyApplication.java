// Stand-in for the RFix hot-fix SDK's proxy application (com.tencent.rfix.loader.app). The manifest's
// application extends it and names the real application class: this creates that class, attaches it
// to its own base context and hands it the lifecycle, and the registrations made on the proxy,
// through the app's RFixProxyApplicationInlineFence. No patch is loaded.
package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Message;

import com.tencent.rfix.entry.RFixProxyApplicationInlineFence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

public class RFixProxyApplication extends Application {

    private static final int ON_CREATE = 1;
    private static final int REGISTER_ACTIVITY_LIFECYCLE_CALLBACKS = 2;
    private static final int UNREGISTER_ACTIVITY_LIFECYCLE_CALLBACKS = 3;
    private static final int REGISTER_COMPONENT_CALLBACKS = 4;
    private static final int UNREGISTER_COMPONENT_CALLBACKS = 5;
    private static final int REGISTER_ASSIST_DATA_LISTENER = 6;
    private static final int UNREGISTER_ASSIST_DATA_LISTENER = 7;
    private static final int BIND_SERVICE = 8;
    private static final int BIND_SERVICE_EXECUTOR = 9;
    private static final int UNBIND_SERVICE = 10;

    private final String applicationClassName;
    private Application application;
    private RFixProxyApplicationInlineFence fence;

    /**
     * @param loaderClassName a patch loader to run first; no patch is loaded here, so none is run
     */
    public RFixProxyApplication(String applicationClassName, String loaderClassName) {
        this.applicationClassName = applicationClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Application created = (Application) Class.forName(applicationClassName, false, base.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            // Application.attach sets the base context (through attachBaseContext) and the package.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(created, base);
            application = created;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot attach " + applicationClassName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + applicationClassName, e);
        }
        fence = new RFixProxyApplicationInlineFence(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The host dispatches activity events to the proxy: they go on to the application's own.
        super.registerActivityLifecycleCallbacks(activityLifecycleRelay());
        dispatch(ON_CREATE, null);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        application.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (application != null) {
            application.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (application != null) {
            application.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (application != null) {
            application.onTrimMemory(level);
        }
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (fence == null) {
            super.registerActivityLifecycleCallbacks(callback);
        } else {
            dispatch(REGISTER_ACTIVITY_LIFECYCLE_CALLBACKS, callback);
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (fence == null) {
            super.unregisterActivityLifecycleCallbacks(callback);
        } else {
            dispatch(UNREGISTER_ACTIVITY_LIFECYCLE_CALLBACKS, callback);
        }
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        if (fence == null) {
            super.registerComponentCallbacks(callback);
        } else {
            dispatch(REGISTER_COMPONENT_CALLBACKS, callback);
        }
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        if (fence == null) {
            super.unregisterComponentCallbacks(callback);
        } else {
            dispatch(UNREGISTER_COMPONENT_CALLBACKS, callback);
        }
    }

    @Override
    public void registerOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        if (fence == null) {
            super.registerOnProvideAssistDataListener(callback);
        } else {
            dispatch(REGISTER_ASSIST_DATA_LISTENER, callback);
        }
    }

    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        if (fence == null) {
            super.unregisterOnProvideAssistDataListener(callback);
        } else {
            dispatch(UNREGISTER_ASSIST_DATA_LISTENER, callback);
        }
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (fence == null) {
            return super.bindService(service, conn, flags);
        }
        return (Boolean) dispatch(BIND_SERVICE, new Object[]{service, conn, flags});
    }

    @Override
    public boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        if (fence == null) {
            return super.bindService(service, flags, executor, conn);
        }
        return (Boolean) dispatch(BIND_SERVICE_EXECUTOR, new Object[]{service, flags, executor, conn});
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        if (fence == null) {
            super.unbindService(conn);
        } else {
            dispatch(UNBIND_SERVICE, conn);
        }
    }

    /** Calls the application through the fence; returns what the call left in the message. */
    private Object dispatch(int what, Object obj) {
        Message msg = Message.obtain(null, what, obj);
        fence.handleMessage(msg);
        return msg.obj;
    }

    /** One callback on the proxy that passes each activity event to the application's callbacks. */
    private ActivityLifecycleCallbacks activityLifecycleRelay() {
        final Method collect;
        try {
            collect = Application.class.getDeclaredMethod("collectActivityLifecycleCallbacks");
            collect.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        return (ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClassLoader(),
                new Class<?>[]{ActivityLifecycleCallbacks.class}, (relay, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return relay == args[0];
                            case "hashCode":
                                return System.identityHashCode(relay);
                            default:
                                return "ActivityLifecycleRelay";
                        }
                    }
                    Object[] callbacks = (Object[]) collect.invoke(application);
                    if (callbacks != null) {
                        for (Object callback : callbacks) {
                            try {
                                method.invoke(callback, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    }
                    return null;
                });
    }
}
