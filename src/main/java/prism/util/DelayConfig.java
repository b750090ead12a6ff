package prism.util;

import f41.l_2;

/**
 * 延迟设置类
 * <p>
 * 统一管理延迟时间常量
 */
public final class DelayConfig {

    /**
     * Values are int milliseconds, unlike the long timeouts elsewhere. DEFAULT holds no state,
     * because every constant is static.
     */
    public DelayConfig() {
    }

    /**
     * 默认配置实例
     */
    @l_2
    public static final DelayConfig DEFAULT = new DelayConfig();

    // ========== 基础时间单位 ==========

    /**
     * 一秒 (1000ms)
     */
    public static final int ONE_SECOND_MS = 1000;

    /**
     * 半秒 (500ms)
     */
    public static final int HALF_SECOND_MS = 500;

    /**
     * 短延迟 (100ms)
     */
    public static final int SHORT_DELAY_MS = 100;

}
