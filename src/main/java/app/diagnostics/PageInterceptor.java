package app.diagnostics;

import android.app.Activity;

import f41.l_2;

/**
 * 页面拦截器
 */
public interface PageInterceptor {

    /**
     * 页面是否支持操作
     *
     * @param activity Activity
     * @return true为支持
     */
    boolean isSupported(@l_2 Activity activity);

    /**
     * 是否生成诊断信息
     *
     * @param activity Activity
     * @return true为生成
     */
    boolean shouldIntercept(@l_2 Activity activity);

    /**
     * 页面名称
     *
     * @param activity Activity
     * @return 名称
     */
    @l_2
    String getPageName(@l_2 Activity activity);
}
