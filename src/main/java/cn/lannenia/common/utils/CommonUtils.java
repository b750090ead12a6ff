/*
 * Supplies a clock value: local epoch milliseconds plus a long offset read through SpUtils under a
 * fixed key, exposed as a static method on a singleton.
 */
package cn.lannenia.common.utils;

import app.util.SpUtils;

import kotlin.jvm.JvmStatic;

import f41.l_2;

import hz0.f1_2;
import hz0.g1_2;

public final class CommonUtils {
    
    /**
     * 单例实例
     */
    @l_2
    public static final CommonUtils INSTANCE = new CommonUtils();

    private CommonUtils() {
    }

    /**
     * 获取当前时间的毫秒数
     * 本地时间加上存储的时间差，出错时返回本地时间
     */
    @JvmStatic
    public static final long nowMills() {
        Object result;
        try {
            result = System.currentTimeMillis() + SpUtils.getLong("LEY_SYSTEM_CURRENT_MILLI_DIFF");
        } catch (Throwable e) {
            result = g1_2.a(e);
        }
        // If f1_2.e on result is non-null (the catch path stored g1_2.a(e) there), plain local
        // time is returned; otherwise the summed long is unboxed and returned.
        return ((Number) (f1_2.e(result) != null ? Long.valueOf(System.currentTimeMillis()) : result)).longValue();
    }
}
