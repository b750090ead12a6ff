package app.pay.config;

/**
 * 支付模块构建配置
 * 包含支付模块特有的构建信息
 */
public final class PayBuildConfig {
    
    /**
     * 应用包名（支付模块专用）
     */
    public static final String APP_PACKAGE = "cn.lannenia.pay";
    
    /**
     * 构建类型（支付模块专用）
     */
    public static final String BUILD_TYPE = "release";
    
    /**
     * 是否为调试模式（支付模块专用）
     */
    public static final boolean IS_DEBUG = false;
}
