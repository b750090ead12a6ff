package web;

import android.os.Bundle;

import app.keys2.RouteArgs;

/**
 * The arguments of the web page route (/web/activity) for a URL.
 */
public final class WebBundles {

    private WebBundles() {
    }

    public static Bundle create(String url) {
        return RouteArgs.webArgs(url);
    }
}
