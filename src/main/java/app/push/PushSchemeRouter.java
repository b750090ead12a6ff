/*
 * Turns a launch Intent into a PushIntentData with parseIntent, then acts on it with dispatch.
 * parseIntent also reports an app_start_media event when the intent's URI carries outside=1.
 */
package app.push;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import analytics2.EventReporter;

import app.json.JsonUtils;
import app.route.RouteScheme;
import app.util.JsonParams;
import app.util.Logger2;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.push.PushModel;

public class PushSchemeRouter {

    public static void dispatch(PushIntentData data) {
        String schemeUri = data.schemeUri;
        PushModel pushModel = data.pushModel;
        // A non-empty scheme URI takes precedence, and the push model is then ignored. With
        // neither present, nothing happens.
        if (!TextUtils.isEmpty(schemeUri)) {
            Logger2.logVerbose("ads_return_helper_tag", "schemeUri-> " + schemeUri);
            RouteScheme.navigate(schemeUri, null);
        } else if (pushModel != null) {
            AnimationUrls.handlePush(pushModel);
        }
    }

    public static PushIntentData parseIntent(Intent intent) {
        PushIntentData data = new PushIntentData();
        String schemeData;
        boolean empty;
        try {
            schemeData = intent.getDataString();
            PushModel pushModel = intent.getParcelableExtra(PushKeys.PUSH_CONTENT_KEY);
            data.schemeUri = schemeData;
            data.pushModel = pushModel;
            Log.e("UriScheme", JsonUtils.toJson(data));
            empty = TextUtils.isEmpty(schemeData);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        try {
            if (!empty) {
                Uri uri = Uri.parse(schemeData);
                // Only the exact query value 1 triggers the report, which carries the full URI as
                // its url parameter. A failure here is swallowed, so the parsed data is still
                // returned.
                if (TextUtils.equals(uri.getQueryParameter("outside"), "1")) {
                    JsonParams jsonObject = new JsonParams();
                    jsonObject.addNotNULLParams("url", schemeData);
                    String params = jsonObject.json.toString();
                    EventReporter.reportEventWithIds(MainApplication.getAppContext(), "app_start_media", -1L, 1, 1, "", params, "");
                }
            }
        } catch (Exception ignored) {
        }

        return data;
    }

}
