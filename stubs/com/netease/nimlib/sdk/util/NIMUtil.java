// Stand-in for the NIM chat SDK's process check (com.netease.nimlib.sdk.util).
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public final class NIMUtil {

    private NIMUtil() {
    }

    /** Whether this process is the app's main one, named as its package. */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
