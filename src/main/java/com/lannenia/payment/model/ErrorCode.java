/*
 * Holds string error codes as public constants for comparing and reporting payment outcomes.
 * SUCCESS sits among them, so a code alone does not imply failure.
 */
package com.lannenia.payment.model;

/**
 * 错误代码常量
 */
public final class ErrorCode {

    /**
     * The private constructor stops other code from creating instances, so INSTANCE is the only
     * object.
     */
    private ErrorCode() {
    }

    /**
     * Carries no state, since every code is a static constant reachable without it.
     */
    public static final ErrorCode INSTANCE = new ErrorCode();

    /** 参数无效 */
    public static final String INVALID_PARAMS = "INVALID_PARAMS";
    /** URL无效 */
    public static final String INVALID_URL = "INVALID_URL";
    /** 域名被拦截 */
    public static final String DOMAIN_BLOCKED = "DOMAIN_BLOCKED";
    /** 页面错误 */
    public static final String PAGE_ERROR = "PAGE_ERROR";
    /** 加载错误 */
    public static final String LOAD_ERROR = "LOAD_ERROR";
    /** 用户关闭 */
    public static final String USER_CLOSED = "USER_CLOSED";
    /** 用户取消 */
    public static final String USER_CANCELLED = "USER_CANCELLED";
    /** 支付失败 */
    public static final String PAYMENT_FAILED = "PAYMENT_FAILED";
    /** 网络错误 */
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    /** 系统错误 */
    public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
    /** 成功 */
    public static final String SUCCESS = "SUCCESS";
    /** 解析異常 */
    public static final String PARSE_ERROR = "PARSE_ERROR";
    /** 支付超時 */
    public static final String PAYMENT_TIMEOUT = "PAYMENT_TIMEOUT";
    /** 餘額不足 */
    public static final String INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE";
    /** WebView錯誤 */
    public static final String WEBVIEW_ERROR = "WEBVIEW_ERROR";
}
