// Stand-in for Umeng push's notification click handler (com.umeng.message): the activity that a
// push notification opens passes its intent here, and the message that the intent carries (extra
// "body", as JSON) goes to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException ignored) {
            // Not a push message.
        }
    }
}
