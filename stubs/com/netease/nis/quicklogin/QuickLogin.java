// Stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin). No carrier is reached and
// no auth page is shown: a prefetch answers with a fresh token, and onePass answers as a page that
// was confirmed, with a fresh token pair for the app to hand to its own server. checkNetWork
// reads the platform's connectivity. All answers come on the main thread; before init they fail.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {

    private static final QuickLogin INSTANCE = new QuickLogin();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String businessId;
    private boolean debugMode;
    private int prefetchNumberTimeout;
    private int fetchNumberTimeout;
    private UnifyUiConfig unifyUiConfig;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setPrefetchNumberTimeout(int seconds) {
        prefetchNumberTimeout = seconds;
    }

    public void setFetchNumberTimeout(int seconds) {
        fetchNumberTimeout = seconds;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        unifyUiConfig = config;
    }

    /** 0 without a connected network, 1 for mobile data, 2 for Wi-Fi, 3 for any other network. */
    public int checkNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            default:
                return 3;
        }
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        mainHandler.post(() -> {
            String ydToken = freshToken();
            if (businessId == null || businessId.isEmpty()) {
                listener.onGetMobileNumberError(ydToken, "not initialised");
            } else {
                listener.onGetMobileNumberSuccess(ydToken, "");
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        mainHandler.post(() -> {
            String ydToken = freshToken();
            if (businessId == null || businessId.isEmpty()) {
                listener.onGetTokenError(ydToken, -1, "not initialised");
            } else {
                listener.onGetTokenSuccess(ydToken, freshToken());
            }
        });
    }

    /** Closes the auth page; the stand-in shows none. */
    public void quitActivity() {
        unifyUiConfig = null;
    }

    private static String freshToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
