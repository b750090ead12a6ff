package cn.lannenia.analytics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lannenia.analytics.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout of a list item or card whose exposure and clicks are reported to analytics.
 */
public class ETADLayout extends FrameLayout {

    public ETADLayout(Context context) {
        this(context, null);
    }

    public ETADLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETADLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long contentId;
    private int moduleId;
    private int position;
    private boolean exposed;
    private String extra;

    /** What an exposure reports: the content shown, its module and its position. */
    public void setEventData(long contentId, int moduleId, int position) {
        this.contentId = contentId;
        this.moduleId = moduleId;
        this.position = position;
        this.exposed = false;
    }

    /** setEventData under the name the list items use. */
    public void setAdEventData(long contentId, int moduleId, int position) {
        setEventData(contentId, moduleId, position);
    }

    /** setEventData under the name the profile's more-functions list uses. */
    public void setModuleData(long contentId, int moduleId, int position) {
        setEventData(contentId, moduleId, position);
    }

    /** setEventData under the name the trend cards use. */
    public void setEventInfo(long contentId, int moduleId, int position) {
        setEventData(contentId, moduleId, position);
    }

    /** The extra data (a JSON text) that the exposure reports with it; the first two are unused. */
    public void setEventArgs(String unused1, String unused2, String extra) {
        this.extra = extra;
    }

    /** setEventData under the name the home's family cards use. */
    public void setAdInfo(long contentId, int moduleId, int position) {
        setEventData(contentId, moduleId, position);
    }

    /** setEventArgs under the name the home's game rows use. */
    public void setExtraData(String unused1, String unused2, String extra) {
        setEventArgs(unused1, unused2, extra);
    }

    /** setEventArgs under the name the home's family cards use. */
    public void setStatsParams(String unused1, String unused2, String extra) {
        setEventArgs(unused1, unused2, extra);
    }

    /** setEventArgs under the name the room's more panel uses. */
    public void setExtras(String unused1, String unused2, String extra) {
        setEventArgs(unused1, unused2, extra);
    }

    /** setEventArgs under the name the home's room rows use. */
    public void setEventParams(String unused1, String unused2, String extra) {
        setEventArgs(unused1, unused2, extra);
    }

    /** setEventData under the name the room lists' top rows use. */
    public void setAdEvent(int contentId, int moduleId, int position) {
        setEventData(contentId, moduleId, position);
    }

    /** The extra data set by setEventArgs. */
    public String getArgs() {
        return extra;
    }

    /** reportClick under the name the dispatch hall list uses. */
    public void sendClickEvent() {
        reportClick();
    }

    /** reportClick under the name the room's more menu uses. */
    public void reportClickEvent() {
        reportClick();
    }

    /** Reports a click on the content set by setEventData, with the extra data. */
    public void reportClick() {
        JSONObject json = new JSONObject();
        try {
            json.put("content_id", contentId);
            json.put("module_id", moduleId);
            json.put("position", position);
            if (extra != null) {
                json.put("extra", extra);
            }
        } catch (JSONException ignored) {
        }
        Analytics.getInstance().track("view_click", json);
    }

    /** The screen's y range that the last exposure check was given. */
    private int exposureTop;
    private int exposureBottom;

    /**
     * Reports the exposure once, when the layout stands between the screen's y coordinates
     * {@code top} and {@code bottom}.
     */
    public void reportExposure(int top, int bottom) {
        exposureTop = top;
        exposureBottom = bottom;
        int[] location = new int[2];
        getLocationOnScreen(location);
        checkExposure(location[0], location[1]);
    }

    /**
     * The exposure check at the layout's screen position: this layout reports itself once; a
     * layout that holds lists hands the check to them instead.
     */
    public void checkExposure(int realLeft, int realTop) {
        if (exposed || moduleId == 0 || !isInExposureArea(realLeft, realTop)) {
            return;
        }
        exposed = true;
        JSONObject json = new JSONObject();
        try {
            json.put("content_id", contentId);
            json.put("module_id", moduleId);
            json.put("position", position);
            if (extra != null) {
                json.put("extra", extra);
            }
        } catch (JSONException ignored) {
        }
        Analytics.getInstance().track("view_exposure", json);
    }

    /** Whether the layout, standing at this screen position, overlaps the checked y range. */
    public boolean isInExposureArea(int realLeft, int realTop) {
        return realTop + getHeight() > exposureTop && realTop < exposureBottom;
    }
}
