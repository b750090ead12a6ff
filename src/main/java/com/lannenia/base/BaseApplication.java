package com.lannenia.base;

import android.app.Application;
import android.util.Log;

import app.util.SpUtils;

public abstract class BaseApplication extends Application {

    private static Application mApplication;

    public abstract int getCustomTheme();

    public boolean hasAgreedPrivacy() {
        return false;
    }

    public void onAppCreate(boolean hasAgreedPrivacy) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.init(this);
        setApplication(this);
        // SpUtils and the static application are set before this runs; any Throwable from
        // onAppCreate is logged and swallowed so onCreate still completes.
        try {
            onAppCreate(hasAgreedPrivacy());
        } catch (Throwable th) {
            Log.e("BaseApplication", "onAppCreate failed", th);
        }
    }

    public static Application getApplication() {
        return mApplication;
    }

    private static void setApplication(Application mApplication) {
        BaseApplication.mApplication = mApplication;
    }
}
