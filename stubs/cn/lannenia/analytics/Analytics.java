// Stand-in for the app maker's analytics SDK (cn.lannenia.analytics): it keeps the user, the
// registered and profile properties and the tracked events in memory, hands each event to the
// app's callback, and sends nothing; flush() empties the queue.
package cn.lannenia.analytics;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import eventdata.EventData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Analytics {

    public enum AnalyticsDebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    public enum AnalyticsEvent {
        APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK
    }

    public interface AnalyticsCallback {
        void onSdkError(String event, String eventParams);

        void onTrackEvent(EventData eventData, String eventName, JSONObject eventJson);
    }

    private static final Analytics INSTANCE = new Analytics();
    private static String sChannel;

    private AnalyticsCallback callback;
    private String serverUrl;
    private String userId;
    private final JSONObject properties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<EventData> queue = new ArrayList<>();
    private final List<AnalyticsEvent> autoTrack = new ArrayList<>();

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void init(Context context, String serverUrl, AnalyticsDebugMode mode, String appId,
                            AnalyticsCallback callback) {
        INSTANCE.serverUrl = serverUrl;
        INSTANCE.callback = callback;
    }

    public static Analytics sharedInstance() {
        return INSTANCE;
    }

    public static Analytics with(Context context) {
        return INSTANCE;
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void enableAutoTrack(List<AnalyticsEvent> events) {
        autoTrack.clear();
        autoTrack.addAll(events);
    }

    public void setTimeout(int seconds) {
    }

    public void setClickInterval(long millis) {
    }

    public void enableAsyncUpload(boolean enabled) {
    }

    public void enableNetworkTrack(boolean enabled) {
    }

    public void login(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void logout() {
        this.userId = null;
    }

    public void setUserProperties(Object gender, Object level, Object vipType) {
        put(profile, "gender", gender);
        put(profile, "level", level);
        put(profile, "vip_type", vipType);
    }

    public void profileSet(JSONObject json) {
        merge(profile, json);
    }

    public void registerProperties(JSONObject json) {
        merge(properties, json);
    }

    public void updateProperties(JSONObject json) {
        merge(properties, json);
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getMac() {
        return "";
    }

    public void track(String eventName, JSONObject json) {
        EventData data = new EventData(eventName, json);
        synchronized (queue) {
            queue.add(data);
        }
        if (callback != null) {
            callback.onTrackEvent(data, eventName, json);
        }
    }

    public void track(String level, String module, String event, String payload) {
        JSONObject json = new JSONObject();
        put(json, "level", level);
        put(json, "module", module);
        put(json, "payload", payload);
        track(event, json);
    }

    public void trackLog(String level, String module, String title, String content) {
        track(level, module, title, content);
    }

    public void trackView(String eventName, JSONObject json) {
        track(eventName, json);
    }

    public void trackActivityView(Activity activity, JSONObject json) {
        track(activity.getClass().getSimpleName(), json);
    }

    public void trackFragmentView(Fragment fragment, JSONObject json) {
        track(fragment.getClass().getSimpleName(), json);
    }

    /** Nothing is sent: the queued events are dropped. */
    public void flush() {
        synchronized (queue) {
            queue.clear();
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(into, key, from.opt(key));
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
