/*
 * Buffer pool limits as static constants: pool size from 16 to 64 and a 500 ms idle timeout, plus
 * a shared DEFAULT instance.
 */
package app.config;

import f41.l_2;

/**
 * 缓冲区池配置常量类
 */
public final class BufferConfig {

    /**
     * Carries no state, since every value here is static.
     */
    public BufferConfig() {
    }

    /**
     * 默认配置实例
     */
    @l_2
    public static final BufferConfig DEFAULT = new BufferConfig();

    /**
     * 最小池大小
     */
    public static final int MIN_POOL_SIZE = 16;

    /**
     * 最大池大小
     */
    public static final int MAX_POOL_SIZE = 64;

    /**
     * 空闲超时时间（毫秒）
     */
    public static final long IDLE_TIMEOUT_MS = 500;
}
