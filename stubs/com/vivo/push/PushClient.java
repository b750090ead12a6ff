// Stand-in for vivo push (com.vivo.push). No push server is reached: turning push on reports a
// failed state, and no registration id is had.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {

    /** The state that turning push on ends with: the push service can't be reached. */
    public static final int STATE_SERVICE_UNAVAILABLE = 101;

    private static PushClient instance;

    private PushConfig config;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_SERVICE_UNAVAILABLE);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(STATE_SERVICE_UNAVAILABLE);
    }
}
