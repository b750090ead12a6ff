// Part of the stand-in for the FT (Guance) RUM SDK (com.ft.sdk): the click and page hooks that the
// app calls by hand. The SDK is not installed (FTSdk.checkInstallState), so the events are
// dropped; nothing is sent.
package com.ft.sdk;

import android.view.View;

public final class FTAutoTrack {

    private FTAutoTrack() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackViewOnClick(Class<?> source, View view) {
    }

    public static void trackViewPagerChange(Class<?> source, int position) {
    }
}
