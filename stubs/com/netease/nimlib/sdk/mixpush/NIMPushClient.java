// Stand-in for the NIM chat SDK's push client (com.netease.nimlib.sdk.mixpush): keeps the app's token
// provider. No push server is reached here, so no token is ever asked of it.
package com.netease.nimlib.sdk.mixpush;

public final class NIMPushClient {

    private static IManualProvidePushTokenCallback tokenCallback;

    private NIMPushClient() {
    }

    public static void registerManuallyProvidePushTokenCallback(IManualProvidePushTokenCallback callback) {
        tokenCallback = callback;
    }
}
