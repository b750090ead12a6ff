// Stand-in for ByteDance APM's process helper (com.bytedance.apm.common.utility).
package com.bytedance.apm.common.utility;

import android.app.Application;

public final class ToolUtils {

    private ToolUtils() {
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
