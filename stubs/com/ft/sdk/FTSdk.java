// Stand-in for the FT (Guance) RUM SDK (com.ft.sdk). The app never installs the SDK, so it reports
// itself not installed, and there is no bound user to unbind; nothing is sent.
package com.ft.sdk;

public final class FTSdk {

    private FTSdk() {
    }

    public static boolean checkInstallState() {
        return false;
    }

    public static void unbindRumUserData() {
    }
}
