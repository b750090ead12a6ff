/*
 * Holds a single FireBasePushInfoBean in a static field shared across the process.
 */
package cn.lannenia.peanut.util;

import cn.lannenia.peanut.bean.FireBasePushInfoBean;

public class PushInfoHolder {
    public static FireBasePushInfoBean pushInfo;

    public static FireBasePushInfoBean getPushInfo() {
        return pushInfo == null ? null : pushInfo;
    }

    /**
     * Each call replaces the held bean, and getPushInfo returns null until the first save.
     */
    public static void savePushInfo(String str, String str2) {
        pushInfo = new FireBasePushInfoBean(str, str2);
    }
}
