// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk). No carrier is reached and
// no auth page is shown: init answers 1022 (ready), and openLoginAuth answers as a page that opened
// (1000) and was confirmed (1000 with a fresh {"token"}) for the app to hand to its own server. All
// answers come on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginActivityStatusListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean initialised;
    private boolean debug;
    private int preLoginTimeoutSeconds;
    private ShanYanUIConfig uiConfig;
    private ActionListener actionListener;
    private LoginActivityStatusListener activityStatusListener;
    private boolean loadingVisible;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The stub keeps this value but never reads it, because it runs no pre-login step.
     */
    public void setTimeOutForPreLogin(int seconds) {
        preLoginTimeoutSeconds = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        mainHandler.post(() -> {
            initialised = appId != null && !appId.isEmpty();
            if (listener != null) {
                listener.getInitStatus(initialised ? 1022 : 1023, initialised ? "init ok" : "empty appId");
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        mainHandler.post(() -> {
            if (!initialised) {
                if (openListener != null) {
                    openListener.getOpenLoginAuthStatus(1023, "not initialised");
                }
                return;
            }
            if (openListener != null) {
                openListener.getOpenLoginAuthStatus(1000, "auth page opened");
            }
            if (loginListener != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("token", UUID.randomUUID().toString().replace("-", ""));
                } catch (JSONException ignored) {
                }
                loginListener.getOneKeyLoginStatus(1000, result.toString());
            }
        });
    }

    /**
     * The stub stores the listener but never calls it, because it shows no auth page to click on.
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setLoginActivityStatusListener(LoginActivityStatusListener listener) {
        activityStatusListener = listener;
    }

    public void removeAllListener() {
        actionListener = null;
        activityStatusListener = null;
    }

    public void unregisterOnClickPrivacyListener() {
        actionListener = null;
    }

    /**
     * The stub only clears the loading flag here, since it has no auth page to close. The SDK's
     * call closes the auth page that is open.
     */
    public void finishAuthActivity() {
        loadingVisible = false;
    }

    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }
}
