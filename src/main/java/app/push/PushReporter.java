package app.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import app.util.Logger2;

/**
 * Reports a tapped push message. The push service is a stand-in that keeps no click statistics, so
 * the click is logged with the message's custom field.
 */
public class PushReporter {

    private static final String TAG = "PushReporter";

    public static void reportClick(Context context, UMessage msg) {
        if (msg == null) {
            return;
        }
        Logger2.logVerbose(TAG, "push click: " + msg.custom);
    }
}
