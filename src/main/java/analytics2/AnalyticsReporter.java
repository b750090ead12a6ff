/*
 * Static helpers that turn app starts, clicks, views, page starts and ends, room entries and
 * searches into calls on EventReporter. Shorter overloads fill in "" for label, args or extra and
 * 0 for position, then pass on to a "Full" variant or straight to EventReporter. App start and
 * search build a small JSONObject and send it as a string. Most methods silently drop the event
 * when the Context or Activity is null. The fragment and page-start methods pass their argument on
 * unchecked.
 */
package analytics2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import stats.EventType;

public class AnalyticsReporter {
    /**
     * Sends {"start_type":…, "start_num":…} under the name "app-start". If a put throws, the
     * exception is printed and whatever keys were already added are still reported.
     */
    public static void reportAppStart(Context context, String startType, int startNum) {
        if (context == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("start_type", startType);
            json.put("start_num", startNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(context, "app-start", json.toString(), 0);
    }

    /**
     * Chains through reportClickWithExtra to reportClickFull, so a plain click carries empty
     * label, args and extra and position 0.
     */
    public static void reportClick(Context context, int contentId, int module) {
        reportClickWithExtra(context, contentId, module, "");
    }

    public static void reportClickWithExtra(Context context, int contentId, int module, String args) {
        reportClickFull(context, contentId, module, "", args, "", 0);
    }

    /**
     * The argument order changes on the way out: position moves ahead of label, and extra goes
     * last.
     */
    public static void reportClickFull(Context context, int contentId, int module, String label, String args, String extra, int position) {
        if (context != null) {
            EventReporter.reportEventWithIds(context, EventType.CLICK.value, contentId, module, position, label, args, extra);
        }
    }

    /**
     * Handles ids that need a long. Both the id and the module are sent as decimal strings through
     * a different EventReporter entry; for example 12345678901L becomes "12345678901".
     */
    public static void reportClickWithId(Context context, long contentId, int module) {
        if (context != null) {
            EventReporter.reportFilteredEvent(context, EventType.CLICK.value, String.valueOf(contentId), String.valueOf(module), 0, "", "", "");
        }
    }

    /**
     * Page-end overloads each call reportActivity directly and check for a null activity
     * themselves, rather than chaining as the page-start ones do.
     */
    public static void reportPageEnd(Activity activity, int contentId, int module) {
        if (activity != null) {
            EventReporter.reportActivity(activity, EventType.PAGE_VIEW_END.value, contentId, module, 0, "", "");
        }
    }

    public static void reportPageEndWithExtra(Activity activity, int contentId, int module, String label, String args) {
        if (activity != null) {
            EventReporter.reportActivity(activity, EventType.PAGE_VIEW_END.value, contentId, module, 0, label, args);
        }
    }

    public static void reportPageEndFull(Activity activity, int contentId, int module, String label, String args, int position) {
        if (activity != null) {
            EventReporter.reportActivity(activity, EventType.PAGE_VIEW_END.value, contentId, module, position, label, args);
        }
    }

    /**
     * Unlike the Activity versions, the fragment is handed on with no null check at this layer.
     */
    public static void reportFragmentPageEnd(Fragment fragment, int contentId, int module) {
        EventReporter.reportFragment(fragment, EventType.PAGE_VIEW_END.value, contentId, module, 0, "", "");
    }

    public static void reportFragmentPageEndWithExtra(Fragment fragment, int contentId, int module, String label, String args) {
        EventReporter.reportFragment(fragment, EventType.PAGE_VIEW_END.value, contentId, module, 0, label, args);
    }

    public static void reportFragmentPageEndFull(Fragment fragment, int contentId, int module, String label, String args, int position) {
        EventReporter.reportFragment(fragment, EventType.PAGE_VIEW_END.value, contentId, module, position, label, args);
    }

    public static void reportPageStart(Activity activity, int contentId, int module) {
        reportPageStartFull(activity, contentId, module, "", "", 0);
    }

    public static void reportPageStartWithExtra(Activity activity, int contentId, int module, String label, String args) {
        reportPageStartFull(activity, contentId, module, label, args, 0);
    }

    /**
     * Every page-start overload ends here, and there is no null check on activity before it
     * reaches EventReporter.
     */
    public static void reportPageStartFull(Activity activity, int contentId, int module, String label, String args, int position) {
        EventReporter.reportActivityDirect(activity, EventType.PAGE_VIEW_START.value, contentId, module, position, label, args);
    }

    public static void reportFragmentPageStart(Fragment fragment, int contentId, int module) {
        reportFragmentPageStartFull(fragment, contentId, module, "", "", 0);
    }

    public static void reportFragmentPageStartWithExtra(Fragment fragment, int contentId, int module, String label, String args) {
        reportFragmentPageStartFull(fragment, contentId, module, label, args, 0);
    }

    public static void reportFragmentPageStartFull(Fragment fragment, int contentId, int module, String label, String args, int position) {
        EventReporter.reportFragmentDirect(fragment, EventType.PAGE_VIEW_START.value, contentId, module, position, label, args);
    }

    /**
     * This is the only method here that replaces a null args with "" before reporting.
     */
    public static void reportRoomEnter(Context context, int contentId, int module, String args) {
        if (context == null) {
            return;
        }
        EventReporter.reportEventChecked(context, "room_enter", contentId, module, 0, "", args == null ? "" : args);
    }

    /**
     * Sends {"id": id} with a fixed content id of -5 and module 21. With a null id, JSONObject.put
     * removes the key, so the payload is "{}".
     */
    public static void reportSearch(Context context, String id) {
        if (context == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEventChecked(context, "search", -5L, 21, 0, "", json.toString());
    }

    /** A page shown: a view report of the page (content id -1) under the module. */
    public static void reportPageView(Context context, int module, String args) {
        reportViewWithExtra(context, -1, module, args);
    }

    public static void reportView(Context context, int contentId, int module) {
        reportViewWithExtra(context, contentId, module, "");
    }

    /**
     * Forwards args as given, with empty label and extra and position 0.
     */
    public static void reportViewWithExtra(Context context, int contentId, int module, String args) {
        if (context != null) {
            reportViewFull(context, contentId, module, "", args, "", 0);
        }
    }

    public static void reportViewFull(Context context, int contentId, int module, String label, String args, String extra, int position) {
        if (context != null) {
            EventReporter.reportEventWithIds(context, EventType.VIEW.value, contentId, module, position, label, args, extra);
        }
    }

    /**
     * Same string-converting path as reportClickWithId, but with the view event type.
     */
    public static void reportViewWithId(Context context, long contentId, int module) {
        if (context != null) {
            EventReporter.reportFilteredEvent(context, EventType.VIEW.value, String.valueOf(contentId), String.valueOf(module), 0, "", "", "");
        }
    }
}
