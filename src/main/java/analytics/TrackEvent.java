/*
 * Describes one tracked UI event. The annotated fields are what Gson reads and writes, under the
 * short JSON names given in the annotations. The two weak references let an event point at its
 * activity and view without keeping them alive. An event is stamped with its creation time when
 * built, and buildKey turns its type and optional id into a lookup key.
 */
package analytics;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TrackEvent {
    @SerializedName("eventType")
    public int eventType;
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("eventTime")
    public long eventTime;
    @SerializedName("vi")
    public String viewId;
    @SerializedName("vl")
    public String viewLabel;
    @SerializedName("vr")
    public String viewRole;
    @SerializedName("vf")
    public String viewFlag;
    @SerializedName("vq")
    public String viewQuery;
    @SerializedName("an")
    public String appName;
    @SerializedName("w")
    public String window;
    @SerializedName("wu")
    public String webUrl;
    @SerializedName("h5")
    public String h5Url;
    @SerializedName("vp")
    public String viewPath;
    @SerializedName("downX")
    public float downX;
    @SerializedName("downY")
    public float downY;
    @SerializedName("data")
    public HashMap<String, Object> data;

    /**
     * Press start and end times carry no JSON name annotation, so Gson uses the field names for
     * them.
     */
    public long pressStartTime;
    public long pressEndTime;
    public WeakReference<Activity> activityRef;
    public WeakReference<View> viewRef;

    /**
     * The timestamp is taken at construction, so it marks when the event object was created, not
     * when it is sent.
     */
    public TrackEvent(int eventType) {
        this.eventType = eventType;
        eventTime = System.currentTimeMillis();
    }

    /**
     * Returns null when no activity was attached or when the activity has already been garbage
     * collected.
     */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * For type 3 and id "btn" this gives "e_&_3_^_btn". With a null id the suffix is dropped and
     * it gives "e_&_3", so events without an id share one key per type.
     */
    public String buildKey() {
        return "e_&_" + eventType + (eventId != null ? "_^_" + eventId : "");
    }
}
