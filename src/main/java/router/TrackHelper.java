package router;

import android.os.Bundle;

import app.route.RouteUtil;

/**
 * Opens an app route, scheme or web link under the names the settings page and the room screens
 * use; the same as RouteUtil.navigate.
 */
public final class TrackHelper {

    private TrackHelper() {
    }

    public static void openUrl(String url, Bundle bundle) {
        RouteUtil.navigate(url, bundle);
    }

    public static void openScheme(String scheme, Bundle bundle) {
        RouteUtil.navigate(scheme, bundle);
    }

    public static void navigate(String path, Bundle bundle) {
        RouteUtil.navigate(path, bundle);
    }

    public static void routeTo(String url, Bundle bundle) {
        RouteUtil.navigate(url, bundle);
    }
}
