/*
 * Holds three public int size constants that grow from 512 to 8192.
 */
package app.limits;

public final class BufferSizes {
    public static final int SMALL_BUFFER = 512;
    public static final int MEDIUM_BUFFER = 4096;
    public static final int LARGE_BUFFER = 8192;
}
