// Stand-in for Umeng analytics (com.umeng.analytics): the signed-in profile and the open pages are
// kept; no analytics server is reached.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;

public final class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profileId;
    private static final Deque<String> pages = new ArrayDeque<>();

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onProfileSignIn(String id) {
        profileId = id;
    }

    public static synchronized void onProfileSignOff() {
        profileId = null;
    }

    public static synchronized void onPageStart(String name) {
        pages.push(name);
    }

    public static synchronized void onPageEnd(String name) {
        pages.remove(name);
    }

    /**
     * Empty here; in Umeng's SDK this starts the session timing that onPause ends.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
