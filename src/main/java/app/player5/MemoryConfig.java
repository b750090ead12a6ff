/*
 * Holds process-wide mutable memory tuning: cache limits of 256, 128 and 64 MiB, buffer sizes of
 * 4096 and 512, a reuse flag and a concurrency limit. Every field is static, so a write changes
 * the value for all code using the class. Only maxConcurrent is accessed through the instance
 * getter and setter.
 */
package app.player5;

public final class MemoryConfig {

    @kotlin.jvm.JvmField
    public static long largeCacheBytes = 268435456L;

    @kotlin.jvm.JvmField
    public static int largeBufferSize = 4096;
    public static int maxConcurrent = 1;

    @kotlin.jvm.JvmField
    public static long mediumCacheBytes = 134217728L;

    @kotlin.jvm.JvmField
    public static boolean reuseBuffers = true;

    @kotlin.jvm.JvmField
    public static long smallCacheBytes = 67108864L;

    @kotlin.jvm.JvmField
    public static int smallBufferSize = 512;

    @f41.l_2
    public static final MemoryConfig instance = new MemoryConfig(0);

    public MemoryConfig() {
    }

    public MemoryConfig(int i) {
    }

    public final int getMaxConcurrent() {
        return maxConcurrent;
    }

    public final void setMaxConcurrent(int value) {
        maxConcurrent = value;
    }
}
