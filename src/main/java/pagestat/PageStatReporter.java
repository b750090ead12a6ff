/*
 * Sends a page_resume view event carrying the page name, and remembers that name for getLastPage.
 */
package pagestat;

import android.text.TextUtils;

import cn.lannenia.analytics.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the home pages' resumes (MainActivity, the teenager mode's page) as page views.
 */
public class PageStatReporter {

    private static String sLastPage;

    public static void onPageResumed(String pageName) {
        // An empty or null name sends nothing and leaves the last page unchanged; getLastPage
        // returns null until the first named resume.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        sLastPage = pageName;
        JSONObject json = new JSONObject();
        try {
            json.put("page", pageName);
        } catch (JSONException ignored) {
        }
        Analytics.sharedInstance().trackView("page_resume", json);
    }

    public static String getLastPage() {
        return sLastPage;
    }
}
