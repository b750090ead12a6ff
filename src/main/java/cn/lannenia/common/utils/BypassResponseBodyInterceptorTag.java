/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance, so it can be
 * recognized by identity.
 */
package cn.lannenia.common.utils;

import f41.l_2;

/**
 * 绕过响应体拦截器的标签
 */
public final class BypassResponseBodyInterceptorTag {
    
    /**
     * 单例实例
     */
    @l_2
    public static final BypassResponseBodyInterceptorTag INSTANCE = new BypassResponseBodyInterceptorTag();

    private BypassResponseBodyInterceptorTag() {
    }
}
