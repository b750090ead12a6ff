/*
 * Holds delay durations in milliseconds, small count limits including a -1 named NO_LIMIT, and one
 * mutable static flag. The flag is a plain static field, so getEnabled and setEnabled on INSTANCE
 * or on any other instance read and write the same value.
 */
package app.constants2;

import f41.l_2;

public final class TimingConfig {

    public static final long ZERO_DELAY = 0L;

    public static final long ONE_DELAY = 1L;

    public static final long NEGATIVE_DELAY = -1L;

    public static final int NO_LIMIT = -1;

    public static final int ZERO_LIMIT = 0;

    public static final int ONE_LIMIT = 1;

    public static final int HUNDRED_LIMIT = 100;

    public static final int TWO_LIMIT = 2;

    public static final int THREE_LIMIT = 3;

    public static final int FOUR_LIMIT = 4;

    public static final int FIVE_LIMIT = 5;

    public static final int TEN_LIMIT = 10;

    public static final int ONE_COUNT = 1;

    public static final int TWENTY_LIMIT = 20;

    /**
     * Durations are in milliseconds, so DELAY_1000_MS is one second and DELAY_15000_MS is fifteen.
     */
    public static final long DELAY_500_MS = 500L;

    public static final long DELAY_1000_MS = 1000L;

    public static final long DELAY_2000_MS = 2000L;

    public static final long DELAY_3000_MS = 3000L;

    public static final long DELAY_5000_MS = 5000L;

    public static final long DELAY_15000_MS = 15000L;

    public static final long DELAY_600_MS = 600L;

    /**
     * Starts false at class load and is not volatile, so the Java memory model does not guarantee
     * one thread sees another thread's write without other synchronization.
     */
    public static boolean enabled = false;

    @l_2
    public static final TimingConfig INSTANCE = new TimingConfig(0);

    public TimingConfig() {}

    /**
     * Instance methods that act on the static field, so every TimingConfig object shares the
     * result.
     */
    public final boolean getEnabled() { return enabled; }
    public final void setEnabled(boolean value) { enabled = value; }

    /**
     * Its int argument is ignored; it is used only to create INSTANCE.
     */
    public TimingConfig(int i) {}
}
