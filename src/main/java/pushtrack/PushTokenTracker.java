package pushtrack;

import cn.lannenia.analytics.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the steps of binding a push token to the account (start, skipped, success, ignored,
 * failure), by push channel.
 */
public class PushTokenTracker {

    public static void track(String event, String channel) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel);
        } catch (JSONException ignored) {
        }
        Analytics.sharedInstance().track(event, json);
    }
}
