package app.config;

import f41.l_2;

/**
 * 超时间隔常量类
 * <p>
 * 集中管理各种超时时间间隔
 */
public final class TimeoutConfig {

    /**
     * All values are milliseconds. The retry and short timeouts are both 30 000, and the long
     * timeout is 300 000, five minutes.
     */
    public TimeoutConfig() {
    }

    /**
     * 默认配置实例
     */
    @l_2
    public static final TimeoutConfig DEFAULT = new TimeoutConfig();

    // ========== 时间间隔配置 ==========

    /**
     * 长超时 (5 分钟)
     */
    public static final long LONG_TIMEOUT_MS = 300 * 1000L;

    /**
     * 重试间隔超时 (30 秒)
     */
    public static final long RETRY_TIMEOUT_MS = 30 * 1000L;

    /**
     * 短超时 (30 秒)
     */
    public static final long SHORT_TIMEOUT_MS = 30 * 1000L;

    /**
     * 中等超时 (90 秒)
     */
    public static final long MEDIUM_TIMEOUT_MS = 90 * 1000L;
    /**
     * 极短超时 (10 秒)
     */
    public static final long TINY_TIMEOUT_MS = 10 * 1000L;
}
