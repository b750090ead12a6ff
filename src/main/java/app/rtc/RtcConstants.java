package app.rtc;

/**
 * RTC常量工具类
 */
public final class RtcConstants {
    /**
     * 调试开关
     */
    public static final boolean DEBUG = false;
    /**
     * SDK包名前缀
     */
    public static final String SDK_PACKAGE = "cn.dorlalin.rtc";
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 区域
     */
    public static final String REGION = "china";
}
