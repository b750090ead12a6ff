// Part of the stand-in for the NIM chat SDK: the state of the one in-memory client, the logged-in
// account, and the services that NIMClient hands out.
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.util.HashMap;
import java.util.Map;

public final class NimCore {

    private static volatile Context context;
    private static volatile String account;
    private static volatile StatusBarNotificationConfig statusBarNotificationConfig;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private NimCore() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        NimCore.context = context == null ? null : context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimCore.account = account;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarNotificationConfig;
    }

    public static void setStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    /** The service that answers for the given interface, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = NimServices.create(clazz);
            for (Class<?> implemented : service.getClass().getInterfaces()) {
                if (!services.containsKey(implemented)) {
                    services.put(implemented, service);
                }
            }
            services.put(service.getClass(), service);
            services.put(clazz, service);
        }
        return (T) service;
    }
}
