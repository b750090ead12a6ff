package network;

import network.error.ApiException;

/**
 * Tells a failure of the network itself (no connection, timeout, TLS) from the server's answer.
 */
public final class NetworkErrors {

    private NetworkErrors() {
    }

    public static boolean isNetworkError(Throwable error) {
        return ApiException.isNetworkError(error);
    }
}
