package netutil;

import network.error.ApiException;

/**
 * Tells a failure of the network (by its type or by its message) from other failures.
 */
public final class NetworkErrorUtils {

    private NetworkErrorUtils() {
    }

    public static boolean isNetworkError(Throwable error) {
        return ApiException.isNetworkError(error);
    }

    public static boolean isNetworkMessage(String message) {
        return ApiException.isNetworkMessage(message);
    }
}
