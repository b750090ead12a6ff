/*
 * Shared constants for payment channels, result codes, Alipay codes, payment statuses, error codes
 * and channel names. The channel, Alipay code and name strings are public static but not final, so
 * any code can reassign them at runtime and every reader then sees the new value. The int results
 * and the status and error strings are final.
 */
package app.pay.config;

/**
 * 支付渠道常量
 */
public class PayChannelConstants {

    public static String CROSS_CHANNEL = "cross";

    // 微信支付
    public static String WX_PAY = "WXPay";

    // 银联支付
    public static String UNION_PAY = "UnionPay";

    // pingpay支付
    public static String PING_PAY = "PingPay";

    // 抖音支付
    public static String DY_PAY = "DyPay";

    // 空支付渠道
    public static String CHANNEL_NONE = "";
    public static String CHANNEL_EMPTY = "";

    // 微信渠道
    public static String WX_CHANNEL = "wx";

    // Ping++ 的微信渠道：当前渠道为它时，微信的回调交回 Ping++
    public static String PINGPP_CHANNEL = "wx";

    // 微信开放平台 AppID，未配置时为空
    public static String WX_APP_ID = "";

    // 支付宝渠道
    public static String ALIPAY_CHANNEL = "alipay";

    // 支付宝直连渠道
    public static String DIRECT_ALIPAY_CHANNEL = "direct_alipay";

    // 连连聚合支付宝原生渠道
    public static String LIANLIAN_ALIPAY_NATIVE_CHANNEL = "llianpay_alipay_native";

    // 微信直连渠道
    public static String DIRECT_WX_CHANNEL = "direct_wx";

    // 连连支付微信小程序
    public static String LLPAY_WX_MINAPP_CHANNEL = "llpay_wx_minapp";

    // 连连聚合微信小程序
    public static String LIANLIAN_WX_MINAPP_CHANNEL = "llianpay_wx_minapp";

    // 微信小程序渠道
    public static String WX_MINAPP_CHANNEL = "wx_minapp";

    // 银联渠道
    public static String BANK_UNION_CHANNEL = "bank_union";

    // 抖音支付渠道
    public static String DOUYIN_PAY_CHANNEL = "douyin_pay";

    // 支付结果类型
    public static final int RESULT_SUCCESS   = 0;
    /**
     * Failure and cancellation are negative, leaving 0 as the only success value in this set.
     */
    public static final int RESULT_FAILED    = -1;
    public static final int RESULT_CANCELLED = -2;

    // 支付宝结果码
    public static String CODE_SUCCESS   = "9000";
    /**
     * These codes are strings while the results above are ints, so an int result never equals one
     * of them and the two sets are compared separately.
     */
    public static String CODE_FAILED    = "4000";
    public static String CODE_CANCELLED = "6001";

    // 支付状态
    public static final String STATUS_UNPAID     = "0";
    /**
     * Statuses are final single-digit strings, running from unpaid through refunded.
     */
    public static final String STATUS_PAID       = "1";
    public static final String STATUS_PROCESSING = "2";
    public static final String STATUS_REFUNDED   = "3";

    // 特殊错误码
    public static final String ERROR_CODE_100 = "100";
    public static final String ERROR_CODE_103 = "103";

    // 支付渠道名称
    public static String ALIPAY_NAME = "AliPay";
    public static String LIANLIAN_ALIPAY_NAME = "LianAliPay";
}
