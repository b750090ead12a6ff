package app.ranking;

import android.content.Context;

import app.util3.ConnectivityUtils;

/**
 * Whether the device has a network to report over.
 */
public class ConnectionUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtils.isConnected(context);
    }
}
